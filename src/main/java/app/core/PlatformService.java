package app.core;

/** The platform service that a ServicePlatformFacade is made from, as a Firebase component. */
public interface PlatformService {
}

package app.core;

/** A part a ServiceContext hands out. */
public interface ServiceConfig {
}

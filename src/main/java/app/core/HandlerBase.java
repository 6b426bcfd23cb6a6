package app.core;

/** Base class of BaseHandler. */
public abstract class HandlerBase {
}

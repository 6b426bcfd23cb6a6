package app.core;

/** What a BaseHandler promises besides its HandlerBase. */
public interface HandlerContract {
}

package app.core;

/** Schedules tasks; a ContextProvider2 hands one out with its Context. */
public interface TaskScheduler {
}

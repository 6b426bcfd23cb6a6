package app.core;

import java.util.concurrent.Callable;

/** Reads the app's metadata for the evaluator. */
public interface AppMetadataCallable extends Callable {
}

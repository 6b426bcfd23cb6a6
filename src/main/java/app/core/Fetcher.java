/*
 * A suspend-style fetch that resumes its continuation with a BreathNodeConfiguration.
 */
package app.core;

public interface Fetcher {
    Object fetch(Continuation<? super BreathNodeConfiguration> continuation);
}

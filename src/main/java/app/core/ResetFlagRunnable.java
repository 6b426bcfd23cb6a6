/*
 * When run, sets the idle flag of the given UriIdlingResource to true; running it again leaves the
 * flag true.
 */
package app.core;

public final class ResetFlagRunnable implements Runnable {
    public final UriIdlingResource resource;

    @Override // java.lang.Runnable
    public final void run() {
        UriIdlingResource uriIdlingResource = this.resource;
        uriIdlingResource.idle.set(true);
    }

    public ResetFlagRunnable(UriIdlingResource uriIdlingResource) {
        this.resource = uriIdlingResource;
    }
}

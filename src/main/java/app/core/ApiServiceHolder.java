/*
 * Holds an ApiService that ServiceFactory.create builds when the holder is constructed.
 */
package app.core;

public final class ApiServiceHolder {
    public final ApiService service = ServiceFactory.create(ApiService.class);
}

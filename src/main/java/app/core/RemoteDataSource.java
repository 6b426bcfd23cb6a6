/*
 * Two continuation-passing fetches: a summary, and details for a given id.
 */
package app.core;

public interface RemoteDataSource {

    Object fetchSummary(n60<? super VersionConfig> continuation);

    Object fetchDetails(String id, n60<? super dh3> continuation);
}

package app.core;

import java.util.Map;

/**
 * Interface representing a source of headers.
 */
public interface HeaderSource {

    /**
     * Default instance, built from a new {@link HeaderSet.Builder}.
     */
    HeaderSet DEFAULT = createDefault();

    /**
     * @return the map of headers
     */
    Map<String, String> headers();

    /**
     * Create the default {@link HeaderSet} from the headers of a new builder.
     *
     * @return the default header set
     */
    static HeaderSet createDefault() {
        // Each call starts from a new builder, so DEFAULT holds exactly the headers a new builder
        // starts with.
        HeaderSet.Builder builder = new HeaderSet.Builder();
        return new HeaderSet(builder.headers);
    }

}

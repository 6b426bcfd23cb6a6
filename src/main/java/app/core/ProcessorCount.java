/*
 * Reads the JVM's available processor count once, during class initialization; later changes to
 * the count are not seen.
 */
package app.core;

public final class ProcessorCount {

    public static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
}

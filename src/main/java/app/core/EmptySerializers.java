package app.core;

/**
 * Base class with no members that ViewAlphaCompat and LongArraySlicer extend.
 */
public class EmptySerializers {
}

package io.mivezo.app;

/** The build's version, as Gradle's BuildConfig gives it; the name is the version in pom.xml. */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
}

package app.core;

/** Plain base class of DefaultBase. */
public class Base {
}

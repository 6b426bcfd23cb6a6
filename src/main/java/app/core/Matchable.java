/*
 * Named matcher combining three interfaces with a test for whether an object matches.
 */
package app.core;

public interface Matchable<T> extends TypeClassifier, AnnotatedType, MemberContainer {
    String getName();

    boolean matches(Object obj);
}

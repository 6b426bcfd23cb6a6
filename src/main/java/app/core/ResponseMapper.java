/*
 * Single-method interface that converts a network response source into a mapped result.
 */
package app.core;

public interface ResponseMapper {
    MappedResult map(ResponseSource networkResponse);
}

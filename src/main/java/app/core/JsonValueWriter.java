/*
 * Output sink that accepts single characters, text through two separate string methods, and long
 * values.
 */
package app.core;

public interface JsonValueWriter {
    void writeChar(char c);

    void writeString(String text);

    void writeText(String text);

    void writeLong(long value);
}

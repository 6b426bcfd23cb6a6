/*
 * Base for the parsed script test types: holds order, timeout, label and duration, and sorts tests
 * by order. The String setters parse attribute text through tryParseInt and tryParseLong, which
 * turn null or malformed input into 0 instead of throwing, so a bad value becomes zero rather than
 * failing the parse.
 */
package com.bralatro.mcc.api.scriptprocessor.parser;

/**
 * The base test from which all other tests should extend from.
 *
 */
public abstract class BaseTest implements Comparable<BaseTest> {

    public int order = 0;

    public long timeout = 0;

    public String label = null;

    public long duration = 0;

    /**
     * Ascending by order; for example, order 2 compared with 5 gives -3, so it sorts first.
     */
    public int compareTo(BaseTest test) {
        return (this.order-test.order);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public String toString() {
        return this.getClass().getName() + " (order=" + order +
                "  timeout=" + timeout +
                " label=" + label +
                " duration=" + duration +
                " timeout=" + timeout + ")";
    }

    public void setDuration(String duration) {
        setDuration(tryParseLong(duration));
    }

    public void setOrder(String order) {
        setOrder(tryParseInt(order));
    }

    public void setTimeout(String timeout) {
        setTimeout(tryParseLong(timeout));
    }

    public long getDuration() {
        return duration;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * True only for "true" in any letter case; null, "1" or "yes" all give false.
     */
    public boolean tryParseBoolean(String b) {
        return Boolean.parseBoolean(b);
    }

    /**
     * Example: "12" gives 12, while "12ms", "" or null give 0.
     */
    public int tryParseInt(String i) {
        try {
            return Integer.parseInt(i);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public long tryParseLong(String i) {
        try {
            return Long.parseLong(i);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }
}

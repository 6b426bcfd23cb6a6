/*
 * Wraps an android.os.LocaleList behind the LocaleListSource interface. Every query method
 * forwards directly to the wrapped list.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListSource {
    public final LocaleList localeList;

    public LocaleListWrapper(Object obj) {
        // The argument must be a LocaleList; anything else fails this cast with ClassCastException
        // at construction.
        this.localeList = (LocaleList) obj;
    }

    @Override
    public final String toLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public final Object getLocaleList() {
        return this.localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the wrapped lists through getLocaleList, so two wrappers around equal
        // LocaleLists are equal. This stays consistent with hashCode, which hashes the same list.
        return ObjectUtils.areEqual(((LocaleListSource) obj).getLocaleList(), this.localeList);
    }

    @Override
    public final Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}

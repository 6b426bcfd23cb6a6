/*
 * Acts as a component factory. It pulls the Android Context from the dependency container, runs
 * the stored extractor on it, and wraps the extracted string with the fixed name in a
 * VersionEntry.
 */
package app.core;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public final class ContextAwareProvider implements Converter {
    public final String name;

    public final VersionComponents.Extractor resolver;

    public ContextAwareProvider(String name, VersionComponents.Extractor resolver) {
        this.name = name;
        this.resolver = resolver;
    }

    @Override
    public final Object convert(ComponentContainer dependency) {

        Context context = dependency.get(Context.class);

        String value = this.resolver.extract(context);

        return new VersionEntry(this.name, value);
    }
}

/*
 * Adapts Glide loading from String models to a delegate loader keyed by Uri. Each nested factory
 * builds one of these over the delegate the MultiModelLoaderFactory provides for its data type:
 * asset file descriptor, parcel file descriptor or input stream. buildLoadData turns the string
 * into a Uri and passes it on only when the delegate handles it.
 */
package app.core;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public final class UriLoader<Data> implements ModelLoader {
    public final ModelLoader<Uri, Data> delegate;

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public final ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        /**
         * Nothing to release; the loader holds only its delegate.
         */
        @Override
        public final void teardown() {
        }
    }

    public static final class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public final ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class StreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public final ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public UriLoader(ModelLoader<Uri, Data> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object source, int width, int height, Options options) {
        String model = (String) source;
        Uri uri;
        // Absolute paths and scheme-less strings are treated as files
        if (TextUtils.isEmpty(model)) {
            uri = null;
        } else if (model.charAt(0) == '/') {
            uri = Uri.fromFile(new File(model));
        } else {
            uri = Uri.parse(model);
            if (uri.getScheme() == null) {
                uri = Uri.fromFile(new File(model));
            }
        }
        if (uri == null || !this.delegate.handles(uri)) {
            return null;
        }
        return this.delegate.buildLoadData(uri, width, height, options);
    }

    /**
     * Accepts every source; the real check happens in buildLoadData, which returns null for
     * strings the delegate cannot handle.
     */
    @Override
    public final boolean handles(Object source) {
        return true;
    }
}

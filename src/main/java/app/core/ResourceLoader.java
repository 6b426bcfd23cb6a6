/*
 * Glide model loader that turns an Android resource id into an android.resource URI and passes it
 * to a URI loader for the requested data type. The four nested factories build it for asset file
 * descriptors, parcel file descriptors, input streams and plain URIs. The first three take their
 * URI loader from Glide's multi-factory, while the URI factory uses UnitModelLoader, so the URI
 * itself is the result. An id that cannot be resolved yields no load data.
 */
package app.core;

import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

public final class ResourceLoader<Data> implements ModelLoader {
    /**
     * Used to look up the package, type and entry names of an id.
     */
    public final Resources resources;
    /**
     * Does the actual loading once the id has become a URI.
     */
    public final ModelLoader<Uri, Data> uriLoader;

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final ModelLoader<Integer, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceLoader(this.resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        /**
         * No teardown work; the factory keeps no state besides Resources.
         */
        @Override
        public final void teardown() {
        }
    }

    public static final class ParcelFileDescriptorFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        public final Resources resources;

        public ParcelFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final ModelLoader<Integer, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceLoader(this.resources, multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class ResourceUriFactory implements ModelLoaderFactory<Integer, Uri> {
        public final Resources resources;

        public ResourceUriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final ModelLoader<Integer, Uri> build(MultiModelLoaderFactory multiFactory) {
            // The multi-factory is not consulted here.
            return new ResourceLoader(this.resources, UnitModelLoader.getInstance());
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class StreamFactory implements ModelLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        public StreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceLoader(this.resources, multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public ResourceLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options decodeOptions) {
        // obj must be an Integer resource id. A null URI means the id was not found, and Glide
        // then gets null load data.
        Uri uriFromResource = getUriFromResource((Integer) obj);
        if (uriFromResource == null) {
            return null;
        }
        return (ModelLoader.LoadData<Data>) this.uriLoader.buildLoadData(uriFromResource, width, height, decodeOptions);
    }

    @Override
    public final boolean handles(Object obj) {
        // Accepts every model; ids that turn out to be invalid are filtered later, when
        // buildLoadData returns null.
        return true;
    }

    private Uri getUriFromResource(Integer num) {
        Uri uri;
        try {
            Resources resources = this.resources;
            StringBuilder sb = new StringBuilder();
            sb.append("android.resource://");
            sb.append(resources.getResourcePackageName(num.intValue()));
            sb.append('/');
            sb.append(resources.getResourceTypeName(num.intValue()));
            sb.append('/');
            sb.append(resources.getResourceEntryName(num.intValue()));
            uri = Uri.parse(sb.toString());
        } catch (Resources.NotFoundException e) {
            if (Log.isLoggable("ResourceLoader", 5)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + num, e);
            }
            uri = null;
        }
        return uri;
    }
}

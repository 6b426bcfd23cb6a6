/*
 * Lets Glide's LocalUriFetcher load a content Uri as a ParcelFileDescriptor. loadResource opens
 * the Uri read-only through the ContentResolver, and close releases the descriptor when the
 * fetcher is done with it.
 */
package app.core;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

import com.bumptech.glide.load.data.LocalUriFetcher;

public final class UriFileDescriptorProvider extends LocalUriFetcher<ParcelFileDescriptor> {
    @Override
    public final void close(ParcelFileDescriptor data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    public final ParcelFileDescriptor loadResource(Uri uri, ContentResolver resolver) throws FileNotFoundException {
        // A provider may return null instead of throwing, so that case becomes a
        // FileNotFoundException naming the Uri.
        AssetFileDescriptor afd = resolver.openAssetFileDescriptor(uri, "r");
        if (afd == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        // Only the ParcelFileDescriptor is returned; any start offset or length held by the
        // AssetFileDescriptor is not carried along.
        return afd.getParcelFileDescriptor();
    }

    public UriFileDescriptorProvider(ContentResolver resolver, Uri uri) {
        super(resolver, uri);
    }

    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}

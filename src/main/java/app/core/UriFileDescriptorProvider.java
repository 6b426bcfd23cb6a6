package app.core;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class UriFileDescriptorProvider extends UriDataLoader {
    @Override
    public final void closeData(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    public final Object openData(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        // Opens read-only. A null result is turned into FileNotFoundException instead of failing
        // later.
        AssetFileDescriptor afd = resolver.openAssetFileDescriptor(uri, "r");
        if (afd == null) {
            throw new FileNotFoundException(CommonUtils2.concatUri("FileDescriptor is null for: ", uri));
        }
        // Only the ParcelFileDescriptor is returned; the asset descriptor's start offset and
        // length are not carried along.
        return afd.getParcelFileDescriptor();
    }

    public UriFileDescriptorProvider(ContentResolver resolver, Uri uri) {
        super(resolver, uri);
    }

    @Override
    public final Class<ParcelFileDescriptor> getDataSource() {
        return ParcelFileDescriptor.class;
    }
}

/*
 * Glide DataFetcher base for content opened through a ContentResolver. loadData asks the subclass
 * to open the Uri, keeps the result and passes it to the callback, and cleanup later hands that
 * kept value back to the subclass to close. Subclasses supply only openData and closeData, and the
 * data source is always reported as local.
 */
package app.core;

import com.bumptech.glide.load.data.DataFetcher;
import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
	public final ContentResolver resolver;
	public final Uri uri;
	public T data;

	public LocalUriFetcher(ContentResolver resolver, Uri uri) {
		this.resolver = resolver;
		this.uri = uri;
	}

	@Override
	public final void cancel() {
	}

	@Override
	public final void cleanup() {
		// Does nothing unless loadData stored a value. Any IOException from closing is ignored,
		// since cleanup cannot report it.
		T t = this.data;
		if (t != null) {
			try {
				closeData(t);
			} catch (IOException unused) {
			}
		}
	}

	public abstract void closeData(T t) throws IOException;

	@Override
	public final DataSource getDataSource() {
		return DataSource.LOCAL;
	}

	@Override
	public final void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
		try {
			T openData = (T) openData(this.resolver, this.uri);
			this.data = openData;
			callback.onDataReady(openData);
		} catch (FileNotFoundException e) {
			// Only FileNotFoundException is caught and turned into onLoadFailed, so other
			// exceptions propagate. Level 3 is Log.DEBUG.
			if (Log.isLoggable("LocalUriFetcher", 3)) {
				Log.d("LocalUriFetcher", "Failed to open Uri", e);
			}
			callback.onLoadFailed(e);
		}
	}

	public abstract Object openData(ContentResolver resolver, Uri uri) throws FileNotFoundException;
}

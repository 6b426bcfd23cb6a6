/*
 * Opens the requested asset path through the AssetManager as an InputStream for Glide, and later
 * closes that stream by casting the loaded object back.
 */
package app.core;

import com.bumptech.glide.load.data.AssetPathFetcher;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamFetcher extends AssetPathFetcher {
  public AssetStreamFetcher(AssetManager assetManager, String path) {
    super(assetManager, path);
  }

  @Override
  public final Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @Override
  public final Object loadResource(AssetManager assetManager, String path) throws IOException {
    // The stream opened here is the object that close later receives.
    return assetManager.open(path);
  }

  @Override
  public final void close(Object data) throws IOException {
    ((InputStream)data).close();
  }
}

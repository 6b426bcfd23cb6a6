package app.core;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens an asset path as an InputStream. closeData must receive the same stream that openData
 * returned.
 */
public final class AssetStreamFetcher extends AssetFetcher {
  public AssetStreamFetcher(AssetManager assetManager, String path) {
    super(assetManager, path);
  }

  @Override
  public final Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @Override
  public final Object openData(AssetManager assetManager, String path) throws IOException {
    return assetManager.open(path);
  }

  @Override
  public final void closeData(Object data) throws IOException {
    ((InputStream)data).close();
  }
}

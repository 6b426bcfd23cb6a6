package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedUpdate extends BaseUpdate {
  public IndexedUpdate(int id, String index, String updatedAt) {
    // index and updatedAt are checked for null before the superclass constructor receives them.
    Intrinsics.checkNotNullParameter(index, "index");
    Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
    super(id, index, updatedAt);
  }
}

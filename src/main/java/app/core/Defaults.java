package app.core;

import kotlin.collections.EmptyList;

public final class Defaults {
   /**
    * Shared reference to the EmptyList singleton, read once at class initialization.
    */
   public static final EmptyList EMPTY = EmptyList.INSTANCE;
}

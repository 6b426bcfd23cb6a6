package app.core;

public final class Defaults {
   /**
    * Shared reference to the EmptyContext singleton, read once at class initialization.
    */
   public static final EmptyContext EMPTY = EmptyContext.INSTANCE;
}

/*
 * Runnable that stores an integer kind and returns without doing anything for any kind value.
 */
package app.core;

public final class SchedulerRunnable implements Runnable {
   public final int kind;

   public SchedulerRunnable(int kind) {
      this.kind = kind;
   }

   @Override
   public final void run() {
      // Both variants are no-op callbacks.
      switch(this.kind) {
      case 0:
         return;
      default:
         return;
      }
   }
}

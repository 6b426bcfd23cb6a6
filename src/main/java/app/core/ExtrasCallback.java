package app.core;

import android.os.Bundle;

/**
 * Has one abstract method, so it can be implemented with a lambda.
 */
public interface ExtrasCallback {
  /**
   * Receives a Bundle of extras.
   *
   * @param extras The extras Bundle.
   */
  void onExtras(Bundle extras);
}

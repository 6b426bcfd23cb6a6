package io.mivezo.domain.lock;

/**
 * Defines different states of the lock screen.
 */
public enum LockScreenType {

  /**
   * The only lock screen state this enum defines.
   */
  LOGIN
}

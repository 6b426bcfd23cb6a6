/*
 * Two constants describing a button's state, Enabled or Disabled.
 */
package io.mivezo.presentation.base.model;

public enum ButtonState {
    Enabled,
    Disabled,
}

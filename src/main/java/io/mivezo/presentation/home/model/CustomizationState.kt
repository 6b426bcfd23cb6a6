/*
 * A plain enum with no fields, where each value is one step of the home screen's customise button.
 */
package io.mivezo.presentation.home.model

/** The home screen's customise button: each click moves to the next state, from the end back into customisation. */
enum class CustomizationState {
    START_CUSTOMISE,
    IN_CUSTOMISATION,
    END_CUSTOMISATION,
}

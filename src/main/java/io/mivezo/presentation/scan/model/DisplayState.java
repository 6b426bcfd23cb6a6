/*
 * Names the two modes the scan leaderboard can show: the user's own position or the top ten.
 */
package io.mivezo.presentation.scan.model;

public enum DisplayState {
    USER_POSITION, TOP_TEN
}

package app.core

import io.mivezo.presentation.scan.model.DisplayState

/** The leaderboard rows shown in one display state, and the user's id to mark the user's own row. */
data class LeaderboardState(@JvmField val leaderboard: List<UserInfo>, @JvmField val displayState: DisplayState, @JvmField val userId: String)

package io.mivezo.data.scan.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Asks user_leaderboard for the user and up to numberOfResults users above and below (0: the server's default). */
@Serializable
data class GetUserLeaderboardRequest(@SerialName("number_of_results") val numberOfResults: Int)

/*
 * Decodes the user_leaderboard answer into app.core's UserData and Leaderboard.
 */
package io.mivezo.data.scan.model

import app.core.Leaderboard
import app.core.UserData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The user's own row and the leaderboard around and above them (user_leaderboard). */
@Serializable
data class GetUserLeaderboardResponse(
    @Serializable(with = UserDataSerializer::class) val user: UserData,
    @Serializable(with = LeaderboardSerializer::class) val leaderboard: Leaderboard,
)

private object UserDataSerializer : KSerializer<UserData> by UserData.Companion.serializer()

private object LeaderboardSerializer : KSerializer<Leaderboard> by Leaderboard.Companion.serializer()

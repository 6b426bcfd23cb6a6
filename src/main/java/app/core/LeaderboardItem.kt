/*
 * Models leaderboard rows as a sealed hierarchy, so an adapter can choose a holder for each case.
 * The cases are one shared header object and two row kinds that each carry a UserInfo, and both
 * holders wrap a BottomSheetAlertBinding.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView

/** A row of the scan leaderboard: the header, another user's row, or the user's own row. */
sealed class LeaderboardItem {
    object HeaderItem : LeaderboardItem()

    class UserItem(@JvmField val info: UserInfo) : LeaderboardItem()

    class UserPositionItem(@JvmField val info: UserInfo) : LeaderboardItem()
}

/** Another user's row: points, position and name. */
class UserViewHolder(@JvmField val binding: BottomSheetAlertBinding) : RecyclerView.ViewHolder(binding.root)

/** The user's own row, with the same three texts. */
class UserPositionViewHolder(@JvmField val binding: BottomSheetAlertBinding) : RecyclerView.ViewHolder(binding.root)

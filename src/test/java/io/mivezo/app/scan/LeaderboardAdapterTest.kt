/*
 * Checks LeaderboardAdapter on its own, without an activity. Given two users and the own user's
 * id, it expects a header, an ordinary row and the own row. It then binds the own row into an
 * inflated view and reads back its name and points.
 */
package io.mivezo.app.scan

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.core.LeaderboardAdapter
import app.core.UserInfo
import io.mivezo.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The leaderboard lists a header, then the users, and shows the user's own row as their position. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaderboardAdapterTest {

    @Test
    fun theUsersOwnRowIsShownAsTheirPosition() {
        val adapter = LeaderboardAdapter()
        val me = UserInfo("did:...abcde", "12", "2")
        adapter.setItems(listOf(UserInfo("did:...zzzzz", "30", "1"), me), me.id)

        // Two users give three items: position 0 is the header, the other user has type 2, and the
        // user whose id matches me.id has type 3.
        assertEquals(listOf(1, 2, 3), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // The FrameLayout only serves as the parent for inflation. Type 3 matches the own row
        // asserted above, and binding position 2 fills it with me.
        val holder = adapter.onCreateViewHolder(parent, 3)
        adapter.onBindViewHolder(holder, 2)
        assertEquals("did:...abcde", holder.itemView.findViewById<TextView>(R.id.username).text.toString())
        assertEquals("12", holder.itemView.findViewById<TextView>(R.id.userPoints).text.toString())
    }
}

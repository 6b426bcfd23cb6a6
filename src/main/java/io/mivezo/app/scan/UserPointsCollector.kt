/*
 * Renders the leaderboard UiState from the ViewModel into the points and ranking texts. Loading
 * starts both shimmers and hides the texts. Success stops the shimmers through the fragment,
 * builds the styled ranking line and picks a singular or plural points label. ActionState stops
 * the shimmers and shows a Snackbar. Any other state is ignored.
 */
package io.mivezo.app.scan

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import com.google.android.material.snackbar.Snackbar
import app.core.StateClickListener
import app.core.UiState
import app.core.UserDisplayData
import app.core.invisible
import io.mivezo.app.R
import app.core.FragmentScanForPointsBinding
import kotlinx.coroutines.flow.FlowCollector

class UserPointsCollector(
    private val fragment: ScanForPointsFragment,
    private val binding: FragmentScanForPointsBinding
) : FlowCollector<UiState<UserDisplayData>> {

    override suspend fun emit(value: UiState<UserDisplayData>) {
        when (value) {
            is UiState.Success -> {
                fragment.stopShimmer()
                binding.run {
                    val context = fragment.requireContext()
                    // Both spans cover the range from 0 to endIndex, so the styling lands on the
                    // points only when the formatted string begins with the points argument. For
                    // points "120", the first 3 characters are bolded and colored.
                    val endIndex = value.data.userData.points.length
                    leaderboardRanking.text = fragment.getString(
                        R.string.scan_to_earn_leaderboard_ranking,
                        value.data.userData.points,
                        value.data.totalCount
                    ).let { text ->
                        SpannableString(text).apply {
                            // A bold text appearance and a color span are applied over the same
                            // range.
                            setSpan(
                                TextAppearanceSpan(context, R.style.WmBoldMedium),
                                0,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                ForegroundColorSpan(
                                    context.resources.getColor(R.color.wm_section_scan_to_earn_scan_to_earn_ct_as, context.theme)
                                ),
                                0,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    // This compares strings, so only exactly "1" takes the singular label; "01" or
                    // "1.0" get the plural form.
                    userPoints.text = if (value.data.userData.points == "1") {
                        fragment.context?.getString(R.string.scan_for_points_one_label)
                    } else {
                        fragment.context?.getString(R.string.scan_for_points_multiple_label, value.data.userData.points)
                    }
                }
            }

            is UiState.Loading -> {
                fragment.binding.run {
                    leaderboardRankingShimmer.run {
                        startShimmer()
                    }
                    userPointsShimmer.run {
                        startShimmer()
                    }
                    // The texts are made invisible rather than gone, so they keep their layout
                    // space while the shimmers run.
                    leaderboardRanking.invisible()
                    userPoints.invisible()
                }
            }

            is UiState.ActionState -> {
                // Stops the placeholders so they do not keep animating behind the error message.
                fragment.stopShimmer()

                Snackbar.make(fragment.binding.root, value.message, Snackbar.LENGTH_LONG).run {
                    // An action is added only when actionLabel is non-null; tapping it hands the
                    // same ActionState to StateClickListener.
                    value.actionLabel?.let { actionLabel ->
                        setAction(actionLabel, StateClickListener(value, 2))
                    }
                    show()
                }
            }

            else -> {}
        }
    }
}

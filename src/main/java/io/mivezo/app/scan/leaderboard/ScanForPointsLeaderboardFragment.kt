/*
 * Shows a scan-for-points leaderboard: a header with the user's id, ranking and points, and a list
 * of entries that can switch between two views. Two coroutines tied to the view lifecycle collect
 * separate view model streams. leaderboardFlow drives the header's loading, error and success
 * states and whether the switch button is enabled. leaderboardState drives the list contents, its
 * title and the button label. The switch button only asks the view model to toggle, and the new
 * mode reaches the screen back through leaderboardState.
 */
package io.mivezo.app.scan.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.lifecycle.lifecycleScope
import app.core.LeaderboardAdapter
import app.core.UiState
import app.core.DispatchingClickListener
import common.showError
import app.core.gone
import common.hideError
import app.core.visible
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentScanForPointsLeaderboardBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.scan.model.DisplayState
import io.mivezo.presentation.scan.viewmodel.ScanForPointsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ScanForPointsLeaderboardFragment : BaseFeatureFragment<FragmentScanForPointsLeaderboardBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val screenName: String = "ScanForPointsLeaderboardScreen"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentScanForPointsLeaderboardBinding =
        FragmentScanForPointsLeaderboardBinding::inflate

    override val feature: Feature? = Feature.SCAN

    private val leaderboardAdapter = LeaderboardAdapter()

    /**
     * Koin resolves the view model lazily, and scanViewModel delegates to this same Lazy, so both
     * names refer to one instance, created on first access.
     */
    @JvmField val viewModel: Lazy<ScanForPointsViewModel> = viewModel()
    private val scanViewModel: ScanForPointsViewModel by viewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupToolbar(
                toolbar = actionbar.toolbar,
                showBackButton = true,
                title = getString(R.string.scan_for_points_leaderboard_toolbar),
            )
            // Collection runs in the view lifecycle scope, so it is cancelled when the view is
            // destroyed and binding is only touched while the view exists.
            viewLifecycleOwner.lifecycleScope.launch {
                scanViewModel.leaderboardFlow.collect { uiState ->
                    when (uiState) {
                        is UiState.ActionState -> {
                            // The switch button is enabled only in the success state, so the mode
                            // can't be toggled while loading or after an error.
                            switchLeaderboardViewButton.isEnabled = false
                            // Placeholders are hidden before the error is shown. If the callback
                            // is null, the error's action does nothing.
                            stopShimmer()
                            leaderboardContent.errorComponent.showError(uiState.message) {
                                uiState.callback?.invoke()
                            }
                        }
                        // Clearing a previous error before the shimmer starts lets a retry go from
                        // the error view back to the placeholders.
                        UiState.Loading -> {
                            switchLeaderboardViewButton.isEnabled = false
                            leaderboardContent.errorComponent.hideError()
                            startShimmer()
                        }
                        is UiState.Success -> {
                            switchLeaderboardViewButton.isEnabled = true
                            leaderboardContent.errorComponent.hideError()
                            stopShimmer()
                            val userState = uiState.data
                            // The header shows the user's id field as the name.
                            username.text = userState.userDisplayData.userData.id
                            val requiredContext = requireContext()
                            val rankingText =
                                getString(
                                    R.string.scan_to_earn_leaderboard_ranking,
                                    userState.userDisplayData.userData.points,
                                    userState.userDisplayData.totalCount,
                                )
                            // Bold and colour the user's points at the start of the ranking text
                            val highlightLength = userState.userDisplayData.userData.points.length
                            // Both spans cover characters 0 up to the length of the points string.
                            // For example, points "1250" styles range 0 to 4. This assumes the
                            // formatted ranking text begins with the points value.
                            leaderboardRanking.text = SpannableString(rankingText).apply {
                                setSpan(
                                    TextAppearanceSpan(requiredContext, R.style.WmBoldMedium),
                                    0,
                                    highlightLength,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                                setSpan(
                                    ForegroundColorSpan(
                                        requiredContext.resources.getColor(
                                            R.color.wm_section_scan_to_earn_scan_to_earn_ct_as,
                                            requiredContext.theme,
                                        ),
                                    ),
                                    0,
                                    highlightLength,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                            }
                            // This is an exact string match: only "1" picks the singular label,
                            // while "01" or any other value uses the plural label with the points
                            // filled in. If the fragment has no context, run is skipped and the
                            // text is set to null.
                            userPoints.text = if (userState.userDisplayData.userData.points == "1") {
                                context?.run {
                                    getString(R.string.scan_for_points_one_label)
                                }
                            } else {
                                context?.run {
                                    getString(R.string.scan_for_points_multiple_label, userState.userDisplayData.userData.points)
                                }
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
            leaderboardContent.recyclerView.apply {
                // Turning off nested scrolling keeps the list from scrolling on its own inside its
                // parent.
                isNestedScrollingEnabled = false
                adapter = leaderboardAdapter
            }

            switchLeaderboardViewButton.setOnClickListener {
                // The label and title are not changed here. They update when the toggled mode
                // arrives on leaderboardState.
                scanViewModel.toggleLeaderboardMode()
            }
            // Opens the points info sheet.
            pointsInfoButton.setOnClickListener(DispatchingClickListener(this@ScanForPointsLeaderboardFragment, 12, this))
        }

        with(binding) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Null states are skipped and leave the list and labels as they were.
                scanViewModel.leaderboardState.collect {
                    if (it != null) {
                        // In each mode the button label offers the other mode: the top ten view
                        // offers "my position" and the user position view offers "go to top".
                        when (it.displayState) {
                            DisplayState.TOP_TEN -> {
                                leaderboardContent.leaderboardTitle.text =
                                    getString(R.string.scan_for_points_top_ten_leaderboard_title)
                                switchLeaderboardViewButton.text = getString(R.string.scan_for_points_go_to_my_position)
                            }
                            DisplayState.USER_POSITION -> {
                                leaderboardContent.leaderboardTitle.text =
                                    getString(R.string.scan_for_points_my_position_leaderboard_title)
                                switchLeaderboardViewButton.text = getString(R.string.scan_for_points_go_to_top)
                            }
                        }

                        // The list is made visible on every non-null state, and nothing in this
                        // class hides it again.
                        leaderboardContent.recyclerView.visible()
                        // Entries and the user id are replaced together on each emission.
                        leaderboardAdapter.setItems(it.leaderboard, it.userId)
                    }
                }
            }
        }
    }

    /**
     * Makes each of the four placeholder views visible and starts its animation. stopShimmer
     * reverses both steps for the same four views.
     */
    private fun startShimmer() {
        with(binding) {
            leaderboardRankingShimmer.apply {
                visible()
                startShimmer()
            }
            usernameShimmer.apply {
                visible()
                startShimmer()
            }
            leaderboardContent.leaderboardShimmer.apply {
                visible()
                startShimmer()
            }
            userPointsShimmer.apply {
                visible()
                startShimmer()
            }
        }
    }

    /**
     * Hides the same four placeholders that startShimmer shows and stops their animation. It runs
     * on both the success and the error state.
     */
    private fun stopShimmer() {
        with(binding) {
            leaderboardRankingShimmer.apply {
                gone()
                stopShimmer()
            }
            usernameShimmer.apply {
                gone()
                stopShimmer()
            }
            leaderboardContent.leaderboardShimmer.apply {
                gone()
                stopShimmer()
            }
            userPointsShimmer.apply {
                gone()
                stopShimmer()
            }
        }
    }
}

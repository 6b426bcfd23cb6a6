/*
 * Shows the eSIM packages the activity-scoped ESimsViewModel offers for the id passed in the
 * arguments, with a country search box that filters them, and sends a tapped package either to an
 * in-place detail screen or to BuyESimPackageActivity. The "HAS_TOOLBAR" argument picks the mode:
 * with it the fragment shows its own toolbar, swaps itself out in R.id.container and scrolls its
 * own scroll view; without it, it hides its app bar and scrolls the host activity's views instead.
 * onViewCreated sets the view model's countryCode first and then collects three flows (load state,
 * package list, filter suggestions) in the view lifecycle scope. Each text change in the search
 * field goes back to the view model through updateCountryFilter.
 */
package io.mivezo.app.mobile.esim.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.core.components.WmAppBarLayout
import io.mivezo.app.core.extensions.hideKeyboard
import io.mivezo.app.databinding.FragmentAvailableEsimPackagesBinding
import io.mivezo.app.mobile.esim.BuyESimPackageActivity
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.mobile.model.ESimPackageModel
import io.mivezo.presentation.mobile.viewmodel.ESimsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.core.ConfirmationSheet
import app.core.Country
import app.core.CountryAdapter
import app.core.EsimPackageAdapter
import common.DebouncedClickListener as LambdaClickListener
import app.core.AnalyticsService
import org.koin.android.ext.android.inject
import app.core.UiState
import app.core.gone
import app.core.tagOf
import app.core.visible

class AvailableESimPackagesFragment :
  BaseFeatureFragment<FragmentAvailableEsimPackagesBinding>() {
  override val screenName = "AvailableESimPackages"
  override val feature = Feature.E_SIM

  /**
   * Scoped to the activity, so the countryCode and country filter set here live as long as the
   * activity and are shared with other fragments that ask for the same view model.
   */
  private val viewModel by activityViewModel<ESimsViewModel>()
  private val tracker: AnalyticsService by inject()

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAvailableEsimPackagesBinding =
    FragmentAvailableEsimPackagesBinding::inflate

  override fun onResume() {
    super.onResume()
    // The text watcher is attached in onViewCreated, which runs before onResume, so this reset
    // fires onTextChanged and clears the country filter in the view model on every resume.
    binding.searchInputEditText.setText("")
  }

  /**
   * Built once with the fragment, not per view, so the handler reads the arguments again on each
   * click rather than capturing them.
   */
  private val adapter = EsimPackageAdapter(
    object : EsimPackageAdapter.ClickHandler {
      override fun onPackageClick(eSimPackageModel: ESimPackageModel.AvailableESimPackageModel) {
        // A null or missing flag counts as false, which opens the purchase activity instead of the
        // in-place detail screen.
        if (arguments?.getBoolean("HAS_TOOLBAR", false) == true) {
          // getEsimId can be null here when the arguments carry no "ESIM_ID_ARG_KEY".
          val packageModel =
            eSimPackageModel.withESimId(getEsimId())
          val bundle = bundleOf("ESIM_PACKAGE_KEY" to packageModel)
          requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace<ESimPackageDetailFragment>(R.id.container, args = bundle)
            // The back stack entry means Back from the detail screen brings this list back.
            addToBackStack(ESimPackageDetailFragment::class.java.simpleName)
          }
        } else {
          val context = requireContext()
          val intent = Intent(context, BuyESimPackageActivity::class.java)
          intent.putExtra("ESIM_PACKAGE_KEY", eSimPackageModel.withESimId(getEsimId()))
          intent.putExtra("ESIM_FLOW_KEY", "ESIM_PACKAGE_DETAILS")
          context.startActivity(intent)
        }
      }

      // Opens a bottom sheet listing the package's countries on the parent fragment manager.
      override fun onAvailablePackageClick(
        eSimPackageModel: ESimPackageModel.AvailableESimPackageModel,
      ) = ConfirmationSheet.Companion.newInstance(
        eSimPackageModel.countries,
      ).show(parentFragmentManager, tagOf(ConfirmationSheet.companion))
    },
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      val isSideBarToolbar = arguments?.getBoolean("HAS_TOOLBAR", false) ?: false

      if (isSideBarToolbar) {
        // No id, or an empty one, gives the buy title; any non-empty id gives the top-up title.
        if (getEsimId().isNullOrEmpty()) {
          setupToolbar(actionbar.toolbar, true, getString(R.string.buy_esim_label))
        } else {
          setupToolbar(actionbar.toolbar, true, getString(R.string.top_up_esim_label))
        }
      } else {
        actionbar.root.gone()
        // Without its own app bar the list no longer scrolls with an app bar behavior.
        (esimsNestedScrollView.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
        esimsNestedScrollView.requestLayout()
      }

      esimsRecyclerView.apply {
        // Nested scrolling is off so the list lays out fully inside esimsNestedScrollView and that
        // outer view does the scrolling.
        setHasFixedSize(true)
        isVerticalScrollBarEnabled = false
        isNestedScrollingEnabled = false

        adapter = this@AvailableESimPackagesFragment.adapter
      }

      searchInputLayout.apply {
        setEndIconMode(TextInputLayout.END_ICON_CUSTOM)

        // Set from the current text because the watcher below only reacts to later edits; restored
        // text such as "Fr" starts with the clear icon.
        val isEmpty = editText?.text.isNullOrBlank()

        setEndIconDrawable(if (isEmpty) R.drawable.ic_search_icon else R.drawable.ic_clear_text)
        setEndIconContentDescription(if (isEmpty) R.string.search_esims_label else R.string.clear_text)

        // Switches the end icon between search and clear as the text changes.
        editText?.addTextChangedListener(
          object : TextWatcher {
            override fun beforeTextChanged(
              charSequence: CharSequence?,
              i: Int,
              i1: Int,
              i2: Int,
            ) {
              // Not implemented. Intercepting just text changes.
            }

            override fun onTextChanged(
              charSequence: CharSequence?,
              i: Int,
              i1: Int,
              i2: Int,
            ) {
              // Not implemented. Intercepting just text changes.
            }

            override fun afterTextChanged(editable: Editable?) {
              val isTextEmpty = editable.isNullOrBlank()
              setEndIconDrawable(if (isTextEmpty) R.drawable.ic_search_icon else R.drawable.ic_clear_text)
              setEndIconContentDescription(
                if (isTextEmpty) R.string.search_esims_label else R.string.clear_text,
              )
            }
          },
        )
        // Empty field: the icon focuses it; otherwise it clears the text and hides the keyboard.
        // Once the field gains focus, the listener set at focus time replaces this one.
        setEndIconOnClickListener(
          LambdaClickListener {
            if (editText?.text.isNullOrBlank()) {
              editText?.requestFocus()
            } else {
              editText?.text = null
              hideKeyboard()
            }
          },
        )
      }

      // Set before the collectors start; it may be null when no id was passed.
      viewModel.countryCode = getEsimId()
      viewLifecycleOwner.lifecycleScope.launch {
        // ActionState stops the shimmer, shows a snackbar and logs the error; Error only hides the
        // shimmer; Loading starts it; other states change nothing.
        viewModel.availableESimPackagesOutcomeState.collect { state ->
          when (state) {
            is UiState.ActionState -> {
              esimsShimmer.apply {
                stopShimmer()
                gone()
              }
              Snackbar.make(root, state.message, Snackbar.LENGTH_LONG).apply {
                // The action button is added only when a label exists; with a null callback,
                // tapping it just dismisses the snackbar.
                if (null != state.actionLabel) {
                  setAction(state.actionLabel) {
                    state.callback?.invoke()
                  }
                }
                show()
              }
              tracker.trackError(state, Screen.EsimsListing, null)
            }

            is UiState.Error -> esimsShimmer.apply {
              stopShimmer()
              gone()
            }
            UiState.Loading -> esimsShimmer.startShimmer()
            else -> Unit
          }
        }
      }
      viewLifecycleOwner.lifecycleScope.launch {
        viewModel.availableESimPackages.collect {
          // The whole list is replaced on each emission, so notifyDataSetChanged redraws every row
          // rather than single items.
          if (it.isEmpty()) {
            emptyLabel.visible()
          } else {
            emptyLabel.gone()
          }

          adapter.items.apply {
            clear()
            addAll(it)
          }
          adapter.notifyDataSetChanged()
        }
      }
      with(binding) {
        viewLifecycleOwner.lifecycleScope.launch {
          // Each new suggestion list builds a new CountryAdapter; a threshold of 1 opens
          // suggestions after the first typed character.
          viewModel.availableFilters.collect { items ->
            searchInputEditText.apply {
              threshold = 1
              setDropDownBackgroundDrawable(
                ContextCompat.getDrawable(
                  context,
                  R.drawable.drop_down_background,
                ),
              )
              inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
              setAdapter(
                CountryAdapter(
                  requireContext(),
                  items,
                  { item: Country ->
                    searchInputEditText.setText(
                      item.name,
                    )
                    dismissDropDown()
                    hideKeyboard()
                    clearFocus()
                  },
                ),
              )
            }
          }
        }
      }
      with(binding) {
        searchInputEditText.apply {
          // On focus gain the end icon is forced to the clear icon whatever the text, and its
          // click now closes the dropdown and keyboard when the field is empty, or clears the text
          // otherwise. Losing focus restores neither; only the earlier watcher switches the
          // drawable as the text changes.
          setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
              binding.searchInputLayout.apply {
                // Read at each click, so the click below acts on the text as it is then, not as
                // it was when focus arrived.
                val isEmpty = { editText?.text.isNullOrBlank() }

                setEndIconDrawable(R.drawable.ic_clear_text)
                setEndIconContentDescription(R.string.clear_text)
                setEndIconOnClickListener {
                  if (isEmpty()) {
                    binding.searchInputEditText.dismissDropDown()
                    hideKeyboard()
                  } else {
                    editText?.text = null
                  }
                }
              }
            }
          }
          setOnClickListener {
            // Tapping the field opens the dropdown even with no text, where the threshold alone
            // would not.
            showDropDown()
          }
          addTextChangedListener(
            object : TextWatcher {
              override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
              ) {
                // Not implemented. Intercepting just text changes.
              }

              override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
              ) {
                viewModel.updateCountryFilter(charSequence.toString())
              }

              override fun afterTextChanged(editable: Editable?) {
                // Not implemented. Intercepting just text changes.
              }
            },
          )
        }
      }
    }
  }

  /**
   * With its own toolbar it scrolls its own view to the top; otherwise it collapses the host's app
   * bar and scrolls the host's content view to just under the tabs. With tabs whose bottom is at
   * 180 px the target is y = 180; with no tabs or no activity it is 0.
   */
  override fun scrollToTop() {
    with(binding) {
      if (arguments?.getBoolean("HAS_TOOLBAR", false) == true) {
        // Posted after DELAY so the scroll runs after pending layout work, here 500 ms later.
        esimsNestedScrollView.postDelayed({ esimsNestedScrollView.smoothScrollTo(0, 0) }, DELAY)
      } else {
        val view: NestedScrollView? = activity?.findViewById(R.id.contentScrollView)
        val appBarLayout: AppBarLayout? = activity?.findViewById<WmAppBarLayout>(R.id.actionbarLarge)
        val tabLayout: View? = activity?.findViewById(R.id.tabs)
        val top = if (activity != null && tabLayout != null) tabLayout.bottom else 0

        appBarLayout?.setExpanded(false)
        view?.postDelayed({ view.smoothScrollTo(0, top) }, DELAY)
      }
    }
  }

  /**
   * Null when there are no arguments or the key is absent.
   */
  fun getEsimId() = arguments?.getString("ESIM_ID_ARG_KEY")

  companion object {
    // Delay in milliseconds before scrollToTop starts its smooth scroll.
    const val DELAY = 500L

    /** Read by FragmentFocusListener's eSIM branch. */
    const val DEFAULT_INDEX = 0
  }
}

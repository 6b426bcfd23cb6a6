/*
 * Base for bottom sheets that share one layout: onCreateView inflates it, checks that five
 * required children exist and passes the FrameLayout container to bindContent through a
 * ContentInflater. That inflater adds the inflated content afterwards if the subclass did not add
 * it. The root ConstraintLayout is kept in contentView, which hide uses to reach the sheet's
 * parent, so hide works only after onCreateView has run.
 */
package io.mivezo.app.core.components

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.core.AnalyticsService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import io.mivezo.app.R
import org.koin.android.ext.android.inject

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Set only when onCreateView succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentView: ConstraintLayout

    /**
     * Resolved by Koin on first access, not when the fragment is constructed.
     */
    val injectedDependency: AnalyticsService by inject()

    abstract fun bindContent(inflater: LayoutInflater, layout: FrameLayout)

    /**
     * Final so that every sheet goes through the view checks and the content hand-off; subclasses
     * supply their content only through bindContent.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bottom_sheet_layout, container, false)
        // Id of the first required child that is not found
        var viewId = R.id.bottom_guideline
        // Each lookup returns from run when its view is missing and leaves viewId at that child's
        // id. For example, with no drag handle viewId is R.id.dragHandle, and the exception below
        // names that id.
        run {
            ViewBindings.findChildViewById<Guideline>(root, R.id.bottom_guideline)
                ?: return@run
            viewId = R.id.container
            val layout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.container)
                ?: return@run
            viewId = R.id.dragHandle
            ViewBindings.findChildViewById<BottomSheetDragHandleView>(root, R.id.dragHandle)
                ?: return@run
            viewId = R.id.end_guideline
            ViewBindings.findChildViewById<Guideline>(root, R.id.end_guideline)
                ?: return@run
            viewId = R.id.start_guideline
            ViewBindings.findChildViewById<Guideline>(root, R.id.start_guideline)
                ?: return@run
            // The layout root must be a ConstraintLayout; any other root throws ClassCastException
            // here instead of the missing-view exception.
            val concreteBinding = root as ConstraintLayout

            val contentInflater = ContentInflater(inflater, layout)
            bindContent(contentInflater, layout)
            // Runs after bindContent so that it can tell whether the subclass already put a view
            // into the container.
            contentInflater.attach()

            contentView = concreteBinding
            return concreteBinding
        }
        val missingId = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.post {
            (contentView.parent as View)
        }
    }

    fun hide() {
        // BottomSheetBehavior.from throws IllegalArgumentException when that parent's layout
        // params carry no BottomSheetBehavior.
        BottomSheetBehavior.from(contentView.parent as View).setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/**
 * Inflates as [inflater] does and keeps the view last inflated for [layout] without attaching it:
 * sheets whose bindContent inflates their content that way leave it to be added here.
 */
private class ContentInflater(private val inflater: LayoutInflater, private val layout: FrameLayout) :
    LayoutInflater(inflater, inflater.context) {

    /**
     * Holds the last view inflated with root equal to layout and attachToRoot false; a later
     * inflate of that kind replaces it.
     */
    private var content: View? = null

    /**
     * Clones delegate to the wrapped inflater, so views they inflate are never recorded here.
     */
    override fun cloneInContext(newContext: Context): LayoutInflater = inflater.cloneInContext(newContext)

    /**
     * Root is compared by identity: inflates aimed at other parents, or attached straight away,
     * pass through unrecorded.
     */
    override fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        inflater.inflate(resource, root, attachToRoot).also { if (root === layout && !attachToRoot) content = it }

    /** Adds the content to the layout unless bindContent added a view there itself. */
    fun attach() {
        // Adds nothing when no content was recorded, when that view already has a parent, or when
        // the container already holds any child.
        content?.takeIf { it.parent == null && layout.childCount == 0 }?.let { layout.addView(it) }
    }
}

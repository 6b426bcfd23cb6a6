/*
 * Keeps an overlay view in step with a scene transition's lifecycle. On pause the view is taken
 * out of the scene root's overlay. On resume the view is put back if it is detached; if it already
 * has a parent, the transition is cancelled instead. On end the view is removed, taggedView's
 * saved-overlay tag is cleared, and this listener unregisters itself.
 */
package app.core;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import io.mivezo.app.R;

import java.util.ArrayList;

public final class OverlayTransitionListener extends BaseTransitionListener {
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View taggedView;
    public final SceneTransitionHost transition;

    public OverlayTransitionListener(SceneTransitionHost sceneTransitionHost, ViewGroup viewGroup, View view, View view2) {
        this.transition = sceneTransitionHost;
        this.sceneRoot = viewGroup;
        this.overlayView = view;
        this.taggedView = view2;
    }

    @Override
    public final void onTransitionPause() {
        // Takes the view out of the overlay so it does not stay drawn while the transition is
        // paused.
        this.sceneRoot.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void onTransitionResume() {
        View view = this.overlayView;
        // A view that already has a parent cannot be added to the overlay, so the whole transition
        // is cancelled instead.
        if (view.getParent() != null) {
            // Still attached elsewhere: cancel running animators and notify listeners
            SceneTransition sceneTransition = this.transition;
            ArrayList<Animator> animators = sceneTransition.animators;
            int size = animators.size();
            while (true) {
                // Cancels animators from last to first, so index arithmetic stays valid even if
                // cancelling shrinks the list.
                size--;
                if (size >= 0) {
                    animators.get(size).cancel();
                } else {
                    ArrayList<SceneTransition.Listener> arrayList = sceneTransition.listeners;
                    if (arrayList != null && arrayList.size() > 0) {
                        // Listeners are notified from a copy, so a listener that removes itself
                        // during onTransitionCancel cannot disturb this loop.
                        ArrayList arrayList2 = (ArrayList) sceneTransition.listeners.clone();
                        int size2 = arrayList2.size();
                        for (int i = 0; i < size2; i++) {
                            ((SceneTransition.Listener) arrayList2.get(i)).onTransitionCancel();
                        }
                        return;
                    }
                    return;
                }
            }
        } else {
            // Reattaches the detached view so it is drawn over the scene root again.
            this.sceneRoot.getOverlay().add(view);
        }
    }

    @Override
    public final void onTransitionEnd(SceneTransition sceneTransition) {
        // Clears the marker that links taggedView to its saved overlay, then removes the view and
        // this listener so neither outlives the transition.
        this.taggedView.setTag(R.id.save_overlay_view, null);
        this.sceneRoot.getOverlay().remove(this.overlayView);
        sceneTransition.removeListener(this);
    }
}

/*
 * Transition listener that, once the transition ends, removes itself, hides one view and shows
 * each view in the target list; the other lifecycle callbacks do nothing.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

public final class HideAfterTransitionListener implements Transition2.TransitionListener
{
    public final View view;
    public final ArrayList targets;

    @Override
    public final void onTransitionCancel()
    {
    }

    @Override
    public final void onTransitionEnd(final Transition2 transition2)
    {
        // Removing itself first means each registration acts only on the first end it sees.
        transition2.removeListener(this);
        // 8 is View.GONE; each view in the list is then set to 0, View.VISIBLE.
        this.view.setVisibility(8);
        final ArrayList targets = this.targets;
        int i = 0;
        for(int size = targets.size(); i < size; ++i)
        {
            ((View) targets.get(i)).setVisibility(0);
        }
    }

    @Override
    public final void onTransitionPause()
    {
    }

    @Override
    public final void onTransitionResume()
    {
    }

    @Override
    public final void onTransitionStart()
    {
    }

    public HideAfterTransitionListener(final View view, final ArrayList targets)
    {
        this.view = view;
        this.targets = targets;
    }
}

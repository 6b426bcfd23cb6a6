/*
 * Implements the base class's transition operations on Object-typed arguments by casting them to
 * Transition2 or TransitionSet, so callers can pass transitions around without knowing their type.
 * Target methods recurse through sets: addTargets and swapTargets walk each child of a
 * TransitionSet and change only leaf transitions that have no target ids. Transitions are combined
 * with mergeTransitions, joinTransitions and wrapTransition, and listeners are added either to
 * hide one view and show others after a transition or to run setup callbacks.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

@SuppressLint({ "RestrictedApi" })
public class TransitionImpl extends TransitionImplBase
{
    // The view comes first and the transition second, the reverse of the argument order in
    // addTargets.
    @Override
    public final void addTarget(final View view, final Object o)
    {
        ((Transition2) o).addTarget(view);
    }

    @Override
    public final void addTargets(final Object o, final ArrayList<View> list)
    {
        final Transition2 transition = (Transition2) o;
        // A null transition, including a null child passed down from a set, is ignored.
        if(transition == null)
        {
            return;
        }
        if(transition instanceof TransitionSet)
        {
            final TransitionSet set = (TransitionSet) transition;
            for(int size = set.mTransitions.size(), i = 0; i < size; ++i)
            {
                Transition2 transition2;
                // An index outside the child list gives null, which the recursive call ignores.
                if(i >= 0 && i < set.mTransitions.size())
                {
                    transition2 = (Transition2) set.mTransitions.get(i);
                }
                else
                {
                    transition2 = null;
                }
                this.addTargets(transition2, list);
            }
        }
        else
        {
            final boolean b = !TransitionImplBase.isNullOrEmpty(transition.targetIds) || !TransitionImplBase.isNullOrEmpty(null) || !TransitionImplBase.isNullOrEmpty(null);
            // The list is added only to a leaf with no target ids and no targets of its own, so
            // transitions already aimed at particular views keep their targets.
            if(!b && TransitionImplBase.isNullOrEmpty(transition.targets))
            {
                for(int size2 = list.size(), j = 0; j < size2; ++j)
                {
                    transition.addTarget((View) list.get(j));
                }
            }
        }
    }

    @Override
    public final Object mergeTransitions(final Object o, final Object o2, final Object o3)
    {
        Transition2 transition = (Transition2) o;
        final Transition2 transition2 = (Transition2) o2;
        final Transition2 transition3 = (Transition2) o3;
        if(transition != null && transition2 != null)
        {
            final TransitionSet sequence = new TransitionSet();
            sequence.addTransition(transition);
            sequence.addTransition(transition2);
            // the first two transitions play one after another
            sequence.setOrdering(1);
            transition = sequence;
        }
        else if(transition == null)
        {
            if(transition2 != null)
            {
                transition = transition2;
            }
            else
            {
                transition = null;
            }
        }
        // Without a third transition the first two's result is returned as is: their sequence,
        // whichever one was present, or null.
        if(transition3 != null)
        {
            final TransitionSet set = new TransitionSet();
            if(transition != null)
            {
                set.addTransition(transition);
            }
            set.addTransition(transition3);
            return set;
        }
        return transition;
    }

    @Override
    public final Object joinTransitions(final Object o, final Object o2)
    {
        // The first transition may be null and is then skipped; the second is added without a null
        // check.
        final TransitionSet set = new TransitionSet();
        if(o != null)
        {
            set.addTransition((Transition2) o);
        }
        set.addTransition((Transition2) o2);
        return set;
    }

    @Override
    public final void setupHideListener(final Object o, final View view, final ArrayList<View> list)
    {
        ((Transition2) o).addListener(new HideAfterTransitionListener(view, list));
    }

    @Override
    public final void setupTransitionCallbacks(final Object o, final Object o2, final ArrayList arrayList, final Object o3, final ArrayList arrayList2)
    {
        ((Transition2) o).addListener(new TransitionSetupListener(this, o2, arrayList, o3, arrayList2));
    }

    @Override
    public final void setEpicenter(final View view, final Object o)
    {
        // A null view leaves the transition's epicenter as it was.
        if(view != null)
        {
            final Transition2 transition = (Transition2) o;
            TransitionImplBase.getBoundsOnScreen(view, new Rect());
            transition.setEpicenterCallback(new ViewEpicenterCallback());
        }
    }

    @Override
    public final void setEpicenterRect(final Object o, final Rect rect)
    {
        ((Transition2) o).setEpicenterCallback(new EpicenterCallbackStub());
    }

    @Override
    public final void replaceTargetsWithView(final Object o, final View view, final ArrayList<View> list)
    {
        // The cast needs a TransitionSet. The set's targets are rebuilt from the transitioning
        // views found under each list entry, the given view is added to both the targets and the
        // list, and the list is then pushed to the children through addTargets.
        final Transition2 set = (TransitionSet) o;
        final ArrayList<View> targets = set.targets;
        targets.clear();
        int i = 0;
        for(int size = list.size(); i < size; ++i)
        {
            TransitionImplBase.captureTransitioningViews(list.get(i), targets);
        }
        targets.add(view);
        list.add(view);
        this.addTargets(set, list);
    }

    @Override
    public final void replaceTargets(final Object o, final ArrayList<View> list, final ArrayList<View> collection)
    {
        // The set's targets become exactly the new collection, and children whose targets equal
        // the old list are moved to the new one by swapTargets.
        final Transition2 transition = (TransitionSet) o;
        if(transition != null)
        {
            final ArrayList<View> targets = transition.targets;
            targets.clear();
            targets.addAll(collection);
            this.swapTargets(transition, list, collection);
        }
    }

    @Override
    public final Object wrapTransition(final Object o)
    {
        // Null stays null; any other transition is wrapped in a new set with one child.
        if(o == null)
        {
            return null;
        }
        final TransitionSet set = new TransitionSet();
        set.addTransition((Transition2) o);
        return set;
    }

    public final void swapTargets(final Object o, final ArrayList<View> list, final ArrayList<View> list2)
    {
        final Transition2 transition = (Transition2) o;
        boolean b = transition instanceof TransitionSet;
        final int n = 0;
        if(b)
        {
            final TransitionSet set = (TransitionSet) transition;
            for(int size = set.mTransitions.size(), k = n; k < size; ++k)
            {
                Transition2 transition2;
                if(k >= 0 && k < set.mTransitions.size())
                {
                    transition2 = (Transition2) set.mTransitions.get(k);
                }
                else
                {
                    transition2 = null;
                }
                this.swapTargets(transition2, list, list2);
            }
        }
        else
        {
            b = (TransitionImplBase.isNullOrEmpty(transition.targetIds) && TransitionImplBase.isNullOrEmpty(null) && TransitionImplBase.isNullOrEmpty(null));
            if(b)
            {
                final ArrayList<View> targets = transition.targets;
                // A leaf is switched only when its targets hold the same views as the old list at
                // the same size, for example old [a, b] against targets [b, a]; the new views are
                // added first and the old ones removed after.
                if(targets.size() == list.size() && targets.containsAll(list))
                {
                    int size2;
                    if(list2 == null)
                    {
                        // A null new list adds nothing, so the old views are only removed.
                        size2 = 0;
                    }
                    else
                    {
                        size2 = list2.size();
                    }
                    for(int j = 0; j < size2; ++j)
                    {
                        transition.addTarget((View) list2.get(j));
                    }
                    for(int l = list.size() - 1; l >= 0; --l)
                    {
                        transition.removeTarget((View) list.get(l));
                    }
                }
            }
        }
    }

    @Override
    public final void beginDelayedTransition(final ViewGroup viewGroup, final Object o)
    {
        // The cast transition is handed to TransitionManager together with the view group.
        TransitionManager.beginDelayedTransition(viewGroup, (Transition2) o);
    }

    @Override
    public final boolean isTransition(final Object o)
    {
        return o instanceof Transition2;
    }

    @Override
    public final Object cloneTransition(final Object o)
    {
        Object clone;
        if(o != null)
        {
            // Null passes through as null; otherwise the transition's own clone is returned.
            clone = ((Transition2) o).clone();
        }
        else
        {
            clone = null;
        }
        return clone;
    }
}

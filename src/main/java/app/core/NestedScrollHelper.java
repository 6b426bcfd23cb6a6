/*
 * Carries out nested scrolling for one child view by talking to the ancestor that agreed to take
 * part, with one slot per scroll type: touchParent for type 0 and nonTouchParent for type 1.
 * startNestedScroll must fill a slot before the dispatch methods do anything for that type, and
 * stopNestedScroll empties it. While nestedScrollEnabled is false, starting and dispatching all
 * return false. NestedScrollingParent2 and NestedScrollingParent3 parents get the typed callbacks;
 * other parents are reached through ViewParentCompat for type 0 only, and an AbstractMethodError
 * is logged rather than thrown.
 */
package app.core;

import androidx.core.view.ViewParentCompat;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParent2;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

public final class NestedScrollHelper {

    @org.jetbrains.annotations.Nullable
    public android.view.ViewParent touchParent;

    @org.jetbrains.annotations.Nullable
    public android.view.ViewParent nonTouchParent;

    /**
     * Defaults to false, so nothing reaches a parent until it is set; stopNestedScroll does not
     * check it.
     */
    public boolean nestedScrollEnabled;

    /**
     * Lazily created two-element buffer, used as the consumed array when a caller passes none;
     * both scroll dispatches overwrite it, so its contents only mean something right after a call.
     */
    @org.jetbrains.annotations.Nullable
    public int[] scrollOffset;

    @org.jetbrains.annotations.NotNull
    public final android.view.View view;

    public NestedScrollHelper(@org.jetbrains.annotations.NotNull
    android.view.View view) {
        this.view = view;
    }

    @org.jetbrains.annotations.Nullable
    public final android.view.ViewParent getParent(int type) {
        // Type 0 reads touchParent, type 1 reads nonTouchParent, and any other type gives null,
        // which makes the dispatch methods return false for that type.
        if (type != 0) {
            if (type != 1) {
                return null;
            }
            return nonTouchParent;
        }
        return touchParent;
    }

    public final boolean dispatchNestedPreScrollTouch(int dx, int dy, @org.jetbrains.annotations.Nullable
    int[] consumed, @org.jetbrains.annotations.Nullable
    int[] offsetInWindow) {
        // Pre-scroll shortcut fixed to type 0.
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
    }

    public final void dispatchNestedScrollTouch(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @org.jetbrains.annotations.Nullable
    int[] offsetInWindow, int type, @org.jetbrains.annotations.Nullable
    int[] consumed) {
        // Unlike its pre-scroll partner, this keeps the caller's type and drops the boolean
        // result.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    public final boolean dispatchNestedPreScroll(int dx, int dy, @org.jetbrains.annotations.Nullable
    int[] consumed, @org.jetbrains.annotations.Nullable
    int[] offsetInWindow, int type) {
        boolean enabled = this.nestedScrollEnabled;
        boolean result = false;
        if (enabled) {
            ViewParent parent = getParent(type);
            if (parent == null) {
                return false;
            }
            // Zero movement skips the parent entirely: the window offset is reported as 0,0 and
            // the result is false.
            if (dx == 0 && dy == 0) {
                if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                }
            } else {
                View view = this.view;
                int startX;
                int startY;
                // The window position is recorded before the parent runs, so the offset afterwards
                // is how far the view moved; y 300 before and 260 after gives offsetInWindow[1] =
                // -40.
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                } else {
                    startX = 0;
                    startY = 0;
                }
                int[] consumedBuffer;
                if (consumed == null) {
                    if (this.scrollOffset == null) {
                        this.scrollOffset = new int[2];
                    }
                    consumedBuffer = this.scrollOffset;
                } else {
                    consumedBuffer = consumed;
                }
                // The buffer is zeroed before the call so the result reflects only what this
                // parent consumed, even when a caller's array still holds old values.
                consumedBuffer[0] = 0;
                consumedBuffer[1] = 0;
                View child = this.view;
                // NestedScrollingParent2 parents get the typed callback; other parents are asked
                // only for type 0, so for type 1 nothing is called, consumed stays zero and the
                // result is false.
                if (parent instanceof NestedScrollingParent2) {
                    ((NestedScrollingParent2) parent).onNestedPreScroll(child, dx, dy, consumedBuffer, type);
                } else if (type == 0) {
                    try {
                        ViewParentCompat.onNestedPreScroll(parent, child, dx, dy, consumedBuffer);
                    } catch (AbstractMethodError e) {
                        // A parent lacking the method leaves consumed at zero, so the call returns
                        // false after logging.
                        Log.e("ViewParentCompat",
                                "ViewParent " + parent + " does not implement interface method onNestedPreScroll", e);
                    }
                }
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                // True when the parent consumed any distance on either axis; for example, consumed
                // {0, 12} gives true.
                if (consumedBuffer[0] != 0 || consumedBuffer[1] != 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @org.jetbrains.annotations.Nullable
    int[] offsetInWindow, int type, @org.jetbrains.annotations.Nullable
    int[] consumed) {
        if (nestedScrollEnabled) {
            ViewParent parent = getParent(type);
            if (parent == null) {
                return false;
            }
            // Any non-zero distance counts as a dispatch, and the method then returns true whether
            // or not the parent used that distance.
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                View view = this.view;
                int startX;
                int startY;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                } else {
                    startX = 0;
                    startY = 0;
                }
                int[] consumedBuffer;
                // Only the internal buffer is zeroed; a caller's consumed array keeps its values
                // and the parent adds to them.
                if (consumed == null) {
                    if (this.scrollOffset == null) {
                        this.scrollOffset = new int[2];
                    }
                    consumedBuffer = this.scrollOffset;
                    consumedBuffer[0] = 0;
                    consumedBuffer[1] = 0;
                } else {
                    consumedBuffer = consumed;
                }
                View child = this.view;
                // A NestedScrollingParent3 reports its own consumption by adding into the buffer.
                if (parent instanceof NestedScrollingParent3) {
                    ((NestedScrollingParent3) parent).onNestedScroll(child, dxConsumed, dyConsumed, dxUnconsumed,
                            dyUnconsumed, type, consumedBuffer);
                } else {
                    // Parents without the consumed array are treated as taking all unconsumed distance.
                    consumedBuffer[0] += dxUnconsumed;
                    // For example, a dyUnconsumed of 30 added to a consumed[1] of 5 gives 35,
                    // before the parent is called at all.
                    consumedBuffer[1] += dyUnconsumed;
                    // For parents below NestedScrollingParent3, the typed call goes to a
                    // NestedScrollingParent2, and the compat call is made only for type 0.
                    if (parent instanceof NestedScrollingParent2) {
                        ((NestedScrollingParent2) parent).onNestedScroll(child, dxConsumed, dyConsumed, dxUnconsumed,
                                dyUnconsumed, type);
                    } else if (type == 0) {
                        try {
                            ViewParentCompat.onNestedScroll(parent, child, dxConsumed, dyConsumed, dxUnconsumed,
                                    dyUnconsumed);
                        } catch (AbstractMethodError e) {
                            Log.e("ViewParentCompat",
                                    "ViewParent " + parent + " does not implement interface method onNestedScroll", e);
                        }
                    }
                }
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            }
            // All-zero distances skip the parent and report no window movement.
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    /**
     * Flings always go to the type 0 parent through ViewParentCompat, even for a NestedScrollingParent2.
     * Returns false after a logged error.
     */
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // Returns the parent's answer, or false when scrolling is disabled or no type 0 parent is
        // set.
        boolean enabled = this.nestedScrollEnabled;
        boolean handled = false;
        if (enabled) {
            ViewParent parent = getParent(0);
            if (parent != null) {
                View view = this.view;
                try {
                    handled = ViewParentCompat.onNestedFling(parent, view, velocityX, velocityY, consumed);
                } catch (AbstractMethodError e) {
                    Log.e("ViewParentCompat",
                            "ViewParent " + parent + " does not implement interface method onNestedFling", e);
                }
            }
        }
        return handled;
    }

    /**
     * Asks the type 0 parent whether it takes the fling before the child does; returns false when
     * disabled, when no parent is set, or after a logged AbstractMethodError.
     */
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        boolean enabled = this.nestedScrollEnabled;
        boolean handled = false;
        if (enabled) {
            ViewParent parent = getParent(0);
            if (parent != null) {
                View view = this.view;
                try {
                    handled = ViewParentCompat.onNestedPreFling(parent, view, velocityX, velocityY);
                } catch (AbstractMethodError e) {
                    Log.e("ViewParentCompat",
                            "ViewParent " + parent + " does not implement interface method onNestedPreFling", e);
                }
            }
        }
        return handled;
    }

    public final boolean startNestedScroll(int axes, int type) {
        // An existing parent for this type returns true at once, without asking any ancestor
        // again.
        if (hasNestedScrollingParent(type)) {
            return true;
        }
        if (nestedScrollEnabled) {
            View target = this.view;
            ViewParent parent = target.getParent();
            View child = target;
            // Walks the ancestors from the direct parent upward and offers the scroll to each one;
            // the first that accepts is stored for the type and told through
            // onNestedScrollAccepted, and the walk stops there.
            for (; parent != null; parent = parent.getParent()) {
                boolean isNestedParent = parent instanceof NestedScrollingParent2;
                boolean accepted;
                if (isNestedParent) {
                    accepted = ((NestedScrollingParent2) parent).onStartNestedScroll(child, target, axes, type);
                } else if (type == 0) {
                    try {
                        accepted = ViewParentCompat.onStartNestedScroll(parent, child, target, axes);
                    } catch (AbstractMethodError e) {
                        Log.e("ViewParentCompat",
                                "ViewParent " + parent + " does not implement interface method onStartNestedScroll", e);
                        accepted = false;
                    }
                } else {
                    accepted = false;
                }
                if (accepted) {
                    // Only types 0 and 1 have a slot; for another type an accepting ancestor is
                    // notified and true is returned, but nothing is stored.
                    if (type != 0) {
                        if (type == 1) {
                            nonTouchParent = parent;
                        }
                    } else {
                        touchParent = parent;
                    }
                    if (isNestedParent) {
                        ((NestedScrollingParent2) parent).onNestedScrollAccepted(child, target, axes, type);
                    } else if (type == 0) {
                        try {
                            ViewParentCompat.onNestedScrollAccepted(parent, child, target, axes);
                        } catch (AbstractMethodError e) {
                            Log.e("ViewParentCompat",
                                    "ViewParent " + parent
                                    + " does not implement interface method onNestedScrollAccepted", e);
                        }
                    }
                    return true;
                }
                // child tracks the current ancestor's direct child on the path, so a parent that
                // is not a View leaves child unchanged for the next step.
                if (parent instanceof View) {
                    child = (View) parent;
                }
            }
        }
        // False when disabled or when no ancestor up to the root accepts.
        return false;
    }

    public final void stopNestedScroll(int type) {
        // Notifies and clears the stored parent even when nestedScrollEnabled is false; with no
        // parent for the type it does nothing.
        ViewParent parent = getParent(type);
        if (parent != null) {
            boolean isNestedParent = parent instanceof NestedScrollingParent2;
            View view = this.view;
            if (isNestedParent) {
                ((NestedScrollingParent2) parent).onStopNestedScroll(view, type);
            } else if (type == 0) {
                try {
                    ViewParentCompat.onStopNestedScroll(parent, view);
                } catch (AbstractMethodError e) {
                    Log.e("ViewParentCompat",
                            "ViewParent " + parent + " does not implement interface method onStopNestedScroll", e);
                }
            }
            // The slot is cleared after the parent is told, even if the compat call failed, so a
            // later start searches the ancestors again.
            if (type != 0) {
                if (type == 1) {
                    nonTouchParent = null;
                }
            } else {
                touchParent = null;
            }
        }
    }

    public final boolean hasNestedScrollingParent(int type) {
        // True from a successful start for the type until the matching stop.
        return getParent(type) != null;
    }
}

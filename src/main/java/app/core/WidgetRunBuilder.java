/*
 * Groups ConstraintLayout widgets into run groups, one grouping per orientation.
 * findOrCreateRunGroup puts a widget into an existing group, merges groups when the widget already
 * belongs to another one, or creates a new group. It then records the group id on the widget and
 * passes the group and list on through c calls on the widget's fields. isDimensionDependent is a
 * standalone test on four dimension behaviours.
 */
package app.core;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public final class WidgetRunBuilder {

    public static WidgetGroup findOrCreateRunGroup(ConstraintWidget widget, int orientation, ArrayList<WidgetGroup> runGroups, @org.jetbrains.annotations.Nullable
    WidgetGroup containerGroup) {
        int currentId;
        // q0 is read for orientation 0 and r0 for any other value; -1 there means the widget has
        // no group yet for that orientation.
        if (orientation == 0) {
            currentId = widget.q0;
        } else {
            currentId = widget.r0;
        }
        int horizontal = 0;
        // When the widget already carries another group's id, containerGroup is moved into that
        // group with moveTo and dropped from runGroups; if no group carries the id, containerGroup
        // stays as given.
        if (currentId != -1 && (containerGroup == null || currentId != containerGroup.id)) {
            for (int index = 0; index < runGroups.size(); index++) {
                WidgetGroup candidate = runGroups.get(index);
                if (candidate.id == currentId) {
                    if (containerGroup != null) {
                        containerGroup.moveTo(orientation, candidate);
                        runGroups.remove(containerGroup);
                    }
                    containerGroup = candidate;
                    break;
                }
            }
        } else if (currentId != -1) {
            // The widget's id equals containerGroup's id, so the widget is already in that group
            // and nothing else is done.
            return containerGroup;
        }
        // With no group yet, a GroupingWidget adopts the group of its first member that has one
        // for this orientation; otherwise a new WidgetGroup is created.
        if (containerGroup == null) {
            if (widget instanceof GroupingWidget) {
                GroupingWidget helper = (GroupingWidget) widget;
                int index = 0;
                int helperGroupId;
                while (true) {
                    if (index >= helper.memberCount) {
                        helperGroupId = -1;
                        break;
                    }
                    ConstraintWidget member = helper.members[index];
                    // Only orientations 0 and 1 are checked, so for any other value no member id
                    // is found.
                    if (orientation == 0) {
                        helperGroupId = member.q0;
                        if (helperGroupId != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        helperGroupId = member.r0;
                        if (helperGroupId != -1) {
                            break;
                        }
                    }
                    index++;
                }
                if (helperGroupId != -1) {
                    for (int groupIndex = 0; groupIndex < runGroups.size(); groupIndex++) {
                        WidgetGroup candidate = runGroups.get(groupIndex);
                        if (candidate.id == helperGroupId) {
                            containerGroup = candidate;
                            break;
                        }
                    }
                }
            }
            if (containerGroup == null) {
                containerGroup = new WidgetGroup(orientation);
            }
            runGroups.add(containerGroup);
        }
        ArrayList<ConstraintWidget> widgets = containerGroup.widgets;
        int added;
        // contains keeps a widget from entering its group twice, and the follow-up calls below run
        // only for a newly added widget.
        if (widgets.contains(widget)) {
            added = 0;
        } else {
            widgets.add(widget);
            added = 1;
        }
        if (added != 0) {
            if (widget instanceof androidx.constraintlayout.core.widgets.f) {
                androidx.constraintlayout.core.widgets.f guide = (androidx.constraintlayout.core.widgets.f) widget;
                // For an f widget, v0.c receives 1 when w0 is 0 and 0 otherwise; for example, w0 =
                // 1 passes 0.
                guide.v0.c(guide.w0 == 0 ? 1 : horizontal, containerGroup, runGroups);
            }
            int groupId = containerGroup.id;
            // Orientation 0 stores the id in q0 and calls c on K and M; any other orientation
            // stores it in r0 and calls c on L, O and N; R is called in both cases.
            if (orientation == 0) {
                widget.q0 = groupId;
                widget.K.c(orientation, containerGroup, runGroups);
                widget.M.c(orientation, containerGroup, runGroups);
            } else {
                widget.r0 = groupId;
                widget.L.c(orientation, containerGroup, runGroups);
                widget.O.c(orientation, containerGroup, runGroups);
                widget.N.c(orientation, containerGroup, runGroups);
            }
            widget.R.c(orientation, containerGroup, runGroups);
        }
        return containerGroup;
    }

    public static boolean isDimensionDependent(ConstraintWidget.DimensionBehaviour horizontalDim, ConstraintWidget.DimensionBehaviour verticalDim, ConstraintWidget.DimensionBehaviour horizontalRun, ConstraintWidget.DimensionBehaviour verticalRun) {
        ConstraintWidget.DimensionBehaviour fixed = ConstraintWidget.DimensionBehaviour.FIXED;
        ConstraintWidget.DimensionBehaviour matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        // True when either run behaviour is FIXED or WRAP_CONTENT, or is MATCH_PARENT while its
        // matching dimension is not WRAP_CONTENT. For example, horizontalRun MATCH_PARENT with
        // horizontalDim WRAP_CONTENT fails the horizontal side, so the result rests on the
        // vertical pair.
        return (horizontalRun != fixed && horizontalRun != wrapContent
                && (horizontalRun != matchParent || horizontalDim == wrapContent) ? 0 : 1) != 0 || (verticalRun != fixed
                && verticalRun != wrapContent && (verticalRun != matchParent || verticalDim == wrapContent) ? 0 : 1) != 0;
    }
}

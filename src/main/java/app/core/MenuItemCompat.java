/*
 * Compatibility helpers for menu items. The static method sends a content description either to a
 * SupportMenuItem or, on API 26 and up, to the platform MenuItem. MenuItemApi26 holds one-line
 * forwards to the platform's API 26 menu item methods for content description, tooltip, icon tint
 * and keyboard shortcut modifiers.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemCompat {
    public static void setTooltipOrContentDescription(MenuItem menuItem, CharSequence charSequence) {
        // SupportMenuItem items take the description on any API level; other items only on API 26 and up, and
        // below that the call does nothing.
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setContentDescription(charSequence);
        } else if (Build.VERSION.SDK_INT >= 26) {
            MenuItemApi26.setContentDescription(menuItem, charSequence);
        }
    }

    /**
     * A deprecated callback pair for an item's action view collapsing and expanding.
     */
    @Deprecated
    public interface MenuItemActionListener {
        boolean onMenuItemActionCollapse(MenuItem menuItem);
        boolean onMenuItemActionExpand(MenuItem menuItem);
    }

    /**
     * These methods exist on MenuItem only from API 26, so callers must check
     * Build.VERSION.SDK_INT >= 26 first, as setTooltipOrContentDescription does. On older
     * platforms the calls fail.
     */
    public static final class MenuItemApi26 {
        public static CharSequence getContentDescription(MenuItem menuItem) {
            return menuItem.getContentDescription();
        }

        public static ColorStateList getIconTintList(MenuItem menuItem) {
            return menuItem.getIconTintList();
        }

        public static PorterDuff.Mode getIconTintMode(MenuItem menuItem) {
            return menuItem.getIconTintMode();
        }

        public static CharSequence getTooltipText(MenuItem menuItem) {
            return menuItem.getTooltipText();
        }

        public static MenuItem setContentDescription(MenuItem menuItem, CharSequence charSequence) {
            return menuItem.setContentDescription(charSequence);
        }

        public static MenuItem setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
            return menuItem.setIconTintList(colorStateList);
        }

        public static MenuItem setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
            return menuItem.setIconTintMode(mode);
        }

        public static MenuItem setTooltipText(MenuItem menuItem, CharSequence charSequence) {
            return menuItem.setTooltipText(charSequence);
        }

        public static int getAlphabeticModifiers(MenuItem menuItem) {
            return menuItem.getAlphabeticModifiers();
        }

        public static int getNumericModifiers(MenuItem menuItem) {
            return menuItem.getNumericModifiers();
        }

        /**
         * The int is the modifier mask for the shortcut key, built from KeyEvent META_* flags.
         */
        public static MenuItem setAlphabeticShortcut(MenuItem menuItem, char c, int i) {
            return menuItem.setAlphabeticShortcut(c, i);
        }

        public static MenuItem setNumericShortcut(MenuItem menuItem, char c, int i) {
            return menuItem.setNumericShortcut(c, i);
        }

        /**
         * Sets both shortcuts in one call. The arguments are the numeric char, the alphabetic
         * char, the numeric modifiers and the alphabetic modifiers, in that order.
         */
        public static MenuItem setShortcut(MenuItem menuItem, char c, char c2, int i, int i2) {
            return menuItem.setShortcut(c, c2, i, i2);
        }
    }
}

package app.core;

import androidx.core.internal.view.SupportMenu;
import android.view.SubMenu;

/** Submenu interface. */
public interface MenuSubMenu extends SupportMenu, SubMenu {

}

package app.core;

import android.view.SubMenu;

/** Submenu interface. */
public interface MenuSubMenu extends CompatMenu, SubMenu {

}

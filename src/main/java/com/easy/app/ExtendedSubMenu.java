package com.easy.app;

import android.view.SubMenu;

/**
 * A submenu that also offers the ExtendedMenu operations.
 */
public interface ExtendedSubMenu extends ExtendedMenu, SubMenu {
}

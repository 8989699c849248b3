/*
 * Joins the support-library menu contract and the platform SubMenu contract in one type.
 */
package com.easy.app;

import androidx.core.internal.view.SupportMenu;

import android.view.SubMenu;

public interface ExtendedSubMenu extends SupportMenu, SubMenu {
}

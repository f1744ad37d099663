/*
 * Ordered list of MenuItemBean with index access and append helpers. The constructor starts with
 * an empty ArrayList, so count and add work before any setter call.
 */
package com.meituan.movie.model.datarequest.order.bean;

import java.util.ArrayList;
import java.util.List;

public class MenuBean {
    public List<MenuItemBean> menuItems;

    public MenuBean() {
        menuItems = new ArrayList<>();
    }

    public List<MenuItemBean> getMenuItems() {
        return menuItems;
    }

    /**
     * This replaces the list reference, so later adds go into the caller's list. Passing null
     * makes the count and add methods throw NullPointerException.
     */
    public void setMenuItems(final List<MenuItemBean> menuItems) {
        this.menuItems = menuItems;
    }

    public int getMenuItemCount() {
        return menuItems.size();
    }

    /**
     * position must be from 0 to count minus 1. Otherwise the list throws
     * IndexOutOfBoundsException.
     */
    public MenuItemBean getMenuItem(final int position) {
        return menuItems.get(position);
    }

    public void addMenuItem(final MenuItemBean menuItemBean) {
        menuItems.add(menuItemBean);
    }

    public void addMenuItems(final List<MenuItemBean> menuItemBeans) {
        menuItems.addAll(menuItemBeans);
    }

}

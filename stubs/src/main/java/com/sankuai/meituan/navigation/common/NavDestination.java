// Stand-in for the maker's fragment navigation library (com.sankuai.meituan.navigation): one destination, named by its label.
package com.sankuai.meituan.navigation.common;

public class NavDestination {
    private final CharSequence label;

    public NavDestination(CharSequence label) {
        this.label = label;
    }

    public CharSequence getLabel() {
        return label;
    }
}

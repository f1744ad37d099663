// Stand-in for the maker's fragment navigation library (com.sankuai.meituan.navigation): moves a sign-in container to a destination of its navigation graph.
package com.sankuai.meituan.navigation;

import android.os.Bundle;

public class LoginNavigator {
    private final NavController controller;

    public LoginNavigator(NavController controller) {
        this.controller = controller;
    }

    /** The app carries no navigation graphs, so no destination id is known here. */
    public void navigate(int destinationId, Bundle args) {
        throw new IllegalArgumentException("No navigation destination " + destinationId);
    }
}

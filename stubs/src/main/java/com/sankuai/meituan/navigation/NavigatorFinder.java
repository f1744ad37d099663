// Stand-in for the maker's fragment navigation library (com.sankuai.meituan.navigation): finds the navigator of an activity's container.
package com.sankuai.meituan.navigation;

import android.app.Activity;
import android.view.View;

public final class NavigatorFinder {
    private NavigatorFinder() {
    }

    public static LoginNavigator find(Activity activity, int containerId) {
        View container = activity.findViewById(containerId);
        if (container == null) {
            throw new IllegalArgumentException("No container " + containerId);
        }
        return new LoginNavigator(Navigation.findNavController(container));
    }
}

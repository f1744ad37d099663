// Stand-in for the maker's fragment navigation library (com.sankuai.meituan.navigation): finds the controller that owns a container view.
package com.sankuai.meituan.navigation;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class Navigation {
    private Navigation() {
    }

    public static NavController findNavController(View container) {
        Object controller = container.getTag(container.getId());
        if (controller instanceof NavController) {
            return (NavController) controller;
        }
        NavController created = new NavController(((FragmentActivity) container.getContext()).getSupportFragmentManager(), container.getId());
        container.setTag(container.getId(), created);
        return created;
    }
}

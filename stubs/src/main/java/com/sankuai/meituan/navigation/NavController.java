// Stand-in for the maker's fragment navigation library (com.sankuai.meituan.navigation): shows destinations' fragments in one container and keeps their back stack.
package com.sankuai.meituan.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sankuai.meituan.navigation.common.NavDestination;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class NavController {
    public interface OnNavigatedListener {
        void onNavigated(NavController controller, NavDestination destination);
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final Deque<NavDestination> backStack = new ArrayDeque<>();
    private final List<OnNavigatedListener> listeners = new ArrayList<>();

    public NavController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void addOnNavigatedListener(OnNavigatedListener listener) {
        listeners.add(listener);
        if (!backStack.isEmpty()) {
            listener.onNavigated(this, backStack.peek());
        }
    }

    public NavDestination getCurrentDestination() {
        return backStack.peek();
    }

    /** Shows a new fragment of that class with the arguments, under the label. */
    public void navigate(String label, Class<? extends Fragment> fragmentClass, Bundle args) {
        Fragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fragment.setArguments(args);
        fragmentManager.beginTransaction().replace(containerId, fragment, label).addToBackStack(label).commitAllowingStateLoss();
        backStack.push(new NavDestination(label));
        dispatch();
    }

    public boolean navigateUp() {
        if (backStack.size() <= 1) {
            return false;
        }
        backStack.pop();
        fragmentManager.popBackStack();
        dispatch();
        return true;
    }

    private void dispatch() {
        NavDestination current = backStack.peek();
        for (OnNavigatedListener listener : new ArrayList<>(listeners)) {
            listener.onNavigated(this, current);
        }
    }
}

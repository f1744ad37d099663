/*
 * A base Fragment that hands some lifecycle callbacks to a static list of plugins and builds a
 * slash-separated page path. The plugin list is filled once in a static initializer and shared by
 * every subclass instance. onCreate, onResume and onSaveInstanceState each call the framework's
 * super method first and then pass this fragment to every plugin in list order. getFragmentPath
 * recurses up through parent BaseFragments and ends at the activity's page name or at the bare
 * class name.
 */
package com.drarevel.base.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.drarevel.base.activity.PageNameProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment  {

    /**
     * Static, so every BaseFragment instance in the process uses these same plugin objects, and
     * the order of the add calls below is the order in which plugins are called.
     */
    private static List<FragmentPlugin> fragmentPlugins = new ArrayList<>(2);

    static {
        // Added first, so the logger runs before the state saver in every loop.
        fragmentPlugins.add(new FragmentLifecycleLogger());
        fragmentPlugins.add(new FragmentStateSaver());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (FragmentPlugin plugin : fragmentPlugins) {
            // Every plugin gets the same bundle; the framework passes null here on a first
            // creation, so plugins must handle null.
            plugin.onCreate(this, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        for (FragmentPlugin plugin : fragmentPlugins) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (FragmentPlugin plugin : fragmentPlugins) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (FragmentPlugin plugin : fragmentPlugins) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (FragmentPlugin plugin : fragmentPlugins) {
            plugin.onResume(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        for (FragmentPlugin plugin : fragmentPlugins) {
        }
    }

    @Override public void onStop() {
        super.onStop();
        for (FragmentPlugin plugin : fragmentPlugins) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (FragmentPlugin plugin : fragmentPlugins) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (FragmentPlugin plugin : fragmentPlugins) {
            plugin.onSaveInstanceState(this, outState);
        }
    }

    /**
     * Returns an empty string unless a subclass overrides it.
     */
    public String getPageName() {
        return "";
    }

    /**
     * @return 当前 Fragment 的页面层级路径
     */
    public String getFragmentPath() {
        // Example: DetailFragment nested in ListFragment inside an activity whose page name is
        // "Home" gives "Home" + "/ListFragment" + "/DetailFragment" =
        // "Home/ListFragment/DetailFragment".
        String myFragmentName = "/" + this.getClass().getSimpleName();
        if (getParentFragment() instanceof BaseFragment) {
            // 根据层级路径递归父 Fragment 路径，合并成页面栈路径。
            String parentFragmentName = ((BaseFragment) getParentFragment()).getFragmentPath();
            return parentFragmentName + myFragmentName;
        } else if (getActivity() instanceof PageNameProvider) {
            // 根节点
            String activityPageName = ((PageNameProvider) getActivity()).getPageName();
            return activityPageName + myFragmentName;
        }
        // Reached when there is no BaseFragment parent and the activity is not a PageNameProvider,
        // which includes a detached fragment, since instanceof is false for null.
        return myFragmentName;
    }

    public boolean isEnabled() {
        return true;
    }

}

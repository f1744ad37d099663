/*
 * Hosts a web page inside a fragment. newInstance stores the url and top-bar mode as arguments,
 * and onCreate reads them back. onCreateView then inflates the layout once and adds a
 * WebContainerFragment child for a non-empty url. Later view creations reuse that root view, and
 * the top-bar mode decides whether the drawInset view shows. onViewCreated finally hides the error
 * and loading views and shows the status area.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

public class LittleVideoFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 1 means the top bar is shown: it makes the web container hide its own title bar and makes
     * drawInset visible; any other value hides drawInset.
     */
    public int topBarMode;
    public String url;
    public ViewGroup rootView;

    public LittleVideoFragment() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6990112)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6990112);
        } else {
            topBarMode = 1;
        }
    }

    public static LittleVideoFragment newInstance(String url, int topBar) {
        if(PatchProxy.isSupport(new Object[]{
                url, Integer.valueOf(topBar)
        }, null, changeQuickRedirect, 12894421)) {
            return (LittleVideoFragment)PatchProxy.accessDispatch(new Object[]{
                    url, Integer.valueOf(topBar)
            }, null, changeQuickRedirect, 12894421);
        }
        // Values go into the arguments Bundle rather than fields, so onCreate can read them back
        // when the fragment is recreated.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("topBar", topBar);
        LittleVideoFragment fragment = new LittleVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onCreate(Bundle bundle) {
        if(PatchProxy.isSupport(new Object[]{
                bundle
        }, this, changeQuickRedirect, 1721051)) {
            PatchProxy.accessDispatch(new Object[]{
                    bundle
            }, this, changeQuickRedirect, 1721051);
            return;
        }
        super.onCreate(bundle);
        // The incoming saved-state bundle is not used; settings come only from the arguments, with
        // "" and 1 as defaults when keys are missing.
        bundle = getArguments();
        if(bundle != null) {
            url = bundle.getString("url", "");
            topBarMode = bundle.getInt("topBar", 1);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if(PatchProxy.isSupport(new Object[]{
                inflater, container, bundle
        }, this, changeQuickRedirect, 2516644)) {
            return (View)PatchProxy.accessDispatch(new Object[]{
                    inflater, container, bundle
            }, this, changeQuickRedirect, 2516644);
        }
        FragmentActivity activity = getActivity();
        if(activity != null) {
            // The status bar is made translucent on every view creation, not only the first.
            Window window = activity.getWindow();
            if(window != null)
                MovieUtils.setStatusBarTranslucent(window);
        }
        // The root view is kept across view recreations, so the child web fragment is added only
        // once; a reused root is detached from its old parent because Android rejects adding a
        // view that already has one.
        if(rootView == null) {
            rootView = (ViewGroup)inflater.inflate(R.layout.fragment_little_video_iweb, container, false);
            if(!TextUtils.isEmpty(url)) {
                Bundle arguments = new Bundle();
                // WebContainerFragment reads this flag to hide its title bar's left button.
                arguments.putBoolean("_extra_channel_from_home_tab", true);
                // With an empty url no web content is added and only the empty layout is shown.
                WebContainerFragment webFragment = new WebContainerFragment(url, true, topBarMode == 1, 2, arguments);
                getChildFragmentManager().beginTransaction().replace(R.id.content, webFragment).commitAllowingStateLoss();
            }
        } else if(rootView.getParent() != null)
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        View drawInset = rootView.findViewById(R.id.drawInset);
        int visibility;
        // 0 and 8 are View.VISIBLE and View.GONE.
        if(topBarMode == 1)
            visibility = 0;
        else
            visibility = 8;
        drawInset.setVisibility(visibility);
        return rootView;
    }

    public void onViewCreated(View view, Bundle bundle) {
        if(PatchProxy.isSupport(new Object[]{
                view, bundle
        }, this, changeQuickRedirect, 11119541)) {
            PatchProxy.accessDispatch(new Object[]{
                    view, bundle
            }, this, changeQuickRedirect, 11119541);
            return;
        } else {
            super.onViewCreated(view, bundle);
            // Runs on both freshly inflated and reused roots, so the error and loading views are
            // hidden each time.
            view.findViewById(R.id.error).setVisibility(View.GONE);
            view.findViewById(R.id.loading).setVisibility(View.GONE);
            view.findViewById(R.id.fl_status).setVisibility(View.VISIBLE);
        }
    }
}

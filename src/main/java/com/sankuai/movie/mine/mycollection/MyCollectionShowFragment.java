/*
 * Hosts the collected shows web page and shows a progress bar until the page has loaded.
 * onViewCreated binds the container and the progress bar, attaches a
 * MyCollectionShowContentFragment with the page address in its "url" argument, then calls
 * setLoading(true). The child calls setLoading(false) from its onPageFinished, which hides the
 * progress bar and reveals the container.
 */
package com.sankuai.movie.mine.mycollection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;

public class MyCollectionShowFragment extends DrareVelBaseFragment {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Both views are bound in onViewCreated and stay null before it runs.
     */
    public FrameLayout contentContainer;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e69006ee7e169ec6f7958e0636c21e11", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e69006ee7e169ec6f7958e0636c21e11");
        }
        return inflater.inflate(R.layout.my_collection_show_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "167d46c4748e0c3bef28b186cbade124", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "167d46c4748e0c3bef28b186cbade124");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.contentContainer = (FrameLayout) view.findViewById(R.id.fragment_container);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        MyCollectionShowContentFragment myCollectionShowContentFragment = new MyCollectionShowContentFragment();
        // The arguments are set before the transaction, so they are already in place when the
        // child is created.
        Bundle arguments = new Bundle();
        arguments.putString("url", "https://h5.app.example/app/myshow/index.html#/collect-list");
        myCollectionShowContentFragment.setArguments(arguments);
        // commitNow attaches the child synchronously. setLoading(true) follows it, so the
        // container stays hidden until the child reports that the page has finished.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, myCollectionShowContentFragment).commitNow();
        setLoading(true);
    }

    /**
     * Needs the views bound in onViewCreated, because both fields are still null before then. true
     * hides the container and shows the progress bar, and false does the reverse, so exactly one
     * of the two is visible.
     */
    public final void setLoading(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e18d9406fbb4e77d290986c449fd3dc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e18d9406fbb4e77d290986c449fd3dc4");
        } else if (z) {
            this.contentContainer.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.contentContainer.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        }
    }
}

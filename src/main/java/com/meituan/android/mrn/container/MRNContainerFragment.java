package com.meituan.android.mrn.container;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.meituan.android.mrn.event.ContainerInfo2;
import com.meituan.android.mrn.event.MRNContainerLifecycle;
import com.meituan.android.mrn.event.container.LifecycleCallback;

/**
 * Fragment container of an MRN page named by its "mrn_arg" uri argument. It shows createView's
 * content while loading and the error view when the bundle can't be loaded, which without a JS
 * engine in this build is always, and tells its lifecycle callback that the load failed.
 */
public class MRNContainerFragment extends MRNBaseFragment implements MRNSceneCompatDelegate.SceneHost {
    protected MRNSceneCompatDelegate delegate;
    private SceneConfigBuilder sceneConfig;
    private LifecycleCallback lifecycleCallback;
    private View contentView;

    @Override
    public Uri getFragmentUri() {
        return getArguments() == null ? null : (Uri) getArguments().getParcelable("mrn_arg");
    }

    public MRNSceneCompatDelegate createDelegate() {
        return new MRNSceneCompatDelegate(getActivity(), this, null);
    }

    @Override
    public MRNSceneCompatDelegate getMRNDelegate() {
        return delegate;
    }

    public void setSceneConfig(SceneConfigBuilder sceneConfig) {
        this.sceneConfig = sceneConfig;
    }

    public void setLifecycleCallback(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    // Shown while the page loads
    public View createView(Context context) {
        return new ProgressBar(context);
    }

    public View createErrorView(Context context) {
        return new View(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = createDelegate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout root = getRootView();
        contentView = createView(view.getContext());
        if (root != null && contentView != null) {
            root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        onLoadError();
    }

    // The bundle can't be had without an engine: the page reports its load error
    private void onLoadError() {
        FrameLayout root = getRootView();
        if (root != null) {
            if (contentView != null) {
                root.removeView(contentView);
            }
            View errorView = createErrorView(root.getContext());
            if (errorView != null) {
                root.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (lifecycleCallback != null) {
            ContainerInfo2 info = delegate != null ? delegate.getContainerInfo() : new ContainerInfo2();
            info.sceneId = hashCode();
            lifecycleCallback.onLifecycle(MRNContainerLifecycle.ON_PAGE_LOAD_FAILED, info);
        }
    }
}

/*
 * Fragment variant of the container that builds its MRNSceneCompatDelegate with the
 * standard-fragment container type, and passes start and state-saving callbacks on to that
 * delegate after the superclass has handled them.
 */
package com.meituan.android.mrn.container;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.mrn.config.ConfigManager2;
import com.meituan.android.mrn.config.horn.StandardContainerConfig;

public final class StandardFragment extends MRNContainerFragment {
    @Override
    public final MRNSceneCompatDelegate createDelegate() {
        MRNSceneCompatDelegate delegate = new MRNSceneCompatDelegate(getActivity(), this, ContainerContext.CONTAINER_TYPE_STANDARD_FRAGMENT);
        // The originalFragment argument is copied only when arguments exist and the value is
        // non-empty; otherwise the delegate keeps its own value.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("originalFragment"))) {
            delegate.originalFragment = getArguments().getString("originalFragment");
        }
        return delegate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final View createErrorView(Context ctx) {
        // A configured root view from ConfigManager2 replaces the default error view only when the
        // custom error view switch is on and that view is non-null.
        if (StandardContainerConfig.instance.isCustomErrorViewEnabled()
                && ConfigManager2.getInstance().getRootView() != null) {
            return ConfigManager2.getInstance().getRootView();
        }
        return super.createErrorView(ctx);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }
}

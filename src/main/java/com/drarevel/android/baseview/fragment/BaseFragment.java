/*
 * Abstract fragment base whose onCreate stores the AnalyticsTracker instance in analyser for
 * subclasses. When PatchProxy reports a replacement registered through the static patchRedirect,
 * onCreate dispatches to it and skips its own body, including super.onCreate and the tracker
 * lookup.
 */
package com.drarevel.android.baseview.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.drarevel.android.analyse.AnalyticsTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 基类 Fragment
 */
public abstract class BaseFragment extends Fragment {
    public static ChangeQuickRedirect patchRedirect;
    protected AnalyticsTracker analyser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 56, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 56, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        analyser = AnalyticsTracker.getInstance();
    }
}

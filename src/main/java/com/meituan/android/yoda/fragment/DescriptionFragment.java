/*
 * Shows a static description page inflated from a layout, with no input fields and a null
 * analytics page id. Each overriding method first asks PatchProxy whether a patch registered in
 * patchRedirect takes the call, and runs its own body only when it does not. The page keeps its
 * instance across configuration changes when it sits directly in an activity, and it hides the
 * soft keyboard each time it becomes visible.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DescriptionFragment extends BaseFragment {
    /**
     * Static, so one patch hook is shared by every instance; each method passes it to
     * PatchProxy.isSupport to decide whether a patch takes over the call.
     */
    public static ChangeQuickRedirect patchRedirect;

    public DescriptionFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "157c45ae7ff48434377f1078e2883d6f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "157c45ae7ff48434377f1078e2883d6f", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "c87d04465e43aea56fe115cb38ae245b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "c87d04465e43aea56fe115cb38ae245b", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Only a fragment that is not nested asks to be retained; the framework refuses
        // setRetainInstance on child fragments.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "28c2dc588f0eabceaaeb4a59b2ce58df", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "28c2dc588f0eabceaaeb4a59b2ce58df", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.yoda_fragment_description, viewGroup, false);
    }

    @Override
    public final int getType() {
        // A fixed type code with no other logic; a change here changes how callers classify this
        // page.
        return 2147483645;
    }

    public final int getPageStatus() {
        return 0;
    }

    @Override
    public final String getCid() {
        return null;
    }

    @Override
    public final void onVisibleChanged(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b6b1a0e83b221ccd05514e1451495daa", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b6b1a0e83b221ccd05514e1451495daa", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (z) {
            // Becoming visible closes any open soft keyboard; becoming hidden does nothing.
            ViewUtil.hideKeyboard(getView());
        }
    }

    public final void onDoneRequest() {
    }
}

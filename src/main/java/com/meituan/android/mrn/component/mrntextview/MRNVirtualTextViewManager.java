/*
 * Registers React Native's virtual text manager under the JS name "MRNVirtualText". getName is the
 * only override, so props, shadow nodes and layout come unchanged from
 * ReactVirtualTextViewManager, after the same PatchProxy check used elsewhere.
 */
package com.meituan.android.mrn.component.mrntextview;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.views.text.ReactVirtualTextViewManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@ReactModule(name = MRNVirtualTextViewManager.REACT_CLASS)
public class MRNVirtualTextViewManager extends ReactVirtualTextViewManager {

    public static final String REACT_CLASS = "MRNVirtualText";

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14886085)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14886085);
        }
        return REACT_CLASS;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}

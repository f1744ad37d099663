/*
 * Implements ReactPackageProvider by returning a fixed, ordered list of React Native packages that
 * combines the framework's own shell, component and bridge packages with several community view,
 * gesture, network and SVG libraries.
 */
package com.meituan.android.mrn.engine;

import com.BV.LinearGradient.LinearGradientPackage;
import com.facebook.react.ReactPackage;
import com.horcrux.svg.SvgPackage;
import com.meituan.android.mrn.ReactPackageProvider;
import com.meituan.android.mrn.bindingx.MRNBindingXPackage;
import com.meituan.android.mrn.component.MRNComponentPackage;
import com.meituan.android.mrn.module.msi.msiviews.MSIPackage;
import com.meituan.android.mrn.shell.MRNPackageFactory;
import com.meituan.android.mrn.shell.MRNShellPackage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

import org.reactnative.maskedview.RNCMaskedViewPackage;

import java.util.ArrayList;
import java.util.List;

public final class ReactPackageList implements ReactPackageProvider {
    /**
     * Consulted by PatchProxy together with the method id, so a registered patch can return its
     * own list instead of the built one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final List<ReactPackage> getReactPackages() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10589400)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 10589400);
        } else {
            List<ReactPackage> list = new ArrayList<>();
            // Packages are added in a fixed order, and callers receive them in exactly this order.
            list.add(new com.facebook.react.d.a_2());
            list.add(new MRNShellPackage());
            list.add(new MRNPackageFactory());
            list.add(new SvgPackage());
            list.add(new MRNBindingXPackage());
            list.add(new MRNComponentPackage());
            list.add(new RNCWebViewPackage());
            list.add(new RNCMaskedViewPackage());
            list.add(new LinearGradientPackage());
            list.add(new RNGestureHandlerPackage());
            list.add(new NetInfoPackage());
            list.add(new MSIPackage());
            return list;
        }
    }
}

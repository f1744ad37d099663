/*
 * Contract for hosts that attach an MsiView, return it and expose their container ViewGroup.
 */
package com.meituan.android.mrn.container;

import android.view.ViewGroup;

import com.meituan.msi.view.MsiView;

public interface MsiViewHost {
    void attachView(MsiView msiView);

    ViewGroup getContainerView();

    MsiView getMsiView();
}

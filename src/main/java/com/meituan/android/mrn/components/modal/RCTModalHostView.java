package com.meituan.android.mrn.components.modal;

import android.content.Context;

import com.facebook.react.views.modal.ReactModalHostView;

/**
 * The modal host view that RCTModalHostManager creates.
 */
public class RCTModalHostView extends ReactModalHostView {

    public RCTModalHostView(Context context) {
        super(context);
    }
}

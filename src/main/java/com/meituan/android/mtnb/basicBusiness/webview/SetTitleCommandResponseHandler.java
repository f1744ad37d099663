package com.meituan.android.mtnb.basicBusiness.webview;

import com.meituan.android.mtnb.JsBridge;

public class SetTitleCommandResponseHandler extends AbstractSetTitleCommandResponseHandler {

    /**
     * Instantiates a new js abstract response handler.
     *
     * @param jsBridge the js bridge
     */
    public SetTitleCommandResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        // Assigned after super(jsBridge), so it overrides any value the superclass constructor
        // set.
        isHtmlText = false;
    }
}

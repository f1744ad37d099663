/*
 * Title response handler identical to its parent except that the inherited isHtmlText flag is set
 * to true.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.meituan.android.mtnb.JsBridge;

public class SetHtmlTitleCommandResponseHandler extends AbstractSetTitleCommandResponseHandler {
    public SetHtmlTitleCommandResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        isHtmlText = true;
    }
}

package com.belvevex.live.core.room.web;

import android.text.TextUtils;

/**
 * Opens a link handed to the live module (the host's jump link) through the page's
 * {@link LiveWebCmdHandler}. Which commands a link may carry can't be told from the module, so
 * every link opens as a web page.
 */
public class H5WebCmdHandler {

    private LiveWebCmdHandler liveWebCmdHandler;

    public void setLiveWebCmdHandler(LiveWebCmdHandler liveWebCmdHandler) {
        this.liveWebCmdHandler = liveWebCmdHandler;
    }

    /** False when there is no link or no page to open it from. */
    public boolean open(String url, boolean showTitle) {
        if (TextUtils.isEmpty(url) || liveWebCmdHandler == null) {
            return false;
        }
        liveWebCmdHandler.openWebPage(url, showTitle);
        return true;
    }
}

package com.sankuai.titans.protocol.webcompat.elements;

import android.view.View;

/**
 * A web container's title bar: its view and its outer left and right buttons.
 */
public interface ITitleBar {
    View get();

    ITitleBarButton getTitleLLBtn();

    ITitleBarButton getTitleRRBtn();
}

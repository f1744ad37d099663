package com.sankuai.titans.protocol.webcompat.elements;

import android.view.View;

/**
 * One of the title bar's buttons.
 */
public interface ITitleBarButton {
    View getView();
}

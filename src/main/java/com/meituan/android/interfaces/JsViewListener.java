package com.meituan.android.interfaces;

import java.util.List;

/**
 * The screen that hosts a bridged web page: the page opens and closes screens and sets the title
 * and title-bar icons through it.
 */
public interface JsViewListener {

    void onOpen(String url, String animationType);

    void onClose(String animationType);

    void onSetTitle(String title, String response);

    void onSetHtmlTitle(String title, String response);

    void onSetIcon(List<IconResponseData> iconResponseDataList);
}

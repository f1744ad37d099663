/*
 * attachController must come before addDanmaku; before it and after release, every addition is
 * dropped. Each bullet's text is the content alone or the name and content joined by a full-width
 * colon. Each is stamped with the view's current time so it appears at once. The avatar URL
 * parameter is not read.
 */
package com.drarevel.android.presentation.stream.ui.widgets.danmaku;

import android.content.Context;
import android.text.TextUtils;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Puts the live room's bullet comments on the attached danmaku view: the sender's name, if any,
 * before the text.
 */
public class DanmakuHelper {
    public Context context;
    public IDanmakuView danmakuView;

    public DanmakuHelper(Context context) {
        this.context = context;
    }

    public final void attachController(IDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    public final void addDanmaku(String avatarUrl, String name, String content) {
        // Empty content is dropped along with the detached case, so no blank bullet is shown.
        if (danmakuView == null || TextUtils.isEmpty(content)) {
            return;
        }
        BaseDanmaku danmaku = new BaseDanmaku();
        danmaku.text = TextUtils.isEmpty(name) ? content : name + "：" + content;
        danmaku.setTime(danmakuView.getCurrentTime());
        danmakuView.addDanmaku(danmaku);
    }

    public final void release() {
        // Only the reference is dropped; the view itself is not stopped or cleared here.
        danmakuView = null;
    }
}

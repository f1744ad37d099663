/*
 * Loading screen for a room that shows the anchor head image, loaded through ImageLoader from the
 * URL given at construction; loadAnchorHead can replace the image later.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.common.util.ImageLoader;

public class RoomLoadingView extends FrameLayout {

    private SimpleDraweeView anchorHeadView;

    public RoomLoadingView(Context context, String anchorHead) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.qiju_li_room_loading, this, true);
        anchorHeadView = (SimpleDraweeView) findViewById(R.id.room_loading_anchor_head);
        loadAnchorHead(anchorHead);
    }

    public void loadAnchorHead(String url) {
        if (anchorHeadView != null) {
            ImageLoader.load(anchorHeadView, url);
        }
    }
}

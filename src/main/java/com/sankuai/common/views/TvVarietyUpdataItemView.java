/*
 * One update row: an icon, an info text and an arrow inflated from a layout. setData fills the
 * icon and text from an EpisodeUpdateItem, or hides the row when it has no update text. setExpand
 * switches the text between one line and no limit. The arrow is handed out through getArrowView so
 * the containing view can set its image and visibility.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.EpisodeUpdateItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class TvVarietyUpdataItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View contentView;
    public ImageView iconView;
    public TextView infoView;
    public ImageView arrowView;
    public ImageLoader imageLoader;

    public TvVarietyUpdataItemView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "843981fc324c8169a8e646de4dd8b896", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "843981fc324c8169a8e646de4dd8b896");
        }
    }

    public TvVarietyUpdataItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e1f6767764956ed891187e9b277c038e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e1f6767764956ed891187e9b277c038e");
        }
    }

    public TvVarietyUpdataItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67409b2df48fc2d382ec189477191155", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67409b2df48fc2d382ec189477191155");
            return;
        }
        // Inflating with this as root attaches the layout's views to this LinearLayout, so
        // contentView is this view itself.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_tv_variety_update_item, this);
        this.iconView = (ImageView) this.contentView.findViewById(com.drarevel.rest.R.id.iv_icon);
        this.infoView = (TextView) this.contentView.findViewById(R.id.tv_info);
        this.arrowView = (ImageView) this.contentView.findViewById(R.id.iv_arrow);
        // The image loader is looked up once per row and reused on each setData.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    /**
     * An item with null or empty updateInfo only hides the row; its icon and text keep whatever
     * they showed before. A null item throws.
     */
    public void setData(EpisodeUpdateItem episodeUpdateItem) {
        Object[] objArr = {episodeUpdateItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d178b6298056791af1c5b460c3a22570", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d178b6298056791af1c5b460c3a22570");
            return;
        }
        if (TextUtils.isEmpty(episodeUpdateItem.updateInfo)) {
            setVisibility(View.GONE);
            return;
        }
        this.imageLoader.load(this.iconView, episodeUpdateItem.iconUrl);
        this.infoView.setText(episodeUpdateItem.updateInfo);
    }

    /**
     * true lifts the line limit (Integer.MAX_VALUE) and false cuts the text to a single line. The
     * boolean is packed as a byte only for the patch dispatch.
     */
    public void setExpand(boolean z) {
        int i;
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7fb7d14d432285359da8e666fa5dc22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7fb7d14d432285359da8e666fa5dc22");
            return;
        }
        TextView textView = this.infoView;
        if (z) {
            i = Integer.MAX_VALUE;
        } else {
            i = 1;
        }
        textView.setMaxLines(i);
    }

    /**
     * Returns the row's own arrow view, so changes the caller makes show in this row.
     */
    public ImageView getArrowView() {
        return this.arrowView;
    }
}

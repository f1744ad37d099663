/*
 * Row view for one reminder notice, showing an icon and a line of text. The constructor inflates
 * the row layout into this LinearLayout, finds the icon and title, and binds the given NoticeBean.
 * A null bean hides the row. Otherwise the text is set through TradeViewUtils.setTextOrGone, and
 * the icon is either cleared or loaded from a URL resized to 18 by 18 through the ImageLoader
 * service.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 选座提醒弹窗列表项：展示 icon + 文案。
 */
public final class SeatNoticeItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView icon;
    public TextView title;

    public SeatNoticeItemView(Context context, MovieSeatInfo.ReminderBean.NoticeBean noticeBean) {
        super(context);
        Object[] objArr = {context, noticeBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9429688)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9429688);
            return;
        }
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout, which is why the findViewById calls below can find them.
        inflate(getContext(), R.layout.movie_seat_notice_list_item, this);
        this.icon = (ImageView) super.findViewById(R.id.movie_notice_icon);
        this.title = (TextView) super.findViewById(R.id.movie_notice_title);
        bindNotice(noticeBean);
    }

    private void bindNotice(MovieSeatInfo.ReminderBean.NoticeBean noticeBean) {
        Object[] objArr = {noticeBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15312497)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15312497);
            return;
        }
        if (noticeBean == null) {
            // GONE rather than INVISIBLE, so a null entry takes no space in the dialog's list.
            setVisibility(View.GONE);
            return;
        }
        TradeViewUtils.setTextOrGone(this.title, noticeBean.detail);
        // An empty or null imgUrl leaves the row with no icon drawable instead of starting a load.
        if (TextUtils.isEmpty(noticeBean.imgUrl)) {
            this.icon.setImageDrawable(null);
        } else {
            ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            RequestOptions build = new RequestOptions.Builder().build();
            // The URL is resized to 18 by 18 before loading, and the request uses default options
            // with no error image.
            imageLoader.advanceLoad(this.icon, ImageUrlUtils.getResizedUrl(noticeBean.imgUrl, 18, 18), build);
        }
        setVisibility(View.VISIBLE);
    }
}

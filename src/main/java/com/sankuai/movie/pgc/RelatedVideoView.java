package com.sankuai.movie.pgc;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.CircleImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.pgc.PgcVideoRelatedData;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.pgcandtrailer.PortraitImageView;

import java.util.HashMap;
import java.util.Map;

public final class RelatedVideoView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout authorInfoView;
    public TextView authorNameView;
    public PortraitImageView coverView;
    public Context ctx;
    public TextView durationView;
    public TextView followView;
    public ImageLoader imageLoader;
    public int position;
    public TextView titleView;
    public PgcVideoRelatedData video;
    public CircleImageView video_author_iv;

    public RelatedVideoView(Context context, int i) {
        this(context, null);
        Object[] objArr = {context, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15532186)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15532186);
            return;
        }
        this.position = i;
    }

    private RelatedVideoView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12801614)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12801614);
        }
    }

    private RelatedVideoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10489535)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10489535);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        this.ctx = context;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        View inflate = inflate(context, R.layout.fashion_related_recommend_item, this);
        this.titleView = (TextView) inflate.findViewById(R.id.related_title);
        this.coverView = (PortraitImageView) inflate.findViewById(R.id.releated_image);
        this.durationView = (TextView) inflate.findViewById(R.id.related_video_time);
        this.video_author_iv = (CircleImageView) inflate.findViewById(R.id.avatar);
        this.authorNameView = (TextView) inflate.findViewById(R.id.author_name);
        this.authorInfoView = (LinearLayout) inflate.findViewById(R.id.author_info);
        this.followView = (TextView) inflate.findViewById(R.id.follow);
        setOnClickListener(this);
    }

    public final void setData(PgcVideoRelatedData pgcVideoRelatedData) {
        Object[] objArr = {pgcVideoRelatedData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13436028)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13436028);
            return;
        }
        this.video = pgcVideoRelatedData;
        this.titleView.setText(TextUtils.isEmpty(pgcVideoRelatedData.title) ? "" : pgcVideoRelatedData.title);
        this.durationView.setText(TimeFormatUtils.formatDuration(pgcVideoRelatedData.dur, false));
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("feed_id", pgcVideoRelatedData.id);
        hashMap.put("index", this.position);
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view").setExtras(hashMap));
        if (!CollectionUtils2.isEmpty(pgcVideoRelatedData.images) && pgcVideoRelatedData.images.get(0) != null) {
            PgcVideoRelatedData.ImageInfo imageInfo = pgcVideoRelatedData.images.get(0);
            this.coverView.bindImage(imageInfo.url, imageInfo.height > imageInfo.width, 102, 78);
        } else {
            this.coverView.imageView.setVisibility(View.VISIBLE);
            this.coverView.maskView.setVisibility(View.GONE);
            this.coverView.imageView.setImageResource(R.drawable.drarevel_trailer_cover_mask);
        }
        PgcVideoRelatedData.User user = pgcVideoRelatedData.user;
        if (user == null || TextUtils.isEmpty(user.nickName) || TextUtils.isEmpty(user.avatarurl)) {
            this.authorInfoView.setVisibility(View.GONE);
            return;
        }
        this.authorInfoView.setVisibility(View.VISIBLE);
        this.authorNameView.setText(user.nickName);
        this.imageLoader.load(this.video_author_iv, ImageUrlUtils.getResizedUrl(user.avatarurl, 14, 14));
        if (user.followed) {
            this.followView.setVisibility(View.VISIBLE);
            this.followView.setText("");
            return;
        }
        this.followView.setVisibility(View.GONE);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13178882)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13178882);
            return;
        }
        if (this.ctx instanceof FashionVideoNewActivity) {
            Analyse.sendEvent("", new Object[]{});
            Analyse.sendEvent("",
                    new Object[]{});
            ((FashionVideoNewActivity) this.ctx).onRelatedVideoSelected(this.video);
        }
    }
}

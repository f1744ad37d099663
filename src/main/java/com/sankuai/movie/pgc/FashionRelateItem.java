package com.sankuai.movie.pgc;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.rest.model.pgc.PgcVideoRelatedData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RoundCornerTransformation;
import com.sankuai.movie.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class FashionRelateItem extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView coverView;
    public Context context;
    public DecimalFormat durationFormat;
    public int index;
    public ImageLoader imageLoader;
    public PgcVideoRelatedData relatedData;
    public TextView timeView;
    public TextView titleView;

    public FashionRelateItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.durationFormat = new DecimalFormat(".0");
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        View inflate = inflate(context, R.layout.fashion_related_recommend_item, this);
        this.titleView = (TextView) inflate.findViewById(R.id.related_title);
        this.coverView = (ImageView) inflate.findViewById(R.id.releated_image);
        this.timeView = (TextView) inflate.findViewById(R.id.related_video_time);
        setOnClickListener(this);
    }

    public FashionRelateItem(Context context, int index) {
        this(context, null);
        Object[] objArr = {context, index};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.index = index;
    }

    public FashionRelateItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public void setData(PgcVideoRelatedData pgcVideoRelatedData) {
        Object[] objArr = {pgcVideoRelatedData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.relatedData = pgcVideoRelatedData;
        TextView textView = this.titleView;
        String str = pgcVideoRelatedData.title;
        String str2 = "";
        if (TextUtils.isEmpty(str)) {
            str = str2;
        }
        textView.setText(str);
        this.timeView.setText(TimeFormatUtils.formatDuration(this.relatedData.dur, false));
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("feed_id", pgcVideoRelatedData.id);
        hashMap.put("index", this.index);
        AnalyseManager.report(AnalyseManager.newEvent().setBid(str2).setEventType("view").setParams(hashMap));
        if (!CollectionUtils2.isEmpty(pgcVideoRelatedData.images)) {
            String str3 = pgcVideoRelatedData.images.get(0).url;
            ImageLoader imageLoader2 = this.imageLoader;
            ImageView imageView = this.coverView;
            StringBuilder sb = new StringBuilder();
            sb.append(TextUtils.isEmpty(str3) ? str2 : str3);
            sb.append("");
            imageLoader2.advanceLoad(imageView, ImageUrlUtils.getResizedUrl(sb.toString(), new int[]{102, 78}), new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).transformation(new RoundCornerTransformation.Builder(this.context).setRadius(DimensionUtils.dpToPx(6.0f)).scaleType(ImageView.ScaleType.CENTER_CROP).build()).build());
            return;
        }
        this.coverView.setImageResource(R.drawable.bg_default_cat_gray);
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.context instanceof FashionVideoNewActivity) {
            Analyse.sendEvent("", new Object[0]);
            Analyse.sendEvent("", new Object[0]);
            ((FashionVideoNewActivity) this.context).onRelatedVideoSelected(this.relatedData);
        }
    }
}

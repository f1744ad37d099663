/*
 * Shows one related video as a vertical row of thumbnail, title and duration, and when tapped asks
 * the hosting PgcVideoActivity to play it. The constructor inflates the layout and caches the
 * views and an ImageLoader. setData stores the entry that onClick later passes on, so a click
 * before setData passes null.
 */
package com.drarevel.android.presentation.pgc.page;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.pgc.R;
import com.drarevel.android.presentation.pgc.modle.PgcVideoRelatedData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.TimeFormatUtils;

public class PgcRelateItem extends LinearLayout implements View.OnClickListener{
    public PgcVideoRelatedData relatedData;
    public TextView titleView;
    public RoundImageView imageView;
    public TextView durationView;
    public Context context;
    public ImageLoader imageLoader;

    /**
     * Each shorter constructor delegates to the three-argument one, so all view setup happens
     * there.
     */
    public PgcRelateItem(Context context){
        this(context,null);
    }

    public PgcRelateItem(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public PgcRelateItem(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        setOrientation(VERTICAL);
        this.context = context;
        imageLoader = ServiceLoaderFacade.load(context,ImageLoader.class);
        // Inflating with this as root attaches the layout under this LinearLayout, so the
        // findViewById calls below find its children.
        View view = inflate(context,R.layout.drarevel_pgc_related_recommend_item,this);
        titleView = (TextView) view.findViewById(R.id.related_title);
        imageView = (RoundImageView) view.findViewById(R.id.releated_image);
        durationView = (TextView) view.findViewById(R.id.related_video_time);
        setOnClickListener(this);
    }

    public void setData(PgcVideoRelatedData data){
        this.relatedData = data;
        imageView.setRadiusDp(6.0F);
        // A null or empty title is shown as an empty string rather than being passed through.
        titleView.setText(TextUtils.isEmpty(data.title) ? "" : data.title);
        durationView.setText(TimeFormatUtils.formatDuration(data.dur,false));

        // When images has entries, only the first url is loaded, resized to 102 by 78; a null or
        // empty list shows the gray placeholder instead.
        if(!CollectionUtils2.isEmpty(data.images)){
            String url = data.images.get(0).url;
            imageLoader.load(imageView, ImageUrlUtils.getResizedUrl(url,new int[]{102,78}));
        }else{
            imageView.setImageResource(R.drawable.drarevel_pgc_default_cat_gray);
        }
    }

    @Override
    public void onClick(View v) {
        // A click does nothing unless the context is itself a PgcVideoActivity; a wrapping context
        // fails this check.
        if(context instanceof PgcVideoActivity){
            ((PgcVideoActivity)context).playRelatedVideo(relatedData);
        }
    }
}

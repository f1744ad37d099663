package com.sankuai.movie.movie.libary.view;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryRecommend;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RemoteImageView;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;

public class MovieLibaryHeaderItemView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RemoteImageView backgroundImage;

    public TextView contentView;

    public TextView titleView;

    public void setData(Object object) {
        setData((MovieLibaryRecommend) object);
    }

    public MovieLibaryHeaderItemView(Context context) {
        this(context, null);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "");
        }
    }

    public MovieLibaryHeaderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "");
        }
    }

    public MovieLibaryHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, redirect, false, "");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.view_movie_libary_recommend, this, true);

        backgroundImage = (RemoteImageView) findViewById(R.id.img_background);
        contentView = (TextView) findViewById(R.id.txt_content);
        titleView = (TextView) findViewById(R.id.txt_title);
    }

    public void setData(MovieLibaryRecommend data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "");
            return;
        }
        bindRecommend(data);
    }

    private void bindRecommend(MovieLibaryRecommend data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "");
            return;
        }
        if (data == null) return;
        backgroundImage.setUrl(ImageUrlUtils.getResizedUrl(data.getHorImg(),
                ImageConfig.RECOMMEND_BACKGROUND));

        contentView.setText(data.getContent());
        if (TextUtils.isEmpty(data.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(data.getTitle());
            titleView.setVisibility(View.VISIBLE);
        }
    }
}

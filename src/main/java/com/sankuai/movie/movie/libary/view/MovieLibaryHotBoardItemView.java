package com.sankuai.movie.movie.libary.view;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryHotBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RemoteImageView;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;

public class MovieLibaryHotBoardItemView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RemoteImageView coverImage;

    public TextView titleView;

    public TextView filmNameView;

    public RemoteImageView coverBackImage;

    public void setData(Object object) {
        setData((MovieLibaryHotBoard) object);
    }


    public MovieLibaryHotBoardItemView(Context context) {
        this(context, null);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "");
        }
    }

    public MovieLibaryHotBoardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "");
        }
    }

    public MovieLibaryHotBoardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, redirect, false, "");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.view_movie_libary_hot_item, this, true);

        coverImage = (RemoteImageView) findViewById(R.id.img_cover);
        titleView = (TextView) findViewById(R.id.txt_title);
        filmNameView = (TextView) findViewById(R.id.txt_film_name);
        coverBackImage = (RemoteImageView) findViewById(R.id.img_cover_back);
    }

    public void setData(MovieLibaryHotBoard data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "");
            return;
        }
        if (data == null) return;

        if (data.getMovieImgs() != null && data.getMovieImgs().size() > 1) {
            coverImage.setUrl(ImageUrlUtils.getResizedUrl(data.getMovieImgs().get(0),
                    ImageConfig.HOT_BOARD_COVER));
            coverBackImage.setUrl(ImageUrlUtils.getResizedUrl(data.getMovieImgs().get(1),
                    ImageConfig.HOT_BOARD_COVER));

        }

        // a positive title color is a color resource id
        if (data.getTitleColor() > 0) {
            titleView.setTextColor(getResources().getColor(data.getTitleColor()));
        }
        titleView.setText(data.getBoardName());
        filmNameView.setText(data.getMovieName());
    }
}

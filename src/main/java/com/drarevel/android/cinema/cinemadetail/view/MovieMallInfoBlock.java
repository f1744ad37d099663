package com.drarevel.android.cinema.cinemadetail.view;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.util.ViewUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MovieMallInfoBlock extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView logoImage;
    public TextView nameText;
    public TextView promotionText;
    public View arrowView;
    public MovieCinema cinema;

    public MovieMallInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
        } else {
            inflate(context, R.layout.movie_cinema_mall_info, this);
            logoImage = (ImageView) findViewById(R.id.img);
            nameText = (TextView) findViewById(R.id.name);
            promotionText = (TextView) findViewById(R.id.promotion);
            arrowView = findViewById(R.id.arrow);
            setVisibility(GONE);
        }
    }

    public void setData(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false, "");
        } else {
            this.cinema = cinema;

            if (cinema != null && cinema.mallInfo != null
                    && (!TextUtils.isEmpty(cinema.mallInfo.name)
                    || !TextUtils.isEmpty(cinema.mallInfo.promotion))) {

                ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
                RequestOptions options = new RequestOptions.Builder()
                        .build();
                imageLoader.advanceLoad(logoImage,
                        ImageUrlUtils.getResizedUrl(cinema.mallInfo.img),
                        options);

                ViewUtils.setText(nameText, cinema.mallInfo.name);
                ViewUtils.setText(promotionText, cinema.mallInfo.promotion);
                ViewUtils.setVisible(arrowView, !TextUtils.isEmpty(cinema.mallInfo.mallUrl));

                MovieStatistics.logEvent(getContext(), "", getLabs());
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    private Map<String, Object> getLabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (cinema == null) {
            return new HashMap<>();
        } else {
            Map<String, Object> labs = new HashMap<>();
            labs.put("cinema_id", cinema.cinemaId);
            labs.put("", cinema.poiId);
            return labs;
        }
    }
}

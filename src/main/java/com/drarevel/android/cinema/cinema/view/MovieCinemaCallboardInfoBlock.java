package com.drarevel.android.cinema.cinema.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.drarevel.android.cinema.R;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MovieCinemaCallboardInfoBlock extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView arrowView;
    public TextView noticeText;

    public MovieCinemaCallboardInfoBlock(Context context) {
        this(context, null);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect2, false, "");
        }
    }

    public MovieCinemaCallboardInfoBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect2, false, "");
            return;
        }
        setOrientation(VERTICAL);
        inflate(context, R.layout.movie_cinema_detail_notice, this);
        setBackgroundResource(R.color.movie_color_ffffff);
        this.noticeText = (TextView) findViewById(R.id.notice);
        this.arrowView = (ImageView) findViewById(R.id.arrow);
        setVisibility(GONE);
    }

    public void setData(MovieCinema movieCinema) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect2, false, "");
            return;
        }
        if (movieCinema == null || TextUtils.isEmpty(movieCinema.notice)) {
            setVisibility(GONE);
            return;
        }
        final Map hashMap = new HashMap();
        hashMap.put("", Long.valueOf(movieCinema.cinemaId));
        hashMap.put("", Long.valueOf(movieCinema.poiId));
        this.noticeText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Shows the arrow only when the notice does not fit in its allowed lines.
            @Override
            public final boolean onPreDraw() {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "")).booleanValue();
                }
                MovieCinemaCallboardInfoBlock.this.noticeText.getViewTreeObserver().removeOnPreDrawListener(this);
                Layout layout = MovieCinemaCallboardInfoBlock.this.noticeText.getLayout();
                if (layout == null) {
                    MovieCinemaCallboardInfoBlock.this.arrowView.setVisibility(GONE);
                    MovieCinemaCallboardInfoBlock.this.noticeText.setMaxLines(Integer.MAX_VALUE);
                    return false;
                }
                int lineCount = layout.getLineCount();
                if (lineCount <= TextViewCompat.getMaxLines(MovieCinemaCallboardInfoBlock.this.noticeText)) {
                    if (lineCount <= 0) {
                        MovieCinemaCallboardInfoBlock.this.arrowView.setVisibility(GONE);
                        return false;
                    } else if (layout.getEllipsisCount(lineCount - 1) <= 0) {
                        MovieCinemaCallboardInfoBlock.this.arrowView.setVisibility(GONE);
                        return false;
                    }
                }
                MovieCinemaCallboardInfoBlock.this.arrowView.setVisibility(VISIBLE);
                MovieStatistics.logView(MovieCinemaCallboardInfoBlock.this.getContext(), "", hashMap, "");
                return false;
            }
        });
        this.noticeText.setMaxLines(3);
        this.arrowView.setImageResource(R.drawable.movie_cinema_ic_arrow_drawer_down);
        this.noticeText.setText(movieCinema.notice);
        this.arrowView.setOnClickListener(v -> toggleNotice(this, hashMap, v));
        MovieStatistics.logView(getContext(), "", hashMap, "");
        setVisibility(VISIBLE);
    }

    // Switches the notice between three lines and its full length.
    public static void toggleNotice(MovieCinemaCallboardInfoBlock block, Map map, View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{block, map, view}, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{block, map, view}, null, changeQuickRedirect2, true, "");
            return;
        }
        if (block.noticeText.getMaxLines() > 3) {
            block.noticeText.setMaxLines(3);
            block.arrowView.setImageResource(R.drawable.movie_cinema_ic_arrow_drawer_down);
        } else {
            block.noticeText.setMaxLines(Integer.MAX_VALUE);
            block.arrowView.setImageResource(R.drawable.movie_cinema_ic_arrow_drawer_up);
        }
        MovieStatistics.logClick(block.getContext(), "", map, "");
    }
}

package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;

/**
 * One service feature of a cinema: its tag followed by the description. A tag without a
 * description is not shown.
 */
public final class FeatureTagView extends LinearLayout {

    /**
     * Told about a tap on the tag, with the tapped view and the bound tag.
     */
    public interface OnTagClickListener {
        void onTagClick(View view, MovieCinema.FeatureTagsBean bean);
    }

    private final TextView tagView;
    private final TextView descView;
    private MovieCinema.FeatureTagsBean bean;
    private OnTagClickListener clickListener;

    public FeatureTagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        this.tagView = (TextView) inflate(context, R.layout.movie_cinema_feature_tag_textview, null);
        this.descView = new TextView(context);
        addView(this.tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(this.descView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setOnClickListener(v -> {
            if (this.clickListener != null && this.bean != null) {
                this.clickListener.onTagClick(v, this.bean);
            }
        });
    }

    public void setData(MovieCinema.FeatureTagsBean bean) {
        this.bean = bean;
        if (bean == null || TextUtils.isEmpty(bean.desc)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.tagView.setText(bean.tag);
        // A malformed colour keeps the tag's default text colour.
        if (!TextUtils.isEmpty(bean.color)) {
            try {
                this.tagView.setTextColor(Color.parseColor(bean.color));
            } catch (IllegalArgumentException e) {
                // keep the default colour
            }
        }
        this.descView.setText(bean.desc);
    }

    public void setClickListener(OnTagClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

package com.drarevel.android.cinema.cinema.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.cinema.R;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.util.ListUtils;
import com.drarevel.android.cinema.show.event.CinemaUrlEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MovieCinemaServiceFeaturesBlock extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public rx.subjects.PublishSubject<CinemaUrlEvent<MovieCinema, String>> clickSubject;

    public TextView labelView;
    public LinearLayout featureContainer;

    public MovieCinemaServiceFeaturesBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
            return;
        }
        clickSubject = rx.subjects.PublishSubject.create();
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (isInEditMode()) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.movie_poi_cinemadetail_block, this, true);
        setOrientation(VERTICAL);
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_cinema_divider_horizontal));
        setShowDividers(SHOW_DIVIDER_MIDDLE | SHOW_DIVIDER_BEGINNING);
        setVisibility(GONE);

        labelView = (TextView) findViewById(R.id.feature_label);
        featureContainer = (LinearLayout) findViewById(R.id.feature_container);

        setContentVisibility(GONE);
    }

    public void setData(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, false, "");
            return;
        }

        if (cinema == null || ListUtils.isEmpty(cinema.featureTags)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        setContentVisibility(VISIBLE);

        //set 前先进行初始化，防止上次的数据干扰
        featureContainer.removeAllViews();

        List<MovieCinema.FeatureTagsBean> featureTags = cinema.featureTags;
        int featureTagCount = featureTags.size();

        Map<String, Object> params = new HashMap<>();
        params.put("", cinema.cinemaId);
        params.put("", cinema.poiId);

        for (int i = 0; i < featureTagCount; i++) {
            final MovieCinema.FeatureTagsBean tagBean = featureTags.get(i);

            MovieCinemaFeatureItem item = new MovieCinemaFeatureItem(getContext());
            item.setData(tagBean);
            item.setClickListener((v, clickedBean) -> {
                if (!TextUtils.isEmpty(clickedBean.url)) {
                    clickSubject.onNext(new CinemaUrlEvent<>(cinema, clickedBean.url));
                    reportFeatureClick(tagBean, params);
                }
            });

            reportFeatureShow(tagBean, params);
            featureContainer.addView(item);
        }
    }

    private void reportFeatureShow(MovieCinema.FeatureTagsBean featureTagsBean, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{featureTagsBean, map}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{featureTagsBean, map}, this, changeQuickRedirect, false, "");
            return;
        }
        if (featureTagsBean == null) {
            return;
        }

        if (featureTagsBean.tag.contains("")) {
            MovieStatistics.logView(getContext(), "", map, "");
        } else if (featureTagsBean.tag.contains("")) {
            MovieStatistics.logView(getContext(), "", map, "");
        }
    }

    private void reportFeatureClick(MovieCinema.FeatureTagsBean featureTagsBean, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{featureTagsBean, map}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{featureTagsBean, map}, this, changeQuickRedirect, false, "");
            return;
        }
        if (featureTagsBean == null) {
            return;
        }

        if (featureTagsBean.tag.contains("")) {
            MovieStatistics.logClick(getContext(), "", map, "");
        } else if (featureTagsBean.tag.contains("")) {
            MovieStatistics.logClick(getContext(), "", map, "");
        }
    }

    private void setContentVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, "");
            return;
        }
        if (labelView != null) {
            labelView.setVisibility(visibility);
        }
        if (featureContainer != null) {
            featureContainer.setVisibility(visibility);
        }
    }

    public final Observable<CinemaUrlEvent<MovieCinema, String>> getClickSubject() {
        return clickSubject;
    }
}

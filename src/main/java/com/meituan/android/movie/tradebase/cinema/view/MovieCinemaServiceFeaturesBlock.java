/*
 * Lists a cinema's service feature tags as tag views in a container and exposes tag selections as
 * an rx stream. The constructor creates the PublishSubject and inflates the layout, keeping the
 * block and its contents hidden until setData gets a cinema with at least one feature tag. setData
 * rebuilds the container from scratch, gives each tag view a click listener from
 * FeatureTagClickFactory and logs an exposure event per tag. onFeatureTagClick pushes the cinema
 * and the clicked tag's url into the subject and logs a click event. Subscribers reach the stream
 * through getSelectionObservable.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieCinemaServiceFeaturesBlock extends LinearLayout {
    public static ChangeQuickRedirect changeRedirect;
    private LinearLayout featureContainer;
    private TextView featureLabel;
    /**
     * As a PublishSubject it delivers only selections emitted after a subscriber joins; earlier
     * taps are not replayed.
     */
    public rx.subjects.PublishSubject<ValuePair<MovieCinema, String>> selectionSubject;

    public MovieCinemaServiceFeaturesBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeRedirect, false, "8ac0d305c54939643e8140162ea8a4c5", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeRedirect, false, "8ac0d305c54939643e8140162ea8a4c5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // The subject is created before the views; when PatchProxy takes the call, neither is
            // set up here.
            this.selectionSubject = rx.subjects.PublishSubject.create();
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "f96a917a380fff851b0655cd914ebf38", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "f96a917a380fff851b0655cd914ebf38", new Class[0], Void.TYPE);
            return;
        }
        // In the layout editor preview nothing is inflated, so featureLabel and featureContainer
        // stay null, which setContentVisibility allows for.
        if (!isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.movie_poi_cinemadetail_block, this, true);
            setOrientation(LinearLayout.VERTICAL);
            setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal));
            // 3 combines SHOW_DIVIDER_BEGINNING (1) and SHOW_DIVIDER_MIDDLE (2): a divider above
            // the first child and between children, none after the last.
            setShowDividers(3);
            setVisibility(View.GONE);
            this.featureLabel = (TextView) findViewById(R.id.feature_label);
            this.featureContainer = (LinearLayout) findViewById(R.id.feature_container);
            // The label and container are hidden separately from the block; setData has to show
            // both levels.
            setContentVisibility(View.GONE);
        }
    }

    /**
     * Applies one visibility to the label and the container, skipping whichever was not bound.
     */
    private void setContentVisibility(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeRedirect, false, "01692ea2cb0bfb09258a95f3f2490888", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeRedirect, false, "01692ea2cb0bfb09258a95f3f2490888", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (this.featureLabel != null) {
            this.featureLabel.setVisibility(i);
        }
        if (this.featureContainer != null) {
            this.featureContainer.setVisibility(i);
        }
    }

    public final rx.Observable<ValuePair<MovieCinema, String>> getSelectionObservable() {
        // Hands out the subject typed as an Observable, so callers see only the subscribing side.
        return this.selectionSubject;
    }

    public void setData(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeRedirect, false, "8e27e02d9ffc945005f1746b3fd00b36", 4611686018427387904L, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeRedirect, false, "8e27e02d9ffc945005f1746b3fd00b36", new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // A null cinema or an empty tag list hides the block; tag views from an earlier call stay
        // in the container but are not shown.
        if (movieCinema == null) {
            setVisibility(View.GONE);
            return;
        }
        List<MovieCinema.FeatureTagsBean> list = movieCinema.featureTags;
        if (ListUtils.isListEmpty(list)) {
            setVisibility(View.GONE);
            return;
        }
        // Shows the block and also the label and container that were hidden at construction.
        setVisibility(View.VISIBLE);
        setContentVisibility(View.VISIBLE);
        // Clears the views from a previous setData so tags are not appended twice.
        this.featureContainer.removeAllViews();
        int size = list.size();
        // One ids map is shared by every tag's click listener and exposure log in this pass.
        HashMap map = new HashMap();
        map.put("cinema_id", movieCinema.cinemaId);
        map.put("poi_id", movieCinema.poiId);
        for (int i = 0; i < size; i++) {
            MovieCinema.FeatureTagsBean featureTagsBean = list.get(i);
            FeatureTagView featureTagView = new FeatureTagView(getContext());
            featureTagView.setData(featureTagsBean);
            // Each listener gets this block, the cinema, this tag and the shared ids map.
            featureTagView.setClickListener(FeatureTagClickFactory.create(this, movieCinema, featureTagsBean, map));
            // Exposure is logged while the view is built, once per tag per setData, whether or not
            // the tag is ever on screen.
            trackFeatureTagExposure(featureTagsBean, map);
            this.featureContainer.addView(featureTagView);
        }
    }

    /**
     * A null or empty url on the clicked tag does nothing: no selection and no click event.
     * Otherwise the subject emits the pair (cinema, url), and the click is logged against bean
     * with the shared ids map.
     */
    public static void onFeatureTagClick(MovieCinemaServiceFeaturesBlock block, MovieCinema cinema, MovieCinema.FeatureTagsBean bean, Map map, View view, MovieCinema.FeatureTagsBean clickedBean) {
        if (PatchProxy.isSupport(new Object[]{block, cinema, bean, map, view, clickedBean}, null, changeRedirect, true, "392d245282b731ce2a288573349b9a70", 4611686018427387904L, new Class[]{MovieCinemaServiceFeaturesBlock.class, MovieCinema.class, MovieCinema.FeatureTagsBean.class, Map.class, View.class, MovieCinema.FeatureTagsBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{block, cinema, bean, map, view, clickedBean}, null, changeRedirect, true, "392d245282b731ce2a288573349b9a70", new Class[]{MovieCinemaServiceFeaturesBlock.class, MovieCinema.class, MovieCinema.FeatureTagsBean.class, Map.class, View.class, MovieCinema.FeatureTagsBean.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(clickedBean.url)) {
            block.selectionSubject.onNext(new ValuePair<>(cinema, clickedBean.url));
            block.trackFeatureTagClick(bean, map);
        }
    }

    private void trackFeatureTagExposure(MovieCinema.FeatureTagsBean featureTagsBean, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{featureTagsBean, map}, this, changeRedirect, false, "599fe7067e08bf4f17b39f64c9f63287", 4611686018427387904L, new Class[]{MovieCinema.FeatureTagsBean.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{featureTagsBean, map}, this, changeRedirect, false, "599fe7067e08bf4f17b39f64c9f63287", new Class[]{MovieCinema.FeatureTagsBean.class, Map.class}, Void.TYPE);
            return;
        }
        if (featureTagsBean == null) {
            return;
        }
        // A null bean logs nothing. The first marker character is checked before the second, and a
        // match returns early, so a tag that contains both logs only the first event.
        if (featureTagsBean.tag.contains("\u9000")) {
            MovieStatistics.logEvent(getContext(), "b_2jzefz67", map);
            return;
        }
        if (featureTagsBean.tag.contains("\u6539")) {
            MovieStatistics.logEvent(getContext(), "b_fgq2cd2s", map);
        }
    }

    /**
     * Uses the same marker checks in the same order as trackFeatureTagExposure but logs the click
     * event ids, and again a tag containing both markers logs only the first.
     */
    private void trackFeatureTagClick(MovieCinema.FeatureTagsBean featureTagsBean, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{featureTagsBean, map}, this, changeRedirect, false, "2b988631ba6fd4723756b973d3bb42e7", 4611686018427387904L, new Class[]{MovieCinema.FeatureTagsBean.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{featureTagsBean, map}, this, changeRedirect, false, "2b988631ba6fd4723756b973d3bb42e7", new Class[]{MovieCinema.FeatureTagsBean.class, Map.class}, Void.TYPE);
            return;
        }
        if (featureTagsBean == null) {
            return;
        }
        if (featureTagsBean.tag.contains("\u9000")) {
            MovieStatistics.logEvent(getContext(), "b_k9kf2pst", map);
            return;
        }
        if (featureTagsBean.tag.contains("\u6539")) {
            MovieStatistics.logEvent(getContext(), "b_t491letp", map);
        }
    }
}

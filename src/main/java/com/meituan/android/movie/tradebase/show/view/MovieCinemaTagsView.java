/*
 * Shows up to two cinema tags as small tiles, each an icon above a label, in a horizontal row next
 * to a divider whose colour and height follow a style flag. Callers set an optional
 * OnTagClickListener and call bindTags with the tag list and style. Each bind clears the previous
 * tiles and their click subscriptions, builds new tiles through createTagView, and logs one
 * exposure event per tile. Tile clicks are throttled and passed to the listener, and the shared
 * CompositeSubscription is cleared again on detach. Every method except the listener setter first
 * asks PatchProxy whether to redirect the call, and if so hands it to accessDispatch instead of
 * running its own body.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.model.CinemaTagVO;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.view.APTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MovieCinemaTagsView extends LinearLayout {
    /**
     * Passed to every PatchProxy check in this class, together with that method's own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout tagContainer;
    public View divider;
    /**
     * Holds the click subscriptions of the tiles that are currently shown. It is cleared on each
     * rebind and on detach, so removed tiles stop delivering clicks.
     */
    public CompositeSubscription subscriptions;
    public OnTagClickListener onTagClickListener;

    public MovieCinemaTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6767475)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6767475);
            return;
        }
        // The subscriptions are created before anything else, because bindTags and createTagView
        // add to them without a null check.
        this.subscriptions = new CompositeSubscription();
        initViews();
    }

    public MovieCinemaTagsView(Context context) {
        // Delegates to the two-argument constructor, so the subscriptions and child views are
        // already set up by the time the patch check below runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12434118)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12434118);
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11860843)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11860843);
            return;
        }
        // Inflates the layout into this view, so the findViewById calls below can resolve the
        // divider and tag container.
        inflate(this.getContext(), R.layout.movie_cinema_tags_view, this);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.divider = this.findViewById(R.id.cinema_tags_divider);
        this.tagContainer = this.findViewById(R.id.cinema_tags_container);
    }

    /**
     * Rebuilds the row from scratch on every call, so calling it again with a new list replaces
     * the old tiles rather than adding to them.
     */
    public final void bindTags(List<CinemaTagVO> tags, int poiStyleType) {
        if (PatchProxy.isSupport(new Object[]{tags, poiStyleType}, this, changeQuickRedirect, 7392884)) {
            PatchProxy.accessDispatch(new Object[]{tags, poiStyleType}, this, changeQuickRedirect, 7392884);
            return;
        }
        // Drops the old tiles' click subscriptions before their views are removed, so stale tiles
        // cannot reach the listener.
        subscriptions.clear();
        tagContainer.removeAllViews();

        // A null or empty list hides the whole view, divider included, after the old content has
        // already been cleared.
        if (tags == null || tags.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        setupDivider(poiStyleType);

        // Only the first two tags are shown. For example, 5 tags give 2 tiles and 1 tag gives 1
        // tile, and only the shown tags are logged.
        int showCount = Math.min(tags.size(), 2);
        for (int i = 0; i < showCount; i++) {
            CinemaTagVO tag = tags.get(i);
            tagContainer.addView(createTagView(tag, poiStyleType));
            reportTagExposure(tag, poiStyleType);
        }
    }

    /**
     * Style 1 uses one divider colour and a 21dp height. Every other style value uses a second
     * colour and a 25dp height. The new height is written into the divider's existing layout
     * params.
     */
    private void setupDivider(int poiStyleType) {
        if (PatchProxy.isSupport(new Object[]{poiStyleType}, this, changeQuickRedirect, 7719494)) {
            PatchProxy.accessDispatch(new Object[]{poiStyleType}, this, changeQuickRedirect, 7719494);
            return;
        }
        ViewGroup.LayoutParams params = divider.getLayoutParams();
        if (poiStyleType == 1) {
            divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.movie_color_33ffffff));
            params.height = DimensionUtils.dpToPx(21f);
        } else {
            divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.movie_color_e5e5e5));
            params.height = DimensionUtils.dpToPx(25f);
        }
    }

    /**
     * Logs the tag text under the key "tab". Styles 0 and 1 each use their own event id and page
     * id, and any other style value logs nothing.
     */
    private void reportTagExposure(CinemaTagVO tag, int poiStyleType) {
        if (PatchProxy.isSupport(new Object[]{tag, poiStyleType}, this, changeQuickRedirect, 9386288)) {
            PatchProxy.accessDispatch(new Object[]{tag, poiStyleType}, this, changeQuickRedirect, 9386288);
            return;
        }
        Map<String, Object> props = new HashMap<>();
        props.put("tab", tag.tag);
        if (poiStyleType == 1) {
            MovieStatistics.logView(getContext(), "b_movie_q17fbk8h_mv", props, getResources().getString(R.string.movie_order_detail_cid_new));
        } else if (poiStyleType == 0) {
            MovieStatistics.logView(getContext(), "b_movie_4rq8e9p9_mv", props, getResources().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        }
    }

    private View createTagView(CinemaTagVO tag, int poiStyleType) {
        if (PatchProxy.isSupport(new Object[]{tag, poiStyleType}, this, changeQuickRedirect, 11780322)) {
            return (View) PatchProxy.accessDispatch(new Object[]{tag, poiStyleType}, this, changeQuickRedirect, 11780322);
        }
        // Each tile is a fixed 41dp square that centres a 16dp icon and a single line of text
        // stacked vertically.
        LinearLayout wrapper = new LinearLayout(getContext());
        wrapper.setLayoutParams(new LayoutParams(DimensionUtils.dpToPx(41f), DimensionUtils.dpToPx(41f)));
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(getContext());
        LayoutParams iconParams = new LayoutParams(DimensionUtils.dpToPx(16f), DimensionUtils.dpToPx(16f));
        iconParams.bottomMargin = DimensionUtils.dpToPx(2f);
        icon.setLayoutParams(iconParams);
        loadTagIcon(icon, tag, poiStyleType);

        APTextView textView = new APTextView(getContext());
        // A null or empty tag text is shown as an empty label. Long text is cut to one line ending
        // in an ellipsis.
        textView.setText(TextUtils.isEmpty(tag.tag) ? "" : tag.tag);
        textView.setTextSize(10f);
        // The text colour follows the same style flag as the divider and the icons.
        int textColorRes = poiStyleType == 1 ? R.color.movie_color_99ffffff : R.color.movie_color_99000000;
        textView.setTextColor(getResources().getColor(textColorRes));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);

        wrapper.addView(icon);
        wrapper.addView(textView);

        // After a tap, further taps on the same tile within 300 ms are dropped. The listener is
        // called on the main thread, and the subscription is kept so the next bind or a detach can
        // cancel it.
        Subscription clickSubscription = RxViews.clicks(wrapper)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> onTagClick(tag, aVoid));
        subscriptions.add(clickSubscription);
        return wrapper;
    }

    /**
     * The listener is read when the click happens, so a listener set after bindTags still receives
     * clicks. With no listener, clicks are ignored.
     */
    private void onTagClick(CinemaTagVO tag, Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{tag, aVoid}, this, changeQuickRedirect, 12349636)) {
            PatchProxy.accessDispatch(new Object[]{tag, aVoid}, this, changeQuickRedirect, 12349636);
            return;
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag);
        }
    }

    /**
     * The local drawable is shown when the tag has no icon URL or no ImageLoader can be obtained.
     * Otherwise the URL is loaded, with the same drawable used as both placeholder and error
     * image.
     */
    private void loadTagIcon(ImageView icon, CinemaTagVO tag, int poiStyleType) {
        if (PatchProxy.isSupport(new Object[]{icon, tag, poiStyleType}, this, changeQuickRedirect, 14011959)) {
            PatchProxy.accessDispatch(new Object[]{icon, tag, poiStyleType}, this, changeQuickRedirect, 14011959);
            return;
        }
        int defaultResId = getTagIconRes(tag.type, poiStyleType);
        if (!TextUtils.isEmpty(tag.iconUrl)) {
            ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            if (imageLoader != null) {
                imageLoader.loadWithPlaceHoderAndError(icon, tag.iconUrl, defaultResId, defaultResId);
                return;
            }
        }
        icon.setImageResource(defaultResId);
    }

    /**
     * Types 2 and 3 get their own icons, and any other type falls back to the location icon. Style
     * 1 picks the white variant of each icon, and all other styles pick the plain one.
     */
    private int getTagIconRes(int type, int poiStyleType) {
        if (PatchProxy.isSupport(new Object[]{type, poiStyleType}, this, changeQuickRedirect, 187420)) {
            return (int) PatchProxy.accessDispatch(new Object[]{type, poiStyleType}, this, changeQuickRedirect, 187420);
        }
        if (poiStyleType == 1) {
            switch (type) {
                case 2:
                    return R.drawable.ic_phone_entrance_white;
                case 3:
                    return R.drawable.ic_dache_entrance_white;
                default:
                    return R.drawable.ic_location_entrance_white;
            }
        } else {
            switch (type) {
                case 2:
                    return R.drawable.ic_phone_entrance;
                case 3:
                    return R.drawable.ic_dache_entrance;
                default:
                    return R.drawable.ic_location_entrance;
            }
        }
    }

    /**
     * Can be set before or after binding. Passing null turns click forwarding off.
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6747294)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6747294);
            return;
        }
        // Clearing after the superclass call unsubscribes every tile's click stream while the
        // views stay in place. Only a later bindTags subscribes them again.
        super.onDetachedFromWindow();
        subscriptions.clear();
    }

    /**
     * Receives the tag model behind a clicked tile, one call per click that passes the 300 ms
     * throttle.
     */
    public interface OnTagClickListener {
        void onTagClick(CinemaTagVO tag);
    }
}

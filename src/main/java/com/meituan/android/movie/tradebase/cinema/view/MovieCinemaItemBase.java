/*
 * Base for a cinema list row. The constructor inflates the subclass's layout, finds the shared
 * child views, lets the subclass find its own, and then hides the row until setData receives a
 * cinema. setData fills the name, address, distance, mark icon and price block, rebuilds the label
 * strip, hands the cinema to bindChildData and shows the row. Labels arrive asynchronously:
 * batchesImageManager pushes one MovieLabelInfo per label into a subject, the items are gathered
 * into a map, and addLabelViews turns each one into an image or text view. The labels layout's tag
 * records the cinema and label count on screen, and attach and detach use it with
 * labelsSubscription to cancel or restart a pending load.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.bridge.holder.MovieLabelInfo;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Subscription;
import rx.functions.Actions;
import rx.subjects.ReplaySubject;

public abstract class MovieCinemaItemBase extends LinearLayout implements DataSetter<MovieCinema> {

    /**
     * Shared by every instance. When PatchProxy.isSupport reports a redirect through it, a
     * method's body is skipped and PatchProxy.accessDispatch handles the call instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView nameView;

    public TextView addressView;

    public TextView distanceView;

    public ImageView markIcon;

    public MovieCinemaListPriceBlock priceBlock;

    public FlexboxLayout labelsLayout;

    /**
     * Last cinema passed to setData, or null after a null call. onAttachedToWindow rebinds the
     * labels from it.
     */
    public MovieCinema cinema;

    /**
     * The pending label load. unsubscribeLabels cancels it before a new load starts and on detach.
     */
    public Subscription labelsSubscription;

    /**
     * Distance text colors taken from the inflated layout, or from the movie_color_999999
     * fallback. They are restored whenever a cinema has no mark.
     */
    public ColorStateList defaultTextColors;

    public int highlightColor;

    /**
     * Id of the cinema whose labels were last requested; -1 until the first label bind.
     */
    public long cinemaId;

    /**
     * Must be set before setData receives a cinema with labels, because bindLabels calls it
     * without a null check.
     */
    public MovieBatchesImageManager batchesImageManager;

    /**
     * Delegates to the two-argument constructor, which does all of the setup.
     */
    public MovieCinemaItemBase(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b15a1c5dfd45a17039a51b76af3988bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b15a1c5dfd45a17039a51b76af3988bd");
        }
    }

    public MovieCinemaItemBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b045beba4924f6c10a7e5656a22a7956", 4611686018427387904L)) {
            this.cinemaId = -1;
            // initView must run first so that distanceView exists when its colors are read below.
            // It also calls the subclass's getLayoutId and bindChildViews before the subclass
            // constructor body has run.
            initView();
            this.highlightColor = ContextCompat.getColor(getContext(), R.color.movieHighlightText);
            // The colors are captured right after inflation, before setData can recolor the
            // distance text, so they are the layout's own. A layout without a distance view falls
            // back to the color resource.
            TextView textView = this.distanceView;
            if (textView != null) {
                this.defaultTextColors = textView.getTextColors();
            } else {
                this.defaultTextColors = ContextCompat.getColorStateList(context, R.color.movie_color_999999);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b045beba4924f6c10a7e5656a22a7956");
        }
    }

    public void setBatchesImageManager(MovieBatchesImageManager movieBatchesImageManager) {
        this.batchesImageManager = movieBatchesImageManager;
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f8b546ff316295c80ed56004600e81e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f8b546ff316295c80ed56004600e81e");
            return;
        }
        // Inflating with this view as the parent adds the layout's children directly to this
        // LinearLayout.
        inflate(getContext(), getLayoutId(getContext()), this);
        this.nameView = (TextView) super.findViewById(R.id.name);
        this.addressView = (TextView) super.findViewById(R.id.movie_cinema_address);
        this.markIcon = (ImageView) super.findViewById(R.id.mark_icon);
        this.distanceView = (TextView) super.findViewById(R.id.distance);
        this.priceBlock = (MovieCinemaListPriceBlock) super.findViewById(R.id.price_block);
        // Any id missing from the layout leaves its field null. labelsLayout is later dereferenced
        // without a check, so every layout needs cells_flexbox_layout.
        this.labelsLayout = (FlexboxLayout) super.findViewById(R.id.cells_flexbox_layout);
        // Subclass lookups run after the shared ones while the subclass constructor has not yet
        // run, so subclass fields set there must have no initializers.
        bindChildViews();
        // Stays hidden until setData receives a non-null cinema.
        setVisibility(View.GONE);
    }

    @Override // com.meituan.android.movie.tradebase.common.view.DataSetter
    public void setData(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "42aee1f125ae839678b6d6ff0ffbbf30", 4611686018427387904L)) {
            // Stored before the null check, so a null call also clears it and stops
            // onAttachedToWindow from rebinding labels.
            this.cinema = movieCinema;
            if (movieCinema == null) {
                setVisibility(View.GONE);
                return;
            }
            ViewUtils.setText(this.nameView, movieCinema.name);
            ViewUtils.setText(this.addressView, movieCinema.addr);
            ViewUtils.setText(this.distanceView, movieCinema.getDistance(getContext()));
            ViewUtils.setVisible(this.markIcon, movieCinema.isDisplayMovieShowTablesType());
            TradeViewUtils.setDataIfPresent(this.priceBlock, movieCinema);
            bindLabels(movieCinema);
            // Subclass fields are filled after the shared ones and before the row is made visible.
            bindChildData(movieCinema);
            TextView textView = this.distanceView;
            if (textView != null) {
                // Both branches set a color because the same view can later be given another
                // cinema. A mark above 0 highlights the distance; 0 or less restores the default
                // colors.
                if (movieCinema.mark > 0) {
                    textView.setTextColor(this.highlightColor);
                } else {
                    textView.setTextColor(this.defaultTextColors);
                }
            }
            setVisibility(View.VISIBLE);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "42aee1f125ae839678b6d6ff0ffbbf30");
    }

    private void bindLabels(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82586a7c8aa9800e70a209dc959655a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82586a7c8aa9800e70a209dc959655a0");
            return;
        }
        // For example, cinema 42 with 3 labels gives "42_3". The same cinema with a different
        // number of labels therefore rebuilds.
        String str = movieCinema.cinemaId + "_" + movieCinema.getLabels().size();
        // Skip rebuilding when the same cinema with the same label count is already shown
        if (!(this.labelsLayout.getTag() != null && TextUtils.equals(this.labelsLayout.getTag().toString(), str))) {
            this.labelsLayout.setTag(str);
            // Old label views and any pending load are dropped before the new load starts, so a
            // late result for the previous cinema cannot add views here.
            this.labelsLayout.removeAllViews();
            unsubscribeLabels(this.cinemaId);
            this.cinemaId = movieCinema.cinemaId;
            ViewUtils.setVisible(this.labelsLayout, movieCinema.hasLabels());
            if (movieCinema.hasLabels()) {
                // Collect one loaded holder per label, keyed by url + name, then add the label views
                ReplaySubject<MovieLabelInfo> labelSubject = ReplaySubject.create();
                // take(n), with n the label count, completes after n items, and toMap emits the
                // whole map only then. addLabelViews therefore runs once with every label present.
                // Items sharing a key keep the last one. Errors go to Actions.empty(), which
                // leaves the strip empty.
                this.labelsSubscription = labelSubject.take(movieCinema.getLabels().size()).toMap(MovieCinemaItemBase::labelKey).compose(RxSchedulers.ioToMainTransformer()).subscribe(map -> addLabelViews(this, movieCinema, map), Actions.empty());
                // Loading starts only after the subscription exists.
                this.batchesImageManager.loadImages(this.cinema, labelSubject);
            }
        }
    }

    /**
     * Concatenates the url and then the name; for example, url "u" and name "n" give "un".
     * addLabelViews looks labels up with the same concatenation, so the two must stay in step.
     */
    public static String labelKey(MovieLabelInfo movieLabelInfo) {
        Object[] objArr = {movieLabelInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f96f78f5f7d23574940ab311c4bf2947", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f96f78f5f7d23574940ab311c4bf2947");
        }
        return movieLabelInfo.getUrl() + movieLabelInfo.getName();
    }

    /**
     * Walks the cinema's own label list, so the views follow that order whatever order the map
     * holds. A label with a bitmap becomes an image; any other label becomes a text view.
     */
    public static void addLabelViews(MovieCinemaItemBase movieCinemaItemBase, MovieCinema movieCinema, Map map) {
        Object[] objArr = {movieCinemaItemBase, movieCinema, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c64a4e451ee86b59e34e909334435736", 4611686018427387904L)) {
            for (MovieCinema.MovieLabel movieLabel : movieCinema.getLabels()) {
                MovieLabelInfo movieLabelInfo = (MovieLabelInfo) map.get(movieLabel.url + movieLabel.name);
                if (movieLabelInfo.getBitmap() != null) {
                    ImageView imageView = (ImageView) View.inflate(movieCinemaItemBase.getContext(), R.layout.movie_cinema_list_item_hall_imageview, null);
                    imageView.setImageBitmap(movieLabelInfo.getBitmap());
                    int width = movieLabelInfo.getBitmap().getWidth();
                    int height = movieLabelInfo.getBitmap().getHeight();
                    // Height is fixed at 15dp and width keeps the bitmap's aspect ratio. For
                    // example, a 60x20 bitmap on a screen where 15dp is 30 px gets 60*30/20 = 90
                    // px by 30 px.
                    float f = ViewUtils.dpToPx(movieCinemaItemBase.getContext(), 15.0F);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * f / height), (int) f));
                    LinearLayout linearLayout = new LinearLayout(movieCinemaItemBase.getContext());
                    linearLayout.addView(imageView);
                    movieCinemaItemBase.labelsLayout.addView(linearLayout);
                } else {
                    TextView textView = (TextView) View.inflate(movieCinemaItemBase.getContext(), R.layout.movie_cinema_list_item_hall_textview, null);
                    textView.setText(movieLabelInfo.getName());
                    textView.setTextColor(movieCinemaItemBase.parseColor(movieLabelInfo.getColor()));
                    // setBackground exists from API 16; older versions use setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= 16) {
                        textView.setBackground(movieLabelInfo.getDrawable());
                    } else {
                        textView.setBackgroundDrawable(movieLabelInfo.getDrawable());
                    }
                    LinearLayout linearLayout2 = new LinearLayout(movieCinemaItemBase.getContext());
                    linearLayout2.addView(textView);
                    movieCinemaItemBase.labelsLayout.addView(linearLayout2);
                }
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c64a4e451ee86b59e34e909334435736");
    }

    private int parseColor(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc13e510dbceae965eb68cc6cd7dff8e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc13e510dbceae965eb68cc6cd7dff8e")).intValue();
        }
        // Any string Color.parseColor rejects or fails on, null included, yields -16777216, which
        // is the value of Color.BLACK.
        try {
            return Color.parseColor(str);
        } catch (Exception unused) {
            return -16777216;
        }
    }

    private void unsubscribeLabels(long previousCinemaId) {
        Object[] objArr = {new Long(previousCinemaId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8c574906700d569402ea9dee834c61b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8c574906700d569402ea9dee834c61b");
        } else if (this.labelsSubscription != null) {
            this.labelsSubscription.unsubscribe();
        }
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null tag means the labels were never bound or a detach cleared the tag mid-load, so
        // the strip is rebuilt. A tag left by a finished load keeps the existing views.
        if (this.cinema != null && this.labelsLayout.getTag() == null) {
            bindLabels(this.cinema);
        }
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7baebcae125213863c7c73f92aaff1e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7baebcae125213863c7c73f92aaff1e4");
            return;
        }
        // Cancels the label load before detaching, so a late result cannot add views to a row that
        // has left the window. A load still pending clears the key so the labels load again later.
        if (this.labelsSubscription != null && !this.labelsSubscription.isUnsubscribed()) {
            this.labelsLayout.setTag(null);
        }
        // This must follow the tag check, because unsubscribing first would make isUnsubscribed
        // true and the tag would never be cleared.
        unsubscribeLabels(this.cinema != null ? this.cinema.cinemaId : this.cinemaId);
        super.onDetachedFromWindow();
    }

    /**
     * Called from setData after the shared fields are bound and before the row is shown.
     */
    public abstract void bindChildData(MovieCinema movieCinema);

    /**
     * Called once from the base constructor right after inflation, before the subclass constructor
     * body runs.
     */
    public abstract void bindChildViews();

    /**
     * Called from the base constructor, so it must rely on the context argument and not on
     * subclass state.
     */
    public abstract int getLayoutId(Context context);
}

/*
 * Base for cinema list rows: the constructor inflates a layout chosen by the subclass, finds the
 * shared child views and keeps the row hidden until setData receives a non-null cinema. setData
 * fills name, address, distance, mark icon and price block, rebuilds the label strip through
 * bindLabels, then hands the cinema to the subclass's bindCinema. Labels load asynchronously: a
 * ReplaySubject is handed to the batch image manager, and the results are gathered into a map and
 * turned into image or text cells. The cells layout's tag, the subscription and lastCinemaId are
 * shared by binding and the attach and detach callbacks, which cancel a pending load and let it
 * restart.
 */
package com.drarevel.android.cinema.cinema.view;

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
import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.bridge.MovieBatchesImageManager;
import com.drarevel.android.cinema.bridge.holder.BatchImageInfo;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.android.cinema.common.view.DataView;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Subscription;

public abstract class MovieCinemaItemBase extends LinearLayout implements DataView<MovieCinema> {
    /**
     * Static redirect handle read by the PatchProxy checks in this class; when
     * PatchProxy.isSupport reports a redirect for a method, the work goes to accessDispatch and
     * the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView addressView;
    public MovieCinema cinema;
    public FlexboxLayout cellsLayout;
    public TextView distanceView;
    /**
     * Distance text colour used when the cinema's mark is positive; read once from resources in
     * the constructor.
     */
    public int highlightColor;
    /**
     * Id of the cinema whose labels were last requested; written by bindLabels on each rebuild and
     * passed to unsubscribeLabels.
     */
    public long lastCinemaId;
    public ImageView markIcon;
    /**
     * Distance colours restored whenever mark is not positive.
     */
    public ColorStateList normalColor;
    public TextView nameView;
    public MovieCinemaListPriceBlock priceBlock;
    /**
     * Current label load; cancelled before each rebuild and on detach, then replaced by the new
     * one.
     */
    public Subscription subscription;
    /**
     * Must be set through setBatchesImageManager before a cinema with labels is bound, because
     * bindLabels calls loadImages on it directly.
     */
    public MovieBatchesImageManager batchesImageManager;

    /**
     * Called at the end of setData, after the shared views and the label strip are bound, always
     * with a non-null cinema.
     */
    public abstract void bindCinema(MovieCinema cinema);

    /**
     * Runs inside the base constructor, before the subclass constructor body, so an implementation
     * can rely only on its context argument.
     */
    public abstract int getLayoutId(Context context);

    /**
     * Also runs inside the base constructor, right after inflation and the shared lookups; a
     * subclass field initializer would run after it and overwrite what it assigns.
     */
    public abstract void initSubViews();

    public MovieCinemaItemBase(Context context) {
        // Delegates to the two-argument constructor, which does all the setup before the redirect
        // check here runs.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db2565c448400e6796894e89558f7222", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db2565c448400e6796894e89558f7222");
        }
    }

    public MovieCinemaItemBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0d9d14a5058656ea171381dd4d87dbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0d9d14a5058656ea171381dd4d87dbb");
            return;
        }
        this.lastCinemaId = -1L;
        initViews();
        this.highlightColor = ContextCompat.getColor(getContext(), R.color.movieHighlightText);
        // normalColor is read after initViews so the inflated distance view keeps its own text
        // colours; only a layout without that view falls back to the resource list.
        TextView textView = this.distanceView;
        this.normalColor = textView != null ? textView.getTextColors() : ContextCompat.getColorStateList(context, R.color.movie_color_999999);
    }

    public void setBatchesImageManager(MovieBatchesImageManager movieBatchesImageManager) {
        this.batchesImageManager = movieBatchesImageManager;
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77d86b17f69184aef8c4631c29f691a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77d86b17f69184aef8c4631c29f691a1");
            return;
        }
        // Inflates with this row as the parent, so the layout's views become its children and the
        // lookups below search them.
        inflate(getContext(), getLayoutId(getContext()), this);
        this.nameView = (TextView) super.findViewById(R.id.name);
        this.addressView = (TextView) super.findViewById(R.id.movie_cinema_address);
        this.markIcon = (ImageView) super.findViewById(R.id.mark_icon);
        this.distanceView = (TextView) super.findViewById(R.id.distance);
        this.priceBlock = (MovieCinemaListPriceBlock) super.findViewById(R.id.price_block);
        this.cellsLayout = (FlexboxLayout) super.findViewById(R.id.cells_flexbox_layout);
        initSubViews();
        // Hidden until setData binds a non-null cinema.
        setVisibility(View.GONE);
    }

    @Override // com.drarevel.android.cinema.common.view.DataView
    public void setData(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e76bfb49b741a86d7e5b7911b4e0c19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e76bfb49b741a86d7e5b7911b4e0c19");
            return;
        }
        // The field is updated even for null, so onAttachedToWindow will not rebuild labels for a
        // cleared row.
        this.cinema = movieCinema;
        if (movieCinema == null) {
            setVisibility(View.GONE);
            return;
        }
        ViewUtils.setText(this.nameView, movieCinema.name);
        ViewUtils.setText(this.addressView, movieCinema.addr);
        ViewUtils.setText(this.distanceView, movieCinema.getDistance(getContext()));
        ViewUtils.setVisible(this.markIcon, movieCinema.isDisplayMovieShowTablesType());
        ViewUtils.setData(this.priceBlock, movieCinema);
        // Label strip first, then the subclass extras; both receive the same cinema.
        bindLabels(movieCinema);
        bindCinema(movieCinema);
        TextView textView = this.distanceView;
        if (textView != null) {
            // Both branches set a colour, so a row bound again after a marked cinema does not keep
            // the highlight: mark 1 gives highlightColor, mark 0 or below restores normalColor.
            if (movieCinema.mark > 0) {
                textView.setTextColor(this.highlightColor);
            } else {
                textView.setTextColor(this.normalColor);
            }
        }
        setVisibility(View.VISIBLE);
    }

    private void bindLabels(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean labelsChanged = true;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f338b3d5a9e90eda7e14bd85758c9b85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f338b3d5a9e90eda7e14bd85758c9b85");
            return;
        }
        // The tag holds the cinema id and label count already shown, so unchanged labels are not rebuilt
        String str = movieCinema.cinemaId + "_" + movieCinema.getLabels().size();
        // Example: cinema 42 with 3 labels gives the tag "42_3"; binding it again while the tag is
        // still "42_3" leaves the cells and any pending load untouched, and only a different id or
        // label count triggers a rebuild.
        if (this.cellsLayout.getTag() != null && TextUtils.equals(this.cellsLayout.getTag().toString(), str)) {
            labelsChanged = false;
        }
        if (labelsChanged) {
            this.cellsLayout.setTag(str);
            // Old cells are removed and the previous load cancelled before the new one starts, so
            // results meant for an earlier cinema cannot add cells to this one.
            this.cellsLayout.removeAllViews();
            unsubscribeLabels(this.lastCinemaId);
            this.lastCinemaId = movieCinema.cinemaId;
            ViewUtils.setVisible(this.cellsLayout, movieCinema.hasLabels());
            if (movieCinema.hasLabels()) {
                // A ReplaySubject keeps every item it receives and replays it to subscribers, so
                // results pushed in by loadImages are not lost whatever their timing.
                rx.subjects.ReplaySubject<BatchImageInfo> labelImages = rx.subjects.ReplaySubject.create();
                // take limits the stream to one result per label, toMap then emits a single map
                // keyed by getLabelKey when take completes, and addLabelViews builds the cells
                // from it; the empty error action means a failed load adds no cells and raises
                // nothing.
                this.subscription = labelImages.take(movieCinema.getLabels().size()).toMap(MovieCinemaItemBase::getLabelKey).compose(RxUtils.applySchedulers()).subscribe(map -> addLabelViews(this, movieCinema, map), rx.functions.Actions.empty());
                this.batchesImageManager.loadImages(this.cinema, labelImages);
            }
        }
    }

    /**
     * Key is the url directly followed by the name, with no separator: url "x/a.png" and name
     * "IMAX" give "x/a.pngIMAX". addLabelViews builds its lookup key from each label in the same
     * way.
     */
    public static String getLabelKey(BatchImageInfo batchImageInfo) {
        Object[] objArr = {batchImageInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2e8891a4fa43b1b91b51a7c538ce1f66", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2e8891a4fa43b1b91b51a7c538ce1f66");
        }
        return batchImageInfo.getUrl() + batchImageInfo.getName();
    }

    /**
     * Walks the cinema's labels in their own order rather than the map's, so the cells follow
     * label order no matter in which order the results arrived.
     */
    public static void addLabelViews(MovieCinemaItemBase movieCinemaItemBase, MovieCinema movieCinema, Map map) {
        Object[] objArr = {movieCinemaItemBase, movieCinema, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "94bbb07d6b8c8827658bbdd9f4298b14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "94bbb07d6b8c8827658bbdd9f4298b14");
            return;
        }
        for (MovieCinema.MovieLabel movieLabel : movieCinema.getLabels()) {
            BatchImageInfo batchImageInfo = (BatchImageInfo) map.get(movieLabel.url + movieLabel.name);
            // A loaded bitmap becomes an image cell; otherwise the result's name, text colour and
            // background make a text cell.
            if (batchImageInfo.getBitmap() != null) {
                ImageView imageView = (ImageView) View.inflate(movieCinemaItemBase.getContext(), R.layout.movie_cinema_list_item_hall_imageview, null);
                imageView.setImageBitmap(batchImageInfo.getBitmap());
                int width = batchImageInfo.getBitmap().getWidth();
                int height = batchImageInfo.getBitmap().getHeight();
                // Cells are 15dp tall with the width scaled to keep the bitmap's aspect ratio: if
                // 15dp converts to 45px, a 90×30 bitmap gets 90 * 45 / 30 = 135px of width.
                float labelHeight = ViewUtils.dpToPx(movieCinemaItemBase.getContext(), 15.0f);
                imageView.setLayoutParams(new ViewGroup.LayoutParams((int) ((width * labelHeight) / height), (int) labelHeight));
                LinearLayout linearLayout = new LinearLayout(movieCinemaItemBase.getContext());
                linearLayout.addView(imageView);
                movieCinemaItemBase.cellsLayout.addView(linearLayout);
            } else {
                TextView textView = (TextView) View.inflate(movieCinemaItemBase.getContext(), R.layout.movie_cinema_list_item_hall_textview, null);
                textView.setText(batchImageInfo.getName());
                textView.setTextColor(movieCinemaItemBase.parseColor(batchImageInfo.getTextColor()));
                // setBackground exists from API 16; older releases use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    textView.setBackground(batchImageInfo.getBackground());
                } else {
                    textView.setBackgroundDrawable(batchImageInfo.getBackground());
                }
                LinearLayout linearLayout2 = new LinearLayout(movieCinemaItemBase.getContext());
                linearLayout2.addView(textView);
                movieCinemaItemBase.cellsLayout.addView(linearLayout2);
            }
        }
    }

    /**
     * Any exception from Color.parseColor, such as for text it cannot read, gives -16777216, the
     * ARGB value of opaque black, so a label always gets a colour.
     */
    private int parseColor(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "65f5c560ecdf1f00bfa12d6e9eebdaa0", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "65f5c560ecdf1f00bfa12d6e9eebdaa0")).intValue();
        }
        try {
            return Color.parseColor(str);
        } catch (Exception unused) {
            return -16777216;
        }
    }

    private void unsubscribeLabels(long cinemaId) {
        Object[] objArr = {new Long(cinemaId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b27d1c3a9a552eb773ff3ffba9423a5", 4611686018427387904L)) {
            // A null field means no load has been started, so there is nothing to cancel.
            Subscription current = this.subscription;
            if (current != null) {
                current.unsubscribe();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b27d1c3a9a552eb773ff3ffba9423a5");
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tag is null here after a detach that interrupted a load, so the labels are requested
        // again for the cinema still bound.
        if (this.cinema != null && this.cellsLayout.getTag() == null) {
            bindLabels(this.cinema);
        }
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "160098b7acf3f30f35cedd9e4eba5bb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "160098b7acf3f30f35cedd9e4eba5bb6");
            return;
        }
        // Stops pending image results from reaching a detached view. A load still pending clears
        // the tag so the labels load again later; lastCinemaId is left unchanged.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.cellsLayout.setTag(null);
        }
        // Cancelling comes after the tag check, because unsubscribing first would make
        // isUnsubscribed true and the tag would never be cleared.
        unsubscribeLabels(this.cinema != null ? this.cinema.cinemaId : -1L);
        super.onDetachedFromWindow();
    }
}

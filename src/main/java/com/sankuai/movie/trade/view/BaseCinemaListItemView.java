/*
 * Renders one cinema row. A subclass supplies the layout and the promotion rendering, while this
 * class binds the name, address, distance, mark icon and price, then builds label cells in a
 * flexbox. setData drives the binding and calls bindLabels, which stores a key of cinema id and
 * label count in the flexbox tag so that a repeated bind of the same cinema skips reloading. The
 * batch image manager pushes label infos into a ReplaySubject; they are gathered into a map keyed
 * by url plus name and delivered on the main thread to CinemaLabelsAction, which calls back into
 * addLabelViews. Attaching rebinds labels when the tag is empty, and detaching cancels the pending
 * load.
 */
package com.sankuai.movie.trade.view;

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
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.bridge.holder.MovieLabelInfo;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.sankuai.movie.R;

import java.util.Map;

import rx.Subscription;
import rx.functions.Actions;
import rx.subjects.ReplaySubject;

/**
 * Base cinema list item: name, address, distance, mark icon, price and labels.
 */

public abstract class BaseCinemaListItemView extends LinearLayout implements DataSetter<MovieCinema> {

    public TextView nameText;
    public MovieCinemaListPriceBlock priceBlock;
    public TextView addressText;
    public ImageView markIcon;
    public TextView distanceText;
    public FlexboxLayout cellsLayout;

    public int highlightColor;
    public ColorStateList defaultTextColor;

    /**
     * Must be set through setBatchesImageManager before a cinema with labels is bound, because
     * bindLabels calls it without a null check.
     */
    public MovieBatchesImageManager batchesImageManager;

    /**
     * Id of the cinema whose labels were last requested; it stays -1 until the first label bind.
     */
    public long lastCinemaId = -1L;

    public MovieCinema cinema;

    public Subscription labelSubscription;

    public BaseCinemaListItemView(final Context context,
            final AttributeSet attrs) {

        super(context, attrs);
        // Views must be found before the colors below, because defaultTextColor reads
        // distanceText. initChildViews runs from here, inside this constructor, so a subclass
        // field it assigns must not also have an initializer, which would run later and overwrite
        // it.
        initViews();
        highlightColor = ContextCompat.getColor(getContext(), R.color.movieHighlightText);
        // Keeps the distance view's inflated colors so setData can restore them after
        // highlighting, and falls back to the color resource when the layout has no distance view.
        defaultTextColor = distanceText != null ? distanceText.getTextColors() : ContextCompat.getColorStateList(context, R.color
                .movie_color_999999);
    }

    public void setBatchesImageManager(MovieBatchesImageManager batchesImageManager) {

        this.batchesImageManager = batchesImageManager;
    }

    private void initViews() {

        inflate(getContext(), getLayoutResId(getContext()), this);
        nameText = super.findViewById(R.id.name);
        addressText = super.findViewById(R.id.movie_cinema_address);
        markIcon = super.findViewById(R.id.mark_icon);
        distanceText = super.findViewById(R.id.distance);
        priceBlock = super.findViewById(R.id.price_block);
        cellsLayout = super.findViewById(R.id.cells_flexbox_layout);
        this.initChildViews();
        // The row stays hidden until setData receives a non-null cinema.
        setVisibility(GONE);
    }

    public abstract void initChildViews();

    public abstract int getLayoutResId(final Context context);

    @Override
    public void setData(final MovieCinema data) {

        // Stored even when null, so onAttachedToWindow does not rebind the labels of a previous
        // cinema.
        cinema = data;
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        TradeViewUtils.setTextOrGone(nameText, data.name);

        TradeViewUtils.setTextOrGone(addressText, data.addr);

        TradeViewUtils.setTextOrGone(distanceText, data.getDistance(getContext()));

        // Marks 1, 2 and 3 each pick an icon, and any other value hides it.
        if (data.mark == 1) {
            TradeViewUtils.setImageResourceOrHide(markIcon, R.drawable.movie_ic_movie_list_label_favorite);
        } else if (data.mark == 2) {
            TradeViewUtils.setImageResourceOrHide(markIcon, R.drawable.movie_ic_movie_list_label_resort);
        } else if (data.mark == 3) {
            TradeViewUtils.setImageResourceOrHide(markIcon, R.drawable.movie_ic_movie_list_label_hold_card);
        } else {
            markIcon.setVisibility(GONE);
        }

        TradeViewUtils.setDataIfPresent(priceBlock, data);

        bindLabels(data);
        renderPromotions(data);

        if (distanceText != null) {
            // Any positive mark highlights the distance, including values above 3 that show no
            // icon.
            if (data.mark > 0) {
                distanceText.setTextColor(highlightColor);
            } else {
                distanceText.setTextColor(defaultTextColor);
            }
        }
        setVisibility(VISIBLE);
    }

    private void bindLabels(MovieCinema data) {

        // For example, cinema 42 with 3 labels gives "42_3", and a later bind of cinema 42 with 3
        // labels returns early even if their content changed.
        String labelStr = data.cinemaId + "_" + data.getLabels().size();

        if (cellsLayout.getTag() != null && TextUtils.equals(cellsLayout.getTag().toString(), labelStr)) {
            //避免影院placeholder view的多次刷新
            return;
        }
        // The tag is set before the load starts, so binds that arrive while it runs also return
        // early.
        cellsLayout.setTag(labelStr);
        cellsLayout.removeAllViews();

        // Cancels the previous load so that late results for an earlier cinema cannot add cells to
        // this recycled row.
        cancelLabelSubscription(lastCinemaId);
        lastCinemaId = data.cinemaId;

        TradeViewUtils.setViewVisible(cellsLayout, data.hasLabels());
        if (data.hasLabels()) {
            ReplaySubject<MovieLabelInfo> replaySubject = ReplaySubject.create();
            // toMap emits only when the stream completes, and take completes it after exactly as
            // many infos as there are labels, so if fewer arrive no cells are added. The
            // ReplaySubject keeps infos whenever they are pushed, and the empty action drops
            // errors.
            labelSubscription = replaySubject.take(data.getLabels().size())
                    .toMap(LabelKeySelector.INSTANCE)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(new CinemaLabelsAction(this, data), Actions.empty());
            batchesImageManager.loadImages(cinema, replaySubject);
        }
    }

    /**
     * Must build the same key that addLabelViews looks up, url followed by name; url "a" with name
     * "b" gives "ab".
     */
    public static String labelKey(MovieLabelInfo labelInfo) {

        return labelText(labelInfo);
    }

    private static String labelText(MovieLabelInfo labelInfo) {

        return labelInfo.getUrl() + labelInfo.getName();
    }

    public abstract void renderPromotions(MovieCinema data);

    private void addLabelViews(MovieCinema cinema, Map<String, MovieLabelInfo> map) {

        for (MovieCinema.MovieLabel label : cinema.getLabels()) {
            // Labels with an equal url and name share one map entry. The lookup assumes that every
            // label has an entry.
            MovieLabelInfo labelInfo = map.get(label.url + label.name);
            if (labelInfo.getBitmap() != null) {
                //it is an image
                View layout = inflate(getContext(), R.layout.movie_cinema_list_item_hall_imageview, null);
                ImageView img = (ImageView) layout;
                img.setImageBitmap(labelInfo.getBitmap());
                //限制imageview的宽高比：固定高度，按图片比例计算宽度
                float height = TradeViewUtils.dpToPx(getContext(), 15.0F);
                float aspectRatio = labelInfo.getBitmap().getWidth() * height / labelInfo.getBitmap().getHeight();
                img.setLayoutParams(new ViewGroup.LayoutParams((int) aspectRatio, (int) height));
                LinearLayout view = new LinearLayout(getContext());
                view.addView(img);
                cellsLayout.addView(view);
            } else {
                //it is a text
                View layout = inflate(getContext(), R.layout.movie_cinema_list_item_hall_textview, null);
                TextView textView = (TextView) layout;
                textView.setText(labelInfo.getName());
                textView.setTextColor(parseColor(labelInfo.getColor()));
                // setBackground exists from API 16; older versions use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    textView.setBackground(labelInfo.getDrawable());
                } else {
                    textView.setBackgroundDrawable(labelInfo.getDrawable());
                }
                LinearLayout view = new LinearLayout(getContext());
                view.addView(textView);
                cellsLayout.addView(view);
            }
        }
    }

    /**
     * Any string that Color.parseColor rejects, including null, yields opaque black instead of an
     * exception.
     */
    private int parseColor(String color) {

        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return 0xFF000000;
        }
    }

    /**
     * Unsubscribes the current label load if there is one; the field keeps the old reference,
     * which then reports itself as unsubscribed.
     */
    private void cancelLabelSubscription(long lastCinemaId) {

        Subscription subscription = labelSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();
        // An empty tag means the labels were never bound or were cleared on detach while loading,
        // and in either case they are bound again here.
        if (cinema != null && cellsLayout.getTag() == null) {
            bindLabels(cinema);
        }
    }

    @Override
    public void onDetachedFromWindow() {

        // Label delivery stops once the row leaves the window, so the callback does not add views
        // to a detached row. A load still pending clears the key so the labels load again later.
        Subscription pending = labelSubscription;
        if (pending != null && !pending.isUnsubscribed()) {
            cellsLayout.setTag(null);
        }
        cancelLabelSubscription(cinema != null ? cinema.cinemaId : -1L);
        super.onDetachedFromWindow();
    }

    /**
     * Static bridge that lets CinemaLabelsAction reach the private addLabelViews.
     */
    public static void forwardAddLabelViews(BaseCinemaListItemView baseview, MovieCinema cinema,
            Map<String, MovieLabelInfo> map) {

        baseview.addLabelViews(cinema, map);
    }
}

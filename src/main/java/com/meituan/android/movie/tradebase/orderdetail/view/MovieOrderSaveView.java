/*
 * Builds an offscreen, shareable image of a movie ticket order. The view inflates its layout once
 * and keeps the child views in fields. bind fills those views from a MovieSeatOrder at once, then
 * returns an Observable that loads the QR code and poster bitmaps. Once both have arrived,
 * SnapshotCombiner passes them to captureBitmap. That method shows or hides the two image views,
 * measures and lays out the view at screen width, and captures saveContentView. Nothing is
 * captured until the returned Observable is subscribed and both sources have emitted.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.BitmapSaver;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.android.movie.tradebase.util.SeatOrderTextRenderer;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The constructor chain ends in the three-argument form, which alone runs initViews. In every
 * method, when PatchProxy reports a patch for it, the call goes to the patch and the body is
 * skipped.
 */
public final class MovieOrderSaveView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the region that becomes the bitmap. bind may replace its background colour.
     */
    public View saveContentView;
    public TextView cinemaNameView;
    public TextView cinemaAddressView;
    public RoundImageView posterView;
    public ImageLoader imageLoader;
    public TextView easterEggView;
    public TextView movieNameView;
    public TextView typeCountView;
    public TextView showDateView;
    public TextView showHoursView;
    public LinearLayout seatsLayout;
    /**
     * One renderer is kept for the view's lifetime and reused on every bind.
     */
    public SeatOrderTextRenderer seatRenderer;
    public ImageView qrcodeView;
    public TextView takeTipsView;
    public LinearLayout infoLayout;
    public LinearLayout fansMeetingLayout;
    public TextView fansMeetingView;

    public MovieOrderSaveView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16029680)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16029680);
        }
    }

    private MovieOrderSaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12961361)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12961361);
        }
    }

    private MovieOrderSaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect,
                        6208289)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect,
                    6208289);
        } else {
            // initViews runs only when no patch takes over this constructor, so every view field
            // stays null if the constructor is patched.
            initViews(context);
        }
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1073140)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1073140);
            return;
        }
        // captureBitmap does not use imageLoader; only the poster load does, through loadBitmap.
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        seatRenderer = new SeatOrderTextRenderer();
        // Inflating with this as the root attaches the layout as children, so the findViewById
        // calls below can find them.
        inflate(context, R.layout.movie_order_custom_save, this);

        saveContentView = findViewById(R.id.saveContent);
        cinemaNameView = findViewById(R.id.movie_cinema_name);
        cinemaAddressView = findViewById(R.id.movie_cinema_address);
        posterView = findViewById(R.id.movie_order_poster);
        movieNameView = findViewById(R.id.movie_order_name);
        typeCountView = findViewById(R.id.movie_order_type_count);
        easterEggView = findViewById(R.id.easter_egg_text);
        showDateView = findViewById(R.id.movie_order_time);
        showHoursView = findViewById(R.id.movie_order_time_hours);
        seatsLayout = findViewById(R.id.movie_order_seats_layout);
        fansMeetingLayout = findViewById(R.id.fans_meeting_layout);
        fansMeetingView = findViewById(R.id.fans_meeting_text);
        takeTipsView = findViewById(R.id.movie_order_qrcode_tips);
        qrcodeView = findViewById(R.id.seat_order_qrcode);
        infoLayout = findViewById(R.id.movie_order_info_item);
    }

    public final Observable<Bitmap> bind(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, 9786972)) {
            return (Observable<Bitmap>) PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, 9786972);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. An empty
        // value keeps the layout's own background.
        if (!TextUtils.isEmpty(order.getMovieBackground())) {
            saveContentView.setBackgroundColor(Color.parseColor(order.getMovieBackground()));
        }
        TradeViewUtils.setTextOrGone(cinemaNameView, order.getCinemaName());
        TradeViewUtils.setTextOrGone(cinemaAddressView, order.getCinemaAddress());
        TradeViewUtils.setTextOrGone(movieNameView, order.getMovieName());
        TradeViewUtils.setTextOrGone(easterEggView, order.getMovieEggsDesc());
        setOrderTypeAndCount(order);
        TradeViewUtils.setTextOrGone(showDateView, order.getShowDateDesc());
        TradeViewUtils.setTextOrGone(showHoursView, order.getShowTimeRange());
        seatRenderer.setSeatOrder(order).fillLayout(getContext(), seatsLayout);

        TradeViewUtils.setTextOrGone(takeTipsView, order.getTakeTips());
        fillExchangeCodes(order);
        // The whole fans-meeting row collapses when there is no text, not just the text view.
        if (!TextUtils.isEmpty(order.getShowFansMeeting())) {
            fansMeetingLayout.setVisibility(VISIBLE);
            TradeViewUtils.setTextOrGone(fansMeetingView, order.getShowFansMeeting());
        } else {
            fansMeetingLayout.setVisibility(GONE);
        }
        // zip pairs the first QR value with the first poster value, in that argument order. A
        // missing QR code or poster still emits null, so the capture still happens. The combiner
        // runs on the thread that delivers the later value, which is the main thread for any
        // source that really loads something.
        return Observable.zip(
                loadQrcodeBitmap(order),
                loadPosterBitmap(order),
                new SnapshotCombiner(this)
        );
    }

    private Bitmap captureBitmap(Bitmap qrcodeBitmap, Bitmap posterBitmap) {
        if (PatchProxy.isSupport(new Object[]{qrcodeBitmap, posterBitmap}, this,
                changeQuickRedirect, 4140997)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{qrcodeBitmap, posterBitmap}, this, changeQuickRedirect, 4140997);
        }
        // A null bitmap hides its view, so the layout closes up around the missing image before
        // the capture.
        if (qrcodeBitmap == null) {
            qrcodeView.setVisibility(GONE);
        } else {
            qrcodeView.setVisibility(VISIBLE);
            qrcodeView.setImageBitmap(qrcodeBitmap);
        }
        if (posterBitmap == null) {
            posterView.setVisibility(GONE);
        } else {
            posterView.setVisibility(VISIBLE);
            posterView.setImageBitmap(posterBitmap);
        }
        // getContext() is cast to Activity, so this view must be built with an Activity context or
        // a ClassCastException is thrown here.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is fixed to the screen width. A height spec of 0 is UNSPECIFIED, so the content
        // sets its own height. Measuring and then laying out gives a view that may never have been
        // attached real sizes to draw.
        measure(MeasureSpec.makeMeasureSpec(metrics.widthPixels, MeasureSpec.EXACTLY), 0);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        layout(0, 0, width, height);
        return BitmapSaver.captureView(saveContentView);
    }

    private Observable<Bitmap> loadPosterBitmap(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, 4694640)) {
            return (Observable<Bitmap>) PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, 4694640);
        }
        // This requests a URL resized to 62 by 84. An empty result emits null, which hides the
        // poster instead of making a network call.
        String originPoster = ImageUrlUtils.getResizedUrl(order.getMovieUrl(), 62, 84);
        if (TextUtils.isEmpty(originPoster)) {
            return Observable.just(null);
        }
        // map runs loadBitmap on the io scheduler, and the bitmap is delivered on the main thread.
        return Observable.just(originPoster)
                .map(new PosterLoaderFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Bitmap loadBitmap(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 13638435)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 13638435);
        }
        // Any exception from the loader turns into null, so a failed download hides the poster
        // instead of ending the zipped stream with an error.
        try {
            return imageLoader.loadBitmap(url);
        } catch (Exception e) {
            return null;
        }
    }

    private Observable<Bitmap> loadQrcodeBitmap(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, 3905576)) {
            return (Observable<Bitmap>) PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, 3905576);
        }
        // With no QR string, null is emitted at once and captureBitmap hides qrcodeView.
        if (TextUtils.isEmpty(order.getQrcode())) {
            return Observable.just(null);
        }
        // The code is a 142dp square converted to pixels. It is generated on the io scheduler and
        // observed on the main thread.
        return QrCodeUtils.createQrCodeObservable(order.getQrcode(), WindowInsetsUtils.dp2px(getContext(), 142.0F),
                WindowInsetsUtils.dp2px(getContext(), 142.0F))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void fillExchangeCodes(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, 16371190)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, 16371190);
            return;
        }
        // Clearing first keeps repeated binds from stacking older code items under new ones.
        infoLayout.removeAllViews();
        if (order.exchange == null || ListUtils.isListEmpty(order.exchange.codeList)) {
            infoLayout.setVisibility(GONE);
            return;
        }
        infoLayout.setVisibility(VISIBLE);
        // Each exchange code gets its own item view, sized to its content and centred in
        // infoLayout, and takes the order's isNormal flag.
        for (int i = 0; i < order.exchange.codeList.size(); i++) {
            MovieOrderCodeItemView codeItemView = new MovieOrderCodeItemView(getContext(), order.exchange.codeList.get(i),
                    order.isNormal());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            codeItemView.setLayoutParams(layoutParams);
            infoLayout.addView(codeItemView);
        }
    }

    /**
     * Language and dimension are joined with no separator, and a space comes before the count only
     * when something precedes it. For example, "EN" and "3D" with count text C give "EN3D C". If
     * both are empty, the result is just "C".
     */
    private void setOrderTypeAndCount(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, 16355881)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, 16355881);
            return;
        }
        String seatCount = CopyWriterHelper.getInstance(getContext()).getFormattedString(
                R.string.movie_order_total_count, order.getSeatsCount());
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(order.getShowLanguage())) {
            builder.append(order.getShowLanguage());
        }
        if (!TextUtils.isEmpty(order.getShowDim())) {
            builder.append(order.getShowDim());
        }
        if (!TextUtils.isEmpty(seatCount)) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(seatCount);
        }
        TradeViewUtils.setTextOrGone(typeCountView, builder.toString());
    }

    // Accessors for the Rx function classes.
    public static Bitmap captureBitmapFor(MovieOrderSaveView saveView, Bitmap qrcodeBitmap, Bitmap posterBitmap) {
        return saveView.captureBitmap(qrcodeBitmap, posterBitmap);
    }

    /**
     * PosterLoaderFunc calls this, so on the poster path it runs on the io scheduler.
     */
    public static Bitmap loadBitmapFor(MovieOrderSaveView saveView, String url) {
        return saveView.loadBitmap(url);
    }
}

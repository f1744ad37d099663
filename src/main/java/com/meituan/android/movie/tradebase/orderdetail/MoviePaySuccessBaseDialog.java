/*
 * Builds a full-screen pay-success dialog with a transparent status bar; a subclass supplies the
 * body view, and the title and description come from a MovieOrderDialogData. onCreate runs a fixed
 * sequence: set the shared layout, look up the header views and insert the subclass view, then
 * fill in the text. Because of that order, subclass data binding can rely on its own views already
 * existing. Callers watch the dialog through Rx streams: closeOrderDialogIntent emits the data
 * whenever the dialog is dismissed, while the check and ad-click streams stay empty unless a
 * subclass overrides them. Most methods first offer the call to PatchProxy and run their own body
 * only when it is declined.
 */
package com.meituan.android.movie.tradebase.orderdetail;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.android.adx.AdBannerController;
import com.drarevel.android.adx.AdBannerView;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public abstract class MoviePaySuccessBaseDialog extends AlertDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only by initAdView, as the banner's position id; stays 0 unless the five-argument
     * constructor is used.
     */
    public long movieId;

    /**
     * Read only by initAdView, as the banner's category id; stays 0 unless the five-argument
     * constructor is used.
     */
    public long cinemaId;

    public ImageView paySuccessDialogCloseIv;

    public TextView paySuccessDialogTitleTv;

    public TextView paySuccessDialogDescTv;

    public FrameLayout paySuccessContent;

    /**
     * Receives mMovieOrderDialogData from the dismiss listener; a PublishSubject delivers only to
     * observers subscribed before the dismissal and replays nothing.
     */
    public rx.subjects.PublishSubject<MovieOrderDialogWrapper.MovieOrderDialogData> subject;

    public MovieOrderDialogWrapper.MovieOrderDialogData mMovieOrderDialogData;

    public AdBannerController adHelper;

    public View adView;

    public AdBannerView myAdView;

    public MoviePaySuccessBaseDialog(Context context, int themeResId, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        super(context, themeResId);
        if (PatchProxy.isSupport(new Object[]{context, themeResId, movieOrderDialogData}, this, changeQuickRedirect, false, "98ff94d683e2dbbaf1e98c70e6bd2d1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, themeResId, movieOrderDialogData}, this, changeQuickRedirect, false, "98ff94d683e2dbbaf1e98c70e6bd2d1b");
        } else {
            // Created in the constructor, before onCreate installs the dismiss listener that
            // pushes into it.
            this.subject = rx.subjects.PublishSubject.create();
            this.mMovieOrderDialogData = movieOrderDialogData;
            setCanceledOnTouchOutside(false);//点击dialog以外区域不消失
        }
    }

    public MoviePaySuccessBaseDialog(Context context, int themeResId, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData, long cinemaId, long movieId) {
        // Runs the three-argument constructor first, so the subject and data are set before the
        // ids are stored.
        this(context, themeResId, movieOrderDialogData);
        if (PatchProxy.isSupport(new Object[]{context, themeResId, movieOrderDialogData, new Long(cinemaId), new Long(movieId)}, this, changeQuickRedirect, false, "6c742772cee1b9038428d149f8bf932c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, themeResId, movieOrderDialogData, new Long(cinemaId), new Long(movieId)}, this, changeQuickRedirect, false, "6c742772cee1b9038428d149f8bf932c");
        } else {
            this.cinemaId = cinemaId;
            this.movieId = movieId;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2fac3d3b3b65049f00fd4183210dbb23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2fac3d3b3b65049f00fd4183210dbb23");
            return;
        }
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must be set before initView looks up views, and initView
        // calls getPaySuccessContent, so subclasses capture their views before initData binds data
        // into them.
        onCreateView();
        initView();
        initData();
        this.setOnShowListener((dialog) -> {
            showOrderDialogIntent();
        });

        // Fires on each real dismissal, whether from the close icon, a banner item click or a
        // subclass calling dismiss, so closeOrderDialogIntent gets one emission per close.
        this.setOnDismissListener((dialog) -> {
            this.subject.onNext(this.mMovieOrderDialogData);
        });
    }

    public void onCreateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d503ec08ce3de0edd1f1706c6a587f30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d503ec08ce3de0edd1f1706c6a587f30");
            return;
        }
        setContentView(R.layout.movie_pay_success_base_dialog);
        // Stretches the window to match the screen in both directions so the shared layout can
        // cover the whole display.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setStatusBarTranslucent();
    }

    private void setStatusBarTranslucent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf912d99d529d3baebc282cc96f79117", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf912d99d529d3baebc282cc96f79117");
            return;
        }
        // API 23 and up lays content out beneath a fully transparent status bar; API 19 to 22
        // falls back to the translucent-status flag; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                //透明状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9bd33098c449341704227ad65f6e232b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9bd33098c449341704227ad65f6e232b");
            return;
        }
        paySuccessDialogCloseIv = findViewById(R.id.paySuccessDialogCloseIv);
        paySuccessDialogTitleTv = findViewById(R.id.paySuccessDialogTitleTv);
        paySuccessDialogDescTv = findViewById(R.id.paySuccessDialogDescTv);
        paySuccessContent = findViewById(R.id.paySuccessContent);
        // The subclass view is built here, during onCreate, and added under paySuccessContent, so
        // getPaySuccessContent runs once per onCreate.
        TradeViewUtils.addChildView(paySuccessContent, getPaySuccessContent());
        // The close icon is optional in the layout; without it the dialog closes only through
        // other dismiss calls.
        if (paySuccessDialogCloseIv != null) {
            paySuccessDialogCloseIv.setOnClickListener(view -> {
                dismiss();
            });
        }
    }

    public abstract View getPaySuccessContent();


    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1167bbe0014ecb499abc70614928c0f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1167bbe0014ecb499abc70614928c0f3");
            return;
        }
        // With no data, the title and description views are left as the layout defines them.
        if (mMovieOrderDialogData == null) return;
        TradeViewUtils.setTextOrGone(paySuccessDialogTitleTv, mMovieOrderDialogData.title);
        TradeViewUtils.setTextOrGone(paySuccessDialogDescTv, mMovieOrderDialogData.desc);

    }

    public void initAdView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f749f6090202acf4efc355f12626fc28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f749f6090202acf4efc355f12626fc28");
            return;
        }
        // The banner slot is optional; if the layout has no adView, no banner is requested.
        adView = super.findViewById(R.id.adView);
        if (adView == null) return;
        // Releasing any earlier controller first means a repeated call replaces the banner instead
        // of keeping two controllers alive.
        if (adHelper != null) {
            adHelper.release();
            adHelper = null;
        }
        adHelper = new AdBannerController(getContext(), "movieOrderDetailAlertBottomAdPosition");
        // The movie id goes in as the position id and the cinema id as the category id; both are 0
        // when the three-argument constructor was used.
        adHelper.setPositionId(movieId);
        adHelper.setCategoryId(cinemaId);
        myAdView = adHelper.show();
        // The container is made visible only when the controller actually returns a banner view.
        if (myAdView != null) {
            adView.setVisibility(View.VISIBLE);
            TradeViewUtils.addChildView(adView, myAdView);
        }
        // Tapping any banner item closes the dialog, which in turn emits on
        // closeOrderDialogIntent.
        adHelper.setItemClickListener((type, imageAd, linkView) -> {
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d11f495d94fc230f85951b7177b8201", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d11f495d94fc230f85951b7177b8201");
            return;
        }
        // Guarding on isShowing lets several sources (close icon, banner click, image click) call
        // dismiss without reaching the superclass on a dialog that is not shown.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Emits the current data once and then completes; it is also invoked from the show listener.
     */
    public Observable<MovieOrderDialogWrapper.MovieOrderDialogData> showOrderDialogIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac481a19f6ee465dba76de5b4062566a", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac481a19f6ee465dba76de5b4062566a");
        } else {
            return Observable.just(mMovieOrderDialogData);
        }
    }

    public Observable<MovieOrderDialogWrapper.MovieOrderDialogData> closeOrderDialogIntent() {
        return this.subject;
    }

    /**
     * Empty by default, so subscribers see only completion unless a subclass overrides this.
     */
    public Observable<String> checkOrderDialogIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a0a0abb75e109b1f50aa271c62e4b88", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a0a0abb75e109b1f50aa271c62e4b88");
        } else {
            return Observable.empty();
        }
    }

    /**
     * The base dialog has no clickable picture, so this completes at once; subclasses that show an
     * image override it.
     */
    public Observable<String> clickAdImageIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6aa5edc99faae0c6cca9ff3d116a8912", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6aa5edc99faae0c6cca9ff3d116a8912");
        } else {
            return Observable.empty();
        }
    }
}

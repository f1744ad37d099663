/*
 * Runs the QR scanning page of one activity entrance, which arrives as a serialized ScanEntrance
 * extra; without it the page closes right away. onCreate uses views that only createCaptureView
 * assigns, so that override must already have run inside super.onCreate. Each decoded text reaches
 * b(ScanResult) and goes through verifyScanCode to ScanVerifyService on an IO thread. The result
 * comes back on the main thread, where it may open a URL and then either finish the page or post
 * message 5 to the capture handler after one second. Toolbar, manual and skip clicks, the one-time
 * quit dialog and all analytics events are driven by entrance fields and the shared params map.
 */
package com.sankuai.movie.springfestival;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.BaseCaptureActivity;
import com.google.zxing.client.android.ScanResult;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.rest.model.springfestival.ScanEntrance;
import com.drarevel.rest.model.springfestival.ScanVerifyResult;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanQRCodeActivity extends BaseCaptureActivity implements View.OnClickListener, com.drarevel.android.presentation.base.PageInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public IAnalyseClient analyseClient;
    public com.sankuai.movie.serviceimpl.ScanVerifyService scanService;
    /**
     * At most one verify request is kept: a new scan cancels the previous one, and onDestroy
     * cancels and clears it.
     */
    public Subscription subscription;
    public ViewFinderView viewFinderView;
    public IEnvironment environment;
    public TextView skipButton;
    public ImageLoader imageLoader;
    /**
     * This is null only when the intent lacks the extra, in which case onCreate finishes before
     * loading any service.
     */
    public ScanEntrance entrance;
    public TextView titleView;
    public TextView manualButton;
    public ImageView guideImage;
    public TextView tipView;
    /**
     * Set on the first back press that reaches the quit dialog; it lives only in this instance.
     */
    public boolean quitTipShown;
    /**
     * Filled once in onCreate with activityId and activityType, and handed out only as copies by
     * getPageParams.
     */
    public Map<String, Object> params;

    public ScanQRCodeActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // As in every method here, a registered PatchProxy redirect takes the call and the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 851678)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 851678);
            return;
        }
        this.quitTipShown = false;
        this.params = new HashMap<>();
    }

    /**
     * These two static accessors return the same inherited field, and they let the anonymous
     * Observer in verifyScanCode read it.
     */
    public static com.google.zxing.client.android.CaptureActivityHandler getActiveCaptureHandler(ScanQRCodeActivity scanQRCodeActivity) {
        return scanQRCodeActivity.a;
    }

    public static com.google.zxing.client.android.CaptureActivityHandler getCaptureHandler(ScanQRCodeActivity scanQRCodeActivity) {
        return scanQRCodeActivity.a;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2186184)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2186184);
            return;
        }
        super.onCreate(bundle);
        MovieUtils.setStatusBarTranslucent(getWindow());
        this.entrance = (ScanEntrance) getIntent().getSerializableExtra("KEY_ENTRANCE");
        // Without an entrance nothing else is set up and the page finishes.
        if (this.entrance == null) {
            finishAfterTransition();
            return;
        }
        // params is filled before the first logMge call below, so even the exposure event carries
        // the activity id and type.
        this.params.put("activityId", this.entrance.activityId);
        this.params.put("activityType", Integer.valueOf(this.entrance.activityType));
        this.titleView.setText(this.entrance.title);
        this.environment = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(this, IEnvironment.class);
        this.scanService = new com.sankuai.movie.serviceimpl.ScanVerifyService(this);
        this.analyseClient = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(this, IAnalyseClient.class);
        // Each button is shown only when its URL is non-empty, so a visible button opens a URL
        // that was non-empty here.
        this.manualButton.setVisibility(TextUtils.isEmpty(this.entrance.manualPageUrl) ? View.GONE : View.VISIBLE);
        this.skipButton.setVisibility(TextUtils.isEmpty(this.entrance.skipUrl) ? View.GONE : View.VISIBLE);
        // The exposure event and the label depend on skipTitle alone. With skipUrl set and
        // skipTitle empty, the button shows with its layout text and no exposure is logged.
        if (!TextUtils.isEmpty(this.entrance.skipTitle)) {
            this.analyseClient.logMge("b_movie_8n16zosk_mv", getPageParams());
            this.skipButton.setText(this.entrance.skipTitle);
        }
        this.imageLoader = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(this, ImageLoader.class);
        // With no scanPagePic, the guide image keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(this.entrance.scanPagePic)) {
            this.guideImage.setVisibility(View.VISIBLE);
            this.imageLoader.load(this.guideImage, this.entrance.scanPagePic);
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7627741)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7627741);
            return;
        }
        super.onResume();
        // The finder view receives the result of b() again on every resume.
        this.viewFinderView.setCameraManager(b());
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 642366)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 642366);
            return;
        }
        // The scan animation is stopped before the base class tears down.
        this.viewFinderView.stopScanAnimation();
        super.onDestroy();
        // Unsubscribing keeps a late verify result from reaching the observer after destruction.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        this.subscription = null;
    }

    @Override
    public void createCaptureView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4773967)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4773967);
            return;
        }
        // The back arrow, the manual button and the skip button share this listener and are told
        // apart by id in onClick.
        view.findViewById(R.id.toolbar_back).setOnClickListener(this);
        this.titleView = (TextView) view.findViewById(R.id.toolbar_title);
        this.manualButton = (TextView) view.findViewById(R.id.tv_manual);
        this.manualButton.setOnClickListener(this);
        this.skipButton = (TextView) view.findViewById(R.id.toolbar_action);
        this.skipButton.setOnClickListener(this);
        this.viewFinderView = (ViewFinderView) view.findViewById(R.id.view_finder_view);
        this.tipView = (TextView) view.findViewById(R.id.tv_tip);
        this.guideImage = (ImageView) view.findViewById(R.id.iv_guide);
    }

    /**
     * Called with a decoded result. The finder animation stops while the text from mVar.getText()
     * is verified.
     */
    @Override
    public final void b(ScanResult mVar) {
        Object[] objArr = {mVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11944045)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11944045);
            return;
        }
        this.viewFinderView.stopScanAnimation();
        // verifyScanCode cancels any unfinished request first, so a newer decode replaces an older
        // one rather than queueing behind it.
        verifyScanCode(mVar.getText());
    }

    @Override
    public final void f() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9888952)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9888952);
        } else {
            // Shows the finder overlay.
            this.viewFinderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void g() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2456251)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2456251);
        } else {
            // Asks the finder view to redraw itself.
            this.viewFinderView.redraw();
        }
    }

    @Override
    public final void h() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5634151)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5634151);
            return;
        }
        // Placing the tip needs the rect from b().e(); when that rect is null, the tip keeps its
        // current margin and visibility.
        Rect rectE = b().e();
        if (rectE == null) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.tipView.getLayoutParams();
        // The tip sits 12dp below the rect: with a bottom of 800 and dpToPx(12) returning 36,
        // topMargin becomes 836.
        marginLayoutParams.topMargin = rectE.bottom + DimensionUtils.dpToPx(12.0f);
        this.tipView.setLayoutParams(marginLayoutParams);
        this.tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1763706)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1763706);
            return;
        }
        int id = view.getId();
        // Routing the toolbar arrow through onBackPressed gives it the same logging and
        // quit-dialog handling as the system back key.
        if (id == R.id.toolbar_back) {
            onBackPressed();
            return;
        }
        // Skip and manual each log a click, open the entrance URL and close the scanner; any other
        // id is ignored.
        if (id == R.id.toolbar_action) {
            this.analyseClient.logMge("b_movie_8n16zosk_mc", getPageParams());
            MovieIntents.openUri(this, this.entrance.skipUrl);
            finishAfterTransition();
        } else if (id == R.id.tv_manual) {
            this.analyseClient.logMge("b_movie_257k1ldp_mc", getPageParams());
            MovieIntents.openUri(this, this.entrance.manualPageUrl);
            finishAfterTransition();
        }
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16719311)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16719311);
            return;
        }
        // The click is logged on every press, whether or not the dialog appears.
        this.analyseClient.logMge("b_movie_u6x9hl0t_mc", getPageParams());
        // The quit tip is shown only once; later back presses leave the page
        if (this.entrance == null || this.quitTipShown || this.entrance.quitTip == null || TextUtils.isEmpty(this.entrance.quitTip.title) || TextUtils.isEmpty(this.entrance.quitTip.confirmRedirectUrl)) {
            // Leaving the page is the default. For example, a quitTip with a title but an empty
            // confirmRedirectUrl never shows the dialog.
            super.onBackPressed();
            return;
        }
        // An InterceptorDialog already registered under the class-name tag is reused, so a second
        // one is not added.
        InterceptorDialog quitTipDialog = (InterceptorDialog) getSupportFragmentManager().findFragmentByTag(InterceptorDialog.class.getName());
        if (quitTipDialog == null) {
            quitTipDialog = InterceptorDialog.getInstance(this.entrance.quitTip);
        }
        if (!quitTipDialog.isAdded()) {
            quitTipDialog.show(getSupportFragmentManager(), InterceptorDialog.class.getName());
        }
        // The flag is set even when the dialog was already showing, so the next back press leaves
        // the page.
        this.quitTipShown = true;
    }

    private void verifyScanCode(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7013071)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7013071);
            return;
        }
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        // Verification gets the decoded text, the environment city id, and the entrance activity
        // id and type. It runs on Schedulers.io() and delivers on the Android main thread, where
        // the URIs are opened and the page is finished.
        this.subscription = this.scanService.verify(str, this.environment.getCityId(), this.entrance.activityId, this.entrance.activityType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable th) {
                // On failure the handler, when present, gets message 5 after 1000 ms; nothing else
                // is shown.
                if (ScanQRCodeActivity.getActiveCaptureHandler(ScanQRCodeActivity.this) != null) {
                    ScanQRCodeActivity.getCaptureHandler(ScanQRCodeActivity.this).sendEmptyMessageDelayed(5, 1000L);
                }
            }

            @Override
            public final void onNext(Object obj) {
                // The raw Observer receives Object, so each emitted value is cast to
                // ScanVerifyResult.
                ScanVerifyResult scanVerifyResult = (ScanVerifyResult) obj;
                if (!TextUtils.isEmpty(scanVerifyResult.resultUrl)) {
                    // The URL is opened before the finish check. A result with both a resultUrl
                    // and shouldFinish() therefore opens that page and then closes the scanner.
                    MovieIntents.openUri(ScanQRCodeActivity.this, Uri.parse(scanVerifyResult.resultUrl).buildUpon().build().toString());
                }
                if (scanVerifyResult.shouldFinish()) {
                    ScanQRCodeActivity.this.finishAfterTransition();
                } else if (ScanQRCodeActivity.getActiveCaptureHandler(ScanQRCodeActivity.this) != null) {
                    ScanQRCodeActivity.getCaptureHandler(ScanQRCodeActivity.this).sendEmptyMessageDelayed(5, 1000L);
                }
            }
        });
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a fresh HashMap on each call, so logMge receivers cannot alter params.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8910816) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8910816) : new HashMap(this.params);
    }

    public final void logEvent(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11221376)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11221376);
        } else {
            // Logs the given event id together with a copy of params.
            this.analyseClient.logMge(str, getPageParams());
        }
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11543554) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11543554) : "c_movie_52ju35g8";
    }

    @Override
    public final int d() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns the layout resource of this page.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3358239) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3358239)).intValue() : R.layout.spring_festival_scan_qrcode_activity;
    }
}

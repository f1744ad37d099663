/*
 * Shows the detail page of one support campaign, named by the "id" query parameter of the
 * launching URI, and lets the user support it or share it. onCreate reads the URI, wires up the
 * views and the fading action bar, then calls loadDetail. loadDetail fills the header, the HTML
 * body and the submit button, and switches the page among its loading, error, empty and content
 * states. Taps on the submit button act according to buttonState, which updateSubmitButton sets
 * from the campaign status and extraCount; a successful support, a login return or an
 * AssistUpdateEvent brings the button up to date again. Almost every method first asks
 * PatchProxy.isSupport and, when it answers true, hands the call to PatchProxy.accessDispatch and
 * skips its own body.
 */
package com.sankuai.movie.movie.actor;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.analyse.Mge;
import com.drarevel.rest.model.sns.CrowdfundingResult;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.paycommon.lib.WebView.SafeWebView;
import com.meituan.movie.model.datarequest.movie.AssistSuccessBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.eventbus.events.AssistUpdateEvent;
import com.sankuai.movie.serviceimpl.CrowdfundingService;
import com.sankuai.movie.share.member.AssistShareHelper;

import java.util.HashMap;

import rx.functions.Action0;
import rx.functions.Action1;

public class SupportCrowdfundingDetailActivity extends DrareVelBaseActivity implements View.OnClickListener, CustomActionBarEvent {
    /**
     * Passed to every PatchProxy.isSupport check in this class; the anonymous classes each declare
     * a field of their own with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Campaign data from the last successful load; it is null until then, and shareActivity will
     * not share while it is null.
     */
    public CrowdfundingResult.AssistInfoBean assistInfo;
    public SystemBarTintManager barTint;
    /**
     * One of 10 to 13, as listed above updateSubmitButton; onClick reads it. It starts at 12 so
     * that a tap before the first load does nothing.
     */
    public int buttonState;
    /**
     * Parsed from the URI's "id" query parameter in onCreate; it stays 0 when the URI or the
     * parameter is missing or cannot be parsed.
     */
    public int crowdfundingId;
    public View errorView;
    public View emptyView;
    public SupportCrowdfundingHeaderBlock headerBlock;
    /**
     * The two layers of layerDrawable: index 0 is the solid action bar colour and index 1 is
     * transparent. setActionBarAlpha gives them complementary alphas.
     */
    public Drawable[] colorDrawables;
    public LayerDrawable layerDrawable;
    public CrowdfundingService dataService;
    /**
     * Set to 1 or 2 when the button becomes a support button (extraCount 1 or 3), and sent as
     * "support_count" in the click event; it keeps its last value otherwise.
     */
    public int supportType;
    public View progressView;
    public TextView submitButton;
    /**
     * Campaign status from the last load, kept so that the AssistUpdateEvent handler can redraw
     * the button with a new extraCount but the same status.
     */
    public int status;
    public SafeWebView webView;
    public CustomActionBar actionBarHelper;
    public ScrollView scrollView;
    /**
     * Set true in initActionBar; the first scroll callback resets the scroll to 0 and clears the
     * flag instead of fading the bar.
     */
    public boolean skipNextScroll;
    /**
     * Last alpha applied to the action bar. It starts at -1 so that the first setActionBarAlpha
     * call, even with 0, is never skipped as unchanged.
     */
    public int currentAlpha;

    //滚动距离
    public int scrollStartDp;
    public int scrollRangeDp;
    /**
     * The pixel values are computed in initActionBar and stay 0 until it runs.
     */
    public int scrollStartPx;
    public int scrollRangePx;

    /**
     * Parsed from the URI's "shareUserId" query parameter and sent with each detail request; 0
     * when absent or unparsable.
     */
    public long shareUserId;
    /**
     * Makes sure the "view" analytics event goes out only once per activity instance, although
     * loadDetail runs again after a refresh, a support or a login.
     */
    public boolean viewTracked;

    public SupportCrowdfundingDetailActivity() {
        // Sets the defaults the rest of the class depends on: buttonState 12 (no action) and
        // currentAlpha -1 (nothing applied yet).
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "efc5d42129577d9ba3955c5eea5e6451", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "efc5d42129577d9ba3955c5eea5e6451");
            return;
        }
        this.scrollStartDp = 130;
        this.scrollRangeDp = 60;
        this.scrollStartPx = 0;
        this.scrollRangePx = 0;
        this.currentAlpha = -1;
        this.buttonState = 12;
        this.shareUserId = 0L;
        this.viewTracked = false;
    }

    private void loadDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dba9b57a06c42304b60dca1a9b481d70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dba9b57a06c42304b60dca1a9b481d70");
        } else {
            // Fetches the campaign for crowdfundingId and shareUserId. A usable result shows the
            // content, an empty result shows the empty view, and any error shows the error view.
            // The completion callback does nothing.
            RxUtils.subscribe(this.dataService.getCrowdfundingDetail(this.crowdfundingId, this.shareUserId), new Action1<CrowdfundingResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(CrowdfundingResult crowdfundingResult) {
                    handle(crowdfundingResult);
                }

                private void handle(CrowdfundingResult crowdfundingResult) {
                    if (PatchProxy.isSupport(new Object[]{crowdfundingResult}, this, changeQuickRedirect, false, "f0f0a0efc4dc5b695c6cb3aa6e6b4f4a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{crowdfundingResult}, this, changeQuickRedirect, false, "f0f0a0efc4dc5b695c6cb3aa6e6b4f4a");
                    } else if (crowdfundingResult != null && crowdfundingResult.assistInfo != null) {
                        SupportCrowdfundingDetailActivity.this.updatePageState(24);
                        SupportCrowdfundingDetailActivity.this.assistInfo = crowdfundingResult.assistInfo;
                        SupportCrowdfundingDetailActivity.this.actionBarHelper.setTitle(crowdfundingResult.assistInfo.name);
                        SupportCrowdfundingDetailActivity.this.headerBlock.setCardViewData(crowdfundingResult.assistInfo);
                        SupportCrowdfundingDetailActivity.this.headerBlock.setData(new SupportCrowdfundingHeaderBlock.CrowdfundingHeaderData(crowdfundingResult.assistInfo.status, crowdfundingResult.assistInfo.celebrityName, crowdfundingResult.assistInfo.name, crowdfundingResult.assistInfo.img));
                        // Renders the details HTML string with no base URL; links inside it go
                        // through the WebViewClient set in onCreate.
                        SupportCrowdfundingDetailActivity.this.webView.loadDataWithBaseURL(null, crowdfundingResult.assistInfo.details, "text/html", "utf-8", null);
                        // The status is cached before the button is drawn so that later
                        // AssistUpdateEvent refreshes can reuse it.
                        SupportCrowdfundingDetailActivity.this.status = crowdfundingResult.assistInfo.status;
                        SupportCrowdfundingDetailActivity.this.updateSubmitButton(crowdfundingResult.assistInfo.status, crowdfundingResult.assistInfo.extraCount);
                        // Analytics "view" event, sent only on the first successful load.
                        if (!SupportCrowdfundingDetailActivity.this.viewTracked) {
                            Mge mge = Analyse.obtainMge();
                            mge.setAction("view");
                            mge.setEventId("b_n9b5hyvt");
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("fid", Integer.valueOf(SupportCrowdfundingDetailActivity.this.crowdfundingId));
                            // "started" is 0 only for status 1, which updateSubmitButton shows as
                            // not started; every other status reports 1.
                            hashMap.put("started", Integer.valueOf(crowdfundingResult.assistInfo.status == 1 ? 0 : 1));
                            // "success" is 1 once assistNum reaches assistGoal; for example 100 of
                            // 100 gives 1 and 99 of 100 gives 0.
                            hashMap.put("success", Integer.valueOf(crowdfundingResult.assistInfo.assistNum >= crowdfundingResult.assistInfo.assistGoal ? 1 : 0));
                            mge.setExtras(hashMap);
                            Analyse.sendMge(mge);
                            SupportCrowdfundingDetailActivity.this.viewTracked = true;
                        }
                    } else {
                        SupportCrowdfundingDetailActivity.this.updatePageState(23);
                    }
                }
            }, new Action1<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Throwable th) {
                    handle(th);
                }

                private void handle(Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "82ed08d6b6515efd6f42b65fbdc2fb8b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "82ed08d6b6515efd6f42b65fbdc2fb8b");
                    } else {
                        // Any failure shows the error view, and updatePageState also reveals the
                        // refresh button with it.
                        SupportCrowdfundingDetailActivity.this.updatePageState(22);
                    }
                }
            }, new Action0() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call() {
                }
            }, this);
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    public void onEventMainThread(AssistUpdateEvent event) {
        // Refreshes only the submit button after an assist update. It is ignored while the
        // activity is finishing, and it asks for the assist result of this campaign and the
        // current user.
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "fdd16a9243861c56132b04217eab6768", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "fdd16a9243861c56132b04217eab6768");
        } else if (isFinishing()) {
        } else {
            RxUtils.subscribe(this.dataService.getAssistResult((long) this.crowdfundingId, this.accountService.getUserId()), new Action1<AssistSuccessBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(AssistSuccessBean assistSuccessBean) {
                    handle(assistSuccessBean);
                }

                private void handle(AssistSuccessBean assistSuccessBean) {
                    if (PatchProxy.isSupport(new Object[]{assistSuccessBean}, this, changeQuickRedirect, false, "e7a24b41a5deba4dde474a4310edd5cf", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{assistSuccessBean}, this, changeQuickRedirect, false, "e7a24b41a5deba4dde474a4310edd5cf");
                    } else if (assistSuccessBean.success) {
                        SupportCrowdfundingDetailActivity.this.updateSubmitButton(SupportCrowdfundingDetailActivity.this.status, assistSuccessBean.extraCount);
                    }
                }
            }, new Action1<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Throwable th) {
                }
            }, new Action0() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call() {
                }
            }, this);
        }
    }

    private void setActionBarAlpha(int i) {
        // Fades the action bar and the status bar tint together; i runs from 0 (transparent) to
        // 255 (opaque).
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "c606cc8d4fac7f895eef318f2b6f7184", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "c606cc8d4fac7f895eef318f2b6f7184");
        } else if (this.currentAlpha == i) {
        } else {
            this.currentAlpha = i;
            // Layer 0 gets alpha i and layer 1 gets 255 - i, so at 255 the solid colour shows
            // fully and at 0 only the transparent layer is left.
            this.colorDrawables[0].setAlpha(i);
            this.colorDrawables[1].setAlpha(255 - i);
            // The layered drawable is set on the action bar again on each change.
            getSupportActionBar().setBackgroundDrawable(this.layerDrawable);
            // The tint alpha is the same fraction as a float; for example i = 128 gives about
            // 0.502.
            this.barTint.setTintAlpha(i / 255.0f);
        }
    }

    // buttonState: 10 share, 11 support, 12 no action, 13 votes used up
    private void updateSubmitButton(int i, int i2) {
        // i is the campaign status and i2 is extraCount. Status 1, 3 and 4 show fixed texts with
        // no action. Status 2 picks support, share or used-up according to extraCount. Any status
        // or extraCount not listed leaves the button text, colours and buttonState as they were.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, "c3862fde6f3941cde84c699a14a07521", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, "c3862fde6f3941cde84c699a14a07521");
            return;
        }
        // Example: status 2 with extraCount 3 shows R.string.zhichi_ta on the red background, sets
        // supportType to 2 and buttonState to 11, so the next tap submits a support.
        switch (i) {
            case 1:
                this.submitButton.setTextColor(getResources().getColor(R.color.hex_f03d37));
                this.submitButton.setBackgroundColor(getResources().getColor(R.color.white));
                this.submitButton.setText(R.string.activity_un_start);
                this.buttonState = 12;
                return;
            case 2:
                switch (i2) {
                    // extraCount 1 and 3 both give a support button; only the supportType recorded
                    // for analytics differs.
                    case 1:
                        this.submitButton.setBackgroundColor(getResources().getColor(R.color.hex_f03d37));
                        this.submitButton.setTextColor(getResources().getColor(R.color.white));
                        this.submitButton.setText(R.string.zhichi_ta);
                        this.supportType = 1;
                        this.buttonState = 11;
                        return;
                    case 2:
                        this.submitButton.setBackgroundColor(getResources().getColor(R.color.hex_f03d37));
                        this.submitButton.setTextColor(getResources().getColor(R.color.white));
                        this.submitButton.setText(R.string.want_to_share);
                        this.buttonState = 10;
                        return;
                    case 3:
                        this.submitButton.setBackgroundColor(getResources().getColor(R.color.hex_f03d37));
                        this.submitButton.setTextColor(getResources().getColor(R.color.white));
                        this.submitButton.setText(R.string.zhichi_ta);
                        this.supportType = 2;
                        this.buttonState = 11;
                        return;
                    // Votes used up: the button switches to the outlined style and, through state
                    // 13, only shows a tip when tapped.
                    case 4:
                        this.submitButton.setTextColor(getResources().getColor(R.color.hex_f03d37));
                        this.submitButton.setBackgroundColor(getResources().getColor(R.color.white));
                        this.submitButton.setText(R.string.activity_vote__use_up);
                        this.buttonState = 13;
                        return;
                    default:
                        return;
                }
            // Status 3 is the only case with the grey style.
            case 3:
                this.submitButton.setTextColor(getResources().getColor(R.color.hex_666666));
                this.submitButton.setBackgroundColor(getResources().getColor(R.color.hex_e8e8e8));
                this.submitButton.setText(R.string.activity_finish_fail);
                this.buttonState = 12;
                return;
            case 4:
                this.submitButton.setTextColor(getResources().getColor(R.color.hex_f03d37));
                this.submitButton.setBackgroundColor(getResources().getColor(R.color.white));
                this.submitButton.setText(R.string.activity_finish_success);
                this.buttonState = 12;
                return;
            default:
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the submit button is handled; it dispatches on the buttonState set by the last
        // updateSubmitButton.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "30377a339952d0f9278908e4a9e6699e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "30377a339952d0f9278908e4a9e6699e");
        } else if (view.getId() != R.id.tv_submit) {
        } else {
            switch (this.buttonState) {
                case 10:
                    shareActivity();
                    return;
                case 11:
                    // A logged-out user sees a tip and is sent to log in with request code 100;
                    // onActivityResult then reloads the detail, which redraws the button for that
                    // user.
                    if (!this.accountService.isLoggedIn()) {
                        SnackbarUtils.show(this, getResources().getString(R.string.need_login_for_vote));
                        startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 100);
                        return;
                    }
                    // The progress dialog opened here is dismissed by both the success and the
                    // error handler of submitSupport.
                    showProgress("请求中");
                    Mge mge = Analyse.obtainMge();
                    mge.setAction("click");
                    mge.setEventId("b_m9s0ho24");
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("support_count", Integer.valueOf(this.supportType));
                    hashMap.put("fid", Integer.valueOf(this.crowdfundingId));
                    mge.setExtras(hashMap);
                    Analyse.sendMge(mge);
                    submitSupport();
                    return;
                // State 12 covers not started, finished and not yet loaded; the tap is ignored.
                case 12:
                    return;
                case 13:
                    // State 13 only shows the used-up tip and sends no request.
                    SnackbarUtils.showRes(getApplicationContext(), R.string.tips_vote__use_up);
                    return;
                default:
                    return;
            }
        }
    }

    private void submitSupport() {
        // Sends one support for crowdfundingId. On any response the progress dialog is closed; an
        // unsuccessful response shows the failure tip, and a successful one may show an extra tip
        // and then reloads the whole detail so the header and button follow the server.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4e8783bfdb5e13095d16a1abe83a5f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4e8783bfdb5e13095d16a1abe83a5f6");
        } else {
            RxUtils.subscribe(this.dataService.assist(this.crowdfundingId), new Action1<AssistSuccessBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(AssistSuccessBean assistSuccessBean) {
                    handle(assistSuccessBean);
                }

                private void handle(AssistSuccessBean assistSuccessBean) {
                    if (PatchProxy.isSupport(new Object[]{assistSuccessBean}, this, changeQuickRedirect, false, "641ed74853506911913f98246d831173", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{assistSuccessBean}, this, changeQuickRedirect, false, "641ed74853506911913f98246d831173");
                        return;
                    }
                    SupportCrowdfundingDetailActivity.this.dismissProgressDialog();
                    if (!assistSuccessBean.success) {
                        SnackbarUtils.showRes(SupportCrowdfundingDetailActivity.this.getApplicationContext(), R.string.crowdfunding_fail);
                        return;
                    }
                    // Example: extraCount 2 shows the want_to_share tip and extraCount 4 the
                    // used-up tip; 1 or 3 shows none. In every success case the reloaded status
                    // and extraCount decide the new button.
                    int i = assistSuccessBean.extraCount;
                    if (i == 2) {
                        SnackbarUtils.showRes(SupportCrowdfundingDetailActivity.this.getApplicationContext(), R.string.want_to_share);
                    }
                    if (i == 4) {
                        SnackbarUtils.showRes(SupportCrowdfundingDetailActivity.this.getApplicationContext(), R.string.activity_vote__use_up);
                    }
                    SupportCrowdfundingDetailActivity.this.loadDetail();
                }
            }, new Action1<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Throwable th) {
                    handle(th);
                }

                private void handle(Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "a9cfa67c5b0b4ecf29587b0092a5cb50", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "a9cfa67c5b0b4ecf29587b0092a5cb50");
                        return;
                    }
                    // Network or parsing failures show the same failure tip as an unsuccessful
                    // response.
                    SupportCrowdfundingDetailActivity.this.dismissProgressDialog();
                    SnackbarUtils.showRes(SupportCrowdfundingDetailActivity.this.getApplicationContext(), R.string.crowdfunding_fail);
                }
            }, new Action0() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call() {
                }
            }, this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Reads the campaign id, builds the views and the action bar, creates the data service,
        // shows the loading state and starts the first load.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "be6548f090cb8591de12e33f97a61cea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "be6548f090cb8591de12e33f97a61cea");
            return;
        }
        Uri data = getIntent().getData();
        if (data != null) {
            // Both parses share one try block. A bad or missing "id" therefore leaves both ids at
            // 0 (the second parse is never reached), while a bad "shareUserId" keeps the id that
            // was already parsed. A missing parameter makes the parse throw, and the exception is
            // swallowed.
            try {
                this.crowdfundingId = Integer.parseInt(data.getQueryParameter("id"));
                this.shareUserId = Long.parseLong(data.getQueryParameter("shareUserId"));
            } catch (Exception e) {
            }
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_support_crowdfunding_detail);
        // The views can be looked up only after setContentView; the fields filled here are used by
        // every later method.
        this.progressView = findViewById(R.id.progress);
        this.errorView = findViewById(R.id.error);
        this.emptyView = findViewById(R.id.empty);
        this.headerBlock = (SupportCrowdfundingHeaderBlock) findViewById(R.id.head);
        this.webView = (SafeWebView) findViewById(R.id.webview);
        this.scrollView = (ScrollView) findViewById(R.id.scrollView);
        this.submitButton = (TextView) findViewById(R.id.tv_submit);
        this.submitButton.setOnClickListener(this);
        // JavaScript is enabled for the campaign details HTML rendered in loadDetail.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.headerBlock.imageLoader = imageLoader;
        this.webView.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.webkit.WebViewClient
            public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
                if (PatchProxy.isSupport(new Object[]{webView, str}, this, changeQuickRedirect, false, "71c2a893f1aaa35769551663c75425a3", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{webView, str}, this, changeQuickRedirect, false, "71c2a893f1aaa35769551663c75425a3")).booleanValue();
                }
                // Each link is loaded in the same web view, and returning true stops the system
                // from handling the URL itself.
                webView.loadUrl(str);
                return true;
            }
        });
        // The header block calls this listener to have the detail reloaded.
        this.headerBlock.setActivityFinishListener(new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72b8e84da79c6ea057b651d38773bb62", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72b8e84da79c6ea057b651d38773bb62");
                } else {
                    SupportCrowdfundingDetailActivity.this.loadDetail();
                }
            }
        });
        // initActionBar needs scrollView, so it runs after the view lookups above.
        initActionBar();
        // dataService must exist before loadDetail is first called below.
        this.dataService = new CrowdfundingService(this);
        updatePageState(21);
        // The refresh button shown in the error state simply runs the load again.
        findViewById(R.id.btn_click_refresh).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c6d6f4b581717333379c7a57cc4264d7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c6d6f4b581717333379c7a57cc4264d7");
                } else {
                    SupportCrowdfundingDetailActivity.this.loadDetail();
                }
            }
        });
        loadDetail();
    }

    // 21: loading, 22: error, 23: empty, 24: content
    private void updatePageState(int i) {
        // Only the error state touches the refresh button, by showing it. The content state hides
        // progress, error and empty alike, leaving the page itself visible.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "c6278e5e3712dcc9f86f0d6af1a8581d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "c6278e5e3712dcc9f86f0d6af1a8581d");
            return;
        }
        switch (i) {
            case 21:
                this.progressView.setVisibility(View.VISIBLE);
                this.errorView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                break;
            case 22:
                findViewById(R.id.btn_click_refresh).setVisibility(View.VISIBLE);
                this.errorView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                this.progressView.setVisibility(View.GONE);
                break;
            case 23:
                this.emptyView.setVisibility(View.VISIBLE);
                this.errorView.setVisibility(View.GONE);
                this.progressView.setVisibility(View.GONE);
                break;
            case 24:
                this.progressView.setVisibility(View.GONE);
                this.errorView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns a fixed page identifier string.
     */
    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "480e630066e22d566c9e46fa8e02f44f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "480e630066e22d566c9e46fa8e02f44f");
        }
        return "c_a73ort26";
    }

    private void shareActivity() {
        // Shares the loaded campaign. Before the first successful load there is nothing to share,
        // so the user is asked to refresh instead.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2de9479d90b100ed11cbf130e61f3308", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2de9479d90b100ed11cbf130e61f3308");
        } else if (this.assistInfo == null) {
            SnackbarUtils.showRes(this, R.string.share_fail_try_refresh);
        } else {
            AssistShareHelper shareHelper = new AssistShareHelper(this, this.assistInfo);
            // The share helper is given a page source flag and event id, plus the campaign id as
            // "fid", for its own analytics.
            shareHelper.setPageSource(true, "b_uw85evtm");
            shareHelper.setExtraParams(AnalyseMapUtils.buildMap("fid", Integer.valueOf(this.crowdfundingId)));
            shareHelper.show();
        }
    }

    private void initActionBar() {
        // Sets up a custom action bar and status bar tint that start fully transparent, with a
        // hidden title, and fade in as the page scrolls.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b3fe15aff70f208b8e486692a7ac2ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b3fe15aff70f208b8e486692a7ac2ba");
            return;
        }
        this.barTint = new SystemBarTintManager(this);
        this.barTint.setStatusBarTintEnabled(true);
        // The returned helper is kept for setTitle in loadDetail and for the title alpha changes
        // below.
        this.actionBarHelper = MovieUtils.showCustomActionbar(this, this, getSupportActionBar(), "应援活动", "");
        // The first scroll callback resets the scroll position to 0 instead of fading, so the page
        // starts at the top.
        this.skipNextScroll = true;
        this.colorDrawables = new Drawable[2];
        this.colorDrawables[0] = new ColorDrawable(getResources().getColor(R.color.hex_d43e37));
        this.colorDrawables[1] = new ColorDrawable(getResources().getColor(R.color.hex_00000000));
        this.layerDrawable = new LayerDrawable(this.colorDrawables);
        this.barTint.setTintColor(getResources().getColor(R.color.actionbar_color));
        // currentAlpha is -1 at this point, so this call really applies alpha 0.
        setActionBarAlpha(0);
        this.actionBarHelper.setTitleAlpha(0.0f);
        // The fade starts 130dp down and takes 60dp; for example at density 3 these are 390px and
        // 180px.
        this.scrollStartPx = DimensionUtils.dpToPx(130.0f);
        this.scrollRangePx = DimensionUtils.dpToPx(60.0f);
        // Without a ScrollView no listener is added, and the bar stays transparent.
        if (this.scrollView != null) {
            this.scrollView.setScrollY(0);
            this.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.ViewTreeObserver.OnScrollChangedListener
                public final void onScrollChanged() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7cee1ffea1b630f2467ec347538f75ce", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7cee1ffea1b630f2467ec347538f75ce");
                    } else if (SupportCrowdfundingDetailActivity.this.skipNextScroll) {
                        SupportCrowdfundingDetailActivity.this.scrollView.setScrollY(0);
                        SupportCrowdfundingDetailActivity.this.skipNextScroll = false;
                    } else {
                        int scrollY = SupportCrowdfundingDetailActivity.this.scrollView.getScrollY();
                        // Three bands: above the start the bar is transparent; within the range
                        // title and bar fade linearly; past the end both are opaque.
                        if (scrollY < SupportCrowdfundingDetailActivity.this.scrollStartPx) {
                            SupportCrowdfundingDetailActivity.this.actionBarHelper.setTitleAlpha(0.0f);
                            SupportCrowdfundingDetailActivity.this.setActionBarAlpha(0);
                        } else if (scrollY >= SupportCrowdfundingDetailActivity.this.scrollStartPx && scrollY < SupportCrowdfundingDetailActivity.this.scrollStartPx + SupportCrowdfundingDetailActivity.this.scrollRangePx) {
                            // Worked example at density 3: scrollY 480 gives f = (480 - 390) / 180
                            // = 0.5, so the title alpha is 0.5 and the bar alpha is (int)(127.5) =
                            // 127.
                            float f = (float) (scrollY - SupportCrowdfundingDetailActivity.this.scrollStartPx) / SupportCrowdfundingDetailActivity.this.scrollRangePx;
                            SupportCrowdfundingDetailActivity.this.actionBarHelper.setTitleAlpha(f);
                            SupportCrowdfundingDetailActivity.this.setActionBarAlpha((int) (255.0f * f));
                        } else if (scrollY >= SupportCrowdfundingDetailActivity.this.scrollStartPx + SupportCrowdfundingDetailActivity.this.scrollRangePx) {
                            SupportCrowdfundingDetailActivity.this.actionBarHelper.setTitleAlpha(1.0f);
                            SupportCrowdfundingDetailActivity.this.setActionBarAlpha(255);
                        }
                    }
                }
            });
        }
    }

    /**
     * Tapping the title does nothing.
     */
    public final void onTitleClick() {
    }

    @Override
    public final void onHomeClick() {
        // The action bar home button behaves like the back key.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e5e3efa8a062e29b4a817f1b765f5cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e5e3efa8a062e29b4a817f1b765f5cd");
        } else {
            onBackPressed();
        }
    }

    @Override
    public final void onActionButtonClick() {
        // The action bar button logs a click event carrying the campaign id, then shares through
        // the same path as the submit button.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82fe88434c3d3f2c961d41f6ef8f834a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82fe88434c3d3f2c961d41f6ef8f834a");
            return;
        }
        Mge mge = Analyse.obtainMge();
        mge.setAction("click");
        mge.setEventId("b_1ynhbq6e");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("fid", Integer.valueOf(this.crowdfundingId));
        mge.setExtras(hashMap);
        Analyse.sendMge(mge);
        shareActivity();
    }

    public final int getLayoutType() {
        return 1;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // The result code is ignored. The detail is reloaded only for request code 100, the login
        // started in onClick, and only if the user is now logged in; a cancelled login changes
        // nothing.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "92926f2c519049e863ff4a6802bcfc0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "92926f2c519049e863ff4a6802bcfc0c");
            return;
        }
        super.onActivityResult(i, i2, intent);
        if (this.accountService.isLoggedIn() && i == 100) {
            loadDetail();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4b6d99e3ebc9bb49273d2f9b6eeeff3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4b6d99e3ebc9bb49273d2f9b6eeeff3");
            return;
        }
        // The header block is told to refresh after the base class has torn down.
        super.onDestroy();
        this.headerBlock.refresh();
    }
}

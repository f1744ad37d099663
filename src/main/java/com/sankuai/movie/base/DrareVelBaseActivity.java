/*
 * Base activity for the app's pages. It wires shared services in onCreate, keeps lifecycle flags,
 * and gives subclasses progress dialogs, token-failure and error handling, and Rx subscription
 * tracking. A login started through forceLogin uses request code 100, which onActivityResult turns
 * into onLoginSuccess; other OK results go to onOtherResult. The event-bus registration, the
 * progress dialog and all tracked subscriptions are released in onDestroy. Most methods first ask
 * PatchProxy whether to divert the call, and they skip their own body when it does.
 */
package com.sankuai.movie.base;

import android.app.Activity;
import de.greenrobot.event.EventBus;
import com.sankuai.movie.provider.GsonProvider;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.net.utils.NetErrorHandler;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.rx.GuideCallback;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.history.SearchHistory;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.DialogBuilder;
import com.sankuai.movie.ActivityLifecycleTracker;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.json.GsonProvider2;
import com.sankuai.movie.notify.AccountNotifyManager;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DrareVelBaseActivity extends AppCompatActivity implements LifecycleOwner, NetErrorHandler.TokenFailListener, PageInfoProvider, GuideCallback, Reloadable {
    /**
     * Static handle passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageLoader imageLoader;
    public AccountService accountService;
    public GsonProvider2 movieDataManager;
    /**
     * The app's shared Gson, for pages that read their extras as JSON.
     */
    public GsonProvider gsonProvider = GsonProvider.getInstance();
    public EventBus eventBus = EventBus.getDefault();
    /**
     * Created on first use by showProgressDialog and set back to null only after a successful
     * dismiss.
     */
    public ProgressDialog progressDialog;
    /**
     * Run by the accept and cancel buttons of the token-failure dialog; the constructor assigns
     * both.
     */
    public Runnable onAcceptAction;
    public Runnable onCancelAction;
    public DialogBuilder tokenFailDialog;
    /**
     * True from construction; cleared only in onStop when no page of the app is visible or
     * resumed, and set again by onResume.
     */
    public boolean active;
    /**
     * Created on the first addSubscription and unsubscribed as a whole in onDestroy.
     */
    public CompositeSubscription subscriptions;
    public LifecycleRegistry lifecycleRegistry;
    /**
     * Created in onCreate; onBackPressed, dispatchTouchEvent and onNewIntent dereference it, so
     * they rely on onCreate having run.
     */
    public ActivityIntentHelper intentHandler;
    /**
     * True after onStop or onSaveInstanceState; onCreate, onStart and onResume clear it.
     */
    public boolean stopped;
    /**
     * True only between onStart and onStop.
     */
    public boolean started;
    /**
     * Cleared by pages that set their own action bar title.
     */
    public boolean useDefaultTitle = true;
    public final PageTracker pageTracker = new PageTracker();

    @Override
    public Lifecycle getLifecycle() {
        return getLifecycleRegistry();
    }

    public static void forceLogin(DrareVelBaseActivity activity) {
        // Static entry to the private login launcher, so callers holding any page instance can
        // start a login from it.
        activity.startLoginActivity();
    }

    private void startLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4538391)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4538391);
        } else {
            // Request code 100 must match the check in onActivityResult, or a finished login would
            // go to onOtherResult instead of onLoginSuccess.
            startActivityForResult(new Intent(getApplicationContext(), DrarevelLoginActivity.class), 100);
        }
    }

    public final boolean isActive() {
        return this.active;
    }

    public DrareVelBaseActivity() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10707202)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10707202);
            return;
        }
        this.active = true;
        this.stopped = false;
        this.onAcceptAction = new ActivityTaskRunnable(this);
        this.onCancelAction = new EmptyRunnable(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 3280235)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 3280235);
            return;
        }
        // Records the page name before super.onCreate; onStart records the same name again on
        // every start.
        SearchHistory.getInstance().addKeyword(getPageName());
        super.onCreate(bundle);
        this.intentHandler = new ActivityIntentHelper();
        this.movieDataManager = GsonProvider2.getInstance();
        this.accountService = AccountService.getInstance();
        // Reuses the registry getLifecycle may already have created, so both return one and the
        // same instance.
        this.lifecycleRegistry = getLifecycleRegistry();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The up arrow enabled here is routed to onBackPressed by onOptionsItemSelected.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // setTaskDescription exists only from API 21, so older devices skip the colored task
        // entry.
        if (Build.VERSION.SDK_INT >= 21) {
            onActionButtonClick();
        }
        this.stopped = false;
        this.imageLoader = ServiceLoaderFacade.load(getApplicationContext(), ImageLoader.class);
        // The launching intent goes to the helper here; onNewIntent passes later intents to it the
        // same way.
        this.intentHandler.trackIntent(getIntent());
        // As with the base fragment's flag: 1 registers the page's handlers on the default bus until
        // onDestroy; 0, the default, registers nothing.
        if (configDefaultRigsterFlags() == 1) {
            this.eventBus.register(this);
        }
    }

    public int configDefaultRigsterFlags() {
        return 0;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10453956)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10453956);
            return;
        }
        super.onDestroy();
        // Any nonzero flag unregisters. With the default 0, nothing was registered and nothing is
        // removed.
        if (configDefaultRigsterFlags() != 0) {
            this.eventBus.unregister(this);
        }
        // After super.onDestroy the page drops its data-bus entry, closes any progress dialog
        // still showing, and unsubscribes every tracked Rx subscription.
        ActivityDataBus.clearActivity(this);
        dismissProgressDialog();
        onUserProfileOpened();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 912285)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 912285);
        } else if (this.intentHandler.handleDeepLink(this)) {
        } else {
            // Reached only when the intent helper did not consume the back press. If the default
            // handling throws IllegalStateException, the page finishes through
            // supportFinishAfterTransition instead.
            try {
                super.onBackPressed();
            } catch (IllegalStateException unused) {
                supportFinishAfterTransition();
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{i, i2, intent}, this, changeQuickRedirect, 7635250)) {
            PatchProxy.accessDispatch(new Object[]{i, i2, intent}, this, changeQuickRedirect, 7635250);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // For example, an OK result with request 100 calls onLoginSuccess, an OK result with
        // request 7 calls onOtherResult(7, intent), and any cancelled result calls neither.
        if (i2 == Activity.RESULT_OK && i == 100) {
            onLoginSuccess();
        } else if (i2 == Activity.RESULT_OK) {
            onOtherResult(i, intent);
        }
    }

    public void onLoginSuccess() {
    }

    public void onOtherResult(int i, Intent intent) {
    }

    @Override // android.app.Activity
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10067262)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10067262);
            return;
        }
        super.onResume();
        this.stopped = false;
        // Only a page whose flag onStop cleared needs it set back; an already active page returns
        // here.
        if (this.active) {
            return;
        }
        this.active = true;
    }

    @Override // android.app.Activity
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15198882)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15198882);
            return;
        }
        SearchHistory.getInstance().addKeyword(getPageName());
        super.onStart();
        this.stopped = false;
        this.started = true;
    }

    @Override // android.app.Activity
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8105604)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8105604);
            return;
        }
        this.started = false;
        super.onStop();
        // Stopping one page while another is visible or resumed leaves active true. The flag drops
        // only when the whole app goes to the background.
        if (!ActivityLifecycleTracker.isAppVisible() && !ActivityLifecycleTracker.hasResumedActivity()) {
            this.active = false;
        }
        this.stopped = true;
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 6800874)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 6800874);
            return;
        }
        super.onSaveInstanceState(bundle);
        // Marks the page stopped as soon as its state is saved, which can happen before onStop.
        this.stopped = true;
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, 5749734)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, 5749734)).booleanValue();
        }
        // The intent helper sees every touch before normal dispatch; the return value comes only
        // from the superclass.
        this.intentHandler.handleTouchEvent(this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void showProgress(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 4551802)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 4551802);
        } else if (isFinishing()) {
        } else {
            // Shows the dialog with no cancel listener; nothing is shown once the page is
            // finishing.
            showProgressDialog(str, (DialogInterface.OnCancelListener) null);
        }
    }

    public final void showProgressDialog(String str, DialogInterface.OnCancelListener onCancelListener) {
        if (PatchProxy.isSupport(new Object[]{str, onCancelListener}, this, changeQuickRedirect, 16265460)) {
            PatchProxy.accessDispatch(new Object[]{str, onCancelListener}, this, changeQuickRedirect, 16265460);
        } else if (isFinishing()) {
        } else {
            // Message, cancel listener and flags are applied only when the dialog is first built.
            // For example, showProgress("A") and then showProgressDialog("B", l) without a dismiss
            // in between shows "A" again, with no listener.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(true);
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.setOnCancelListener(onCancelListener);
                this.progressDialog.setMessage(str);
            }
            this.progressDialog.show();
        }
    }

    public final void dismissProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14314191)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14314191);
        } else if (this.progressDialog == null) {
        } else {
            try {
                // If dismiss throws IllegalArgumentException, the field keeps the old dialog, and
                // a later show reuses it.
                this.progressDialog.dismiss();
                this.progressDialog = null;
            } catch (IllegalArgumentException unused) {
            }
        }
    }

    /**
     * A page opened with parameters it cannot read closes.
     */
    public void handleInvalidParams() {
        finish();
    }

    public final void showTokenFailDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7520774)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7520774);
            return;
        }
        // This check runs before the early return below, so it runs on every call, even while a
        // dialog is already up.
        MovieUtils.checkToFinishTokenFailView(this);
        // Repeated token failures while the dialog is showing neither log out again nor stack more
        // dialogs.
        if (this.tokenFailDialog != null && this.tokenFailDialog.isShowing()) {
            return;
        }
        AccountService accountService = AccountService.getInstance();
        // Without an account service the logout carries null request parameters.
        HashMap buildRequestParams = accountService != null ? accountService.buildRequestParams() : null;
        LogoutInfo.DefaultData defaultData = new LogoutInfo.DefaultData("DrarevelBaseActivity 登出");
        LogoutInfo logoutInfo = new LogoutInfo("com.sankuai.movie", defaultData, buildRequestParams);
        AccountNotifyManager.getInstance().logout(logoutInfo);
        // The dialog cannot be dismissed by back or outside touch, so one of the two buttons must
        // close it; they run onAcceptAction and onCancelAction.
        this.tokenFailDialog = MovieUtils.showDrarevelDialog(this, getString(R.string.text_dialog_title), "登录状态过期，请重新登录", 0, getString(R.string.button_accept), getString(R.string.button_cancel), this.onAcceptAction, this.onCancelAction).setCancelable(false).getDialog();
        this.tokenFailDialog.show();
    }

    @Override
    public void onTokenFail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7578803)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7578803);
        } else {
            showTokenFailDialog();
        }
    }

    public void handleError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 14415186)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 14415186);
        } else {
            // Hands the error to NetErrorHandler together with a listener built around this page.
            NetErrorHandler.handleError(this, th, new BaseActivityTokenFailListener(this));
        }
    }

    public final void handleError(Throwable th, Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{th, null}, this, changeQuickRedirect, 15252385)) {
            PatchProxy.accessDispatch(new Object[]{th, null}, this, changeQuickRedirect, 15252385);
        } else {
            NetErrorHandler.handleError(this, th, new BaseActivityTokenFailListener(this));
        }
    }

    private void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12671986)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12671986);
        } else {
            // Only the color is set; a null label and icon are passed.
            setTaskDescription(new ActivityManager.TaskDescription(null, null, getResources().getColor(R.color.hex_dd403b)));
        }
    }

    public final LifecycleRegistry getLifecycleRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15589398)) {
            return (LifecycleRegistry) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15589398);
        }
        // Created on demand, so getLifecycle returns a registry even when called before onCreate
        // assigns the field.
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry((LifecycleOwner) this);
        }
        return this.lifecycleRegistry;
    }

    /**
     * The page's analytics id; pages that report one override this.
     */
    public String getCid() {
        return null;
    }

    @Override
    public String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12318998)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12318998);
        }
        // For example, a subclass named com.sankuai.movie.Foo reports "com.sankuai.movie.Foo", and
        // that name is what onCreate and onStart add to the search history.
        return getClass().getName();
    }

    @Override
    public Map<String, Object> getPageParams() {
        return null;
    }

    @Override
    public void reload() {
    }

    public final void showExceptionPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15537744)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15537744);
        } else if (isFinishing()) {
        } else {
            // Opens the error screen and closes this page; a page that is already finishing does
            // neither.
            startActivity(new Intent(this, ExceptionActivity.class));
            finish();
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, 11068288)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, 11068288)).booleanValue();
        }
        // The up arrow behaves exactly like back, deep-link handling included.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{i, keyEvent}, this, changeQuickRedirect, 6774617)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{i, keyEvent}, this, changeQuickRedirect, 6774617)).booleanValue();
        }
        // 4 is the back key code. When the back stack holds one entry, the activity finishes directly instead of
        // taking the default back handling.
        if (KeyEvent.KEYCODE_BACK == i && getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 16332642)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 16332642);
            return;
        }
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls would still return the intent that first
        // created the page.
        setIntent(intent);
        this.intentHandler.trackIntent(intent);
    }

    public final ViewGroup getContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3058234)) {
            return (ViewGroup) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3058234);
        }
        // The framework container that holds the layout passed to setContentView.
        return (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    public final void addSubscription(Subscription subscription) {
        if (PatchProxy.isSupport(new Object[]{subscription}, this, changeQuickRedirect, 10354064)) {
            PatchProxy.accessDispatch(new Object[]{subscription}, this, changeQuickRedirect, 10354064);
            return;
        }
        // Created lazily. Once onDestroy has unsubscribed the composite, RxJava unsubscribes
        // anything added to it afterwards right away.
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    private void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16388628)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16388628);
        } else if (this.subscriptions == null) {
        } else {
            // Ends every subscription added through addSubscription; a page that never added one
            // skips this.
            this.subscriptions.unsubscribe();
        }
    }

    @Override // android.app.Activity, android.view.ContextThemeWrapper
    public void attachBaseContext(Context context) {
        // The base context is replaced before attachment, so every resource this activity loads
        // uses the adjusted configuration.
        super.attachBaseContext(applyFontScale(context));
    }

    // Pins the font scale to 1.0 so system font size settings don't affect layouts
    private Context applyFontScale(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8641610)) {
            return (Context) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8641610);
        }
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        return context.createConfigurationContext(configuration);
    }

    /**
     * Writes the page view of a page that names its analytics id, once its views are built.
     */
    public final class PageTracker {
        public void onPageCreated() {
            String cid = getCid();
            // A page view is written only when the page reports a non-empty id and a statistics
            // channel exists. The parameters come from getPageParams, which is null unless a
            // subclass overrides it.
            if (!TextUtils.isEmpty(cid) && Statistics.getChannel() != null) {
                Statistics.getChannel().writePageView(AppUtil.generatePageInfoKey(DrareVelBaseActivity.this), cid, getPageParams());
            }
        }
    }
}

/*
 * Base fragment for the app's screens: onCreate fetches shared singletons (account service, image
 * loader, dialog manager, preferences, GsonProvider2) into public fields for subclasses, and
 * lifecycle callbacks report page creation, resume and destruction to Metrics. Subclasses react
 * through the empty hooks onReturn, onResultOk and shouldPreferCache, which onResume and
 * onActivityResult call. Subscriptions gathered by addSubscription and the loading and popup
 * dialogs are torn down in onDestroy, while showProgress and releaseViewModel show and dismiss the
 * progress dialog. Each method with a body first asks PatchProxy whether changeQuickRedirect takes
 * the call; if so, the call is dispatched there and the rest of the body is skipped.
 */
package com.sankuai.movie.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.rx.GuideCallback;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.DialogBuilder;
import com.sankuai.common.views.DialogManager;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.json.GsonProvider2;

import java.util.HashSet;
import java.util.Set;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseFragment extends Fragment implements GuideCallback {

    /**
     * Passed to PatchProxy at the start of each method body to decide whether that body runs or
     * the call is dispatched instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Pages whose load speed is measured from onCreate to onResume.
    public static final Set<Class<?>> PAGE_CLASSES = new HashSet<>();

    static {
        // Membership is tested against getClass(), so only these exact classes are measured; a
        // subclass of a listed class is not, unless it is listed itself.
        PAGE_CLASSES.add(com.sankuai.movie.main.view.MovieMainFragment.class);
        PAGE_CLASSES.add(com.sankuai.movie.movie.MovieTabBaseFragment.class);
        PAGE_CLASSES.add(com.sankuai.movie.trade.cinema.CinemaListFragment.class);
        PAGE_CLASSES.add(com.sankuai.movie.movie.MovieHomeFragment.class);
        PAGE_CLASSES.add(com.sankuai.movie.mine.MineFragment.class);
        PAGE_CLASSES.add(com.sankuai.movie.movie.MovieListFragment.class);
        PAGE_CLASSES.add(com.sankuai.movie.community.CommunityHomeFragment.class);
        PAGE_CLASSES.add(com.sankuai.movie.mine.MineCenterFragmentNew.class);
    }

    public AccountService accountService;
    public DialogBuilder loadingDialog;
    public DialogManager loadingHelper;
    public ImageLoader imageLoader;
    public GsonProvider2 sessionManager;
    public DialogBuilder popupHelper;
    public SharedPreferences dataStore;
    /**
     * True until the first onResume finishes; lets onResume tell a first showing apart from a
     * return to the page.
     */
    public boolean firstResume;
    /**
     * Opens the login screen with request code 100, which onActivityResult routes to
     * shouldPreferCache when the result is RESULT_OK.
     */
    public Runnable loginLauncher;
    public LayoutInflater inflater;
    public ProgressDialog progressDialog;
    /**
     * Created lazily by addSubscription, so it stays null if nothing was ever added.
     */
    public CompositeSubscription subscriptions;
    /**
     * Non-null only for classes listed in PAGE_CLASSES.
     */
    public PageSpeedMeter speedMeter;

    public BaseFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16080327)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16080327);
            return;
        }
        this.firstResume = true;
        this.loginLauncher = new Runnable() {
            @Override
            public final void run() {
                // The intent is built from the application context rather than the fragment's;
                // startActivityForResult below still drops the launch when no activity is
                // attached.
                Intent loginIntent = new Intent(MovieApplication.getInstance().getApplicationContext(), DrarevelLoginActivity.class);
                BaseFragment.this.startActivityForResult(loginIntent, 100);
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 8045138)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 8045138);
            return;
        }
        super.onCreate(bundle);
        // Timing starts here with the onCreate step; onResume records the second step and reports.
        if (PAGE_CLASSES.contains(getClass())) {
            this.speedMeter = PageSpeedMeter.create(getClass().getName());
            this.speedMeter.recordStep("page-onCreate");
        }
        // These fields are set only from here on, so subclasses must not read them before
        // super.onCreate returns.
        this.sessionManager = GsonProvider2.getInstance();
        this.inflater = LayoutInflater.from(getContext());
        this.dataStore = PrefsHelper.getPreferences("dataStore");
        this.accountService = AccountService.getInstance();
        this.imageLoader = ServiceLoaderFacade.load(MovieApplication.getInstance().getApplicationContext(), ImageLoader.class);
        this.loadingHelper = DialogManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 7398216)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 7398216);
        }
        // Subclasses that override this should still call super so the page-created mark is sent.
        Metrics.getInstance().markPageCreated(getClass().getName());
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11946788)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11946788);
            return;
        }
        super.onResume();
        Metrics.getInstance().markPageResumed(this);
        // Runs on every resume of a measured page, not only the first, so recordStep and report
        // are called again each time the page returns to the foreground.
        if (this.speedMeter != null) {
            this.speedMeter.recordStep("page-onResume").report();
        }
        // Example: the first resume sees firstResume true, skips onReturn and clears the flag; the
        // second and every later resume calls onReturn.
        if (!this.firstResume) {
            onReturn();
        }
        if (this.firstResume) {
            this.firstResume = false;
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3898370)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3898370);
            return;
        }
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5383025)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5383025);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        hasSavedViewState();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13597545)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13597545);
            return;
        }
        super.onDestroyView();
        Metrics.getInstance().markPageDestroyed(getClass().getName());
        onAddRequested();
    }

    /**
     * getString resolves through the attached context and throws when the fragment is detached,
     * before showProgress's isAdded check is reached.
     */
    public final void showProgressRes(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 2125582)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 2125582);
        } else {
            showProgress(getString(i));
        }
    }

    public final void showProgress(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 12397550)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 12397550);
        } else if (!isAdded()) {
        } else {
            // Does nothing while detached. The dialog is built once and reused until
            // releaseViewModel clears the field, so its settings are fixed at creation: back
            // cancels it, outside touches do not.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(getActivity());
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(true);
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.setMessage(str);
            }
            this.progressDialog.show();
        }
    }

    /**
     * Dismisses the dialog from showProgress and clears the field so the next showProgress builds
     * a new one; if dismiss throws IllegalArgumentException, as Android does when the dialog's
     * window is no longer attached, the field keeps the old dialog.
     */
    public final void releaseViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7651768)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7651768);
        } else if (this.progressDialog == null) {
        } else {
            try {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6713710)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6713710);
            return;
        }
        // After the framework teardown, cancels all collected subscriptions, then dismisses the
        // loading and popup dialogs if they are showing.
        super.onDestroy();
        unsubscribeAll();
        createDataSource();
        onUserProfileOpened();
    }

    private void createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9986050)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9986050);
        } else if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            try {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    private void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15763981)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15763981);
        } else if (this.popupHelper != null && this.popupHelper.isShowing()) {
            try {
                this.popupHelper.dismiss();
                this.popupHelper = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, 1469730)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, 1469730);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Example: a login from loginLauncher returning RESULT_OK with request 100 goes to
        // shouldPreferCache; RESULT_OK with request 7 goes to onResultOk(7, intent); any other
        // result code, a cancelled login included, reaches neither hook.
        if (i2 == Activity.RESULT_OK && i == 100) {
            shouldPreferCache();
        } else if (i2 == Activity.RESULT_OK) {
            onResultOk(i, intent);
        }
    }

    /**
     * Empty hook for subclasses, called for RESULT_OK on any request code except 100.
     */
    public void onResultOk(int i, Intent intent) {
    }

    /**
     * Empty hook called from onResume on every resume after the first.
     */
    public void onReturn() {
    }

    /**
     * Looks up the coupon notice view in this fragment's view hierarchy; returns null before a
     * view has been created or after it is destroyed.
     */
    public View findNoticeView(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(R.id.view_coupon_notice)}, this, changeQuickRedirect, 1732781)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(R.id.view_coupon_notice)}, this, changeQuickRedirect, 1732781);
        }
        View v = getView();
        if (v != null) {
            return v.findViewById(R.id.view_coupon_notice);
        }
        return null;
    }

    /**
     * Empty hook called when the login started by loginLauncher (request 100) returns RESULT_OK.
     */
    public void shouldPreferCache() {
    }

    @Override
    public void startActivity(Intent intent) {
        // Drops the launch silently when no activity is attached, where the framework call would
        // throw.
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 5736641)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 5736641);
        } else if (getActivity() == null) {
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        if (PatchProxy.isSupport(new Object[]{intent, Integer.valueOf(i)}, this, changeQuickRedirect, 8507282)) {
            PatchProxy.accessDispatch(new Object[]{intent, Integer.valueOf(i)}, this, changeQuickRedirect, 8507282);
        } else if (getActivity() == null) {
        } else {
            super.startActivityForResult(intent, i);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 3650695)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 3650695);
            return;
        }
        super.onSaveInstanceState(bundle);
        onAddRequested();
    }

    private void onAddRequested() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8327166)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8327166);
            return;
        }
        getView();
    }

    private boolean hasSavedViewState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3372983)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3372983)).booleanValue();
        }
        Bundle arguments = getArguments();
        // True only when arguments exist and hold a non-null bundle under internalSavedViewState.
        return (arguments == null || arguments.getBundle("internalSavedViewState") == null) ? false : true;
    }

    /**
     * Returns the host's support action bar, or null when detached, when the host is not an
     * AppCompatActivity, or when it has no action bar.
     */
    public final ActionBar getStateFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1562760)) {
            return (ActionBar) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1562760);
        }
        FragmentActivity activity = getActivity();
        if (!(activity instanceof AppCompatActivity)) {
            return null;
        }
        AppCompatActivity appActivity = (AppCompatActivity) activity;
        return appActivity.getSupportActionBar();
    }

    public final void setActionBarTitle(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 8074422)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 8074422);
            return;
        }
        ActionBar bar = getStateFactory();
        if (bar != null) {
            bar.setTitle(str);
        }
    }

    @Override
    public final void addSubscription(Subscription subscription) {
        if (PatchProxy.isSupport(new Object[]{subscription}, this, changeQuickRedirect, 9726255)) {
            PatchProxy.accessDispatch(new Object[]{subscription}, this, changeQuickRedirect, 9726255);
            return;
        }
        // unsubscribeAll does not replace this composite, and an RxJava 1 CompositeSubscription
        // that was unsubscribed unsubscribes anything added later at once.
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    private void unsubscribeAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6681005)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6681005);
        } else if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
    }

    public final boolean isActivityAlive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11369197)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11369197)).booleanValue();
        }
        FragmentActivity activity = getActivity();
        // False when detached (no activity) or when the activity is finishing; true otherwise.
        return (activity == null || activity.isFinishing()) ? false : true;
    }
}

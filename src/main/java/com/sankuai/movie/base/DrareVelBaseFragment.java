/*
 * Base fragment that gives screens shared lifecycle plumbing: member injection, shared singletons,
 * event bus registration, progress, login and error dialogs, routing of activity results, and Rx
 * subscription cleanup. Setup happens in a fixed order: onCreate injects non-view members and
 * fills the shared fields, onViewCreated injects view members, and onActivityCreated registers on
 * the event bus and restores saved view state. Teardown runs the other way: onDestroyView saves
 * state into the arguments bundle and unregisters, and onDestroy disposes subscriptions and closes
 * dialogs. Subclasses customise behaviour by overriding the empty hook methods and the two flag
 * and priority methods.
 */
package com.sankuai.movie.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.net.utils.NetErrorHandler;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.rx.GuideCallback;
import com.meituan.metrics.speedmeter.SpeedMeterTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.DialogBuilder;
import com.sankuai.common.views.DialogManager;
import com.sankuai.movie.R;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.UserProfileUGCFragment;
import com.sankuai.movie.main.view.MovieMainFragment;
import com.sankuai.movie.mine.MineCenterFragmentNew;
import com.sankuai.movie.mine.mine.UserActionTypeFragment;
import com.sankuai.movie.movie.ConcertFragment;
import com.sankuai.movie.movie.MovieListFragment;
import com.sankuai.movie.movie.MovieDetailFragment;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.trade.cinema.CinemaListFragment;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import roboguice.RoboGuice;

public class DrareVelBaseFragment extends Fragment implements GuideCallback {

    public static final int PRELOAD_INDEX = 3;
    /**
     * Patch slot checked by PatchProxy.isSupport at the top of every method here. When it reports
     * a redirect, the call is handed to PatchProxy.accessDispatch and the rest of that method body
     * is skipped, so nothing below such a check runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onCreate, which must run before onActivityCreated registers this fragment on it.
     */
    public EventBus eventBus;

    public GsonProvider gsonProvider;

    public AccountService accountService;
    public DialogBuilder errorDialog;//错误提示窗
    /**
     * Kept while shown, so showLoginDialog can skip opening a second copy; it is cleared only
     * after a successful dismiss in hideLoginDialog.
     */
    public DialogBuilder loginDialog;
    public SharedPreferences dataStore;
    /**
     * Created lazily and shared by all four showProgress overloads; hideProgress sets it back to
     * null, so the next show builds a new dialog.
     */
    public ProgressDialog progressDialog;
    public LayoutInflater layoutInflater;
    public String STRING_EMPTY;
    /**
     * Holds the key text, but saveStateToArguments, restoreStateFromArguments and
     * getSavedStateBundle use the same literal directly rather than reading this field.
     */
    public String internalSavedViewState;
    public ImageLoader imageLoader;
    public DialogManager dialogLifeManager;
    public Runnable finishListener;
    /**
     * Stays true until the first onResume, so only later resumes call doResumeFromHistory.
     */
    public boolean isFirstDoResume;
    public Runnable loginListener;
    /**
     * Non-null only for fragments whose exact class is in metricsPageReportkeySet; every other
     * fragment leaves it null and skips timing.
     */
    public SpeedMeterTask pageSpeedMeterTask;


    /**
     * Created on the first addSubscription and never replaced, so everything added to it is
     * unsubscribed together by dispose.
     */
    public CompositeSubscription compositeSubscription;

    /**
     * A different code from the 100 that loginListener uses, so results for this code go to
     * returnFragmentSuccess or returnFragmentFail rather than afterLogin.
     */
    public static final int REQUEST_NORMAL = 101;

    /**
     * Membership is tested with getClass(), so a subclass of a listed fragment is not timed unless
     * that subclass is added too.
     */
    public static Set<Class> metricsPageReportkeySet = new HashSet<>();

    static {
        metricsPageReportkeySet.add(MovieMainFragment.class);
        metricsPageReportkeySet.add(MovieListFragment.class);
        metricsPageReportkeySet.add(CinemaListFragment.class);
        metricsPageReportkeySet.add(ConcertFragment.class);
        metricsPageReportkeySet.add(MineCenterFragmentNew.class);
        metricsPageReportkeySet.add(MovieDetailFragment.class);
        metricsPageReportkeySet.add(UserProfileUGCFragment.class);
        metricsPageReportkeySet.add(UserActionTypeFragment.class);
    }

    /**
     * Sets up the default field values and the two shared runnables; no context exists yet, so
     * anything needing the activity waits for onCreate.
     */
    public DrareVelBaseFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4067f3a3f6d8d02cb53a3485bbabb549", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4067f3a3f6d8d02cb53a3485bbabb549");
            return;
        }
        STRING_EMPTY = "StringEmpty";
        internalSavedViewState = "internalSavedViewState";
        // Finishes the host activity; it must only run while attached, because getActivity() is
        // dereferenced without a check.
        finishListener = () -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "153a3ff24bc5e82b781d72f0476078d5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "153a3ff24bc5e82b781d72f0476078d5");
            } else {
                getActivity().finish();
            }
        };
        isFirstDoResume = true;
        // The positive action of the login dialog opens the login screen for a result.
        loginListener = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d570efe09ea01dad1fcaa3b3e77008db", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d570efe09ea01dad1fcaa3b3e77008db");
                    return;
                }
                Intent intent = new Intent(getActivity().getApplicationContext(), DrarevelLoginActivity.class);
                // Request code 100 makes a RESULT_OK return from the login screen reach afterLogin
                // through onActivityResult.
                startActivityForResult(intent, 100);
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c7133f8c53410c62bdd16d550d7d7535", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c7133f8c53410c62bdd16d550d7d7535");
            return;
        }
        super.onCreate(bundle);
        // Non-view members are injected here; view members wait for onViewCreated, when the
        // fragment's view exists.
        RoboGuice.getInjector(getActivity().getApplicationContext()).injectMembersWithoutViews(this);
        if (metricsPageReportkeySet.contains(getClass())) {
            // The task is named after the concrete class, so timing reports can tell the timed
            // pages apart.
            this.pageSpeedMeterTask = SpeedMeterTask.create(this.getClass().getName());
            this.pageSpeedMeterTask.recordStep("page-onCreate");
        }
        this.eventBus = EventBus.getDefault();
        this.gsonProvider = GsonProvider.getInstance();
        this.layoutInflater = LayoutInflater.from(getContext());
        // Shared preferences under the name dataStore; every subclass reads and writes the same
        // store.
        this.dataStore = PrefsHelper.getPreferences("dataStore");
        this.accountService = AccountService.getInstance();
        // The image loader is looked up through ServiceLoaderFacade with the application context,
        // so it does not hold onto this activity.
        this.imageLoader = ServiceLoaderFacade.load(getActivity().getApplicationContext(), ImageLoader.class);
        this.dialogLifeManager = DialogManager.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "dd4a53e8d0f612a3bac9f85bf18b7f94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "dd4a53e8d0f612a3bac9f85bf18b7f94");
        } else {
            super.onViewCreated(view, bundle);
            RoboGuice.getInjector(getActivity().getApplicationContext()).injectViewMembers(this);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f84a7462d27e246f9cf8341fd1bba58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f84a7462d27e246f9cf8341fd1bba58");
            return;
        }
        super.onResume();
        // The task is not cleared after reporting, so each resume records and reports another
        // onResume step on the same task.
        if (pageSpeedMeterTask != null) {
            pageSpeedMeterTask.recordStep("page-onResume").report();
        }
        // First resume after creation: the flag is true, so the hook is skipped and the flag flips
        // to false. After pause and resume the flag is false, so doResumeFromHistory runs on that
        // resume and on every later one.
        if (!isFirstDoResume) {
            doResumeFromHistory();
        }
        if (isFirstDoResume) {
            isFirstDoResume = false;
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c07a384cafbba8d2fb063a600ff58a61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c07a384cafbba8d2fb063a600ff58a61");
        } else {
            super.onStart();
        }
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "2cf0154c8fa129e97ed364a6c4e0f530", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "2cf0154c8fa129e97ed364a6c4e0f530");
            return;
        }
        super.onActivityCreated(bundle);
        // With the default flag 0, registerEventBus does nothing, so a subclass only receives
        // events if it overrides configDefaultRigsterFlags.
        registerEventBus(configDefaultRigsterFlags());
        // If an earlier onDestroyView stored a state bundle in the arguments, onRestoreState gets
        // it and firstLaunchedState is skipped. With no stored bundle, the screen is treated as
        // newly launched.
        if (!restoreStateFromArguments()) {
            firstLaunchedState();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4bd0784a93fd1c5484ab1168a7e0f138", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4bd0784a93fd1c5484ab1168a7e0f138");
            return;
        }
        super.onDestroyView();
        // State goes into the arguments bundle, which outlives the view, so a fragment whose view
        // is torn down and rebuilt can restore it in the next onActivityCreated.
        saveStateToArguments();
        unregisterEventBus(configDefaultRigsterFlags());
    }

    public void showProgress(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "efde1332f665f467cfb11d8363b50d45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "efde1332f665f467cfb11d8363b50d45");
        } else {
            // Resolves the resource text and uses the string overload, so the lazy creation rules
            // there apply.
            showProgress(getString(resId));
        }
    }

    public void showProgress(int resId, final DialogInterface.OnCancelListener listener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId), listener}, this, changeQuickRedirect, false, "814df238bccd2ce50f6a4708cccaad2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId), listener}, this, changeQuickRedirect, false, "814df238bccd2ce50f6a4708cccaad2e");
        } else {
            showProgress(getString(resId), listener);
        }
    }

    public void showProgress(final String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "bf1ea0df29dd0f3c02354e3f350f7c52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "bf1ea0df29dd0f3c02354e3f350f7c52");
        } else if (!isAdded()) {
        } else {
            // The message is set only when the dialog is built. If a dialog already exists, a
            // later call shows it again with its first message.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(getActivity());
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(true);
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.setMessage(message);
            }
            this.progressDialog.show();
        }
    }

    public void showProgress(final String messgae, final DialogInterface.OnCancelListener listener) {
        if (PatchProxy.isSupport(new Object[]{messgae, listener}, this, changeQuickRedirect, false, "37311e071c1b018ddc1d86e52b84f1c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{messgae, listener}, this, changeQuickRedirect, false, "37311e071c1b018ddc1d86e52b84f1c5");
        } else if (!isAdded()) {
        } else {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(getActivity());
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(true);
                this.progressDialog.setCanceledOnTouchOutside(false);
                // The cancel listener is attached only at creation. If an existing dialog is
                // reused, this call's listener and message are ignored.
                this.progressDialog.setOnCancelListener(listener);
                this.progressDialog.setMessage(messgae);
            }
            this.progressDialog.show();
        }
    }

    public void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b7f11b1c60d9a393fbea9ee37e55b25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b7f11b1c60d9a393fbea9ee37e55b25");
        } else if (this.progressDialog == null) {
        } else {
            // An IllegalArgumentException from dismiss is swallowed and skips the null assignment,
            // so the field keeps the dialog and the next hideProgress tries again.
            try {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4cef4b37856d02e32a9e250323efad52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4cef4b37856d02e32a9e250323efad52");
            return;
        }
        super.onDestroy();
        // Subscriptions are cut before the dialogs close, so pending Rx callbacks cannot reopen a
        // dialog afterwards.
        dispose();
        hideLoginDialog();
        hideErrorDialog();
    }

    private void hideLoginDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9541629f2f7399e90d216010f8ad8e35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9541629f2f7399e90d216010f8ad8e35");
        } else if (this.loginDialog != null && this.loginDialog.isShowing()) {
            try {
                this.loginDialog.dismiss();
                this.loginDialog = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    private void hideErrorDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6bad0317e91c2cb79b270e5e8213cce9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6bad0317e91c2cb79b270e5e8213cce9");
        } else if (this.errorDialog != null && this.errorDialog.isShowing()) {
            try {
                this.errorDialog.dismiss();
                this.errorDialog = null;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    public void showLoginDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44770aa9595104811c2322011dcd2b15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44770aa9595104811c2322011dcd2b15");
            return;
        }
        // This runs before the duplicate check, so it happens even when a login dialog is already
        // on screen.
        MovieUtils.checkToFinishTokenFailView(getActivity());
        if (this.loginDialog != null && this.loginDialog.isShowing()) {
            return;
        }
        // The dialog is only built while attached to an activity that is not finishing; otherwise
        // the call is silently dropped.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            // The message reads "login status expired, please log in again". setCancelable(false)
            // means only the buttons close the dialog, and the sign-in button runs loginListener.
            this.loginDialog = MovieUtils.showDrarevelDialog(getActivity(), getString(R.string.text_dialog_title), "登录状态过期，请重新登录", 0, getString(R.string.login_signin), getString(R.string.button_cancel), this.loginListener, null).setCancelable(false).getDialog();
            this.loginDialog.show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "801451aceb1f191296797342d788b32f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "801451aceb1f191296797342d788b32f");
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // RESULT_OK with code 100 goes to afterLogin, and RESULT_OK with any other code goes to
        // returnFragmentSuccess. Any other result code, including a cancelled login with code 100,
        // goes to returnFragmentFail.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            afterLogin();
        } else if (resultCode == Activity.RESULT_OK) {
            returnFragmentSuccess(requestCode, intent);
        } else {
            returnFragmentFail(requestCode, intent);
        }
    }

    /**
     * Empty hook for subclasses, called for RESULT_OK with any request code other than 100.
     */
    public void returnFragmentSuccess(int requestCode, Intent data) {

    }

    /**
     * Empty hook for subclasses, called for any result other than RESULT_OK, whatever the request
     * code.
     */
    public void returnFragmentFail(int requestCode, Intent data) {

    }

    /**
     * Empty hook for subclasses, called after the login screen started by loginListener returns
     * RESULT_OK.
     */
    public void afterLogin() {

    }

    /**
     * Called from onActivityCreated only when no saved state bundle was found in the arguments.
     */
    public void firstLaunchedState() {
    }

    /**
     * Called on every onResume except the first one after creation.
     */
    public void doResumeFromHistory() {
    }

    /**
     * At most one error dialog is shown at a time. A second call while one is visible is dropped,
     * so its message and closeListener are lost.
     */
    public void showErrorDialog(final String errorMessage, final Runnable closeListener) {
        if (PatchProxy.isSupport(new Object[]{errorMessage, closeListener}, this, changeQuickRedirect, false, "8d56e4e119076b0f79db6eab00ad9d9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorMessage, closeListener}, this, changeQuickRedirect, false, "8d56e4e119076b0f79db6eab00ad9d9c");
            return;
        }
        if (this.errorDialog != null && this.errorDialog.isShowing()) {
            return;
        }
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            // closeListener is the action of the accept button and may be null.
            this.errorDialog = MovieUtils.showDrarevelDialog(getActivity(), getString(R.string.text_dialog_title), errorMessage, 0, getString(R.string.button_accept), "", closeListener, null).getDialog();
            this.errorDialog.show();
        }
    }

    /**
     * The runnable passed here opens the login dialog whenever NetErrorHandler invokes it; all
     * other handling of the throwable is left to NetErrorHandler.
     */
    public void handleException(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "229ab468b8fc5c529da1cbd3de9fcd7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "229ab468b8fc5c529da1cbd3de9fcd7f");
        } else {
            NetErrorHandler.handleError(getContext(), throwable, () -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d52c96d00ff080914cfbb7026fdbfc7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d52c96d00ff080914cfbb7026fdbfc7");
                    return;
                }
                showLoginDialog();
            });
        }
    }

    /**
     * With a null errorListener this matches the one-argument overload. With a listener, an extra
     * error callback is also registered.
     */
    public void handleException(final Throwable throwable, final Runnable errorListener) {
        if (PatchProxy.isSupport(new Object[]{throwable, errorListener}, this, changeQuickRedirect, false, "a3d7672bbfe4e8e88f1db7a21b51e754", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable, errorListener}, this, changeQuickRedirect, false, "a3d7672bbfe4e8e88f1db7a21b51e754");
        } else if (errorListener == null) {
            NetErrorHandler.handleError(getContext(), throwable, () -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4d04c2804d19cdc200cfa8e97f084b1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4d04c2804d19cdc200cfa8e97f084b1");
                    return;
                }
                showLoginDialog();
            });
        } else {
            NetErrorHandler.handleError(getContext(), throwable, () -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "806bb5b794690eb21eb5f83b111eb031", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "806bb5b794690eb21eb5f83b111eb031");
                    return;
                }
                showLoginDialog();
            }, error -> {
                if (PatchProxy.isSupport(new Object[]{throwable, errorListener, error}, this, changeQuickRedirect, false, "0fab3ee65e44b0631321164905c0849a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable, errorListener, error}, this, changeQuickRedirect, false, "0fab3ee65e44b0631321164905c0849a");
                    return;
                }
                showErrorDialog(throwable.getMessage(), errorListener);
            });
        }
    }

    /**
     * Passes the arguments as they are to AnalyseMapUtils.buildMap, which builds the map.
     */
    public Map<String, Object> createValLab(Object... objects) {
        if (PatchProxy.isSupport(new Object[]{objects}, this, changeQuickRedirect, false, "afcccc4eea5d070c5484dd297a9f14a9", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{objects}, this, changeQuickRedirect, false, "afcccc4eea5d070c5484dd297a9f14a9");
        }
        return AnalyseMapUtils.buildMap(objects);
    }

    /**
     * Looks the id up in getView(), so it only works between view creation and onDestroyView.
     */
    public View findViewById(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "54f7631ceae6d1ee4e87ceb283ed4b4b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "54f7631ceae6d1ee4e87ceb283ed4b4b");
        }
        return getView().findViewById(id);
    }

    /**
     * Flag 1 registers normally and flag 2 registers sticky. Flag 3 registers normally with
     * subscriberPriority() and flag 4 registers sticky with it. Any other value, including 0,
     * registers nothing. The isRegistered check keeps a second onActivityCreated from registering
     * twice.
     */
    private void registerEventBus(int flag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag)}, this, changeQuickRedirect, false, "202db0920f6acb0029626171f00ca63c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(flag)}, this, changeQuickRedirect, false, "202db0920f6acb0029626171f00ca63c");
        } else if (!this.eventBus.isRegistered(this)) {
            if (flag == 4) {
                this.eventBus.registerSticky(this, subscriberPriority());
            } else if (flag == 3) {
                this.eventBus.register(this, subscriberPriority());
            } else if (flag == 2) {
                this.eventBus.registerSticky(this);
            } else if (flag == 1) {
                this.eventBus.register(this);
            }
        }
    }

    /**
     * Any non-zero flag unregisters, even one that registerEventBus ignored. Flag 0 skips it,
     * matching the default case where nothing was registered.
     */
    private void unregisterEventBus(int flag) {
        if (PatchProxy.isSupport(new Object[]{new Integer(flag)}, this, changeQuickRedirect, false, "2b528020fc1c96e9ba1571706c7b85a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(flag)}, this, changeQuickRedirect, false, "2b528020fc1c96e9ba1571706c7b85a6");
        } else if (flag != 0 && this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        }
    }

    /**
     * Callers use this to check the fragment is still added before using resources from async
     * work.
     */
    public boolean canGetResourcesAsynchronous() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba9c3aa76427d88f188bb24be2da75ac", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba9c3aa76427d88f188bb24be2da75ac")).booleanValue();
        }
        return isAdded();
    }

    /**
     * Same test as canGetResourcesAsynchronous: true only while the fragment is added.
     */
    public boolean canGetLoaderManagerAsynchronous() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2756cc63193d46cdfa9225486daf1657", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2756cc63193d46cdfa9225486daf1657")).booleanValue();
        }
        return isAdded();
    }

    /**
     * Without an attached activity the launch is dropped silently instead of reaching the
     * framework.
     */
    @Override
    public void startActivity(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "7a602bd33f90afe32de8eacfaf502d27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "7a602bd33f90afe32de8eacfaf502d27");
        } else if (getActivity() == null) {
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Also reached from loginListener; a detached fragment drops the launch, so onActivityResult
     * is never called for it.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, "02ada193b3c878ab83623357f2e63e22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, "02ada193b3c878ab83623357f2e63e22");
        } else if (getActivity() == null) {
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Besides the normal save, this copies view state into the arguments so it also survives
     * process-level recreation through the saved arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "733cbb7cd8a2067d44883cced1628134", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "733cbb7cd8a2067d44883cced1628134");
            return;
        }
        super.onSaveInstanceState(bundle);
        saveStateToArguments();
    }

    /**
     * onSaveState is only asked while a view exists. A null result leaves any bundle already in
     * the arguments as it was, so an older state is kept rather than erased.
     */
    private void saveStateToArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45327a2895c7f82a3a3d84588ae9fd0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45327a2895c7f82a3a3d84588ae9fd0b");
            return;
        }
        Bundle saveState = null;
        if (getView() != null) {
            saveState = onSaveState();
        }
        if (saveState != null) {
            // This relies on the fragment having an arguments bundle whenever a subclass returns a
            // non-null state.
            getArguments().putBundle("internalSavedViewState", saveState);
        }
    }

    /**
     * Returns true only when arguments exist and hold a bundle under the key. In that case
     * onRestoreState has already received it before the return.
     */
    private boolean restoreStateFromArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c624afc97b12e035f15fdfbde659105", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c624afc97b12e035f15fdfbde659105")).booleanValue();
        }
        Bundle arguments = getArguments();
        boolean retVal = false;
        if (!(arguments == null || arguments.getBundle("internalSavedViewState") == null)) {
            retVal = true;
            onRestoreState(arguments.getBundle("internalSavedViewState"));
        }
        return retVal;
    }

    /**
     * Empty hook for subclasses, given the bundle that onSaveState returned before the view was
     * last destroyed.
     */
    public void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * Returning null, the default, means nothing is stored, and firstLaunchedState runs on the
     * next onActivityCreated.
     */
    public Bundle onSaveState() {
        return null;
    }

    /**
     * Reads the same stored bundle without triggering onRestoreState. Returns null when there are
     * no arguments or nothing was saved.
     */
    public Bundle getSavedStateBundle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d47a2060da40b3af3bccf5713a69f81", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d47a2060da40b3af3bccf5713a69f81");
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getBundle("internalSavedViewState");
        }
        return null;
    }

    /**
     * Casts the host to AppCompatActivity, so it requires an attached host of that type. The
     * result is null if the activity has no support action bar.
     */
    public ActionBar getActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c922915d8bcb9a16b4aa11427134887", 4611686018427387904L)) {
            return (ActionBar) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c922915d8bcb9a16b4aa11427134887");
        }
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Calls through getActionBar, so the same host requirement applies.
     */
    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "36b3209e6b0b39294d87968b9118afcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "36b3209e6b0b39294d87968b9118afcf");
        } else {
            getActionBar().setTitle(title);
        }
    }

    /**
     * Resolves the resource first and then calls through getActionBar, so the same host
     * requirement applies.
     */
    public void setTitle(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "6aa0e2365909c5be000938b44a210c6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "6aa0e2365909c5be000938b44a210c6b");
        } else {
            getActionBar().setTitle(getString(resId));
        }
    }

    /**
     * Override to pick the event bus mode: 1 register, 2 sticky, 3 register with priority, 4
     * sticky with priority. The default 0 disables both registration and unregistration.
     */
    public int configDefaultRigsterFlags() {
        return 0;
    }

    /**
     * Used only when the flags are 3 or 4; for other flags it is ignored.
     */
    public int subscriberPriority() {
        return 0;
    }

    /**
     * Collects Rx subscriptions so that dispose in onDestroy ends them all in one call.
     */
    @Override
    public void addSubscription(Subscription subscription) {
        if (PatchProxy.isSupport(new Object[]{subscription}, this, changeQuickRedirect, false, "520c8d7584e45a5fc665a29ae55355e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subscription}, this, changeQuickRedirect, false, "520c8d7584e45a5fc665a29ae55355e6");
            return;
        }
        if (this.compositeSubscription == null) {
            this.compositeSubscription = new CompositeSubscription();
        }
        this.compositeSubscription.add(subscription);
    }


    /**
     * The composite is kept after unsubscribe. In RxJava 1, anything added to an unsubscribed
     * CompositeSubscription is unsubscribed immediately, so adding after onDestroy has no lasting
     * effect.
     */
    public void dispose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "354197382f24b34d50b03a64906c2a5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "354197382f24b34d50b03a64906c2a5a");
        } else if (this.compositeSubscription != null) {
            this.compositeSubscription.unsubscribe();
        }
    }

    /**
     * True only when an activity is attached and it is not finishing. Callers can use it before
     * touching the activity from a delayed callback.
     */
    public boolean checkActivityState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2424a7a509292bac895e4a26be81c662", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2424a7a509292bac895e4a26be81c662")).booleanValue();
        }
        return (getActivity() == null || getActivity().isFinishing()) ? false : true;
    }
}

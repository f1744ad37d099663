/*
 * Runs the code-based login off the main thread from a fragment that survives configuration
 * changes. login starts a LoginTask, which calls RegisterService.login with the mobile, the code,
 * the current city id and the device fingerprint. On success, the user is saved through
 * AccountService and the host activity finishes with RESULT_OK; otherwise handleException shows
 * the failure. The city controller and fingerprint manager are fetched once when the fragment is
 * built and are read by the task in the background.
 */
package com.sankuai.movie.account.dynamiclogin;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.account.service.RegisterService;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.citylist.CityController;

public class DynamicLoginWorkerFragment extends DrareVelBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    CityController cityController = CityController.getInstance(MovieApplication.getInstance());
    FingerprintManager fingerprintManager = FingerprintManager.getInstance();

    public final void login(String mobile, String code) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{mobile, code}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{mobile, code}, this, changeQuickRedirect, false);
        } else {
            // Each call starts its own task on AsyncTask's default serial executor, so repeated
            // calls queue separate logins.
            new LoginTask(this, mobile, code).execute(new Void[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this fragment, and the tasks that refer to it, across
        // activity recreation, so onPostExecute reaches the new activity through getActivity.
        setRetainInstance(true);
    }

    /**
     * Signs in with the mobile and its texted code off the main thread; the signed-in user is
     * kept and the screen closes with an OK result, a failure is shown.
     */
    static final class LoginTask extends AsyncTask<Void, Void, User> {
        private final DynamicLoginWorkerFragment fragment;
        private final String mobile;
        private final String code;
        private Exception error;

        LoginTask(DynamicLoginWorkerFragment fragment, String mobile, String code) {
            this.fragment = fragment;
            this.mobile = mobile;
            this.code = code;
        }

        @Override
        protected User doInBackground(Void... params) {
            try {
                return RegisterService.login(mobile, code, fragment.cityController.getCurrentCity().getId(),
                        fragment.fingerprintManager.fingerprint());
            } catch (Exception e) {
                this.error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(User user) {
            // A detached fragment returns no activity, so a result arriving then is dropped
            // without saving the user.
            if (fragment.getActivity() == null) {
                return;
            }
            if (user == null) {
                fragment.handleException(error, null);
                return;
            }
            AccountService.getInstance().saveDrarevelUser(user);
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        }
    }
}

/*
 * Hosts the rebind-phone flow as a series of fragments, each replacing the previous one in the
 * same container, with no back stack entries. onCreate closes the screen when no user is logged
 * in, and onResume adds the first step, CheckSecurityFragment, only on a fresh launch with an
 * empty container. Later steps are shown through showInputMobile, showCheckNewMobile and
 * showCheckSuccess, which pass each step's data as fragment arguments. Back presses, including the
 * action bar's up button, record which step was left before the default back handling runs.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.BaseFragment;
import com.meituan.passport.UserCenter;
import com.meituan.passport.addifun.R;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.PhoneRequest;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.PageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class RebindPhoneActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    // True only when the activity was not restored from a saved state
    private boolean firstLaunch;

    public RebindPhoneActivity() {
        // As in every method of this class, a registered PatchProxy redirect takes the call and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "843d5411067e2638be04936c1db242f2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "843d5411067e2638be04936c1db242f2", new Class[0], Void.TYPE);
        } else {
            this.firstLaunch = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e8b5bc830e815aa48f021e673feb659a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e8b5bc830e815aa48f021e673feb659a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // A restored activity gets false here, because the fragment manager brings back its
        // fragments and onResume must not add a new first step on top of them.
        this.firstLaunch = savedInstanceState == null;
        setContentView(R.layout.passport_activity_rebind_phone);
        UserCenter user = UserCenter.getInstance((Context) this);
        // A logged-out user closes the activity. The check comes after setContentView, so the
        // layout is already set in either case.
        if (!user.isLogin()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3599f7d4f3854bf781cda6581450854f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3599f7d4f3854bf781cda6581450854f", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // firstLaunch is never cleared after onCreate, so it is the empty-container check that
        // stops a later resume from replacing the current step with CheckSecurityFragment again.
        if (this.firstLaunch && getSupportFragmentManager().findFragmentById(R.id.activity_container) == null) {
            UserCenter userCenter = UserCenter.getInstance((Context) this);
            User user = userCenter.getUser();
            // With no user, nothing is added and the container stays empty.
            if (user == null) {
                return;
            }
            // The value is true only for a non-empty mobile; for example, null or an empty string
            // give false. It is stored under the hasMobile key, which InputNewMobileFragment also
            // reads.
            putSharedArgument("hasMobile", Boolean.valueOf(!TextUtils.isEmpty(user.mobile)));
            CheckSecurityFragment fragment = new CheckSecurityFragment();
            // replace removes whatever was in the container, so only this fragment remains there,
            // tagged with its class name.
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, fragment, fragment.getClass().getName()).commit();
        }
    }

    /**
     * Moves to the phone input step. The three bundle keys match those that InputNewMobileFragment
     * reads, and a null value just leaves the matching field there null.
     */
    public final void showInputMobile(String requestCode, String responseCode, String ticket) {
        if (PatchProxy.isSupport(new Object[]{requestCode, responseCode, ticket}, this, changeQuickRedirect, false, "af0bfefe0ff3b54d1840581efb28bec5", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, responseCode, ticket}, this, changeQuickRedirect, false, "af0bfefe0ff3b54d1840581efb28bec5", new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        Fragment fragment = new InputNewMobileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("requestCode", requestCode);
        bundle.putString("responseCode", responseCode);
        bundle.putString("ticket", ticket);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, fragment, fragment.getClass().getName()).commit();
    }

    /**
     * Takes the PhoneRequest built by InputNewMobileFragment and the check result it received.
     * That result arrives here as requestCode and is stored under requestCode2.
     */
    public final void showCheckNewMobile(PhoneRequest request, String requestCode) {
        if (PatchProxy.isSupport(new Object[]{request, requestCode}, this, changeQuickRedirect, false, "7b4e4b28f6b670e5ce996a2a4d6fdd24", 4611686018427387904L, new Class[]{PhoneRequest.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request, requestCode}, this, changeQuickRedirect, false, "7b4e4b28f6b670e5ce996a2a4d6fdd24", new Class[]{PhoneRequest.class, String.class}, Void.TYPE);
            return;
        }
        BaseFragment fragment = new CheckNewMobileFragment();
        fragment.setArgument("phone_number", request);
        fragment.setArgument("requestCode2", requestCode);
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, fragment, fragment.getClass().getName()).commit();
    }

    /**
     * mobile must not be null, since its number and countryCode are read directly into the bundle.
     */
    public final void showCheckSuccess(Mobile mobile) {
        if (PatchProxy.isSupport(new Object[]{mobile}, this, changeQuickRedirect, false, "0d1773abf10aec6ba9b2ffbc7511a7e0", 4611686018427387904L, new Class[]{Mobile.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mobile}, this, changeQuickRedirect, false, "0d1773abf10aec6ba9b2ffbc7511a7e0", new Class[]{Mobile.class}, Void.TYPE);
            return;
        }
        Fragment fragment = new CheckSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile.number);
        bundle.putString("countryCode", mobile.countryCode);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, fragment, fragment.getClass().getName()).commit();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dcbd38b2adf01003e7617708ed7e71a5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dcbd38b2adf01003e7617708ed7e71a5", new Class[0], Void.TYPE);
            return;
        }
        // Only the first fragment in the manager's list is inspected, and a null or empty list
        // skips reporting. super.onBackPressed runs afterwards in every case past the guard.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null && list.size() > 0) {
            // Each of the first two steps reports its own click event, and any other step reports
            // nothing.
            if (list.get(0) instanceof CheckSecurityFragment) {
                Analytics.reportClick(list.get(0), "b_v6mofvjd", "c_submkp3u");
            } else if (list.get(0) instanceof InputNewMobileFragment) {
                Analytics.reportClick(list.get(0), "b_mbz8dkhm", "c_6hxo0re9");
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a2d2cdc1750815c455aac79e286c60b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a2d2cdc1750815c455aac79e286c60b", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        PageUtils.onPagePause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "35138a1bb1cd7335bc81c8f4c016263d", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "35138a1bb1cd7335bc81c8f4c016263d", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            // The action bar up arrow, which InputNewMobileFragment enables, goes through
            // onBackPressed. It therefore reports the same events and leaves the screen the same
            // way as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Hosts the password-retrieval steps in one activity and keeps its toolbar matched to the current
 * page. start launches it with the phone number and country code as extras. readIntentExtras reads
 * those extras and lets non-empty query parameters of a data URI override them. initViews sets the
 * layout and toolbar, registers navigationListener on the fragment container's Navigator, and on a
 * fresh start navigates to the InputAccount step with both values in its arguments. On each
 * navigation the listener maps the route to a RetrieveStep to choose the title, then resets the
 * back button.
 */
package com.meituan.passport.mtui.retrieve;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.utils.DimenUtils;
import com.meituan.passport.mtui.FragmentArguments.BundleBuilder;
import com.meituan.passport.mtui.R;
import com.meituan.passport.mtui.widget.PassportToolbar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.navigation.Navigator;
import com.sankuai.meituan.navigation.NavigationState;
import com.sankuai.meituan.navigation.route.Route;

public class RetrievePassportActivity extends BaseActivity {
    public static ChangeQuickRedirect quickRedirect;
    public String countryCode;
    /**
     * Created in the constructor and registered in initViews. It writes to toolbar, so initToolbar
     * has to run before any navigation fires.
     */
    public NavigationState.Listener navigationListener;
    public String phoneNumber;
    public PassportToolbar toolbar;

    public RetrievePassportActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "21f4447d39b00fce4181fcf79514fb18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "21f4447d39b00fce4181fcf79514fb18");
            return;
        }
        this.navigationListener = new NavigationState.Listener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onNavigate(NavigationState navigationState, Route route) {
                if (PatchProxy.isSupport(new Object[]{navigationState, route}, this, quickRedirect, false, "9ddb5a4bf89ec60c0250b1781070375b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{navigationState, route}, this, quickRedirect, false, "9ddb5a4bf89ec60c0250b1781070375b");
                    return;
                }
                // The route URI is turned into a RetrieveStep. InputAccount and CheckSecurity
                // share one title, InputNewPassword has its own, and any other step leaves the
                // title unchanged.
                switch (RetrieveStep.fromPath(route.getUri().toString())) {
                    case InputAccount:
                    case CheckSecurity:
                        RetrievePassportActivity.this.toolbar.setTitle(R.string.passport_retrieve_login_password);
                        break;
                    case InputNewPassword:
                        RetrievePassportActivity.this.toolbar.setTitle(R.string.passport_retrieve_checksecurity_toreset);
                        break;
                }
                // The back button and its tint are reset on every navigation, not only when the
                // title changes; the tint follows the theme color.
                RetrievePassportActivity.this.toolbar.setBackButton(R.drawable.passport_actionbar_back, RetrieveActions.createBackListener(this));
                RetrievePassportActivity.this.toolbar.setBackImageColor(DimenUtils.getThemeColor(RetrievePassportActivity.this));
            }

            // Back taps on this listener go to the activity's onBackPressed.
            public final void onBackClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "320c67a60bc061a9ee5109cf83f7b886", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "320c67a60bc061a9ee5109cf83f7b886");
                } else {
                    RetrievePassportActivity.this.onBackPressed();
                }
            }
        };
    }

    /**
     * str is stored as phoneNumber and str2 as countryCode. readIntentExtras reads them back under
     * the same keys.
     */
    public static void start(Context context, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{context, str, str2}, null, quickRedirect, true, "3ea4fe62d1b3bcee61c3d2abfa1ce099", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, str, str2}, null, quickRedirect, true, "3ea4fe62d1b3bcee61c3d2abfa1ce099");
            return;
        }
        Intent intent = new Intent(context, RetrievePassportActivity.class);
        intent.putExtra("phoneNumber", str);
        intent.putExtra("countryCode", str2);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "f926a57c3e1a11163b4ecbcc0c77fcdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "f926a57c3e1a11163b4ecbcc0c77fcdf");
            return;
        }
        super.onCreate(bundle);
        setTheme(R.style.LoginTheme);
    }

    @Override
    public final void readIntentExtras(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "b89628c4d633dda89ff35abcf69977a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "b89628c4d633dda89ff35abcf69977a7");
            return;
        }
        // Extras are read first so that URI query values can override them.
        if (getIntent() != null) {
            this.phoneNumber = getIntent().getStringExtra("phoneNumber");
            this.countryCode = getIntent().getStringExtra("countryCode");
        }
        Uri uri = null;
        if (!(getIntent() == null || getIntent().getData() == null)) {
            uri = getIntent().getData();
        }
        // A query value replaces an extra only when it is non-empty. With extra phoneNumber "A"
        // and a URI ending ?phoneNumber=&countryCode=B, phoneNumber stays "A" and countryCode
        // becomes "B".
        if (uri != null) {
            if (!TextUtils.isEmpty(uri.getQueryParameter("phoneNumber"))) {
                this.phoneNumber = uri.getQueryParameter("phoneNumber");
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("countryCode"))) {
                this.countryCode = uri.getQueryParameter("countryCode");
            }
        }
    }

    @Override
    public final void initViews(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "3a4a6ebefd1289d466ef693f18d9d416", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "3a4a6ebefd1289d466ef693f18d9d416");
            return;
        }
        setContentView(R.layout.passport_activity_retrieve);
        // initToolbar runs before the listener is set, since onNavigate writes to toolbar.
        initToolbar();
        Navigator.from(findViewById(R.id.fragment_container)).setListener(this.navigationListener);
        // A saved state skips this call, so InputAccount is pushed only on a fresh start.
        if (bundle == null) {
            showInputAccountPage();
        }
    }

    private void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ec22351dce217350eb3399567ad120f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ec22351dce217350eb3399567ad120f4");
            return;
        }
        this.toolbar = (PassportToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // The action bar's own title is hidden; the navigation listener sets titles on the toolbar
        // itself.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void showInputAccountPage() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b331a195aef7fc53e81c8ed5dcf654d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b331a195aef7fc53e81c8ed5dcf654d6");
            return;
        }
        // The phone number and country code from readIntentExtras go into the first step's
        // arguments. Either can be null if neither the extras nor the URI supplied it.
        Bundle build = new BundleBuilder().setPhoneNumber(this.phoneNumber).setCountryCode(this.countryCode).build();
        Navigator.from(findViewById(R.id.fragment_container)).navigate(RetrieveStep.InputAccount.toPath(), build);
    }
}

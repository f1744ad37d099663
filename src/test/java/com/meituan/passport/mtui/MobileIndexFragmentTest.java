package com.meituan.passport.mtui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.LoginNavigator;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.view.InputMobileView;
import com.meituan.passport.view.PassportButton;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// The sign-in screen's first page, made by the fragment factory as the host page shows its default
// page (the mobile page, the third-party index being off), on LoginActivity: a complete mobile sends
// the loopback backend's sign-in code request and moves on to the code page; the other-login dialog
// offers the password sign-in.
@RunWith(RobolectricTestRunner.class)
public class MobileIndexFragmentTest {
    private ApiServer server;
    private LoginActivity activity;
    private HostPage host;
    private MobileIndexFragment page;

    // Stands in for the sign-in screen's host page (ContainerFragment): holds the page and records
    // the pages the sign-in moves on to.
    public static class HostPage extends Fragment implements LoginNavigator {
        final List<String> tags = new ArrayList<>();
        final List<Bundle> arguments = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout view = new FrameLayout(inflater.getContext());
            view.setId(R.id.passport_container_container);
            return view;
        }

        @Override
        public void showFragment(String tag, Bundle arguments) {
            tags.add(tag);
            this.arguments.add(arguments);
        }

        @Override
        public boolean isFragmentAdded() {
            return isAdded();
        }
    }

    @Before
    public void openSignIn() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        host = new HostPage();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(com.meituan.passport.R.id.activity_container, host).commitNow();
        page = (MobileIndexFragment) PassportConfig.getFragmentFactory().createDefaultFragment(new Bundle());
        host.getChildFragmentManager().beginTransaction().replace(R.id.passport_container_container, page).commitNow();
    }

    @After
    public void restore() {
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void aCompleteMobileGetsASignInCodeAndMovesOnToTheCodePage() throws Exception {
        InputMobileView input = page.getView().findViewById(R.id.passport_index_inputmobile);
        PassportButton next = page.getView().findViewById(R.id.passport_mobile_next);
        input.phoneInput.setText("1390000");
        assertFalse(next.isEnabled());

        // users.json: 13900001111 is moviefan's mobile, so the code signs in (action 1).
        input.phoneInput.setText("13900001111");
        assertTrue(next.isEnabled());
        next.performClick();
        waitFor(() -> !host.tags.isEmpty());
        assertEquals("DynamicAccountLoginFragment", host.tags.get(0));
        assertEquals(1, host.arguments.get(0).getInt("action"));
        assertNotNull(host.arguments.get(0).getString("requestCode"));
        assertNotNull(server.lastLoginCode("13900001111"));
        assertEquals("13900001111", page.getSharedData().getString("mobile"));
        assertEquals("86", page.getSharedData().getString("countryCode"));
    }

    @Test
    public void aNumberTheServerRefusesGetsNoCodeAndStaysOnThePage() throws Exception {
        InputMobileView input = page.getView().findViewById(R.id.passport_index_inputmobile);
        PassportButton next = page.getView().findViewById(R.id.passport_mobile_next);
        // Eleven digits, but a mainland mobile starts with 1.
        input.phoneInput.setText("23900001111");
        next.performClick();
        settle();
        assertTrue(host.tags.isEmpty());
        assertNull(server.lastLoginCode("23900001111"));
    }

    @Test
    public void theOtherLoginDialogOffersThePasswordSignIn() {
        page.getView().findViewById(R.id.passport_index_other).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OtherLoginFragment dialog = (OtherLoginFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(OtherLoginFragment.class.getName());
        LinearLayout options = dialog.getView().findViewById(R.id.passport_other_container);
        // No third-party sign-in is carried: the password entry between its two spacers.
        assertEquals(3, options.getChildCount());

        options.findViewWithTag("meituan").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(OtherLoginFragment.class.getName()));
        assertEquals("AccountLoginFragment", host.tags.get(0));
    }

    private interface Condition {
        boolean holds();
    }

    // Lets the request run on its thread and its answer reach the page, for at most thirty seconds.
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Gives a request that should change nothing two seconds to show it.
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

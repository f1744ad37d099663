package com.meituan.passport.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// The sheet of the accounts another app shares, over the sign-in screen: one row per account, the
// first one picked; a tapped row becomes the pick, and the sign-in button hands the picked account
// on and closes the sheet. With no account to offer the sheet closes as soon as it shows.
@RunWith(RobolectricTestRunner.class)
public class SSODialogFragmentTest {

    @Test
    public void thePickedAccountIsHandedOnAndAnEmptySheetCloses() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SSODialogFragment sheet = new SSODialogFragment();
        sheet.setSSOInfos(Arrays.asList(new SSOInfo("moviefan", "tk-3001"), new SSOInfo("nightshow", "tk-3002")));
        final List<String> signedIn = new ArrayList<>();
        sheet.getLoginSubject().subscribe(info -> signedIn.add(info.username));
        sheet.showDialog(activity.getSupportFragmentManager(), "sso");
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout rows = sheet.getView().findViewById(R.id.passport_sso_layout);
        assertEquals(2, rows.getChildCount());
        assertEquals("nightshow", ((TextView) rows.getChildAt(1)).getText().toString());
        assertTrue(rows.getChildAt(0).isSelected());
        rows.getChildAt(1).performClick();
        assertTrue(rows.getChildAt(1).isSelected());
        assertFalse(rows.getChildAt(0).isSelected());

        sheet.getView().findViewById(R.id.passport_sso_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("nightshow"), signedIn);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sso"));

        SSODialogFragment empty = new SSODialogFragment();
        empty.setSSOInfos(Collections.<SSOInfo>emptyList());
        empty.showDialog(activity.getSupportFragmentManager(), "sso-empty");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sso-empty"));
    }

    // The account list is replaced by a shorter one while the sheet is away: on its return the
    // pick stays on a row that is shown, and that account is the one handed on.
    @Test
    public void aShorterListKeepsThePickOnAShownAccount() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        SSODialogFragment sheet = new SSODialogFragment();
        sheet.setSSOInfos(Arrays.asList(new SSOInfo("moviefan", "tk-3001"), new SSOInfo("nightshow", "tk-3002")));
        final List<String> signedIn = new ArrayList<>();
        sheet.getLoginSubject().subscribe(info -> signedIn.add(info.username));
        sheet.showDialog(screen.get().getSupportFragmentManager(), "sso");
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout rows = sheet.getView().findViewById(R.id.passport_sso_layout);
        rows.getChildAt(1).performClick();

        screen.pause();
        sheet.setSSOInfos(Collections.singletonList(new SSOInfo("moviefan", "tk-3001")));
        screen.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getChildCount());
        assertTrue(rows.getChildAt(0).isSelected());
        sheet.getView().findViewById(R.id.passport_sso_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("moviefan"), signedIn);
    }
}

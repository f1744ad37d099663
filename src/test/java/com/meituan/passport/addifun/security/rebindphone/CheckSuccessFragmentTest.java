/*
 * Hosts CheckSuccessFragment in a bare AppCompatActivity and hands it the arguments its host
 * would. It checks both the formatted number the fragment shows and the result its back button
 * sets.
 */
package com.meituan.passport.addifun.security.rebindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.passport.addifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The last step of rebinding a phone, with the arguments RebindPhoneActivity.showCheckSuccess gives it (its
// host is not built): the new number in its country's format; back hands the number to the caller.
@RunWith(RobolectricTestRunner.class)
public class CheckSuccessFragmentTest {

    @Test
    public void showsTheNewNumberAndHandsItBack() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CheckSuccessFragment fragment = new CheckSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", "13800138000");
        bundle.putString("countryCode", "86");
        fragment.setArguments(bundle);
        // commitNow attaches the fragment at once, so its view exists for the lookups below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView mobile = fragment.getView().findViewById(R.id.passport_check_success_mobile);
        // 13800138000 with country code 86 shows as "+86 " and the digits split 3, 4 and 4.
        assertEquals("+86 138 0013 8000", mobile.getText().toString());
        fragment.getView().findViewById(R.id.passport_check_success_back).performClick();
        // The back button finishes the hosting activity itself, with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the raw number under "phone", not the spaced text shown.
        assertEquals("13800138000", shadowOf(activity).getResultIntent().getStringExtra("phone"));
    }
}

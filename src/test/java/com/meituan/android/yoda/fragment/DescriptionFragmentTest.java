package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The description page as a verify host shows it: a page without input of its own, under its
 * verify type, kept over the host's recreation. (Its putting the keyboard away when it comes into
 * view again rests on InputMethodManager.isActive, which Robolectric always answers false.)
 */
@RunWith(RobolectricTestRunner.class)
public class DescriptionFragmentTest {
    @Test
    public void theHostShowsThePageUnderItsVerifyType() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DescriptionFragment page = new DescriptionFragment();
        Bundle arguments = new Bundle();
        arguments.putString("request_code", "RC00000000000001");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertNotNull(page.getView());
        assertEquals("RC00000000000001", page.getRequestCode());
        assertEquals(2147483645, page.getType());
        assertTrue(page.getRetainInstance());
    }
}

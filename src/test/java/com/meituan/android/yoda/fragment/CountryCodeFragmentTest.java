/*
 * A test of CountryCodeFragment runs it inside a host activity whose getMessenger returns the host
 * itself, so the chosen country lands in the host's setCountryCode(String[]). The other controller
 * and messenger methods do nothing. The fragment is added over the content view on the back stack.
 * The test then waits for the list to fill, taps the first row and expects that row's name and +86
 * to reach the host. It also expects the fragment to be gone after 200 ms of looper time.
 * CountryCodeModel.recycle() runs after the test to drop the list the model holds.
 */
package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.callbacks.IActivityLifecycleController;
import com.meituan.android.yoda.interfaces.IActivityLifecycleCallback;
import com.meituan.android.yoda.interfaces.IActivityMessenger;
import com.meituan.android.yoda.model.CountryCodeModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The country-code page over a verify page, in a verify host that hands the chosen country to the
 * page registered as its messenger (as the SMS page registers itself): the SDK's country list by
 * groups, and a tapped country goes to the messenger and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeFragmentTest {

    /**
     * Only the messenger side of this host records anything; add, remove and the JSON overload are
     * left empty.
     */
    public static class Host extends FragmentActivity implements IActivityLifecycleController, IActivityMessenger {
        /**
         * Stays null until the page hands on a choice, so a missing hand-off fails the array
         * comparison.
         */
        String[] chosen;

        @Override
        public void add(IActivityLifecycleCallback callback) {
        }

        @Override
        public void addMessenger(IActivityMessenger messenger) {
        }

        @Override
        public IActivityLifecycleCallback getActivityLifecycleCallback() {
            return null;
        }

        /**
         * Returning this makes the host both the lifecycle controller and the messenger the page
         * finds.
         */
        @Override
        public IActivityMessenger getMessenger() {
            return this;
        }

        @Override
        public boolean remove(IActivityLifecycleCallback callback) {
            return false;
        }

        @Override
        public void removeMessenger(IActivityMessenger messenger) {
        }

        @Override
        public void setCountryCode(String[] countryCodeInfo) {
            chosen = countryCodeInfo;
        }

        @Override
        public void setCountryCode(JSONObject countryObj) {
        }
    }

    @After
    public void forgetTheList() {
        CountryCodeModel.recycle();
    }

    @Test
    public void aTappedCountryGoesToTheHostAndThePageCloses() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The page is added to the back stack so that going back removes it; without that, the
        // final tag lookup would not return null.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CountryCodeFragment(), "country").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.findViewById(R.id.yoda_countrycode_recyclerView);
        // The loop waits at most 1500 × 20 ms = 30 s, sleeping the real thread so work running off
        // the main thread can finish between idles.
        for (int i = 0; i < 1500 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The first row is read before the click, because the expected choice pairs its shown name
        // with its code.
        TextView name = list.getChildAt(0).findViewById(R.id.yoda_phonebelong_zhName);
        TextView code = list.getChildAt(0).findViewById(R.id.yoda_phonebelong_belongNum);
        assertEquals("+86", code.getText().toString());
        list.getChildAt(0).performClick();
        // The choice is handed on after a short delay, then the page goes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The handed-on array holds the country's name first and its code second.
        assertArrayEquals(new String[] {name.getText().toString(), "+86"}, host.chosen);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("country"));
    }
}

/*
 * Records started activities, places an ElderDynamicAccountLoginFragment in a LoginActivity's
 * container, and taps its country code. The started intent's URI supplies the "from" value that
 * the page sent. "country_info" broadcasts then go out synchronously through
 * LocalBroadcastManager, first with another "from" and then with the page's own, and the code text
 * is checked after each.
 */
package com.meituan.passport.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The code sign-in page's country code: a tap opens the country code page, naming the page it came
// from, and registers the page's CountryInfoBroadcastReceiver; the country page's "country_info"
// broadcast then sets the page's code, while a choice made for another page is ignored.
@RunWith(RobolectricTestRunner.class)
public class CountryInfoBroadcastReceiverTest {

    @Test
    public void theCountryPagesChoiceReachesThePageThatOpenedIt() {
        // Recording starts before the activity is built, so every start from here on can be read
        // with next().
        StartedActivities starts = StartedActivities.record();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ElderDynamicAccountLoginFragment page = new ElderDynamicAccountLoginFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_container, page).commit();
        // Idling the main looper lets the committed transaction run, so the fragment's view exists
        // before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        TextView code = page.getView().findViewById(R.id.passport_dynamic_account_country_code);
        // "+86" is shown before any country is chosen.
        assertEquals("+86", code.getText().toString());

        code.performClick();
        Uri countryPage = starts.next(activity).getData();
        assertEquals(activity.getString(R.string.passport_choose_country_code_url),
                countryPage.buildUpon().clearQuery().build().toString());
        String from = countryPage.getQueryParameter("from");
        assertEquals(ElderDynamicAccountLoginFragment.class.getName(), from);

        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        // sendBroadcastSync delivers to registered receivers before it returns, so the text can be
        // checked on the next line; code "1" sent for "other" must leave "+86" unchanged.
        broadcasts.sendBroadcastSync(new Intent("country_info").putExtra("code", "1").putExtra("from", "other"));
        assertEquals("+86", code.getText().toString());
        // The matching "from" is accepted, and code "852" is shown with a plus as "+852".
        broadcasts.sendBroadcastSync(new Intent("country_info").putExtra("code", "852").putExtra("name", "HK").putExtra("from", from));
        assertEquals("+852", code.getText().toString());
    }
}

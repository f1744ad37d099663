/*
 * Drives the two country-code pickers by clicking list rows, then checks where the picked choice
 * ends up. SelectCountryCodeActivity opened with a mark extra writes the country and code into
 * homepage_passport storage under keys built from the mark, then finishes. Without a mark, it
 * returns the pair in its result intent, just as NewSelectCountryCodeActivity does. All three
 * click paths share the pick helper, which fails the test when no row carries the wanted code. The
 * last test recreates the activity to check that a configuration change does not stack a second
 * picker fragment.
 */
package com.meituan.passport.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.passport.R;
import com.meituan.passport.pojo.CountryCodeCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectCountryCodeActivityTest {

    /** Clicks the list's first country row whose code is the one given; returns the country. */
    private static String pick(Activity activity, String code) {
        ListView list = activity.findViewById(R.id.passport_ccc_list_view);
        // Rows are read through the adapter, so any header or other item that is not a
        // CountryAndCode is skipped by the instanceof check below.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof CountryCodeCategory.CountryAndCode && code.equals(((CountryCodeCategory.CountryAndCode) item).code)) {
                // Builds a row view for performItemClick, which passes the view, position and id
                // to the list's item click listener, just as a tap would.
                View row = adapter.getView(i, null, list);
                list.performItemClick(row, i, adapter.getItemId(i));
                // Returns the country name from the adapter's own item, so callers compare against
                // what the list holds instead of a hard-coded name.
                return ((CountryCodeCategory.CountryAndCode) item).country;
            }
        }
        // Reached only when no row matched, for example if the list data no longer contains the
        // requested code.
        throw new AssertionError("no country with code " + code);
    }

    @Test
    public void thePickedCountryIsStoredUnderTheCallersMarkOrHandedBackAsTheResult() {
        // Opened as the mobile input opens it, with its mark: the choice is stored under the mark.
        Intent marked = new Intent(RuntimeEnvironment.getApplication(), SelectCountryCodeActivity.class).putExtra("mark", "login");
        Activity storing = Robolectric.buildActivity(SelectCountryCodeActivity.class, marked).setup().get();
        // Opens the same channel name and mode argument that the activity writes with, so the
        // reads below see its writes.
        CIPStorageCenter storage = CIPStorageCenter.instance(storing, "homepage_passport", 2);
        try {
            String country = pick(storing, "+852");
            // Keys are the mark followed by _country and _code, so a mark of login gives
            // login_country and login_code.
            assertEquals(country, storage.getString("login_country", null));
            assertEquals("+852", storage.getString("login_code", null));
            assertTrue(storing.isFinishing());
        } finally {
            // Removes both keys, so later runs start from empty storage and the assertions above
            // cannot pass on values left behind.
            storage.remove("login_country");
            storage.remove("login_code");
        }

        // Without a mark, the choice is the activity's result.
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), SelectCountryCodeActivity.class);
        Activity returning = Robolectric.buildActivity(SelectCountryCodeActivity.class, plain).setup().get();
        String country = pick(returning, "+61");
        // Unmarked, the choice travels in the result intent's country_code and country_desc
        // extras.
        assertEquals(Activity.RESULT_OK, shadowOf(returning).getResultCode());
        assertEquals("+61", shadowOf(returning).getResultIntent().getStringExtra("country_code"));
        assertEquals(country, shadowOf(returning).getResultIntent().getStringExtra("country_desc"));
        assertTrue(returning.isFinishing());
    }

    @Test
    public void theNewPickerHandsTheChosenCountryBackAsItsResult() {
        // Registered in the manifest; opened as a plain activity.
        Activity picker = Robolectric.buildActivity(NewSelectCountryCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSelectCountryCodeActivity.class)).setup().get();
        String country = pick(picker, "+86");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("+86", shadowOf(picker).getResultIntent().getStringExtra("country_code"));
        assertEquals(country, shadowOf(picker).getResultIntent().getStringExtra("country_desc"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aTurnedScreenStillHoldsOnePicker() {
        Intent marked = new Intent(RuntimeEnvironment.getApplication(), SelectCountryCodeActivity.class).putExtra("mark", "login");
        ActivityController<SelectCountryCodeActivity> controller = Robolectric.buildActivity(SelectCountryCodeActivity.class, marked).setup();
        // recreate() tears the activity down and rebuilds it from saved state, which restores its
        // fragments. A count of one shows the activity does not add a new picker on top of the
        // restored one.
        FragmentActivity turned = controller.recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
    }
}

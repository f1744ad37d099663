/*
 * Opens the address form by its intent action with an address given as JSON, signed in as user
 * 3001 against the local ApiServer. Field checks run on save and show their tip in a snackbar
 * while the page stays open. A valid save goes to the backend on another thread and finishes the
 * page, with the saved Address as a serializable result extra. Each test first saves a host
 * mapping and a user. In finally it logs out, clears the mapping and stops the server, so no test
 * leaves a signed-in user behind.
 */
package com.meituan.passport.addifun.information.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.passport.UserCenter;
import com.meituan.passport.addifun.R;
import com.meituan.passport.pojo.Address;
import com.meituan.passport.pojo.User;
import com.meituan.passport.view.PassportEditText;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

// Passport's address form, opened by its intent action with the address as the list opens it for editing:
// a phone that is no mobile number is not sent; a valid change is saved at the loopback backend's user API
// and handed back to the list.
@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {

    @Test
    public void anInvalidPhoneIsNotSentAndAValidChangeIsSavedAndHandedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            // The user is stored before the activity is built, so the page opens already signed
            // in.
            UserCenter.getInstance(app).saveUser(user);
            // users.json: 3001's second address, as the list hands it over.
            String json = "{\"id\":5102,\"name\":\"Han Meimei\",\"phoneNumber\":\"13900003333\",\"province\":310000,"
                    + "\"provinceName\":\"上海\",\"city\":310100,\"cityName\":\"上海市\",\"district\":310104,\"districtName\":\"徐汇区\","
                    + "\"address\":\"漕溪北路 88 号\",\"zipCode\":\"200030\",\"isDefault\":false}";
            Intent intent = new Intent("com.meituan.android.intent.action.address_edit_meituan_activity").putExtra("address", json);
            // Resolving the action first proves that the manifest maps it to this activity, which
            // building the activity by class would not show.
            assertEquals(AddressEditActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
            // The region button joins the province, city and district names with single spaces.
            assertEquals("上海 上海市 徐汇区", ((Button) activity.findViewById(R.id.edit_address_district)).getText().toString());
            // The save button sits in the action bar's custom view, not in the content layout.
            Button save = activity.getSupportActionBar().getCustomView().findViewById(R.id.text);

            PassportEditText phone = activity.findViewById(R.id.edit_address_phone);
            phone.setText("12345");
            save.performClick();
            // A short fixed wait is enough here because no change is expected; the page must still
            // be open afterwards.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.isFinishing());

            phone.setText("13900005555");
            ((PassportEditText) activity.findViewById(R.id.edit_address_address)).setText("漕溪北路 99 号");
            save.performClick();
            // This uses the same thirty-second bound as the waits elsewhere, and the assertion
            // after the loop reports a timeout.
            for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The result carries the whole Address, so untouched fields, such as the id and
            // district name, come back as the form was opened with.
            Address saved = (Address) shadowOf(activity).getResultIntent().getSerializableExtra("address");
            assertEquals(Long.valueOf(5102), saved.getId());
            assertEquals("13900005555", saved.getPhoneNumber());
            assertEquals("漕溪北路 99 号", saved.getAddress());
            assertEquals("徐汇区", saved.getDistrictName());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A name of one character, an address of digits alone and a zip code of five digits are each held
    // on the page with their tip, though the backend would save the form.
    @Test
    public void aOneCharacterNameADigitsOnlyAddressAndAFiveDigitZipAreNotSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            AddressEditActivity activity = openSignedInOnSecondAddress(app, server);
            Button save = activity.getSupportActionBar().getCustomView().findViewById(R.id.text);
            PassportEditText name = activity.findViewById(R.id.edit_address_name);
            PassportEditText address = activity.findViewById(R.id.edit_address_address);

            // Each case repairs the previous field before breaking the next, so each tip comes
            // from one fault only.
            name.setText("韩");
            assertHeld(activity, save, R.string.passport_address_name_length_invalid);
            name.setText("Han Meimei");
            address.setText("200030188");
            assertHeld(activity, save, R.string.passport_address_not_numerci);
            address.setText("漕溪北路 88 号");
            ((PassportEditText) activity.findViewById(R.id.edit_address_zipcode)).setText("20003");
            assertHeld(activity, save, R.string.passport_zipcode_length_invalid);
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The region button opens the region picker over the backend's regions (users.json): a province,
    // one of its cities and one of that city's districts; the pick shows on the button and the saved
    // address carries it.
    @Test
    public void aRegionPickedProvinceCityAndDistrictIsShownAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            AddressEditActivity activity = openSignedInOnSecondAddress(app, server);
            Button district = activity.findViewById(R.id.edit_address_district);
            // Windows added through the activity's window manager are counted; the picker adds
            // one, so its view sits at index before.
            ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
            int before = windows.getViews().size();
            district.performClick();
            assertEquals(before + 1, windows.getViews().size());
            ListView list = findList(windows.getViews().get(before));
            assertNotNull(list);

            // One list serves every level: picking a province refills it with that province's
            // cities, then with the districts.
            pick(list, "广东");
            pick(list, "深圳市");
            pick(list, "南山区");
            // Picking the district closes the picker, which brings the window count back.
            assertEquals(before, windows.getViews().size());
            assertEquals("广东 深圳市 南山区", district.getText().toString());

            // The form is saved as picked, with no other change.
            activity.getSupportActionBar().getCustomView().findViewById(R.id.text).performClick();
            for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The saved address carries the picked region's names, not the ones the form was
            // opened with.
            Address saved = (Address) shadowOf(activity).getResultIntent().getSerializableExtra("address");
            assertEquals("广东", saved.getProvinceName());
            assertEquals("深圳市", saved.getCityName());
            assertEquals("南山区", saved.getDistrictName());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * The search is depth-first and returns the first ListView found, or null when the tree holds
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Waits for the picker to list the region by name, then taps it.
    private static void pick(ListView list, String name) throws InterruptedException {
        // Each round idles the looper so loaded regions reach the adapter, then compares each item
        // to the name; a missing adapter just means another round.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
                if (name.equals(list.getAdapter().getItem(p))) {
                    // The clicked view is passed as null, with the position used as both position
                    // and id.
                    list.performItemClick(null, p, p);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
            Thread.sleep(50);
        }
        // After 600 rounds of 50 ms, the missing region is reported by name.
        throw new AssertionError("no region " + name);
    }

    private static void assertHeld(AddressEditActivity activity, Button save, int tip) throws InterruptedException {
        save.performClick();
        // About two seconds give any request sent time to finish the page, so a page still open
        // shows the save was held.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.isFinishing());
        // The snackbar must show exactly this tip, which ties the refusal to the field just
        // broken.
        assertEquals(activity.getString(tip), ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }

    // Signs 3001 in at the backend and opens the form on users.json's second address of 3001, as the
    // list opens it by the form's intent action.
    private static AddressEditActivity openSignedInOnSecondAddress(Application app, ApiServer server) {
        // The mapping is saved before the user and the page, matching the order of the first test.
        new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        UserCenter.getInstance(app).saveUser(user);
        String json = "{\"id\":5102,\"name\":\"Han Meimei\",\"phoneNumber\":\"13900003333\",\"province\":310000,"
                + "\"provinceName\":\"上海\",\"city\":310100,\"cityName\":\"上海市\",\"district\":310104,\"districtName\":\"徐汇区\","
                + "\"address\":\"漕溪北路 88 号\",\"zipCode\":\"200030\",\"isDefault\":false}";
        return Robolectric.buildActivity(AddressEditActivity.class,
                new Intent("com.meituan.android.intent.action.address_edit_meituan_activity").putExtra("address", json)).setup().get();
    }
}

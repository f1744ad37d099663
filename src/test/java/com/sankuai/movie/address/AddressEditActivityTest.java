/*
 * Tests the address editor in two ways. The first builds it from an intent whose "address" extra
 * holds an address as a JSON string and reads back each input field. The second signs a user in
 * and routes the API base to a local ApiServer. It then fills the fields of a fresh editor, taps
 * confirm and waits for the activity to finish. Last, it parses the result intent's "address"
 * extra back into an Address.
 */
package com.sankuai.movie.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.pay.bean.Address;
import com.sankuai.movie.provider.GsonProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {

    @Test
    public void startsFromTheAddressTheOrderPagePasses() {
        // The address travels as a JSON string in the extra, and its four keys line up with the
        // four inputs asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class)
                .putExtra("address", "{\"name\":\"Li Ming\",\"phone\":\"13800000000\",\"address\":\"1 Harbour Road\",\"zipcode\":\"100000\"}");
        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();

        assertEquals("Li Ming", activity.nameInput.getText().toString());
        assertEquals("13800000000", activity.phoneInput.getText().toString());
        assertEquals("1 Harbour Road", activity.addressInput.getText().toString());
        assertEquals("100000", activity.zipcodeInput.getText().toString());
    }

    @Test
    public void aNewAddressIsSavedAndHandedBackWithItsId() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The mapping rewrites the API base to the local server and is saved before the
            // activity exists, so the save request made on confirm reaches that server.
            new ServerHostMapping().map("http://api.example/api", server.url() + "/api").save();
            User user = new User();
            user.id = 2001L;
            user.token = "token-2001";
            // Both the account id and the passport user with its token are stored, so the request
            // goes out as user 2001, whose stored addresses the server's data holds.
            AccountService.getInstance().saveUserId(2001L);
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            // Opened as the order page's empty address row opens it.
            AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class, new Intent()).setup().get();
            activity.nameInput.setText("Zhao Lei");
            activity.phoneInput.setText("13700001111");
            activity.addressInput.setText("Harbour Road 12");
            activity.zipcodeInput.setText("200001");
            activity.confirmButton.performClick();
            // The save answers off the test thread, so each turn drains the main looper and sleeps
            // 50 ms. The loop stops as soon as finish has been called, or after 600 turns, about
            // 30 seconds.
            for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertTrue(activity.isFinishing());
            // The result extra is JSON again and is read with the app's shared Gson, so the
            // assertions see what the next page would see.
            Address saved = GsonProvider.getGson().fromJson(shadowOf(activity).getResultIntent().getStringExtra("address"), Address.class);
            // dealorders.json: user 2001's addresses end at 8102.
            assertEquals(8103L, saved.getId());
            assertEquals("Zhao Lei", saved.getName());
        } finally {
            // Stopping in finally frees the server even when an assertion above fails.
            server.stop();
        }
    }
}

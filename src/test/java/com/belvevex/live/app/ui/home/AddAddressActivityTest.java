/*
 * Opens AddAddressActivity through Robolectric, types into its fields, and clicks its save,
 * default and back controls. Results are read from the dialog and toast shadows and from the
 * page's finishing state. Saving goes to the mapped server asynchronously, so fillAndSave pumps
 * the main looper until the page finishes or shows the network error toast. Every opened
 * controller is kept in a list and torn down in each test's finally block.
 */
package com.belvevex.live.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.belvevex.live.R;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.bean.AddressListEvent.ReceiverAddress;
import com.belvevex.live.core.response.UserInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

// The shipping address page, as the manifest registers it (a new address, or the one in its
// "address_bean" extra), over the loopback stand-in of the live server. A user's first address
// stays the default; leaving with typed text asks first, leaving an empty page doesn't.
@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {

    /**
     * Each page opened by open() lands here so the finally blocks can pause, stop and destroy all
     * of them, even when an assertion fails midway.
     */
    private final List<ActivityController<AddAddressActivity>> opened = new ArrayList<>();

    private AddAddressActivity open(ReceiverAddress address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class);
        if (address != null) {
            // Editing an existing address also passes a count of 1, so the page sees the user as
            // holding one address.
            intent.putExtra("address_bean", address).putExtra("address_count", 1);
        }
        ActivityController<AddAddressActivity> controller = Robolectric.buildActivity(AddAddressActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void fillAndSave(AddAddressActivity page, String name) throws InterruptedException {
        ((EditText) page.findViewById(R.id.et_receiver_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) page.findViewById(R.id.et_address)).setText("幸福路 8 号");
        // Cleared first so a toast left by an earlier save can't end the wait below at once.
        ShadowToast.reset();
        page.findViewById(R.id.btn_save).performClick();
        String refused = page.getString(R.string.qiju_li_room_net_error);
        // Waits up to 600 rounds of 50 ms, about 30 seconds. It stops early on either outcome: the
        // page finishing (saved) or the refusal toast (not saved); the caller asserts which one it
        // was.
        for (int i = 0; i < 600 && !page.isFinishing() && !refused.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void addsAnAddressEditsItAndRefusesAMissingOneOrAnEmptyName() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5003L;
        UserInfoHolder.setLogin(me);
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            AddAddressActivity empty = open(null);
            // Saving with every field empty shows an alert dialog carrying the first shipping
            // address tip.
            empty.findViewById(R.id.btn_save).performClick();
            assertEquals(empty.getString(R.string.qiju_li_app_add_shipping_address_tips1),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

            AddAddressActivity added = open(null);
            fillAndSave(added, "张三");
            assertTrue(added.isFinishing());
            // A successful add finishes with RESULT_OK set for the page that opened it.
            assertEquals(Activity.RESULT_OK, shadowOf(added).getResultCode());

            // The server numbers addresses from 1: the one just added is 1.
            ReceiverAddress first = new ReceiverAddress();
            first.id = 1L;
            first.receiverName = "张三";
            first.phone = 13800000000L;
            first.detailAddress = "幸福路 8 号";
            first.defaultFlag = 1;
            // The extra prefills the form; the name check shows the page starts from the passed
            // address before a new name is typed over it.
            AddAddressActivity edited = open(first);
            assertEquals("张三", ((EditText) edited.findViewById(R.id.et_receiver_name)).getText().toString());
            fillAndSave(edited, "李四");
            assertTrue(edited.isFinishing());

            ReceiverAddress missing = new ReceiverAddress();
            // Id 99 was never added on this server, so the update is refused: the page stays open
            // and shows the network error toast.
            missing.id = 99L;
            missing.receiverName = "王五";
            missing.phone = 13900000000L;
            missing.detailAddress = "幸福路 9 号";
            AddAddressActivity refused = open(missing);
            fillAndSave(refused, "王五");
            assertFalse(refused.isFinishing());
            assertEquals(refused.getString(R.string.qiju_li_room_net_error), ShadowToast.getTextOfLatestToast());
        } finally {
            for (ActivityController<AddAddressActivity> controller : opened) {
                controller.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            server.stop();
        }
    }

    @Test
    public void aFirstAddressStaysDefaultAndTypedTextIsNotLeftUnasked() {
        try {
            AddAddressActivity page = open(null);
            // With no address passed, the page treats this as the user's first address, so tapping
            // the default toggle only shows a toast saying one default must be chosen.
            page.findViewById(R.id.img_def).performClick();
            assertEquals(page.getString(R.string.qiju_li_app_default_address_choose_one), ShadowToast.getTextOfLatestToast());

            ((EditText) page.findViewById(R.id.et_phone)).setText("13800000000");
            // Going back with a phone number typed in asks whether to continue editing instead of
            // finishing.
            page.onLeftBtnClick(null);
            assertFalse(page.isFinishing());
            assertEquals(page.getString(R.string.qiju_li_app_continue_edit),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // The dialog's positive button leaves the page; idling the main looper runs any queued
            // work before the finishing check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.isFinishing());

            AddAddressActivity blank = open(null);
            blank.onLeftBtnClick(null);
            assertTrue(blank.isFinishing());
        } finally {
            for (ActivityController<AddAddressActivity> controller : opened) {
                controller.pause().stop().destroy();
            }
        }
    }

    // Offline, saving says so and leaves the page usable: its loading dialog goes again.
    @Test
    public void savingOfflineSaysSoAndClosesTheLoadingDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        try {
            AddAddressActivity page = open(null);
            // The page is taken offline only after it is open, so creating it goes as normal; the
            // original network info is restored in finally.
            shadowOf(cm).setActiveNetworkInfo(null);
            fillAndSave(page, "张三");
            assertEquals(page.getString(R.string.qiju_li_room_net_error), ShadowToast.getTextOfLatestToast());
            // The loading dialog shown for the save is the latest dialog and must be dismissed
            // again.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(page.isFinishing());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
            for (ActivityController<AddAddressActivity> controller : opened) {
                controller.pause().stop().destroy();
            }
        }
    }
}

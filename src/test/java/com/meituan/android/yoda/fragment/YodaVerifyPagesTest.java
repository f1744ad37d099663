package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.model.behavior.collection.DataKeeper;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.android.yoda.widget.view.TextSuccessInputView;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The verify pages as a verify host shows them for a request (verify.json: RC00000000000001 of
 * verify_login, whose account has mobile 13800001234, an ID number of one born 1990-01-01, pay
 * password 135790, was at one of three places and bought two of three deals), against the
 * verification server's info and verify paths.
 */
@RunWith(RobolectricTestRunner.class)
public class YodaVerifyPagesTest {
    private ApiServer server;

    /** A verify host: it hears how the page's check ended. */
    public static class Host extends FragmentActivity implements IFragmentSwitchListener {
        String response;
        Error error;

        @Override
        public void onFragmentSwitch(String requestCode, int verifyMethod, Bundle arguments) {
        }

        @Override
        public void onYodaResponse(String requestCode, String responseCode) {
            response = responseCode;
        }

        @Override
        public void onCancel(String requestCode) {
        }

        @Override
        public void onError(String requestCode, Error error) {
            this.error = error;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://verify.vendor.example", server.url()).save();
        // As the SDK's entrance initialises it for the host app.
        Utils.init(RuntimeEnvironment.getApplication());
        NetworkHelper.instance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        new ServerHostMapping().clear().save();
        server.stop();
        DataKeeper.getSingleInstance().recycle();
    }

    @Test
    public void theRightMiddleDigitsOfTheMaskedMobilePassTheCheck() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        open(host, new CompletePhoneFragment());
        TextInputView input = host.findViewById(R.id.yoda_cp_textInputView);
        await(() -> input.getFullStr().length() > 0);
        // The link to another way wraps its text (as a plain View it took the rest of the page).
        assertTrue(onPage(input));
        // The server showed 138****1234: the user types the four masked digits.
        type(input, "0000");
        assertEquals("13800001234", input.getFullStr());
        host.findViewById(R.id.yoda_cPhone_btn_next).performClick();
        await(() -> host.response != null);
        assertEquals("ok-login-0001", host.response);
    }

    @Test
    public void theHiddenPartOfTheMaskedNameCompletesItAndPasses() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        open(host, new CompleteNameFragment());
        TextSuccessInputView input = host.findViewById(R.id.yoda_cn_textSuccessInputView);
        await(() -> input.getFullStr().length() > 0);
        // The link to another way wraps its text (as a plain View it took the rest of the page).
        assertTrue(onPage(input));
        // The server showed **明: the user types the two hidden characters.
        type(input, "王小");
        assertEquals("王小明", input.getFullStr());
        host.findViewById(R.id.yoda_cName_btn_next).performClick();
        await(() -> host.response != null);
        assertEquals("ok-login-0001", host.response);
    }

    @Test
    public void aRightArrowPastTheTypedPartKeepsTheNameWhole() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        open(host, new CompleteNameFragment());
        TextSuccessInputView input = host.findViewById(R.id.yoda_cn_textSuccessInputView);
        await(() -> input.getFullStr().length() > 0);
        // The cursor cannot pass the typed characters, so the next one follows them.
        type(input, "王");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        type(input, "小");
        assertEquals("王小明", input.getFullStr());
    }

    @Test
    public void theBirthDateOnTheIdNumberPassesTheBirthdayCheck() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        open(host, new CompleteBirthdayFragment());
        EditText input = host.findViewById(R.id.yoda_completebirthday_editText);
        // The clear control is an icon (as a plain View it took the rest of the page).
        assertTrue(onPage(input));
        input.setText("19900101");
        View next = host.findViewById(R.id.yoda_completebirthday_verify_next);
        assertTrue(next.isEnabled());
        next.performClick();
        await(() -> host.response != null);
        assertEquals("ok-login-0001", host.response);
    }

    @Test
    public void theLastSixOfTheIdNumberAreSentOnceTypedAndPass() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        open(host, new CompleteIDCardFragment());
        type(host.findViewById(R.id.text_input_enter_id), "011234");
        await(() -> host.response != null);
        assertEquals("ok-login-0001", host.response);
    }

    @Test
    public void theIdNumberPageNamesTheMaskedHolderInItsTip() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        open(host, new CompleteIDCardFragment());
        TextView tips = host.findViewById(R.id.tv_complete_id_tips);
        await(() -> tips.getText().toString().contains("明"));
        // verify.json's holder 王小明, masked by the server to all but the last character.
        assertTrue(tips.getText().toString().endsWith(" **明"));
    }

    @Test
    public void wrongHiddenDigitsOfTheBoundBankCardAreRefused() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CompleteBankCardFragment page = open(host, new CompleteBankCardFragment());
        TextView card = host.findViewById(R.id.yoda_bank_card_name);
        await(() -> card.getText().length() > 0);
        assertEquals("招商银行", card.getText().toString());
        type(host.findViewById(R.id.yoda_bank_card_input_text_view), "999999");
        assertTrue(page.isBusy());
        await(() -> !page.isBusy());
        assertNull(host.response);
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndTheInputCleared() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PwdFragment page = open(host, new PwdFragment());
        TextInputView input = host.findViewById(R.id.yoda_pwd_textInputView);
        // The link to another way wraps its text (as a plain View it took the rest of the page).
        assertTrue(onPage(input));
        type(input, "111111");
        host.findViewById(R.id.yoda_pwd_btn_next).performClick();
        assertTrue(page.isBusy());
        await(() -> !page.isBusy());
        // The server refused it: the page clears the digits for another try, and the host hears no pass.
        assertFalse(input.isValid());
        assertFalse(host.findViewById(R.id.yoda_pwd_btn_next).isEnabled());
        assertNull(host.response);
    }

    @Test
    public void pickingThePlaceTheAccountWasAtPassesTheHistoryAddressCheck() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        open(host, new HistoryAddressFragment());
        RecyclerView places = host.findViewById(R.id.yoda_address_recyclerView);
        await(() -> places.getChildCount() > 0);
        // The link to another way wraps its text (a plain View there took the page, so the
        // places stood below it): the places lie on the page, their rows at a real size.
        idle(50);
        assertTrue(places.getChildAt(0).getHeight() > 0 && places.getBottom() <= ((View) places.getParent()).getHeight());
        // The server lists three places, one of them right; their answers stay on the server.
        assertEquals("朝阳大悦城", ((TextView) places.getChildAt(0).findViewById(R.id.yoda_address_description_textView)).getText().toString());
        places.getChildAt(0).performClick();
        host.findViewById(R.id.yoda_address_verify_next).performClick();
        await(() -> host.response != null);
        assertEquals("ok-login-0001", host.response);
    }

    @Test
    public void aDealNeverBoughtFailsTheHistoryBoughtCheck() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        HistoryBoughtFragment page = open(host, new HistoryBoughtFragment());
        RecyclerView deals = host.findViewById(R.id.yoda_address_recyclerView);
        await(() -> deals.getChildCount() == 3);
        // Two deals were bought: the page takes two picks, and one of these was never bought.
        deals.getChildAt(0).performClick();
        deals.getChildAt(1).performClick();
        host.findViewById(R.id.yoda_address_verify_next).performClick();
        assertTrue(page.isBusy());
        await(() -> !page.isBusy());
        assertNull(host.response);
        assertTrue(host.findViewById(R.id.yoda_address_verify_next).isEnabled());
    }

    @Test
    public void afterARefreshTheBoughtDealsCanBePickedAnewAndPass() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        open(host, new HistoryBoughtFragment());
        RecyclerView deals = host.findViewById(R.id.yoda_address_recyclerView);
        await(() -> deals.getChildCount() == 3);
        deals.getChildAt(0).performClick();
        deals.getChildAt(1).performClick();
        // The user reloads the deals: the picks made before it are gone, and two new ones count.
        View refresh = host.findViewById(R.id.yoda_historyaddress_refresh);
        refresh.performClick();
        await(refresh::isEnabled);
        idle(50);
        deals.getChildAt(0).performClick();
        deals.getChildAt(2).performClick();
        host.findViewById(R.id.yoda_address_verify_next).performClick();
        await(() -> host.response != null);
        assertEquals("ok-login-0001", host.response);
    }

    private static <T extends BaseFragment> T open(FragmentActivity host, T page) throws Exception {
        Bundle arguments = new Bundle();
        arguments.putString("request_code", "RC00000000000001");
        arguments.putString("action", "verify_login");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle(300);
        return page;
    }

    static boolean onPage(View view) {
        return view.getHeight() > 0 && view.getBottom() <= ((View) view.getParent()).getHeight();
    }

    private static void type(View input, String text) {
        input.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private interface Condition {
        boolean holds();
    }

    private static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            idle(50);
        }
    }

    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

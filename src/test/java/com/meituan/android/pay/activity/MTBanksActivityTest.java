package com.meituan.android.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.meituan.android.pay.R;
import com.meituan.android.pay.fragment.MTCBankListFragment;
import com.meituan.android.pay.model.CardTypeItem;
import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.android.pay.model.bean.BankInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MTBanksActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
    }

    @After
    public void stopServer() {
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void pickerListsTheServersBanksAndAChosenBankGoesBackToTheStep() throws Exception {
        // Opened as its own start() opens it, from a pay step's page with the step's answer.
        Activity step = Robolectric.buildActivity(Activity.class).setup().get();
        BankInfo bankInfo = new Gson().fromJson("{\"pageTitle\":\"选择银行\",\"submitUrl\":\"/api/bankcard/bind\"}", BankInfo.class);
        Map<Object, Object> extraData = new HashMap<>();
        extraData.put("scene", "bindcard");
        StartedActivities starts = StartedActivities.record();
        MTBanksActivity.start(step, bankInfo, extraData);
        Intent intent = starts.next(step);

        MTBanksActivity banks = Robolectric.buildActivity(MTBanksActivity.class, intent).setup().get();
        assertEquals("选择银行", banks.getTitle().toString());
        Fragment picker = banks.getSupportFragmentManager().findFragmentById(R.id.content);
        // The restored pages show before the new bank reply gives the pager its adapter.
        waitFor(() -> debitList(picker) != null && debitList(picker).getListAdapter().getCount() > 0
                && ((ViewPager) picker.getView().findViewById(R.id.banks_pager)).getAdapter() != null);
        // banks.json: the debit page shows its title, the card type row, the hot title, the two hot
        // banks by letter (建设 J, 招商 Z), then every bank under its letter.
        ListView list = debitList(picker).getListView();
        assertEquals("招商银行", ((BankCard) list.getAdapter().getItem(4)).getName());
        list.performItemClick(list, 4, 4);

        assertTrue(banks.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());
        Intent result = shadowOf(banks).getResultIntent();
        assertEquals("CMB", ((Map<?, ?>) result.getSerializableExtra("params")).get("bank_type"));
        assertEquals("bindcard", ((Map<?, ?>) result.getSerializableExtra("extradata")).get("scene"));
    }

    @Test
    public void aPickerRecreatedByTheSystemKeepsItsCreditBanksAndItsTabs() throws Exception {
        Activity step = Robolectric.buildActivity(Activity.class).setup().get();
        BankInfo bankInfo = new Gson().fromJson("{\"pageTitle\":\"选择银行\"}", BankInfo.class);
        StartedActivities starts = StartedActivities.record();
        MTBanksActivity.start(step, bankInfo, new HashMap<>());
        ActivityController<MTBanksActivity> controller = Robolectric.buildActivity(MTBanksActivity.class, starts.next(step)).setup();
        waitFor(() -> debitList(controller.get().getSupportFragmentManager().findFragmentById(R.id.content)) != null);

        // As after a rotation: the pages come back from the saved state, not from newInstance.
        controller.recreate();
        Fragment picker = controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
        // The restored pages show before the new bank reply gives the pager its adapter.
        waitFor(() -> debitList(picker) != null && debitList(picker).getListAdapter().getCount() > 0
                && ((ViewPager) picker.getView().findViewById(R.id.banks_pager)).getAdapter() != null);
        // banks.json lists credit banks, so the card type row (item 1) still offers credit cards,
        // and its credit tab still turns the pager to the credit page.
        ListView list = debitList(picker).getListView();
        assertTrue(((CardTypeItem) list.getAdapter().getItem(1)).isCreditEnabled());
        ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) picker.getView().findViewById(R.id.banks_pager)).getCurrentItem());
    }

    /** The pager's first page, once its view is made. */
    private static MTCBankListFragment debitList(Fragment picker) {
        Fragment page = picker.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.banks_pager + ":0");
        return page == null || page.getView() == null ? null : (MTCBankListFragment) page;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 600 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}

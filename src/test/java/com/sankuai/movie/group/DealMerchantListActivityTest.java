/*
 * Opens the merchant list page with a one-item list of RedemptionBean under the "merchant_list"
 * extra. The first test records started intents through an ArbiterHook instrumentation. It checks
 * that one row shows the merchant's name and that tapping it starts an intent whose link carries
 * the merchant's poiid and name. The second test leaves the phone unset and checks the toast text
 * after its phone view is tapped.
 */
package com.sankuai.movie.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.order.bean.RedemptionBean;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DealMerchantListActivityTest {

    @Test
    public void listsTheGivenMerchantAndItsRowOpensThatCinema() {
        final List<Intent> started = new ArrayList<>();
        // Every intent the app starts through the hook is added to started. The super call still
        // runs, so the start itself proceeds.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        RedemptionBean merchant = new RedemptionBean();
        merchant.setName("Star Cinema");
        merchant.setAddress("1 Main St");
        // setPoiid takes the int 42, and the started link must carry it as the text "42" in its
        // poiid parameter.
        merchant.setPoiid(42);
        merchant.setLat("39.9");
        merchant.setLng("116.4");
        ArrayList<RedemptionBean> merchants = new ArrayList<>();
        merchants.add(merchant);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealMerchantListActivity.class).putExtra("merchant_list", merchants);
        DealMerchantListActivity activity = Robolectric.buildActivity(DealMerchantListActivity.class, intent).setup().get();

        ViewGroup list = activity.findViewById(R.id.merchant);
        // One merchant in the extra must produce exactly one child row in the merchant container.
        assertEquals(1, list.getChildCount());
        assertEquals("Star Cinema", ((TextView) list.getChildAt(0).findViewById(R.id.merchant_name)).getText().toString());
        list.getChildAt(0).performClick();

        // If the hook recorded nothing, the intent is taken from Robolectric's list of started
        // activities instead. This lets the check pass whichever route the start took.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals("42", next.getData().getQueryParameter("poiid"));
        assertEquals("Star Cinema", next.getData().getQueryParameter("nm"));
    }

    @Test
    public void aMerchantWithoutAPhoneSaysSoWhenItsPhoneIsTapped() {
        // Name, address and coordinates are set but no phone. The tap on merchant_phone is what
        // the toast check depends on.
        RedemptionBean merchant = new RedemptionBean();
        merchant.setName("Star Cinema");
        merchant.setAddress("1 Main St");
        merchant.setLat("39.9");
        merchant.setLng("116.4");
        ArrayList<RedemptionBean> merchants = new ArrayList<>();
        merchants.add(merchant);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealMerchantListActivity.class).putExtra("merchant_list", merchants);
        DealMerchantListActivity activity = Robolectric.buildActivity(DealMerchantListActivity.class, intent).setup().get();

        ViewGroup list = activity.findViewById(R.id.merchant);
        list.getChildAt(0).findViewById(R.id.merchant_phone).performClick();

        // ShadowToast gives the text of the latest toast shown in this test, which must be the
        // no-phone message.
        assertEquals("没有电话", ShadowToast.getTextOfLatestToast());
    }
}

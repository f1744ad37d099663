/*
 * Opens MTCFlashPaySMSVerifyActivity with a VerifyPayRisksms parsed from JSON and istime set to
 * false. The page must take its title and code hint from that object and keep submit disabled
 * until a code is entered. On submit it must finish with RESULT_OK and put the typed code in the
 * smsCode extra.
 */
package com.meituan.android.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.meituan.android.cashier.R;
import com.meituan.android.cashier.base.view.SmsCodeView;
import com.meituan.android.cashier.model.bean.VerifyPayRisksms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MTCFlashPaySMSVerifyActivityTest {

    @Test
    public void riskCodeCheckHandsTheTypedCodeBackToTheFlashPayPage() {
        // As the flash pay page opens it from the 118015 dialog, for request 56, with the server's
        // check.
        VerifyPayRisksms check = new Gson().fromJson("{\"page_title\":\"短信验证\",\"page_tip\":\"请输入短信验证码\","
                + "\"smscode_url\":\"/cashier/flashpay/risksms\",\"outer_params\":{\"trade_number\":\"T1001\"}}", VerifyPayRisksms.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCFlashPaySMSVerifyActivity.class);
        intent.putExtra("verify_pay_risksms", check);
        intent.putExtra("istime", false);
        MTCFlashPaySMSVerifyActivity activity = Robolectric.buildActivity(MTCFlashPaySMSVerifyActivity.class, intent).setup().get();
        assertEquals("短信验证", activity.getTitle().toString());
        // The field is reached by position: the container's first child is the SmsCodeView, and
        // its first LinearLayout's first child is the EditText. Changing that order breaks these
        // casts.
        SmsCodeView codeRow = (SmsCodeView) ((LinearLayout) activity.findViewById(R.id.container)).getChildAt(0);
        EditText code = (EditText) ((LinearLayout) codeRow.getChildAt(0)).getChildAt(0);
        assertEquals("请输入短信验证码", code.getHint().toString());
        assertFalse(activity.findViewById(R.id.submit_button).isEnabled());

        // setText notifies text watchers as typing would, and that is what must enable the button.
        code.setText("123456");
        assertTrue(activity.findViewById(R.id.submit_button).isEnabled());
        activity.findViewById(R.id.submit_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is read from the shadow because an activity built directly has no caller to
        // receive it.
        assertEquals("123456", shadowOf(activity).getResultIntent().getStringExtra("smsCode"));
    }
}

/*
 * Shows the real-name guide dialog fragment over a host activity that implements RealNameDialog's
 * submit listener. The test checks that the dialog's title and button take their texts from the
 * guide JSON. It also checks that a click hands the host the guide's submit_url together with the
 * params given to newInstance.
 */
package com.meituan.android.pay.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.meituan.android.pay.R;
import com.meituan.android.pay.dialog.RealNameDialog;
import com.meituan.android.pay.model.bean.RealNameGuide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CertificateDialogFragmentTest {

    /**
     * Keeps only the last submit it was handed; both fields stay null until the button is clicked.
     */
    public static class PayHost extends FragmentActivity implements RealNameDialog.OnClickSubmitButtonListener {
        String submitUrl;
        HashMap<String, String> params;

        @Override
        public void onClickSubmitButton(String submitUrl, HashMap<String, String> params) {
            this.submitUrl = submitUrl;
            this.params = params;
        }
    }

    @Test
    public void theRealNameGuideHandsItsHostTheSubmitLinkWithThePayParams() {
        PayHost host = Robolectric.buildActivity(PayHost.class).setup().get();
        RealNameGuide guide = new Gson().fromJson("{\"page_title\":\"实名认证\",\"button_text\":\"去认证\","
                + "\"submit_url\":\"/api/realname/submit\"}", RealNameGuide.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("trade_no", "T1");

        CertificateDialogFragment.newInstance(guide, params).show(host.getSupportFragmentManager());
        // Idling the main looper lets the show transaction commit and the dialog appear before the
        // lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        CertificateDialogFragment fragment = (CertificateDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("CertificateDialogFragment");
        Dialog dialog = fragment.getCurrentDialog();
        assertTrue(dialog.isShowing());
        assertEquals("实名认证", ((TextView) dialog.findViewById(R.id.real_name_title)).getText().toString());
        TextView button = dialog.findViewById(R.id.real_name_submit);
        assertEquals("去认证", button.getText().toString());

        button.performClick();
        assertEquals("/api/realname/submit", host.submitUrl);
        // The params map reached the host with its trade_no entry intact.
        assertEquals("T1", host.params.get("trade_no"));
    }
}

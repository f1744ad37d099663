/*
 * Runs the payment for a discount card. The trade number, pay token and three order ids are read
 * from the launching URI, and the cashier opens with request code 1025. On success the card-status
 * screen opens with request code 1024. The ids stay in fields between the cashier launch and its
 * result because the status URI is built from them. The status screen's result then decides
 * between jumping to the film list and simply closing. Every method is fronted by the Robust patch
 * guard.
 */
package com.sankuai.movie.emembercard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.utils.MovieIntents;
import com.meituan.android.cashier.CashierLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

public class MovieBuyDiscountCardActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long applyOrderId;
    private long ememberCardId;
    private long seatOrderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[] {savedInstanceState},
                this, changeQuickRedirect, false)) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_empty);
            // Only on first creation: after a recreation savedInstanceState is non-null, so the
            // cashier is not launched a second time.
            if (savedInstanceState == null) {
                payWithCashier();
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[] {savedInstanceState}, this,
                    changeQuickRedirect, false);
        }
    }

    private void payWithCashier() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            Intent intent = getIntent();
            Uri data = intent.getData();
            // Without a URI nothing is launched, and the activity stays open on its empty layout.
            if (data == null) {
                return;
            }
            // Missing query parameters come back null and are passed to the cashier as they are.
            String tradeNo = data.getQueryParameter("trade_number");
            String payToken = data.getQueryParameter("pay_token");
            this.applyOrderId = parseLongParam(data, "applyOrderId");
            this.ememberCardId = parseLongParam(data, "ememberCardId");
            this.seatOrderId = parseLongParam(data, "seatOrderId");
            CashierLauncher.launch(this, tradeNo, payToken, 1025);
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    /**
     * A missing key makes getQueryParameter return null, and Long.parseLong then throws;
     * non-numeric text like "abc" throws too. Any exception leaves the result at 0, while "42"
     * gives 42.
     */
    private long parseLongParam(Uri data, String key) {
        long id = 0;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[] {data, key}, this,
                changeQuickRedirect, false)) {
            try {
                id = Long.parseLong(data.getQueryParameter(key));
            } catch (Exception e) {
            }
            return id;
        }
        return ((Long) PatchProxy.accessDispatch(new Object[] {data, key}, this, changeQuickRedirect,
                false)).longValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[] {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data},
                this, changeQuickRedirect, false)) {
            super.onActivityResult(requestCode, resultCode, data);
            // 1025 is the cashier request from payWithCashier. Any result other than RESULT_OK,
            // such as a cancel, ends this activity.
            if (requestCode == 1025) {
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = buildCardStatusIntent(this.applyOrderId, this.ememberCardId, this.seatOrderId);
                    // false tells the status screen that the payment went through.
                    intent.putExtra("pay_card_fail", false);
                    startActivityForResult(intent, 1024);
                } else {
                    finish();
                }
            } else if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
                handleResult(data);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[] {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false);
        }
    }

    private Intent buildCardStatusIntent(long applyOrderId, long ememberCardId, long seatOrderId) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[] {Long.valueOf(applyOrderId), Long.valueOf(ememberCardId), Long.valueOf(seatOrderId)}, this, changeQuickRedirect, false)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // String concatenation turns each long into decimal text. For ids 12, 34 and 0 the
            // query values are "12", "34" and "0".
            intent.setData(MovieIntents.buildUri("movie/emember_card_status_result", "applyOrderId", applyOrderId + "", "ememberCardId", ememberCardId + "", "seatOrderId", seatOrderId + ""));
            return intent;
        }
        return (Intent) PatchProxy.accessDispatch(new Object[] {Long.valueOf(applyOrderId), Long.valueOf(ememberCardId), Long.valueOf(seatOrderId)}, this, changeQuickRedirect, false);
    }

    private void handleResult(Intent intent) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[] {intent}, this, changeQuickRedirect, false)) {
            // These keys and values match the ones MovieEmemberCardActivity puts in its result. An
            // unrecognised target does nothing, and this activity stays open.
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("to which page"))) {
                String target = intent.getStringExtra("to which page");
                if ("to MovieMainActivity".equals(target)) {
                    Intent newIntent = buildMainIntent();
                    // CLEAR_TOP with SINGLE_TOP: if the film-list activity is already in the task,
                    // everything above it is cleared and the existing instance is reused instead
                    // of a new one being created.
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    newIntent.putExtra("from which page", "MovieBuyDiscountCardActivity");
                    startActivity(newIntent);
                    finish();
                } else if ("to previous card detail".equals(target)) {
                    finish();
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[] {intent}, this, changeQuickRedirect, false);
        }
    }

    private Intent buildMainIntent() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[] {Integer.valueOf(0)}, this, changeQuickRedirect, false)) {
            Intent filmListIntent = new Intent("android.intent.action.VIEW");
            // An empty parameter array builds the film-list URI with no query pairs.
            filmListIntent.setData(MovieIntents.buildUri("filmlist", new String[0]));
            return filmListIntent;
        }
        return (Intent) PatchProxy.accessDispatch(new Object[] {Integer.valueOf(0)}, this, changeQuickRedirect, false);
    }
}

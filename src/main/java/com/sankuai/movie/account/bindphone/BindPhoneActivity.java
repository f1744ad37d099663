/*
 * Runs the phone-binding flow. onCreate reads the phone number from the launching intent and the
 * saved SMS mode, then starts a bind-status request. That request's callback picks which binding
 * fragment fills the content layout, reading phone and smsMode through the static accessors at the
 * end of the class. onDestroy detaches the callback and cancels the request, so a reply arriving
 * after the activity is gone is dropped.
 */
package com.sankuai.movie.account.bindphone;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelBaseActivity;

/**
 * 完成绑定的流程
 */
public class BindPhoneActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String phone;
    public com.sankuai.movie.access.impl.AccountAccessImpl accessService;
    public com.sankuai.movie.net.asynctask.ApiAsyncTask<JsonObject> bindTask;
    /**
     * 短信模式，默认为0
     */
    public int smsMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports support for this method ID, the call is dispatched there and the
        // normal body is skipped; the same guard opens every method here except the two static
        // accessors.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11461013)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11461013);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(com.sankuai.movie.R.layout.activity_empty);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(com.sankuai.movie.R.string.bind_bindphone_title);
        }

        // The flow depends on intent extras: without them no task starts and the screen keeps the
        // empty layout.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
            accessService = new com.sankuai.movie.access.impl.AccountAccessImpl();
            SharedPreferences sharedPreferences = getSharedPreferences("smsMode", MODE_PRIVATE);
            // Read from the private preferences file "smsMode"; a missing key yields 0, so only a
            // stored 1 selects UpSmsBindFragment below.
            smsMode = sharedPreferences.getInt("sms_mode", 0);
            checkBindStatus();
        }
    }

    /**
     * 获取用户的绑定信息，跳转到新的页面
     */
    private void checkBindStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16400057)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16400057);
            return;
        }
        // Kept in a field so onDestroy can detach and cancel it.
        bindTask = accessService.getBindStatusTask();
        // 设置回调函数
        bindTask.setCallback(new com.sankuai.common.adapters.TaskCallbackAdapter() {
            @Override
            public final void onSuccess(Object result) throws Exception {
                handleStatus((JsonObject) result);
            }

            private void handleStatus(JsonObject result) throws Exception {
                // Example: status true with phone "13800000000" opens TwoStepBindFragment. Status
                // false, a missing status key, or status true with an empty phone all fall through
                // to the smsMode check, which gives UpSmsBindFragment when smsMode is 1 and
                // BindFragment otherwise.
                if (result != null && result.get("status")!=null && result.get("status").getAsBoolean() &&
                        !TextUtils.isEmpty(getPhone(BindPhoneActivity.this))) {
                    // 这里指处理用户已经绑定好的手机号的状态
                    getSupportFragmentManager().beginTransaction()
                            .replace(com.sankuai.movie.R.id.content_layout, TwoStepBindFragment.newInstance(getPhone(BindPhoneActivity.this), getSmsMode(BindPhoneActivity.this))).commitAllowingStateLoss();
                } else if (getSmsMode(BindPhoneActivity.this) == 1) {
                    // commitAllowingStateLoss lets the replace go through even if the network
                    // reply lands after the activity's state was saved, where a plain commit would
                    // throw.
                    getSupportFragmentManager().beginTransaction()
                            .replace(com.sankuai.movie.R.id.content_layout, UpSmsBindFragment.newInstance(getPhone(BindPhoneActivity.this))).commitAllowingStateLoss();
                } else {
                    BindFragment fragment = BindFragment.newInstance(getPhone(BindPhoneActivity.this));
                    // Copies the intent's fromAddress flag, defaulting to false, into the
                    // arguments newInstance created; if there are no arguments the flag is not
                    // passed on.
                    Bundle bundle = fragment.getArguments();
                    if (bundle != null) {
                        bundle.putBoolean("fromAddress", getIntent().getBooleanExtra("fromAddress", false));
                    }
                    getSupportFragmentManager().beginTransaction()
                            .replace(com.sankuai.movie.R.id.content_layout, fragment).commitAllowingStateLoss();
                }
            }

            @Override
            public final void onPostExecute(Exception e) {
                // Hands the exception the task finished with to the base class handler.
                handleError(e, null);
            }

            @Override
            public final void onPreExecute() {
                showProgress("正在连接，请等待...");
            }

            @Override
            public final void onPostConnect() {
                dismissProgressDialog();
            }
        });
        bindTask.start();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13294958)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13294958);
            return;
        }
        super.onDestroy();
        if (bindTask != null) {
            // The callback is cleared before cancelling so no late reply replaces fragments on the
            // destroyed activity.
            bindTask.setCallback((com.sankuai.common.net.TaskCallback) null).cancelTask(true);
            bindTask = null;
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9149861)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9149861);
        }
        // Fixed page identifier, returned whichever fragment is showing.
        return "c_movie_eteugv5r";
    }

    /**
     * These static accessors let the anonymous callback read the activity's fields through an
     * explicit instance.
     */
    public static String getPhone(BindPhoneActivity bindPhoneActivity) {
        return bindPhoneActivity.phone;
    }

    public static int getSmsMode(BindPhoneActivity bindPhoneActivity) {
        return bindPhoneActivity.smsMode;
    }
}

package com.dianping.titans.js.jshandler.ble;

import android.os.Build;

import com.dianping.titans.ble.AdvertisingArgs;
import com.dianping.titans.ble.BleAdvertiser;
import com.dianping.titans.ble.BleUtils;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.bean.ErrorCode;

import org.json.JSONObject;

public class StartAdvertisingJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdvertisingArgs args;

    public StartAdvertisingJsHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.args = null;
        }
    }

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (Build.VERSION.SDK_INT >= 21 && BleUtils.isBluetoothLeSupported(jsHost().getContext())) {
            if (!BleUtils.isBluetoothEnabled()) {
                jsCallbackError(547, "bluetooth not enable");
            } else if (!BleUtils.isAdvertisingSupported()) {
                jsCallbackError(548, "bluetooth advertising not support");
            } else if (!BleUtils.isLocationServiceEnabled(jsHost().getContext())) {
                jsCallbackError(546, "location service not enable");
            } else if (!BleUtils.hasLocationPermission(jsHost().getContext())) {
                jsCallbackError(550, "location permission not granted");
            } else {
                JSONObject argsJson = jsBean().argsJson == null ? new JSONObject() : jsBean().argsJson;
                this.args = new AdvertisingArgs(argsJson.optString("data"), argsJson.optString("serviceId"), argsJson.optInt("timeout"));
                if (!this.args.isValid(true)) {
                    jsCallbackError(ErrorCode.Error_521_Params_Miss_or_Invalid);
                } else {
                    BleAdvertiser.getInstance().startAdvertising(jsHost().getContext(), this.args, this);
                }
            }
        } else {
            jsCallbackError(ErrorCode.Error_7_Api_Not_Support);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (Build.VERSION.SDK_INT >= 21 && this.args != null && this.args.isValid(true)) {
            BleAdvertiser.getInstance().stopAdvertising(jsHost().getContext(), this.args);
        }
    }
}

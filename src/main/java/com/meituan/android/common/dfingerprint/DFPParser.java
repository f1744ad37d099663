package com.meituan.android.common.dfingerprint;

import android.content.Context;

import com.meituan.android.common.dfingerprint.store.EncStore;
import com.meituan.android.common.utils.mtguard.network.IResponseParser;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the fingerprint server's answer to a device report: a JSON object whose "data" holds the
 * fingerprint id ("dfp") and its expiry time ("expireTime", milliseconds). A good answer is saved
 * in the encrypted store and handed to the callback; anything else is a failure.
 */
public class DFPParser implements IResponseParser {
    private final Context context;
    private final DFPIdCallBack callBack;

    public DFPParser(Context context, DFPIdCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public boolean onResponse(Response response) {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return false;
        }
        try {
            JSONObject data = new JSONObject(response.body().string()).optJSONObject("data");
            String dfp = data != null ? data.optString("dfp", null) : null;
            long expireTime = data != null ? data.optLong("expireTime", -1L) : -1L;
            if (dfp == null || dfp.isEmpty() || expireTime <= 0) {
                callBack.onFailed(-1, "dfp answer without id");
                return false;
            }
            if (context != null) {
                EncStore.getInstance(context).saveDfp(dfp, expireTime);
            }
            callBack.onSuccess(dfp, expireTime, "get dfp from server");
            return true;
        } catch (Exception e) {
            callBack.onFailed(-2, "dfp answer unreadable: " + e);
            return false;
        }
    }

    @Override
    public boolean onError(Call call, IOException e) {
        callBack.onFailed(-3, "dfp report failed: " + e);
        return true;
    }
}

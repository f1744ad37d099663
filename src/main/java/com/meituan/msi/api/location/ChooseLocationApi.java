/*
 * Opens a location-picker page for the chooseLocation bridge call and turns the page's reply into
 * a ChooseLocationResponse. chooseLocation validates the request, builds a view intent for the
 * app's own package and hands it to the callback to start for a result. The result later arrives
 * at onActivityResult through the ActivityResultListener role, which reads it either from one JSON
 * extra or from separate extras. buildTargetPath supplies the page path, carrying the starting
 * coordinates when the request has both.
 */
package com.meituan.msi.api.location;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.msi.Msi;
import com.meituan.msi.addapter.location.ChooseLocationParam;
import com.meituan.msi.addapter.location.ChooseLocationResponse;
import com.meituan.msi.addapter.location.IChooseLocation;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.api.ActivityResultListener;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.LongValueAction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseLocationApi implements IChooseLocation, ActivityResultListener {
    public Object lock;

    public ChooseLocationApi() {
        lock = new Object();
    }

    @MsiApiDefaultImpl
    @Override
    public void chooseLocation(ChooseLocationParam request, MsiApiCallback callback) {
        // Invalid coordinates stop the call before any intent is built, so no page is ever started
        // for them.
        if (!request.isValid()) {
            callback.onError("latitude or longitude is out of range", MsiErrors.systemError(29999));
            return;
        }
        String scheme = Msi.getResourceManager().getScheme();
        String host = Msi.getResourceManager().getHost();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String newHost = TextUtils.isEmpty(host) ? "" : host + "/";
        String substring = scheme + "://" + newHost + "msc";
        String targetPath = buildTargetPath(request);
        intent.setData(Uri.parse(substring).buildUpon()
                .appendQueryParameter("appId", "24dcb085f6204e06")
                .appendQueryParameter("targetPath", targetPath).build());
        // Limiting the intent to this app's package keeps the view action from resolving to
        // another app's handler.
        intent.setPackage(Msi.getAppContext().getPackageName());
        // startActivityForResult
        callback.startActivityForResult(intent, 97);
    }

    @Override
    public final void onActivityResult(int requestCode, Intent data, final ApiCallback callback) {
        // The code value is checked against Android's result codes: 0 (RESULT_CANCELED) is
        // reported as a user cancel and -1 (RESULT_OK) as success; any other value falls through
        // to the generic error at the end.
        if (requestCode == 0) {
            callback.onError(101, "cancel", MsiErrors.userError(10001));
        } else if (requestCode == -1) {
            final ChooseLocationResponse chooseLocationResponse = new ChooseLocationResponse();
            // A successful result without data still succeeds, with an empty response rather than
            // an error.
            if (data == null) {
                MsiLogger.log("chooseLocation result is null");
                callback.onSuccess(chooseLocationResponse);
                return;
            }
            //JSON格式的结果参数
            String resultData = data.getStringExtra("resultData");
            // A non-empty resultData extra takes priority, and the separate extras below are read
            // only when it is missing or empty.
            if (!TextUtils.isEmpty(resultData)) {
                try {
                    JSONObject resultJson = new JSONObject(resultData);

                    // When a resultContent key exists, its nested object replaces the outer one;
                    // if that value is not an object, optJSONObject gives null and the response
                    // stays empty. Example: {"resultContent":{"latitude":1.5,"name":"A"}} yields
                    // latitude 1.5, longitude 0, name "A", address "A".
                    if (resultJson.has("resultContent")) {
                        resultJson = resultJson.optJSONObject("resultContent");
                    }
                    if (resultJson != null) {
                        chooseLocationResponse.latitude = resultJson.optDouble("latitude", 0d);
                        chooseLocationResponse.longitude = resultJson.optDouble("longitude", 0d);
                        chooseLocationResponse.name = resultJson.optString("name");
                        // The address falls back to the name only when the key is absent, not when
                        // it is present but empty.
                        chooseLocationResponse.address = resultJson.has("address") ? resultJson.optString("address") : chooseLocationResponse.name;
                    }
                } catch (JSONException e) {
                    // parse error
                    MsiLogger.log(LongValueAction.formatError("chooseLocation", e));
                    // Malformed JSON ends the call with an error, and no partial response is sent.
                    callback.onError(e.toString(), MsiErrors.systemError(57991));
                    return;
                }
            } else {
                // Missing extras leave latitude and longitude at 0 and name and address as null.
                chooseLocationResponse.latitude = data.getDoubleExtra("latitude", 0d);
                chooseLocationResponse.longitude = data.getDoubleExtra("longitude", 0d);
                chooseLocationResponse.name = data.getStringExtra("name");
                chooseLocationResponse.address = data.getStringExtra("address");
            }

            callback.onSuccess(chooseLocationResponse);
        } else {
            callback.onError(500, "resultCode is not ok", MsiErrors.systemError(20001));
        }
    }
    /**
     * Both coordinates must be set to be added; with only one, the path is plain "/index".
     * Example: latitude 39.9 and longitude 116.4 give "/index?latitude=39.9&longitude=116.4".
     */
    private String buildTargetPath(ChooseLocationParam request) {
        try {
            Uri.Builder indexUrl = new Uri.Builder().path("/index");
            if (request.latitude != null && request.longitude != null) {
                indexUrl.appendQueryParameter("latitude", URLEncoder.encode(String.valueOf(request.latitude), "UTF-8"))
                        .appendQueryParameter("longitude", URLEncoder.encode(String.valueOf(request.longitude), "UTF-8"));
            }
            return indexUrl.build().toString();
        } catch (UnsupportedEncodingException e) {
            MsiLogger.log("buildTargetPath exception : " + e.getMessage());
        }
        // Reached only after an encoding failure, and it falls back to the path without
        // coordinates.
        return new Uri.Builder().path("/index").build().toString();
    }

}

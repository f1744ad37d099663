/*
 * Bridges script-side network calls to an MApiService. fetch and fetchV2 build a GET request, post
 * and postV2 build a POST request, and all four go through exec, which runs the request and
 * reports to the ResultCallback. Query parameters come from the "params" object and are appended
 * to "url". The V2 variants also copy a "headers" object onto the request, and they return the
 * payload as a raw string under "data" instead of parsing it as JSON. The MApiService sits in a
 * static field shared by every instance; unless setMapiService installed one first, exec creates
 * it on the first request.
 */
package com.dianping.picasso.commonbridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.archive.DPObject;
import com.dianping.dataservice.RequestHandler;
import com.dianping.dataservice.mapi.BasicMApiRequest;
import com.dianping.dataservice.mapi.CacheType;
import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.MApiResponse;
import com.dianping.dataservice.mapi.MApiService;
import com.dianping.dataservice.mapi.impl.DefaultMApiService;
import com.dianping.dataservice.mapi.impl.ResponseDecoder;
import com.dianping.http.header.HeaderPair;
import com.dianping.http.header.basic.BasicHeaderPair;
import com.dianping.jscore.model.JSONBuilder;
import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.VCHost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleName(name = "mapi", shared = true)
public class MapiModule {
    /**
     * Static, so one service is shared by all module instances; it stays null until setMapiService
     * or the first exec assigns it.
     */
    public static MApiService mapiService;

    @ModuleMethod(name = "fetch")
    public void fetch(VCHost host, JSONObject obj, ResultCallback callback) {
        innerFetch(host, obj, callback, false);
    }

    @ModuleMethod(name = "fetchV2")
    public void fetchV2(VCHost host, JSONObject obj, ResultCallback callback) {
        innerFetch(host, obj, callback, true);
    }

    private void innerFetch(VCHost host, JSONObject obj, ResultCallback callback, boolean isV2) {
        // optString yields an empty string when "url" is absent, so Uri.parse receives "" rather
        // than null.
        String url = obj.optString("url");
        // A missing "mapi_cacheType" reads as 0, which maps to CacheType.DISABLED below; any other
        // integer, such as 1 or 2, selects CacheType.NORMAL.
        int cacheType = obj.optInt("mapi_cacheType");
        JSONObject paramsObj = obj.optJSONObject("params");

        Uri.Builder urlBuilder = Uri.parse(url).buildUpon();
        if (paramsObj != null) {
            // Values are appended via optString, so numbers and nested objects go into the query
            // as their string form; for example url "a/b" with params {"id":3} becomes "a/b?id=3".
            for (Iterator  it = paramsObj.keys(); it.hasNext();) {
                String name = (String) it.next();
                urlBuilder.appendQueryParameter(name, paramsObj.optString(name));
            }
        }
        MApiRequest request = BasicMApiRequest.mapiGet(urlBuilder.toString(), cacheType == 0 ? CacheType.DISABLED : CacheType.NORMAL);
        // Headers are copied only for fetchV2; plain fetch ignores any "headers" key.
        if(isV2){
            JSONObject headerObj = obj.optJSONObject("headers");
            if(headerObj != null){
                List<HeaderPair> list = new ArrayList<>();
                for (Iterator it = headerObj.keys(); it.hasNext();) {
                    String name = (String) it.next();
                    String value = headerObj.optString(name);
                    HeaderPair h = new BasicHeaderPair(name, value);
                    list.add(h);
                }
                request.addHeaders(list);
            }
        }
        exec(host.getContext().getApplicationContext(), request, callback, isV2);
    }

    @ModuleMethod(name = "post")
    public void post(VCHost host, JSONObject obj, ResultCallback callback) {
        innerPost(host, obj, callback, false);
    }

    @ModuleMethod(name = "postV2")
    public void postV2(VCHost host, JSONObject obj, ResultCallback callback) {
        innerPost(host, obj, callback, true);
    }

    private void innerPost(VCHost host, JSONObject obj, ResultCallback callback, boolean isV2) {
        // Unlike innerFetch, no cache type is read; mapiPost receives only the URL and the body
        // pairs.
        String url = obj.optString("url");
        JSONObject paramsObj = obj.optJSONObject("params");
        JSONObject bodyObj = obj.optJSONObject("body");

        Uri.Builder urlBuilder = Uri.parse(url).buildUpon();
        if (paramsObj != null) {
            for (Iterator  it = paramsObj.keys(); it.hasNext();) {
                String name = (String) it.next();
                urlBuilder.appendQueryParameter(name, paramsObj.optString(name));
            }
        }

        // The body is flattened into alternating name and value entries, so {"a":1,"b":"x"}
        // becomes ["a","1","b","x"], the array passed to mapiPost.
        List<String> list = new ArrayList<String>();
        if (bodyObj != null) {
            try {
                for (Iterator it = bodyObj.keys(); it.hasNext();) {
                    String name = it.next().toString();
                    // toString on a nested JSONObject or JSONArray gives its JSON text, so nested
                    // values are sent as serialized JSON.
                    String value = bodyObj.get(name).toString();
                    list.add(name);
                    list.add(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        MApiRequest request = BasicMApiRequest.mapiPost(urlBuilder.toString(), list.toArray(new String[list.size()]));
        if(isV2){
            JSONObject headerObj = obj.optJSONObject("headers");
            if(headerObj != null){
                List<HeaderPair> listHeader = new ArrayList<>();
                for (Iterator it = headerObj.keys(); it.hasNext();) {
                    String name = (String) it.next();
                    String value = headerObj.optString(name);
                    HeaderPair h = new BasicHeaderPair(name, value);
                    listHeader.add(h);
                }
                request.addHeaders(listHeader);
            }
        }
        exec(host.getContext().getApplicationContext(), request, callback, isV2);
    }

    // Tags the request with the picasso header, runs it and hands the decoded result to the callback.
    private void exec(Context context, final MApiRequest request, final ResultCallback callback, final boolean isV2) {
        // The service is created with the application context that callers pass, so the shared
        // static field does not retain an activity context.
        if (mapiService == null) {
            mapiService = new DefaultMApiService(context);
        }
        // The "picasso" header is added to every request here, after any V2 headers the callers
        // have already set.
        List<HeaderPair> headers = new ArrayList<HeaderPair>();
        BasicHeaderPair picassoHeader = new BasicHeaderPair("picasso", "no-js");
        headers.add(picassoHeader);
        request.addHeaders(headers);


        mapiService.exec(request, new RequestHandler<MApiRequest, MApiResponse>() {
            @Override
            public void onRequestFinish(MApiRequest req, MApiResponse res) {
                // A response counts as success only when its result is a DPObject; otherwise the
                // response message, if there is one, supplies errMsg and errCode.
                if (res == null || res.result() == null || !(res.result() instanceof DPObject)) {
                    if (res == null || res.message() == null) {
                        callback.onFailure(new JSONBuilder().put("errMsg", "invalid MApiResponse").toJSONObject());
                        return;
                    }
                    callback.onFailure(new JSONBuilder().put("errMsg", res.message().content())
                            .put("errCode", res.message().code()).toJSONObject());
                    return;
                }

                DPObject m = (DPObject) res.result();
                // The payload is the "data" string, or, when that is empty, the chunks of the
                // string-array field joined by stringFor64.
                String str = stringFor64(m.getString("data"), m.getStringArray("fuck64kdatalist"));
                if (isV2) {
                    // V2 falls back to the "datalist" string as well; the value may still be empty
                    // or null and is passed through without parsing.
                    if (TextUtils.isEmpty(str)) {
                        str = m.getString("datalist");
                    }
                    JSONObject o = new JSONObject();
                    try {
                        o.put("data", str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onSuccess(o);
                } else {
                    JSONObject jo;
                    try {
                        // V1 parses the payload as a JSON object: an empty payload yields {}, and
                        // text that is not a JSON object is reported as a failure carrying the
                        // parse error message.
                        jo = TextUtils.isEmpty(str) ? new JSONObject() : new JSONObject(str);
                        callback.onSuccess(jo);
                    } catch (JSONException e) {
                        callback.onFailure(new JSONBuilder().put("errMsg", e.getMessage()).toJSONObject());
                    }
                }
            }

            @Override
            public void onRequestFailed(MApiRequest req, MApiResponse res) {
                // When a message exists, its data string becomes the info object if it parses as a
                // JSON object, and title and flag are then added; data that fails to parse leaves
                // info as an empty object holding only those two fields.
                if (res.message() != null) {
                    JSONObject info = new JSONObject();
                    if (!TextUtils.isEmpty(res.message().data())) {
                        try {
                            info = new JSONObject(res.message().data());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        info.put("title", res.message().title());
                        info.put("flag", res.message().flag());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onFailure(new JSONBuilder().put("errMsg", res.message().content())
                            .put("errCode", res.message().code()).put("info", info).toJSONObject());
                } else {
                    // Without a message, the raw bytes are unpacked and decoded into a DPObject,
                    // and its payload is parsed as in V1; "content" and "code" become errMsg and
                    // errCode, so {"content":"x","code":5} gives errMsg "x" and errCode 5. Any
                    // exception in decoding, casting or parsing is reported with its message
                    // instead.
                    if (res.rawData() != null) {
                        try {
                            DPObject pgdo = (DPObject) ResponseDecoder.toObject(ResponseDecoder.unpack(res.rawData()));
                            String str = stringFor64(pgdo.getString("data"), pgdo.getStringArray("fuck64kdatalist"));
                            JSONObject jo;
                            if (TextUtils.isEmpty(str)) {
                                jo = new JSONObject();
                            } else {
                                jo = new JSONObject(str);
                            }
                            callback.onFailure(new JSONBuilder().put("errMsg", jo.optString("content"))
                                    .put("errCode", jo.optInt("code")).put("info", jo).toJSONObject());
                        } catch (Exception e) {
                            callback.onFailure(new JSONBuilder().put("errMsg", e.getMessage()).toJSONObject());
                        }
                    } else {
                        callback.onFailure(new JSONBuilder().put("errMsg", "MApiResponse is null").toJSONObject());
                    }
                }
            }
        });
    }

    // Returns s1, or the concatenated chunks of s2 when s1 is empty.
    private static String stringFor64(String s1, String[] s2) {
        // s1 wins whenever it is non-empty, even if s2 also holds chunks.
        if (!TextUtils.isEmpty(s1))
            return s1;

        if (s2 != null && s2.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String s : s2) {
                sb.append(s);
            }
            return sb.toString();
        }

        // Null or empty inputs on both sides give "", never null.
        return "";
    }

    /**
     * Replaces the shared service for all instances; setting it before the first request prevents
     * exec from creating a DefaultMApiService.
     */
    public static void setMapiService(MApiService mapiService) {
        MapiModule.mapiService = mapiService;
    }
}

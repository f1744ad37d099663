/*
 * Builds the query strings sent with config requests. constQuery gathers the device, app, token
 * and optional UUID fields once, URL-encodes them into key=value pairs joined by "&", and caches
 * the result in mConstQuery. fullCommonQuery and singlePersistQuery both start from that cached
 * string.
 */
package com.meituan.android.common.horn2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.horn.HornConfiguration;
import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn.extra.uuid.IUUIDListener;
import com.meituan.android.common.horn.log.TraceLog;
import com.meituan.android.common.horn.log.TraceLogNode;
import com.sankuai.common.utils.ProcessUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QueryGenerator {

    /**
     * Null until the first constQuery call finishes; after that, every call returns this string
     * unchanged.
     */
    public String mConstQuery;

    /**
     * sdkVersion,deviceType,osVersion,token, version
     */
    public String constQuery() {
        if (mConstQuery != null) {
            return mConstQuery;
        }
        Map<String, Object> queryMap = new HashMap<>();
        Map<String, String> extras = InnerHorn.getConfig().extraQuery();
        if (extras != null) {
            // Extras go in first, so a built-in key of the same name put below replaces the
            // caller's value.
            queryMap.putAll(extras);
        }
        queryMap.put("sdkVersion", HornUtils.getSdkVersion());  //版本信息
        queryMap.put("deviceType", Build.MODEL); //设备信息
        queryMap.put("osVersion", Build.VERSION.RELEASE); //操作系统版本信息
        /**
         * 下面是客户端传来的一些字段
         */
        Context context = InnerHorn.context;
        queryMap.put("appVersion", HornUtils.getVersionName(context)); //app版本信息
        queryMap.put("packageName", HornUtils.getPackageName(context)); //包名信息
        String token = HornUtils.obtainToken(context); //生成token
        queryMap.put("token", TextUtils.isEmpty(token) ? "" : token);

        queryMap.put("is64", ProcessUtils.is64Bit());

        queryMap.put("version", "v1");
        //添加UUID机制
        String uuid = null;
        HornConfiguration config = InnerHorn.getConfig();
        if (config.uuidService() != null) {
            uuid = config.uuidService().loadUUIDFromSelfCache(context);
        }
        // With no cached UUID, the id field is left out and only an asynchronous fetch is started.
        // Because the result is cached, this build's missing id stays missing on later calls.
        if (!TextUtils.isEmpty(uuid)) {
            queryMap.put("id", uuid);
        } else {
            if (config.uuidService() != null) {
                config.uuidService().getUUID(context, new IUUIDListener() {
                    @Override
                    public void notify(Context context, String UUID) {

                    }
                });
            }
        }
        StringBuilder result = new StringBuilder();
        Set<String> keySet = queryMap.keySet();
        boolean first = true;
        // HashMap iteration order is unspecified, so the parameter order in the string is not
        // fixed. Values go through String.valueOf, so is64 becomes "true" or "false".
        for (String key : keySet) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }

            // encode 由于字段是直接内置的，这里直接encode就行，不用外加try
            result.append(URLEncoder.encode(key));
            result.append('=');
            result.append(URLEncoder.encode(String.valueOf(queryMap.get(key))));
        }
        mConstQuery = result.toString();
        Inner.log(new TraceLog(TraceLogNode.CONST_QUERY)
                .setType("inner_logic")
                .addExtra("constQuery", mConstQuery)
                .toString());
        return mConstQuery;
    }

    public String fullCommonQuery(String source) {
        return constQuery() + "&processName=" + URLEncoder.encode(ProcessUtils.getCurrentProcessName()) + "&source=" + URLEncoder.encode(source);
    }

    /**
     * Appends source and the boolean's text with no separator; for example, source "cfg" and true
     * give constQuery() + "cfgtrue".
     */
    public String singlePersistQuery(String source, boolean result) {
        return constQuery() + source + result;
    }
}

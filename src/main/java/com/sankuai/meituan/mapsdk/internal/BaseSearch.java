/*
 * Shared base for search requests: the constructor initializes SearchConfig from the application
 * context and creates a StarshipClient with report and header interceptors, which subclasses then
 * use for their calls. Before a request, buildParams produces the header map and toParamMap
 * flattens a query object's own fields into string parameters. After a failure, toMapException
 * turns the exception into an MTMapException. Every method first asks PatchProxy whether a patch
 * covers it and, if so, returns the dispatched result instead of running its body.
 */
package com.sankuai.meituan.mapsdk.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.starship.StarshipClient;
import com.sankuai.meituan.mapfoundation.starship.StarshipClientHolder;
import com.sankuai.meituan.mapfoundation.starship.interceptor.HeaderInterceptor;
import com.sankuai.meituan.mapsdk.search.core.MTMapException;
import com.sankuai.meituan.mapsdk.search.core.SearchPlatform;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

public abstract class BaseSearch {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once per instance in the constructor and shared by the blocking and queued requests
     * of subclasses.
     */
    public StarshipClient client;

    public BaseSearch(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1186956)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1186956);
            return;
        }
        // With a null context SearchConfig is left as it was, but the client is still created.
        if (context != null) {
            SearchConfig.init(context.getApplicationContext());
        }
        this.client = StarshipClientHolder.createClient(false, null, ReportInterceptor.getInstance(), HeaderInterceptor.getInstance());
    }

    /**
     * 构建JSONRequest请求的请求头参数
     */
    public final Map<String, Object> buildParams(String version) {
        if (PatchProxy.isSupport(new Object[]{version}, this, changeQuickRedirect, 3884008)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{version}, this, changeQuickRedirect, 3884008);
        }
        // Delegates with no request source and no platform, so the platform falls back to Android.
        return buildParams(version, null, null);
    }

    /**
     * 构建JSONRequest请求的请求头参数
     *
     * @param searchPlatform     外部使用方的平台，为空时使用 Android
     */
    public final Map<String, Object> buildParams(String version, String requestSource, SearchPlatform searchPlatform) {
        if (PatchProxy.isSupport(new Object[]{version, requestSource, searchPlatform}, this, changeQuickRedirect, 9749459)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{version, requestSource, searchPlatform}, this, changeQuickRedirect, 9749459);
        }
        String platform = SearchPlatform.Android.toString();

        if (searchPlatform != null) {
            platform = searchPlatform.toString();
        }
        Map<String, Object> params = HeaderInterceptor.buildParams(version, platform, requestSource, "4.1228.0");
        // Put after HeaderInterceptor builds the map, so this value replaces any Connection entry
        // already in it.
        params.put("Connection", "closed");
        return params;
    }

    /**
     * 将 Object 对象转换为 Map
     *
     * @param obj       对象
     * @param isDeclare 未使用，始终取当前 Object 的声明变量
     */
    public final Map<String, Object> toParamMap(Object obj, boolean isDeclare) {
        if (PatchProxy.isSupport(new Object[]{obj, (byte) 0}, this, changeQuickRedirect, 8832762)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{obj, (byte) 0}, this, changeQuickRedirect, 8832762);
        }
        Map<String, Object> params = new ArrayMap<>();
        // 默认取当前 Object 的声明变量
        Field[] fields = obj.getClass().getDeclaredFields();
        // getDeclaredFields covers only fields declared on the object's own class, static ones
        // included, and not inherited ones.
        if (fields == null || fields.length <= 0) {
            return params;
        }

        // Any exception ends the loop, so the map returned then holds only the fields read before
        // the failure.
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                String key = field.getName();
                Object obj2 = field.get(obj);
                // Null values and values whose toString is empty are left out, so an unset field
                // or "" never becomes a parameter.
                if (obj2 == null || obj2.toString().isEmpty()) {
                    continue;
                }
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                // A non-empty SerializedName value replaces the Java field name as the key, so
                // parameter names follow the Gson names.
                if (annotation != null && !TextUtils.isEmpty(annotation.value())) {
                    key = annotation.value();
                }
                params.put(key, obj2.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public final MTMapException toMapException(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 10909113)) {
            return (MTMapException) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 10909113);
        }
        MTMapException exception;
        // Only the wrapped cause decides the code. A BusinessException cause has its code mapped,
        // for example 404 becomes 1404, and keeps its reason. An IOException cause gives 1810.
        // Anything else, including no cause at all, gives 1890. SearchCallback.onFailure branches
        // the same way.
        Throwable cause = e.getCause();
        if (cause instanceof BusinessException) {
            BusinessException businessException = (BusinessException) cause;
            exception = new MTMapException(SearchConfig.mapErrorCode(businessException.getCode()), "",
                    businessException.getReason());
        } else if (cause instanceof IOException) {
            exception = new MTMapException(1810, "",
                    e.toString());
        } else {
            exception = new MTMapException(1890, "",
                    e.toString());
        }
        return exception;
    }

}

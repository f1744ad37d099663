/*
 * Bridges MSI calls in the "blue" scope to AIData: it runs JS bundles and returns their results,
 * writes analytics events, and drops a container's subscriptions when that container is released.
 * executeJSBundle first turns Map parameters into a JSONObject, then hands the bundle to AIData,
 * whose observer converts the result through getRNSupportArg before replying on the ApiCallback.
 * Subscription state sits in two static maps, BlueMsiApi.CEP_SERVICE_SUBSCRIBERS and
 * mAutoRunSubscribeMap. Both are keyed by objects that carry a container ID, so
 * mrnContainerReleased can find and unregister each entry belonging to one container.
 */
package com.meituan.android.common.aidata.msi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.meituan.android.common.aidata.AIData;
import com.meituan.android.common.aidata.cep.ICustomCepServiceListener;
import com.meituan.android.common.aidata.jsengine.AbsJSExecuteObserver;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.EmptyResponse;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlueMsiModule implements IMsiApi {
    /**
     * Static, so every module instance shares one registry; entries are matched by key.containerID
     * and key.type on release, and the values are never read here.
     */
    public static ConcurrentHashMap<AutoRunnerObserverBean, Object> mAutoRunSubscribeMap = new ConcurrentHashMap<>();

    public static final String AUTO_RUNNER = "autoRunnerEvent";
    public static final String CEP = "cepEvent";

    /**
     * 将传入到MRN的JSbundle参数转成JSOBJECT类型
     */
    private Object convertJSBundlerParams(JSBundleBean JSBundleBean) {
        // Rewrites the bean's own parameters field. If the JSONObject constructor throws, the
        // original Map is left in place and returned; non-Map values pass through unchanged.
        if (JSBundleBean.parameters != null && JSBundleBean.parameters instanceof Map) {
            try {
                JSBundleBean.parameters = new JSONObject((Map)JSBundleBean.parameters);
            } catch (Throwable e) {

            }

        }

        return JSBundleBean.parameters;

    }

    /**
     * @lxPage JSBundle运行
     * @param JSBundleBean
     * @param msiContext
     */
    @MsiApiMethod(name = "executeJSBundle", request = JSBundleBean.class, scope = "blue")
    public void executeJSBundle(JSBundleBean JSBundleBean, ApiCallback msiContext) {
        Object params = convertJSBundlerParams(JSBundleBean);
        AIData.executeJSBundle(JSBundleBean.bundleID, params, new AbsJSExecuteObserver() {
            @Override
            public void onSuccess(Object result) {

                // A null JS result is answered with EmptyResponse instead of being passed to
                // getRNSupportArg, which would fail on arg.getClass().
                if (result == null) {
                    msiContext.onSuccess(EmptyResponse.INSTANCE);
                } else {
                    try {
                        JsResult msiResult = new JsResult();
                        msiResult.jsResult = getRNSupportArg(result);
                        msiContext.onSuccess(msiResult);
                    } catch (Exception e) {
                        msiContext.onError(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(Exception error) {
                msiContext.onError(error.getMessage());
            }
        });
    }


    /**
     * 类型转换，将JS执行结果的类型转换为msi支持的类型
     */
    public Object getRNSupportArg(Object arg) {
        // Matches on the exact runtime class, so subclasses and other Number types fall to the
        // unsupported branch.
        Class clazz = arg.getClass();
        try {
            if (clazz == Boolean.class) {
                return ((Boolean) arg).booleanValue();
            } else if (clazz == Integer.class) {
                // Integers are widened to double, so an Integer 3 is returned as 3.0.
                return ((Integer) arg).doubleValue();
            } else if (clazz == Double.class) {
                return ((Double) arg).doubleValue();
            } else if (clazz == Float.class) {
                return ((Float) arg).doubleValue();
            } else if (clazz == String.class) {
                return arg.toString();
            }else if(clazz == JSONObject.class){
                // JSONObject and JSONArray are round-tripped through their JSON text into Gson
                // trees.
                return (new Gson()).fromJson(arg.toString(),JsonElement.class).getAsJsonObject();
            } else if (clazz == JSONArray.class) {
                return (new Gson()).fromJson(arg.toString(),JsonElement.class).getAsJsonArray();
            } else {
                throw new RuntimeException("Cannot convert argument of type " + clazz);
            }
        } catch (Exception e) {
            // Also catches the "Cannot convert" exception above, so every failure surfaces with
            // this message and the offending class.
            throw new RuntimeException("convert argument fail, type=" + clazz);
        }
    }


    /**
     * @lxPage 写入lx事件
     * @param bean lx数据结构
     */
    @MsiApiMethod(name = "writeLXEvent", request = LxEventBean.class, scope = "blue")
    public void writeLXEvent(LxEventBean bean) {
        try {
            // nm, category and bid must all be non-empty; otherwise the event is silently dropped.
            if (bean != null && !TextUtils.isEmpty(bean.nm) && !TextUtils.isEmpty(bean.category) && !TextUtils.isEmpty(bean.bid)) {
                if (bean.isCustomEvent) {
                    // Custom events pass nm straight through as the event name.
                    AIData.writeCustomEvent(bean.nm, bean.pageInfoKey, bean.bid, bean.valLab, bean.cid, bean.category, bean.isLocal);
                } else {
                    switch (bean.nm) {
                        case "BO":
                            AIData.writeModuleEvent(EventName.ORDER, bean.pageInfoKey, bean.bid, bean.valLab, bean.cid, bean.category, bean.isLocal);
                            break;
                        case "BP":
                            AIData.writeModuleEvent(EventName.PAY, bean.pageInfoKey, bean.bid, bean.valLab, bean.cid, bean.category, bean.isLocal);
                            break;
                        case "MC":
                            AIData.writeModuleEvent(EventName.CLICK, bean.pageInfoKey, bean.bid, bean.valLab, bean.cid, bean.category, bean.isLocal);
                            break;
                        case "MV":
                            AIData.writeModuleEvent(EventName.MODEL_VIEW, bean.pageInfoKey, bean.bid, bean.valLab, bean.cid, bean.category, bean.isLocal);
                            break;
                        // Codes other than BO, BP, MC and MV write nothing.
                        default:
                            break;
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @lxPage mrn销毁监听
     * @param bean mrn容器id
     */
    @MsiApiMethod(name = "mrnContainerReleased", request = ContainerReleasedBean.class, scope = "blue")
    public void mrnContainerReleased(ContainerReleasedBean bean) {
        // CEP subscriptions are cleared first, then the auto-run observers; an empty containerID
        // skips both.
        if (!TextUtils.isEmpty(bean.containerID)) {
            clearCache(bean.containerID);
            removeObserverByContainerId(bean.containerID);
        }
    }



    /**
     * 清除该容器在blueapi内缓存的CEP订阅并取消回调
     */
    public void clearCache(String containerId) {
        if (BlueMsiApi.CEP_SERVICE_SUBSCRIBERS == null || TextUtils.isEmpty(containerId)) {
            return;
        }
        // Iterator.remove deletes matching entries during the walk, after their listener has been
        // unsubscribed from AIData.
        synchronized (this) {
            Iterator<Map.Entry<CEPSubscribeKey, ICustomCepServiceListener>> iterator = BlueMsiApi.CEP_SERVICE_SUBSCRIBERS.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<CEPSubscribeKey, ICustomCepServiceListener> next = iterator.next();
                CEPSubscribeKey key = next.getKey();
                // Entries without a key cannot be matched to a container and are skipped.
                if (key == null) {
                    continue;
                }
                if (TextUtils.equals(key.mContainerID, containerId)) {
                    AIData.unsubscribeCepServiceCallback(next.getValue());
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 移除该容器注册的监听(自动执行、自动执行拦截和自动预测)
     */
    public void removeObserverByContainerId(String containerId) {
        Iterator<Map.Entry<AutoRunnerObserverBean, Object>> iterator = mAutoRunSubscribeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<AutoRunnerObserverBean, Object> next = iterator.next();
            AutoRunnerObserverBean key = next.getKey();
            if (TextUtils.equals(key.containerID, containerId)) {
                // The type selects which AIData registry the resourceID is removed from: 0
                // observer, 1 interceptor, 2 auto-predict; other values only drop the map entry.
                switch (key.type) {
                    case 0:
                        AIData.removeAutoRunJSObserver(key.resourceID);
                        break;
                    case 1:
                        AIData.removeAutoRunJSInterceptor(key.resourceID);
                        break;
                    case 2:
                        AIData.removeAutoPredictObserver(key.resourceID);
                        break;
                }
                iterator.remove();
            }
        }

    }
}

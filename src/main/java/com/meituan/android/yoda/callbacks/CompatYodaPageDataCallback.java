/*
 * Handles the page-data response for the compat entry path. When the response's "type" parses to a
 * supported value and the activity is still alive, it bundles the result, itself and the listener
 * into a CallerPackage. That package is stored in Global under the request url, and then the
 * matching confirm step from ConfirmFactory is started. In every other case it reports an error to
 * the listener: the server's own error if there is one, or else a generic parse error after
 * recording a diagnostic through StatisticsModel. The activity is held weakly, and a finishing
 * activity is treated as absent.
 */
package com.meituan.android.yoda.callbacks;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.action.ConfirmFactory;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;

import java.lang.ref.WeakReference;

/**
 * 判断返回的type参数：
 * 为1或71时交由对应类型的Confirm处理，否则回调错误
 */
public class CompatYodaPageDataCallback extends AbstractPageDataCallback {

    /**
     * Weak so that a pending callback does not keep a closed activity in memory.
     */
    public WeakReference<FragmentActivity> activity;
    public YodaResponseListener fragmentYodaProxyListener;

    public CompatYodaPageDataCallback(FragmentActivity activity, YodaResponseListener responseListener) {
        this.activity = new WeakReference<>(activity);
        this.fragmentYodaProxyListener = responseListener;
    }

    @Override
    public void onSuccess(String url, YodaResult data) {
        if (data.data != null) {
            Object typeObj = data.data.get("type");
            // toString accepts the value whether the map holds it as a string or as a number.
            String type = typeObj == null ? null : typeObj.toString();
            if (!TextUtils.isEmpty(type)) {
                // An exception from parsing or from starting the confirm step falls through to the
                // error reporting below.
                try {
                    int typeInt = Utils.parseInt(type);
                    if ((typeInt == 1 || typeInt == 71) && getActivity() != null) {
                        CallerPackage callerPackage = new CallerPackage();
                        callerPackage.yodaResult = data;
                        callerPackage.yodaPageDataCallback = this;
                        callerPackage.yodaLocalListener = fragmentYodaProxyListener;
                        // The package is stored under the same url that is then passed to confirm.
                        Global.put(url, callerPackage);
                        ConfirmFactory.getConfirmByType(typeInt).confirm(0, url, getActivity(), -1, fragmentYodaProxyListener, null);
                        // Returning here skips the error reporting, because the confirm step now
                        // owns the flow.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A server-supplied error takes precedence over the generic parse error.
        if (data.error != null) {
            if (null != fragmentYodaProxyListener) {
                fragmentYodaProxyListener.onError(url, data.error);
            }
        } else {
            // Reached when there is no error and no usable type, or when the activity is gone. A
            // diagnostic is recorded with this callback as the source.
            StatisticsModel.ErrorStorage.instance().store(
                    Utils.getString(R.string.yoda_compact_data_tips1),
                    this, null);
            if (null != fragmentYodaProxyListener) {
                fragmentYodaProxyListener.onError(url, Utils.getParseError());
            }
        }
    }

    @Override
    public void onError(String url, com.meituan.android.yoda.retrofit.Error error) {
        // Network and request errors are forwarded unchanged, and are dropped when there is no
        // listener.
        if (null != fragmentYodaProxyListener) {
            fragmentYodaProxyListener.onError(url, error);
        }
    }

    @Override
    public FragmentActivity getBusinessActivity() {
        return getActivity();
    }

    private FragmentActivity getActivity() {
        // Returns null when the reference is missing, the activity has been collected, or the
        // activity is finishing.
        if (activity == null || ViewUtil.isActivityFinishing(activity.get())) {
            return null;
        }
        return activity.get();
    }
}

/*
 * Fetches page data for a request code and, when its "type" parses to 1 or 71 and the activity is
 * still available, hands it to the confirm implementation ConfirmFactory returns for that type.
 * Before the handoff the result and listener are stored in Global under the same request code.
 * Every other outcome ends in onError: the server's own error when present, otherwise a parse
 * error after a tip string is logged to ErrorStorage. The listener is a proxy built from the
 * YodaResponseListener given to the constructor.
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
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;

/**
 * 拉取页面数据，类型为 1 或 71 时交给对应的确认方式处理
 */
public final class CompatPageDataCallback extends BaseCallback {

    public static final String TAG = CompatPageDataCallback.class.getSimpleName();

    public CompatPageDataCallback(FragmentActivity mActivity, YodaResponseListener mListener) {
        super(mActivity);
        this.mFragmentSwitchListener = proxyListener(mListener);
    }

    private IRequestListener<YodaResult> pageDataListener = new IRequestListener<YodaResult>() {
        @Override
        public void onSuccess(final String requestCode, YodaResult yodaResult) {
            if (yodaResult.data != null) {
                String type = yodaResult.data != null && yodaResult.data.get("type") != null ? yodaResult.data.get("type").toString() : null;
                if (!TextUtils.isEmpty(type)) {
                    try {
                        // A parse failure or an exception from the store or confirm step is only
                        // printed, and control falls through to the error handling below.
                        int i = Utils.parseInt(type);
                        if ((i == 1 || i == 71) && getActivity() != null) {
                            CallerPackage pack = new CallerPackage();
                            pack.yodaResult = yodaResult;
                            pack.yodaListener = mFragmentSwitchListener;
                            // Stored before confirm is called, so the package is in place under
                            // this request code when the confirm step runs.
                            Global.put(requestCode, pack);
                            // Returning here skips both error reports, so a handled type produces
                            // no onError from this callback.
                            ConfirmFactory.getConfirmByType(i).confirm(0, requestCode, getActivity(), -1, mFragmentSwitchListener, null);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached when data is missing, type is empty, type is neither 1 nor 71, or the
            // activity is gone.
            if (yodaResult.error != null) {
                if (mFragmentSwitchListener != null) {
                    mFragmentSwitchListener.onError(requestCode, yodaResult.error);
                }
                return;
            }

            // No handoff and no server error: the case is logged and reported as a parse error.
            StatisticsModel.ErrorStorage.instance().store(Utils.getString(R.string.yoda_compact_data_tips1), CompatPageDataCallback.this, null);

            if (mFragmentSwitchListener != null) {
                mFragmentSwitchListener.onError(requestCode, Utils.getParseError());
            }
        }

        @Override
        public void onError(String requestCode, Error error) {
            if (mFragmentSwitchListener != null) {
                mFragmentSwitchListener.onError(requestCode, error);
            }
        }

    };

    @Override
    public final void createCall(String requestCode) {
        // Page data is requested with the caller's request code, and pageDataListener handles the
        // reply.
        NetworkHelper.instance().getPageData(requestCode, pageDataListener);
    }

}

package com.meituan.android.yoda.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.interfaces.IEventCallback;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.interfaces.VerifyCallback;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;

import com.meituan.android.yoda.widget.view.BaseButton;

import java.util.HashMap;
import java.util.Map;

/**
 * A verify page (password, SMS code, name, ID card, ...). Its arguments name the request
 * ("request_code") and the business action ("action"). info() asks the verify server what to show,
 * verify() sends what the user entered; the answer of a check comes back through
 * yodaVerifyCallback: a next verify type goes to onNextVerify, the business's response code to
 * onVerifySuccess, a failure to onVerifyError, and each is passed on to the hosting page when it
 * listens (IFragmentSwitchListener). busy() and idle() bracket a request.
 */
public abstract class BaseFragment extends Fragment {
    public static final String TAG = "BaseFragment";

    public String mRequestCode;
    public String mAction;
    /** What the SDK keeps for this request (the server's page data, the listeners), if anything. */
    public CallerPackage mCallPackage;
    /** The verify host's page switching, when the hosting page does it (see VerifyHandler). */
    public VerifyHandler yodaVerifyHandler;
    private boolean mBusy;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** The host that hears how this page's check ends, when it listens (see VerifyCallback). */
    public VerifyCallback verifyListener;

    /** The hosting page as the listener of this verification's end (cancel, error), taken in onAttach. */
    public IFragmentSwitchListener activityYodaProxyListener;

    public IRequestListener<YodaResult> yodaVerifyCallback = new IRequestListener<YodaResult>() {
        @Override
        public void onSuccess(String requestCode, YodaResult result) {
            int method = nextVerifyMethod(result);
            if (method != Integer.MIN_VALUE) {
                onNextVerify(requestCode, method, null);
                if (host() != null) {
                    host().onFragmentSwitch(requestCode, method, null);
                }
                return;
            }
            String code = responseCode(result);
            onVerifySuccess(requestCode, code);
            if (host() != null) {
                host().onYodaResponse(requestCode, code);
            }
        }

        @Override
        public void onError(String requestCode, Error error) {
            onVerifyError(requestCode, error);
        }
    };

    /**
     * A verify host that switches its pages: to the type at an index of the request's type groups,
     * or to the next type (with its arguments).
     */
    public interface VerifyHandler {
        void onVerifyListSwitch(String requestCode, int index, Bundle extras);

        void onNextVerify(String requestCode, int type, Bundle extras);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (yodaVerifyHandler == null && context instanceof VerifyHandler) {
            yodaVerifyHandler = (VerifyHandler) context;
        }
        if (verifyListener == null && context instanceof VerifyCallback) {
            verifyListener = (VerifyCallback) context;
        }
        if (activityYodaProxyListener == null && context instanceof IFragmentSwitchListener) {
            activityYodaProxyListener = (IFragmentSwitchListener) context;
        }
        com.meituan.android.yoda.util.FragmentManager.singleInstance().add(this);
    }

    @Override
    public void onDetach() {
        com.meituan.android.yoda.util.FragmentManager.singleInstance().remove(this);
        super.onDetach();
    }

    /** The next verify type that an answer names, Integer.MIN_VALUE when it names none. */
    private static int nextVerifyMethod(YodaResult result) {
        Object next = result == null || result.data == null ? null : result.data.get("nextVerifyMethodId");
        return next == null ? Integer.MIN_VALUE : Utils.parseInt(next.toString(), Integer.MIN_VALUE);
    }

    /** The business's response code of a passed check, "" when the answer has none. */
    private static String responseCode(YodaResult result) {
        Object responseCode = result == null || result.data == null ? null : result.data.get("response_code");
        return responseCode == null ? "" : responseCode.toString();
    }

    private IFragmentSwitchListener host() {
        return getActivity() instanceof IFragmentSwitchListener ? (IFragmentSwitchListener) getActivity() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (mRequestCode == null) {
                mRequestCode = arguments.getString("request_code");
            }
            if (mAction == null) {
                mAction = arguments.getString("action");
            }
        }
        if (mCallPackage == null) {
            mCallPackage = Global.query(mRequestCode);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibleChanged(!hidden);
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        recycle();
        super.onDestroyView();
    }

    public String getRequestCode() {
        return mRequestCode;
    }

    public boolean isActivityFinishing() {
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    /** A request is out: the page's verify button stays disabled until idle(). */
    public void busy() {
        mBusy = true;
    }

    public void idle() {
        mBusy = false;
    }

    public boolean isBusy() {
        return mBusy;
    }

    /** The verify button can be pressed once the input is complete and no request is out. */
    public void invalidVerifyButtonStatus(BaseButton button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled && !mBusy);
        }
    }

    /** Marks a view's clicks for the statistics with bid, this request and this page. */
    public void viewBindData(StatisticsModel.ICollection view, String bid) {
        if (view != null) {
            view.setBid(bid).setRequestCode(mRequestCode).setAction(mAction).setPageCid(getCid()).setConfirmType(getType());
        }
    }

    /** A statistics record of this request and page under bid. */
    public StatisticsModel.ICollection createEmptyCollection(String bid) {
        return new StatisticsModel.ICollectionImpl().setBid(bid).setRequestCode(mRequestCode).setAction(mAction).setPageCid(getCid()).setConfirmType(getType());
    }

    /**
     * The "use another way" link of the page: a tap (counted under bid) runs callback, if any, and
     * asks to switch to another verify type.
     */
    public View processChooseOtherTypeView(View root, int id, String bid, final IEventCallback callback) {
        View view = root == null ? null : root.findViewById(id);
        if (view == null) {
            return null;
        }
        if (view instanceof StatisticsModel.ICollection) {
            viewBindData((StatisticsModel.ICollection) view, bid);
        }
        view.setOnClickListener(v -> {
            StatisticsModel.create(createEmptyCollection(bid)).writeMC();
            if (callback != null) {
                callback.onEvent();
            }
            onVerifyListSwitch(mRequestCode, getType(), null);
        });
        return view;
    }

    /**
     * Shows the error to the user (when show is set and it has a message). True when the error ends
     * this verify: the server names a further request for it (error.requestCode), which the page
     * hands on as a protected verify.
     */
    public boolean processError(String requestCode, Error error, boolean show) {
        if (error == null) {
            return false;
        }
        if (show && !TextUtils.isEmpty(error.message) && !isActivityFinishing()) {
            Utils.showSnackbar(getActivity(), error.message);
        }
        if (!TextUtils.isEmpty(error.requestCode)) {
            onProtectedVerify(error.requestCode);
            return true;
        }
        return false;
    }

    /** Tells the user of an error: its message, else that the network failed. */
    public void toastOnError(Error error) {
        if (isActivityFinishing()) {
            return;
        }
        if (error != null && !TextUtils.isEmpty(error.message)) {
            Utils.showSnackbar(getActivity(), error.message);
        } else {
            Utils.showSnackbar(getActivity(), R.string.yoda_error_net);
        }
    }

    /** As processError; a local (network) error reloads the page's info. */
    public boolean processErrorWithRefresh(String requestCode, Error error) {
        boolean ended = processError(requestCode, error, true);
        if (!ended && error != null && error.code == Utils.LOCAL_ERROR_CODE) {
            info(null, new IRequestListener<YodaResult>() {
                @Override
                public void onSuccess(String code, YodaResult result) {
                }

                @Override
                public void onError(String code, Error e) {
                }
            });
        }
        return ended;
    }

    /** The "prompt" of an info answer as the page's Prompt; null when there is none or it doesn't parse. */
    public Prompt gsonParsePrompt(YodaResult result, Class<?> type) {
        if (result == null || result.data == null || result.data.get("prompt") == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(result.data.get("prompt"), type), Prompt.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    /** What this verify type shows, for this request. */
    public void info(Map<String, String> params, IRequestListener<YodaResult> listener) {
        NetworkHelper.instance().requestForYodaResult(getClass().getSimpleName(), getType(), mAction, mRequestCode, "0", params == null ? null : new HashMap<>(params), listener);
    }

    /**
     * As info; the answer's data is read by Gson into the listener's type (the type argument that
     * the listener's class gives ResponseListener), a data not of that form being the parse error.
     */
    public <T> void info(Map<String, String> params, ResponseListener<T> listener) {
        info(params, new IRequestListener<YodaResult>() {
            @Override
            public void onSuccess(String requestCode, YodaResult result) {
                T value;
                try {
                    Gson gson = new Gson();
                    value = gson.fromJson(gson.toJsonTree(result == null ? null : result.data), responseType(listener));
                } catch (Exception e) {
                    listener.onError(Utils.getParseError());
                    return;
                }
                listener.onResponse(value);
            }

            @Override
            public void onError(String requestCode, Error error) {
                listener.onError(error);
            }
        });
    }

    private static java.lang.reflect.Type responseType(ResponseListener<?> listener) {
        for (java.lang.reflect.Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof java.lang.reflect.ParameterizedType && ((java.lang.reflect.ParameterizedType) type).getRawType() == ResponseListener.class) {
                return ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    /**
     * The page's info could not be had: the info error dialog, leave (the host hears the cancel)
     * or retry, which sets the page up anew.
     */
    public void showInfoErrorFragment() {
        if (!isAdded()) {
            return;
        }
        String tag = InfoErrorDialogFragment.class.getSimpleName();
        Fragment shown = getChildFragmentManager().findFragmentByTag(tag);
        if (shown != null) {
            getChildFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
        }
        InfoErrorDialogFragment[] dialog = new InfoErrorDialogFragment[1];
        dialog[0] = InfoErrorDialogFragment.newInstance(Utils.getString(R.string.yoda_verify_info_error),
                Utils.getString(R.string.yoda_dialog_cancel), v -> {
                    dialog[0].dismissAllowingStateLoss();
                    if (activityYodaProxyListener != null) {
                        activityYodaProxyListener.onCancel(mRequestCode);
                    }
                },
                Utils.getString(R.string.yoda_face_verify_retry), v -> {
                    dialog[0].dismissAllowingStateLoss();
                    if (isAdded()) {
                        getParentFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
                    }
                });
        getChildFragmentManager().beginTransaction().add(dialog[0], tag).commitAllowingStateLoss();
    }

    /** Sends what the user entered for this request; the answer goes to listener. */
    public void verify(Map<String, String> params, IRequestListener<YodaResult> listener) {
        NetworkHelper.instance().requestForResponseCode(getClass().getSimpleName(), getType(), mAction, mRequestCode, "0", params == null ? null : new HashMap<>(params), listener);
    }

    /** As verify; the answer goes to callback: the next verify type it names, else success with its response code. */
    public void verify(Map<String, String> params, VerifyCallback callback) {
        verify(params, new IRequestListener<YodaResult>() {
            @Override
            public void onSuccess(String requestCode, YodaResult result) {
                int method = nextVerifyMethod(result);
                if (method != Integer.MIN_VALUE) {
                    callback.onNextStep(requestCode, method, null);
                } else {
                    callback.onSuccess(requestCode, responseCode(result));
                }
            }

            @Override
            public void onError(String requestCode, Error error) {
                callback.onError(requestCode, error);
            }
        });
    }

    /**
     * The prompt of a passed answer as type (a String: the prompt's JSON text); null when the answer
     * failed, has no prompt or it doesn't parse.
     */
    public <T> T parseResult(YodaResult result, Class<T> type) {
        if (result == null || result.status != 1 || result.data == null || result.data.get("prompt") == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            String json = gson.toJson(result.data.get("prompt"));
            return type == String.class ? type.cast(json) : gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The server asks for a further verify under requestCode. */
    public void onProtectedVerify(String requestCode) {
    }

    /** The user asks for another verify type. */
    public void onVerifyListSwitch(String requestCode, int type, Bundle extras) {
    }

    /** The server names the next verify type. */
    public void onNextVerify(String requestCode, int type, Bundle extras) {
    }

    public void onVerifySuccess(String requestCode, String responseCode) {
    }

    public void onVerifyCancel(String requestCode) {
    }

    public void onVerifyError(String requestCode, Error error) {
    }

    public void onVisibleChanged(boolean visible) {
    }

    /** Lets go of the page's listeners and views. */
    public void recycle() {
    }

    /** The page's background colour, 0 for the theme's. */
    public int getBackground() {
        return 0;
    }

    /** The host gives the page its background. */
    public void setBackground(int background) {
    }

    /** The host gives the page its title. */
    public void setTitle(String title) {
    }

    /** The user leaves the page by back: the page records it. */
    public void pageBackTrack() {
    }

    /** The page's statistics id. */
    public String getCid() {
        return getClass().getName();
    }

    /** The verify type's id. */
    public int getType() {
        return 0;
    }
}

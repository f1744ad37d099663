package com.meituan.passport.yoda;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.request.VerifyRequest;
import com.meituan.passport.pojo.response.PassportResponse;
import com.meituan.passport.pojo.response.SendCodeResponse;
import com.meituan.passport.service.RequestService;
import com.sankuai.meituan.retrofit2.Call;

/** Sends a mobile's verification codes for a request that the server opened (its request code). */
public final class YodaManager {
    private YodaManager() {
    }

    /** Told whether a code went out. */
    public interface YodaListener {
        void onSendCodeSuccess(SendCodeResponse data);

        /** A refusal (or null for a failed connection); answers whether it dealt with it. */
        boolean onSendCodeFailed(ApiException exception);
    }

    public static YodaVerifier createVerifier(FragmentActivity activity, VerifyRequest request, int type) {
        return new YodaVerifier(activity, request, type);
    }

    /** Sends the request's mobile a new code each time it starts; the mobile and request code are read then. */
    public static final class YodaVerifier {
        private final FragmentActivity activity;
        private final VerifyRequest request;
        private final int type;
        private YodaListener listener;

        YodaVerifier(FragmentActivity activity, VerifyRequest request, int type) {
            this.activity = activity;
            this.request = request;
            this.type = type;
        }

        public void setListener(YodaListener listener) {
            this.listener = listener;
        }

        public void start() {
            RequestService<VerifyRequest, SendCodeResponse> service = new RequestService<VerifyRequest, SendCodeResponse>() {
                @Override
                protected Call<PassportResponse<SendCodeResponse>> createCall(VerifyRequest params) {
                    Mobile mobile = params.mobileParam.getValue();
                    return UserApiFactory.getInstance().create().sendMobileCode(mobile.number, mobile.countryCode, params.requestCodeParam.getValue(), type);
                }
            };
            service.setActivity(activity);
            service.setRequest(request);
            service.setCallback(data -> {
                if (listener != null) {
                    listener.onSendCodeSuccess(data);
                }
            });
            service.setErrorListener((exception, handled) -> listener != null && listener.onSendCodeFailed(exception));
            service.execute();
        }
    }
}

/*
 * A two-step face-recognition login screen. initData copies the phone number, face token and
 * ticket from PassportConfig into fields, and initViews then uses the phone number and token, so
 * initData must run first. Tapping login sends an apply request carrying the encrypted ticket; its
 * success params become the body of a second face-login request, whose success finishes login and
 * whose errors may show a failure dialog. Both the other-login view and the failure paths navigate
 * to dynamic account login, and every apply outcome is reported as a result view event.
 */
package com.meituan.passport.mtui.face;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.passport.AgreementLinkHelper;
import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.LoginManager;
import com.meituan.passport.callback.ApiErrorCallback;
import com.meituan.passport.callback.LoginSuccessCallback;
import com.meituan.passport.encrypt.Encryptor;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.image.AvatarLoaderProvider;
import com.meituan.passport.image.FaceImageLoader;
import com.meituan.passport.listener.ResponseListener;
import com.meituan.passport.mtui.R;
import com.meituan.passport.mtui.dialog.CommonDialog;
import com.meituan.passport.mtui.login.LoginType;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.params.FaceLoginParams;
import com.meituan.passport.pojo.params.OAuthParams;
import com.meituan.passport.request.ApiRequest;
import com.meituan.passport.request.ApiType;
import com.meituan.passport.request.CallbackApiRequest;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.LoginNavigator;
import com.meituan.passport.utils.LoginStateManager;
import com.meituan.passport.utils.PassportConfig;
import com.meituan.passport.utils.TextLinkHelper;
import com.sankuai.meituan.navigation.Navigator;

import java.util.HashMap;
import java.util.Map;

public class FaceLoginFragment extends BasePassportFragment implements View.OnClickListener, FaceImageLoader.ImageLoadListener{
    /**
     * Filled once in initData from PassportConfig; phoneNumber may be empty, in which case the
     * layout's own text stays.
     */
    public String phoneNumber;
    public String faceToken;
    public String ticket;

    /**
     * All view fields stay null until initViews runs, which is why the avatar callbacks check
     * avatarView before using it.
     */
    public ImageView avatarView;
    public TextView phoneNumberView;
    public TextView loginView;
    public TextView otherLoginView;
    public TextView termAgreeView;

    @Override
    public final void initData(Bundle savedInstanceState) {
        phoneNumber = PassportConfig.getInstance().getPhoneNumber();
        faceToken = PassportConfig.getInstance().getFaceToken();
        ticket = PassportConfig.getInstance().getTicket();
    }

    @Override
    public final void initViews(View view, Bundle savedInstanceState) {
        avatarView = view.findViewById(R.id.avatar);
        phoneNumberView = (TextView) view.findViewById(R.id.phone_number);
        loginView = (TextView) view.findViewById(R.id.login);
        otherLoginView = (TextView) view.findViewById(R.id.other_login);
        termAgreeView = (TextView) view.findViewById(R.id.passport_tip_term_agree);
        // The movement method makes link spans in the agreement text respond to taps;
        // TextLinkHelper then sets up the links in that text.
        termAgreeView.setMovementMethod(AgreementLinkHelper.getInstance());

        TextLinkHelper.setupLinks(termAgreeView);
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumberView.setText(phoneNumber);
        }

        // The placeholder icon is shown first; the loader reports back through this fragment as
        // its ImageLoadListener, replacing it via setAvatarBitmap or restoring it via resetAvatar.
        avatarView.setImageResource(R.drawable.passport_face_login_icon);
        AvatarLoaderProvider.getInstance().getImageLoader().loadImage(faceToken, this);
        loginView.setOnClickListener(this);
        otherLoginView.setOnClickListener(this);
        Analytics.trackPageView(this, "c_group_mmztscsb", null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_face_login;
    }

    @Override
    public final void resetAvatar() {
        // Guards against a loader callback arriving before initViews has set avatarView.
        if (avatarView != null) {
            avatarView.setImageResource(R.drawable.passport_face_login_icon);
        }
    }

    @Override
    public final void setAvatarBitmap(Bitmap bitmap) {
        if (avatarView != null) {
            avatarView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the stored views, so clicks from any other view are
        // ignored.
        if (v == loginView) {
            requestFaceLoginApply();
            Analytics.trackClick(this, "b_group_ojirfw9e_mc", "c_group_mmztscsb");
        } else if (v == otherLoginView) {
            Navigator.from(getView()).navigate(LoginType.DynamicAccount.getNavigationId(), null);
            Analytics.trackClick(this, "b_group_6mlcr6hg_mc", "c_group_mmztscsb");
        }
    }

    private void requestFaceLoginApply() {
        ApiRequest request = LoginManager.getInstance().createRequest(ApiType.TYPE_FACE_LOGIN_APPLY);
        request.setContainer(this);
        request.setParams(new OAuthParams(Encryptor.encrypt(ticket)));
        // Every apply error returns true and does nothing else here; outcomes are handled by the
        // response listener below.
        request.setErrorCallback(new ApiErrorCallback() {
            @Override
            public boolean onError(ApiException error, boolean needRetry) {
                return true;
            }
        });

        // The listener is attached only when the request is a CallbackApiRequest; otherwise send
        // still runs, but submitFaceLogin and the result reports never happen.
        if (request instanceof CallbackApiRequest) {
            ((CallbackApiRequest) request).setResponseListener(new ResponseListener<FaceLoginParams>() {
                @Override
                public void onSuccess(FaceLoginParams params) {
                    // The apply result's params are passed unchanged as the second request's
                    // params, then success is reported as "1".
                    submitFaceLogin(params);
                    reportFaceResult("1");
                }

                @Override
                public void onCancel(String requestCode) {
                    reportFaceResult("0");
                }

                @Override
                public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                    // The user chose to leave face verification: switch to the dynamic code login
                    if (error != null
                            && error.YODErrorUserInteractionKey == 1) {
                        Analytics.trackClick(FaceLoginFragment.this, "b_group_hx3lpsva_mc", "c_group_mmztscsb");
                        Navigator.from(getView()).navigate(LoginType.DynamicAccount.getNavigationId(), null);
                    }
                    // Every error, whether or not the user chose to leave, is reported as "0", the
                    // same as a cancel.
                    reportFaceResult("0");
                }
            });
        }
        request.send();
    }

    private void submitFaceLogin(FaceLoginParams params) {
        ApiRequest request = LoginManager.getInstance().createRequest(ApiType.TYPE_FACE_LOGIN);
        request.setContainer(this);
        request.setParams(params);
        request.setSuccessCallback(new LoginSuccessCallback<User>() {
            @Override
            public void onSuccess(User user) {
                LoginStateManager.getInstance().onLoginSuccess(FaceLoginFragment.this);
                // LoginStateManager is told of the success before the user and activity are handed
                // to LoginNavigator.
                LoginNavigator.finishLogin(user, getActivity(), 800);
            }
        });

        request.setErrorCallback(new ApiErrorCallback() {
            @Override
            public boolean onError(ApiException error, boolean needRetry) {
                // A null error skips both the dialog and the failure notice but still returns
                // true.
                if (error != null) {
                    // Codes 401-405 show the face login failure dialog
                    if (error.code >= 401 && error.code <= 405) {
                        // For example, code 403 shows the dialog and then reports the failure,
                        // while 400 or 406 skips the dialog but is still reported.
                        CommonDialog.Builder builder = new CommonDialog.Builder();
                        builder.setMessage(getString(R.string.passport_face_login_fail));
                        builder.setConfirmText("其它方式登录");
                        builder.setCancelText("取消");
                        // Only the confirm button navigates to dynamic account login; no cancel
                        // listener is set here.
                        builder.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigator.from(getView()).navigate(LoginType.DynamicAccount.getNavigationId(), null);
                            }
                        });
                        // The dialog is shown through the child fragment manager under the tag
                        // "fail".
                        builder.build().show(getChildFragmentManager(), "fail");
                    }
                    // Every non-null error is passed on with its code, whether or not the dialog
                    // was shown.
                    LoginStateManager.getInstance().onLoginFailed(FaceLoginFragment.this, error.code);
                }
                return true;
            }
        });
        request.send();
    }

    /**
     * The status is "1" after a successful apply and "0" after a cancel or an error.
     */
    private void reportFaceResult(String status) {
        Map<String, Object> m = new HashMap<>();
        m.put("result", status);
        Analytics.trackView(FaceLoginFragment.this, "b_group_n4baa0hz_mv", "c_group_mmztscsb", m);
    }
}

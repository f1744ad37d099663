/*
 * Builds the code request from the copied intent extras plus the typed password and sends it
 * through the pay Retrofit service, with this fragment as the callback under request code 1. The
 * four callbacks then take over. Progress runs from onRequestStart to onRequestFinal. A success
 * opens BarCodeActivity with the result. Error code 118003 is handled on the pad, and any other
 * error goes to ErrorUtils.
 */
package com.meituan.android.barcodecashier.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestEncoder;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.pay.model.bean.CheckPayPassword;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;

/**
 * The password pad of BarcodeVerifyPwdActivity: the six digits go with the code request; the code
 * page opens with the answer and this page closes. A refused password shows the server's message
 * under the tip and the pad is cleared for another try.
 */
public class BarcodeVerifyPwdFragment extends AbstractPasswordKeyboardFragment implements RequestCallback {

    public static BarcodeVerifyPwdFragment newInstance(Bundle extras) {
        BarcodeVerifyPwdFragment fragment = new BarcodeVerifyPwdFragment();
        // The extras are copied into a new Bundle, and null extras give an empty one.
        // getArguments() is therefore never null in the methods below, and absent keys read as
        // null strings.
        fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CheckPayPassword check = (CheckPayPassword) getArguments().getSerializable("check_pay_password");
        // Tip and subtip keep the layout's text when the server sent none or an empty one.
        if (check != null && !TextUtils.isEmpty(check.getPageTip())) {
            tipView.setText(check.getPageTip());
        }
        if (check != null && !TextUtils.isEmpty(check.getPageSubtip())) {
            subTipView.setText(check.getPageSubtip());
        }
    }

    @Override
    protected void onPasswordEntered(String password) {
        BarcodeInfoRequestBean bean = new BarcodeInfoRequestBean();
        bean.setQueryToken(getArguments().getString("query_token"));
        bean.setPayType(getArguments().getString("pay_type"));
        bean.setBankCard(getArguments().getString("bank_card"));
        bean.setInstalledApps(getArguments().getString("installed_apps"));
        bean.setPayPassword(password);
        // The password is also passed on its own, next to the encoded bean and the account token.
        // The callbacks never branch on request code 1.
        PayRetrofitFactory.getInstance().create(BarcodeRequestService.class, this, 1).getBarcodeInfo(
                BarcodeRequestEncoder.encode(bean), bean.getPayPassword(), PayAccountManager.getInstance().getToken());
    }

    @Override
    public void onRequestStart(int requestCode) {
        showProgress();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        Intent intent = new Intent(getActivity(), BarCodeActivity.class);
        // The service's result must be Serializable to go into the extra.
        intent.putExtra("barcodeInfo", (java.io.Serializable) result);
        startActivity(intent);
        // Finishing the host activity takes the password page off the back stack, so going back
        // from the code page does not return here.
        getActivity().finish();
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        // Only a PayException with code 118003 stays on this page. The pad is reset, the message
        // is shown and the error animation runs. Every other failure, including other PayException
        // codes, goes to ErrorUtils with BarcodeVerifyPwdActivity.
        if (exception instanceof PayException && ((PayException) exception).getCode() == 118003) {
            resetPassword();
            showErrorTip(exception.getMessage());
            startErrorAnimation();
        } else {
            ErrorUtils.handleException(getActivity(), exception, BarcodeVerifyPwdActivity.class);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        // This hides the progress that onRequestStart showed.
        hideProgress();
    }
}

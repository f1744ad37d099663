/*
 * Activity for entering or picking a voucher for the current order. onCreate reads PayInfo from
 * PayController. Only when it exists does it keep the order, register a callback on
 * VoucherService, wire the verify button and add a CouponFragment priced at the deal's price. The
 * static helpers take the activity as a parameter and read its fields, so they work only after
 * onCreate has set orderInfo.
 */
package com.sankuai.movie.pay.verifier;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.google.inject.Inject;
import com.sankuai.movie.R;
import com.sankuai.movie.activity.BaseFragmentActivity;

import roboguice.inject.InjectView;

import com.sankuai.common.utils.DialogUtils;
import com.sankuai.movie.pay.bean.OrderInfo;
import com.sankuai.movie.pay.PayController;
import com.sankuai.movie.pay.bean.PayInfo;
import com.sankuai.model.rpc.RpcBuilder;
import com.sankuai.movie.activity.TitleBarHelper;

public class VoucherVerifier extends BaseFragmentActivity{

    @Inject
    VoucherService mService;

    @Inject
    private PayController mPayCtrl;

    private TitleBarHelper helperTitleBar;

    @InjectView(R.id.listnotnull)
    View listNotNullView;

    @InjectView(R.id.token_num)
    EditText tokenNum;

    @InjectView(R.id.verify)
    private Button verifyButton;

    private PayInfo payInfo;

    OrderInfo orderInfo;

    String voucherCode;

    CouponFragment couponFragment;

    /**
     * Returns true only when the token field is non-empty. On empty it shows a toast and returns
     * false; whitespace-only text still counts as non-empty here.
     */
    static boolean validateInput(VoucherVerifier verifier) {
        boolean valid = false;
        if (TextUtils.isEmpty(verifier.tokenNum.getText().toString())) {
            DialogUtils.showToast(verifier, verifier.getString(R.string.voucher_verifier_empty), false);
        } else {
            valid = true;
        }
        return valid;
    }

    // Builds the "json" request parameter for verifying a voucher code
    static String[] buildVerifyParams(VoucherVerifier verifier, String code) {
        // code must be non-null. Trimming applies only to the sent cardcode, not to the stored
        // voucherCode.
        String trimmed = code.trim();
        RpcBuilder params = new RpcBuilder("verifycode");
        // orderid is sent only when non-zero; with orderid 0 the request carries just cardcode.
        // orderInfo is set only when onCreate found a PayInfo.
        if (verifier.orderInfo.getOrderid() != 0L) {
            params.addParams("orderid", Long.valueOf(verifier.orderInfo.getOrderid()));
        }
        params.addParams("cardcode", trimmed);
        // Returns a key/value pair: the key "json", then the single request object wrapped in a
        // JSON array.
        return new String[]{"json", "[" + params.toJson() + "]"};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helperTitleBar = new TitleBarHelper(this);
        helperTitleBar.requestFeatures();
        setContentView(R.layout.voucher_verify);
        helperTitleBar.setup();
        helperTitleBar.showBackButton();
        helperTitleBar.setTitle(getString(R.string.voucher_use));
        payInfo = mPayCtrl.getPayInfo();
        // Without PayInfo the layout still shows, but with no click handler, service callback or
        // coupon list.
        if (payInfo != null) {
            orderInfo = payInfo.getOrderInfo();
            mService.setListener(new ServiceCallback(this, (byte) 0));
            verifyButton.setOnClickListener(new VerifyClickHandler(this));
            CouponArgs args = new CouponArgs();
            args.setPrice(payInfo.getDealInfo().getPrice());
            args.setOffset(0);
            args.setStatus(0);
            couponFragment = CouponFragment.newInstance(args);
            couponFragment.setSelectionListener(selectionListener);
            couponFragment.setOnItemClickListener(itemClickListener);
            // The coupon list goes into the R.id.fragment container of the voucher_verify layout.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, couponFragment).commit();
        }

    }

    /**
     * Field initializers run before onCreate, so both listeners are non-null when handed to the
     * fragment.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickHandler(this);
    
    private SelectionListener selectionListener = new SelectionHandler(this);
}

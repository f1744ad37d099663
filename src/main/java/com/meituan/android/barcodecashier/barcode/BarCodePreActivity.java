/*
 * Transparent entry screen for barcode payment that requests barcode page info and routes on its
 * page action. The action paypassword opens BarcodeVerifyPwdActivity, cardbin puts
 * BarCodeBindCardFragment in place of the content, and any other action opens BarCodeActivity.
 * Request code 1 marks the info request: if it fails, a dialog appears and the screen closes,
 * while errors with other codes go to ErrorUtils. After a cashier result with request code 2001
 * and a successful pay_result, the info is requested again with the bind-card flag set.
 */
package com.meituan.android.barcodecashier.barcode;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.barcodecashier.R;
import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestEncoder;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.barcodecashier.utils.InstalledAppsUtils;
import com.meituan.android.pay.model.bean.CheckPayPassword;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paybase.common.dialog.DialogHelper;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.abtest.PayAbTestManager;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;

public class BarCodePreActivity extends BasePayActivity implements RequestCallback {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.barcode__layout_content);
    // Hidden while the info loads; BarCodeBindCardFragment shows the bar again when the bind-card
    // guide appears.
    getSupportActionBar().hide();
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    PayAbTestManager.getInstance().refresh();

    //请求付款码信息
    requestBarcodeInfo("0");
    // Tapping the content container closes the screen only when canFinish allows it.
    findViewById(R.id.content).setOnClickListener(v -> onContentClick(v));
  }

  private void onContentClick(View v){
    if (canFinish(this)) {
      finish();
    }
  }

  /**
   * 请求付款码相关信息
   */
  private void requestBarcodeInfo(String bindcardSuccess) {
    // bindcardSuccess is "0" on the first load from onCreate and "1" when the info is reloaded
    // after a successful cashier result. The request uses code 1, which the callbacks below check
    // for.
    BarcodeInfoRequestBean barcodeInfoRequestBean = new BarcodeInfoRequestBean();
    barcodeInfoRequestBean.setInstalledApps(InstalledAppsUtils.getInstalledApps(this));
    barcodeInfoRequestBean.setBindcardSuccess(bindcardSuccess);
    PayRetrofitFactory.getInstance().create(BarcodeRequestService.class, this, 1).getBarcodeInfo(
        BarcodeRequestEncoder.encode(barcodeInfoRequestBean), barcodeInfoRequestBean.getPayPassword(),
        PayAccountManager.getInstance().getToken());
  }

  @Override
  public final void onRequestSuccess(int requestCode, Object result) {

    if (1 == requestCode) {
      //获取付款码信息
      handlePageInfo((BarcodePageInfo) result);
    }
  }

  @Override
  public final void onRequestException(int requestCode, Exception error) {

    // For the info request, the message falls back to the load-later string when the error or its
    // message is empty, and the screen then finishes.
    if (1 == requestCode) {
      String msg = getString(R.string.paycommon__error_msg_load_later);
      if(error != null && !TextUtils.isEmpty(error.getMessage())){
        msg = error.getMessage();
      }

      // A PayException adds its error code to the dialog; any other error gets a plain alert.
      if (error instanceof PayException) {
        new DialogHelper.DialogBuilder(this).setMessage(msg).setErrorCode(((PayException)error).getErrorCodeStr()).build().show();
      } else {
        PayDialogs.showAlert(this, msg, true);
      }

      this.finish();
    } else {
      // Other codes, such as 3 from errors the bind-card fragment forwards, go to the shared
      // handler.
      ErrorUtils.handleException(this, error, BarCodePreActivity.class);
    }
  }

  @Override
  public final void onRequestFinal(int requestCode) {

      hideProgress();
  }

  @Override
  public final void onRequestStart(int requestCode) {

    showProgress();
    // Cancelling the progress dialog closes the whole screen, not just the pending request's
    // dialog.
    getProgressDialog().setOnCancelListener(dialog -> onCancelDialog(dialog));
  }

  private void onCancelDialog(DialogInterface dialog){
    finish();
  }

  /**
   * 处理跳转
   */
  private void handlePageInfo(BarcodePageInfo barcodePageInfo) {

    if (barcodePageInfo == null) {
      return;
    }

    // Actions are compared with TextUtils.equals, so a null action falls through to the last
    // branch and opens BarCodeActivity.
    if (TextUtils.equals("paypassword", barcodePageInfo.getPageAction())) {
      //校验支付密码
      CheckPayPassword checkPayPassword = barcodePageInfo.getCheckPayPassword();
      BarcodeVerifyPwdActivity.start(this, barcodePageInfo.getQueryToken(), "", "",
          InstalledAppsUtils.getInstalledApps(this), 1002, checkPayPassword, barcodePageInfo.getPageTitle());
      // Finishing after the launch takes this transparent screen off the back stack; the cardbin
      // branch stays open to host its fragment.
      this.finish();
    } else if (TextUtils.equals("cardbin", barcodePageInfo.getPageAction())) {
      //绑卡
      BarCodeBindCardFragment bindCardFragment = BarCodeBindCardFragment.newInstance(barcodePageInfo);
      // commitAllowingStateLoss lets the replacement go ahead even if the request returns after
      // the activity's state was saved.
      getSupportFragmentManager().beginTransaction().replace(R.id.content, bindCardFragment).commitAllowingStateLoss();
    } else {
      //跳转付款码页面
      Intent intent = new Intent(this, BarCodeActivity.class);
      intent.putExtra("barcodeInfo", barcodePageInfo);
      startActivity(intent);
      this.finish();
    }
  }

  @Override
  public final boolean isTransparentPage() {
    // Marks the page as transparent, matching the transparent window background set in onCreate.
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Only the cashier result is handled; the data must carry pay_result 1, and a missing value
      // reads as -1 and is ignored.
      case 2001:
        //重新获取付款码
        if (resultCode == RESULT_OK && data != null && 1 == data.getIntExtra("pay_result",
            -1)) {
          requestBarcodeInfo("1");
        }
        break;
      default:
        break;
    }
  }

  /*
   * 根据 intent 判断是否结束页面
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A new intent can close an already-running instance when ErrorUtils.isFinishIntent returns
    // true.
    if (ErrorUtils.isFinishIntent(intent)) {
      this.finish();
    }
  }
}

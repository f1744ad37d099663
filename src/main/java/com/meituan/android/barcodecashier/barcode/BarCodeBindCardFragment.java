/*
 * Guide page that BarCodePreActivity shows when the page action is cardbin. It fills its text,
 * images and button from the BarcodePageInfo passed in its arguments. Tapping the button starts a
 * bind-card request with this fragment as the callback. On success, the returned URL opens the
 * cashier with request code 2001, and the host activity handles that result. Request errors are
 * forwarded to the host activity, while request start and end switch the button's progress on and
 * off.
 */
package com.meituan.android.barcodecashier.barcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.barcodecashier.R;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.pay.utils.PayNavigator;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.widgets.ProgressButton;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ButtonStyler;
import com.meituan.android.paycommon.lib.utils.PayImageUtils;

/**
 * 未绑卡用户点击付款码的引导页
 */
public class BarCodeBindCardFragment extends PayBaseFragment implements RequestCallback {
  /**
   * Set only in showBarcodeGuide; onRequestStart and onRequestFinal use it, and it stays null if
   * that method returned early.
   */
  private ProgressButton bindCardButton;

  /**
   * Stores the page info as a Serializable argument under the key BarcodePageInfo, which
   * onActivityCreated reads back, so the fragment can be recreated from its arguments.
   */
  public static BarCodeBindCardFragment newInstance(BarcodePageInfo barcodePageInfo) {
    BarCodeBindCardFragment fragment = new BarCodeBindCardFragment();
    Bundle args = new Bundle();
    args.putSerializable("BarcodePageInfo", barcodePageInfo);
    fragment.setArguments(args);
    return fragment;
  }

  public BarCodeBindCardFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.barcode__fragment_band_card, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // The casts below require the host to be BarCodePreActivity, which hides its action bar in
    // onCreate, so the bar is shown again here with the barcode title.
    super.onActivityCreated(savedInstanceState);
    ((BarCodePreActivity) getActivity()).getSupportActionBar().show();
    ((BarCodePreActivity) getActivity()).getSupportActionBar().setTitle(R.string.barcode__title_activity_bar_code);
    showBarcodeGuide((BarcodePageInfo) getArguments().getSerializable("BarcodePageInfo"));
  }

  private void showBarcodeGuide(BarcodePageInfo bean) {
    // Returns without binding any view when the info is missing or the view is not created yet,
    // which leaves bindCardButton null.
    if (bean == null || getView() == null) {
      return;
    }

    TextView guideFirstText = (TextView) getView().findViewById(R.id.guide_first_text);
    TextView guideSecondText = (TextView) getView().findViewById(R.id.guide_second_text);
    TextView helpText = (TextView) getView().findViewById(R.id.barcode_help_text);
    ImageView guideImage = (ImageView) getView().findViewById(R.id.barcode_guide_image);
    bindCardButton = (ProgressButton) getView().findViewById(R.id.barcode_bind_card_now);
    ButtonStyler.applyStyle(getContext(), bindCardButton);
    ImageView bottomLogo = (ImageView) getView().findViewById(R.id.barcode_guide_buttom_logo);
    TextView bottomTitle = (TextView) getView().findViewById(R.id.barcode_buttom_title);

    guideFirstText.setText(bean.getGuideFirstText());
    guideSecondText.setText(bean.getGuideSecondText());
    bottomTitle.setText(bean.getBottomTitle());
    bindCardButton.setText(bean.getButtonText());

    // Images load only for non-empty addresses; otherwise the ImageView stays as it was inflated.
    if (!TextUtils.isEmpty(bean.getGuideImage())) {
      PayImageUtils.loadImage(bean.getGuideImage(), guideImage);
    }

    if (!TextUtils.isEmpty(bean.getGuideBottomLogo())) {
      PayImageUtils.loadImage(bean.getGuideBottomLogo(), bottomLogo);
    }

    bindCardButton.setOnClickListener(view -> startBindCard(view));
    helpText.setOnClickListener(view -> openHelpPage(bean, view));
  }

  /**
   * Creates the request service with this fragment as the callback and request code 3. Success
   * comes back through onRequestSuccess, and errors reach the host activity, where code 3 falls
   * into its generic exception branch.
   */
  private void startBindCard(View view) {
    //绑卡
    PayRetrofitFactory.getInstance().create(BarcodeRequestService.class, this, 3).bindCardStart("108");
  }

  private void openHelpPage(BarcodePageInfo bean, View view) {
    PayUrlUtils.openUrl(getActivity(), bean.getHelpUrl());
  }

  /**
   * 获取成功的回调函数
   *
   * @param requestCode 请求码
   * @param result 返回的结果
   */
  @Override
  public final void onRequestSuccess(int requestCode, Object result) {
    // The cast relies on the bind-card request being the only request this fragment issues, so
    // every success here carries a GenUrlResponse.
    GenUrlResponse response = (GenUrlResponse) result;
    if (!TextUtils.isEmpty(response.getUrl())) {
      openPayPage(response.getUrl());
    }
  }

  /**
   * 打开收银台
   *
   * @param url 生成的收银台地址
   */
  private void openPayPage(String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    //跳转收银台
    PayNavigator.openCashier(getActivity(), url, 2001);
  }

  /**
   * 获取失败的回调函数
   *
   * @param requestCode 请求码
   * @param error 异常信息
   */
  @Override
  public final void onRequestException(int requestCode, Exception error) {
    ((RequestCallback) getActivity()).onRequestException(requestCode, error);
  }

  /**
   * @param requestCode 请求码
   */
  @Override
  public final void onRequestFinal(int requestCode) {
    // onRequestStart starts the button progress and this stops it. Both assume showBarcodeGuide
    // has set bindCardButton.
    bindCardButton.hideProgress();
  }

  /**
   * @param requestCode 请求码
   */
  @Override
  public final void onRequestStart(int requestCode) {
    bindCardButton.showProgress();
  }
}

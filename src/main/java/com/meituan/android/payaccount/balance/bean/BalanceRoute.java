/*
 * Holds the fields a server response supplies for the balance flows: URLs for the next steps, a
 * withdraw order number, a sign-first flag with its contract title and URL, and an embedded bank
 * card list page. Several fields use @SerializedName, so their JSON keys differ from the Java
 * names; for example navigate_url fills realNameAuthenticationUrl and banklist_page fills
 * paymentListPage. The balance is kept as a string and turned into a BigDecimal on demand by
 * totalBalance(), which, like toString, first lets PatchProxy take over the call.
 */
package com.meituan.android.payaccount.balance.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.math.BigDecimal;

@JsonBean
public class BalanceRoute implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept fixed so that instances serialized with this class still deserialize; changing field
     * types must stay compatible with it.
     */
    private static final long serialVersionUID = -5926582024232192939L;
    /**
     * The JSON keys here are snake case while the Java fields are camel case; the annotation links
     * the two, so the field name itself plays no part in parsing.
     */
    @SerializedName("submit_url")
    private String submitUrl; // 开户确认对应url
    // 开户,navigate_url
    @SerializedName("navigate_url")
    private String realNameAuthenticationUrl; // 实名认证对应url
    private String rate; // 可用支付限额
    private String totalBalance; // 余额
    private String bindcardButtonText; // 填写了银行卡，按钮显示的文字
    private String balanceIntroductionsLink; // 余额说明点击打开的webView链接
    /**
     * The JSON key expenseIntroductionsLink fills a field whose name speaks of a service charge
     * URL; search for this key, not the field name, when tracing server data.
     */
    @SerializedName("expenseIntroductionsLink")
    private String serviceChargeIntroductionUrl; // 提现
    /**
     * Same JSON key and type as in RefreshCardList, so both beans parse the card list into
     * MtPaymentListPage.
     */
    @SerializedName("banklist_page")
    private MtPaymentListPage paymentListPage; // 服务端下行的银行卡列表
    @SerializedName("withdrawNo")
    private String withdrawNo; // 点击提现服务端生成的提现订单号，确认提现时使用
    // 开户
    @SerializedName("bindcard_url")
    private String bindcardUrl; // 查询是否绑卡的worker
    /**
     * A missing needSign key leaves the field false, the case that the note beside it ties to
     * going to the card list.
     */
    @SerializedName("needSign")
    private boolean needSign; // needSign=true 提现前需要签约, 签约worker url=contractUrl; false:跳转至银行卡列表
    @SerializedName("contractTitle")
    private String contractTitle;
    @SerializedName("contractUrl")
    private String contractUrl; // 签约返回worker,点击富文本跳转worker
    public BalanceRoute() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "f94cc623e68f04933df36dfb1ac5b397", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f94cc623e68f04933df36dfb1ac5b397", new Class[0], void.class);
        }
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public String getRealNameAuthenticationUrl() {
        return realNameAuthenticationUrl;
    }

    public void setRealNameAuthenticationUrl(String realNameAuthenticationUrl) {
        this.realNameAuthenticationUrl = realNameAuthenticationUrl;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getBindcardButtonText() {
        return bindcardButtonText;
    }

    public void setBindcardButtonText(String bindcardButtonText) {
        this.bindcardButtonText = bindcardButtonText;
    }

    public String getBalanceIntroductionsLink() {
        return balanceIntroductionsLink;
    }

    public void setBalanceIntroductionsLink(String balanceIntroductionsLink) {
        this.balanceIntroductionsLink = balanceIntroductionsLink;
    }

    public String getServiceChargeIntroductionUrl() {
        return serviceChargeIntroductionUrl;
    }

    public void setServiceChargeIntroductionUrl(String serviceChargeIntroductionUrl) {
        this.serviceChargeIntroductionUrl = serviceChargeIntroductionUrl;
    }

    public MtPaymentListPage getPaymentListPage() {
        return paymentListPage;
    }

    public void setPaymentListPage(MtPaymentListPage paymentListPage) {
        this.paymentListPage = paymentListPage;
    }

    public String getWithdrawNo() {
        return withdrawNo;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }

    public String getBindcardUrl() {
        return bindcardUrl;
    }

    public void setBindcardUrl(String bindcardUrl) {
        this.bindcardUrl = bindcardUrl;
    }

    public boolean getNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public String getContractTitle() {
        return contractTitle;
    }

    public void setContractTitle(String contractTitle) {
        this.contractTitle = contractTitle;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    /**
     * Returns the balance for arithmetic: null or an empty string gives 0.00 with scale 2, and any
     * other text is parsed by the BigDecimal constructor, which throws NumberFormatException for
     * text such as "1,000.00" or text with surrounding spaces. Scale follows the text, so "5"
     * gives scale 0 and "5.00" gives scale 2. Compare results with compareTo, since 0.00 and 0 are
     * not equal under equals. A new object is built on every call.
     */
    public BigDecimal totalBalance() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f935a1f8f790f515ce720ed7fc57b106", new Class[0], BigDecimal.class) ? (BigDecimal) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f935a1f8f790f515ce720ed7fc57b106", new Class[0], BigDecimal.class) : TextUtils.isEmpty(totalBalance) ? new BigDecimal("0.00") : new BigDecimal(totalBalance);
    }

    @Override
    public String toString() {
        // paymentListPage is appended through its own toString, so that part of the output depends
        // on MtPaymentListPage; null fields show as null.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ff0e12fe5b9f4c48f764e1ee28309a8", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ff0e12fe5b9f4c48f764e1ee28309a8", new Class[0], String.class) : "BalanceRoute{" +
                "submitUrl='" + submitUrl + '\'' +
                ", realNameAuthenticationUrl='" + realNameAuthenticationUrl + '\'' +
                ", rate='" + rate + '\'' +
                ", totalBalance='" + totalBalance + '\'' +
                ", bindcardButtonText='" + bindcardButtonText + '\'' +
                ", balanceIntroductionsLink='" + balanceIntroductionsLink + '\'' +
                ", serviceChargeIntroductionUrl='" + serviceChargeIntroductionUrl + '\'' +
                ", paymentListPage=" + paymentListPage +
                ", withdrawNo='" + withdrawNo + '\'' +
                ", bindcardUrl='" + bindcardUrl + '\'' +
                ", needSign=" + needSign +
                ", contractTitle='" + contractTitle + '\'' +
                ", contractUrl='" + contractUrl + '\'' +
                '}';
    }
}

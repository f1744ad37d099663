/*
 * Holds one bank card's display data for the detail screen, which fills it by parsing a JSON
 * string from its launching intent and then reads the fields back through the getters. The setters
 * store values without any checks, so fields the JSON leaves out keep Java defaults: 0 for the
 * ints, 0f for the limits and null for the strings.
 */
package com.meituan.android.payaccount.bankcardmanager.detail;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class BankCard implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so that serialized instances stay readable after the class changes, as long as those
     * field changes are compatible.
     */
    private static final long serialVersionUID = 1770760928847343226L;
    /**
     * The detail screen sends this as a decimal string to the pre-unbind tip request and as an int
     * extra to the password screen.
     */
    private int bankcardId;
    private String tailNo;
    private String bankName;
    /**
     * Both limits are floats; the detail screen passes each through MoneyUtils.format before
     * putting it into its money text.
     */
    private float maxAmountPerTime;
    private float maxAmountPerDay;
    private String cardType;
    /**
     * Image address; when it is null or empty, the detail screen clears the icon instead of
     * loading one.
     */
    private String icon;
    private String watermark;
    private int cardMark;
    /**
     * The detail screen passes this color text to BankCardColorUtils together with its own default
     * gradient colors to build the card background.
     */
    private String backgroundColor;

    /**
     * When PatchProxy reports a redirect for this constructor, the call goes through
     * accessDispatch; otherwise the fields keep their defaults until the parser or the setters
     * fill them.
     */
    public BankCard() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "ec12316b898751e7e470ec5bd37665e8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec12316b898751e7e470ec5bd37665e8", new Class[0], Void.TYPE);
        }
    }

    public int getBankcardId() {
        return this.bankcardId;
    }

    public void setBankcardId(int bankcardId) {
        this.bankcardId = bankcardId;
    }

    public String getTailNo() {
        return this.tailNo;
    }

    public void setTailNo(String tailNo) {
        this.tailNo = tailNo;
    }

    public String getBankName() {
        return this.bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public float getMaxAmountPerTime() {
        return this.maxAmountPerTime;
    }

    public void setMaxAmountPerTime(float maxAmountPerTime) {
        this.maxAmountPerTime = maxAmountPerTime;
    }

    public float getMaxAmountPerDay() {
        return this.maxAmountPerDay;
    }

    public void setMaxAmountPerDay(float maxAmountPerDay) {
        this.maxAmountPerDay = maxAmountPerDay;
    }

    public String getCardType() {
        return this.cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getWatermark() {
        return this.watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public int getCardMark() {
        return this.cardMark;
    }

    public void setCardMark(int cardMark) {
        this.cardMark = cardMark;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}

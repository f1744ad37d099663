/*
 * Serializable gift or point card entry: card numbers, password, remaining money, validity and
 * usage texts, and a selection flag. Only the constructor has logic.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class GiftInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public float restMoney;
    public String cardCode;
    public String wpPointCardNo;
    public String password;
    public String pointCardNo;
    public String requestId;
    public String url;
    public String instruction;
    public String validEndDate;
    public String pointDesc;
    public boolean isSelected;
    public String codePlaceholderDesc;
    public String instructionTitle;
    public boolean canTransform;
    public String validItemDesc;
    public String sellDesc;
    public int useStatus;

    /**
     * Unless a registered redirect takes over, a new card starts unselected, and password and
     * cardCode start as empty strings rather than null. Code that reads them before they are
     * assigned therefore gets a string back, not null.
     */
    public GiftInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9889885)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9889885);
            return;
        }
        this.isSelected = false;
        this.password = "";
        this.cardCode = "";
    }
}

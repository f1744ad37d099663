/*
 * Carries three promotion display values as a Serializable bean: a finalMoney amount kept as a
 * string, a pageTitle and an int windowTimeout. The fields are independent; nothing here parses
 * finalMoney or checks the range of windowTimeout. Only the constructor and toString go through
 * PatchProxy.
 */
package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PromotionIndispensableInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;  //Robust 热修复入口

    /**
     * Changing this value makes instances written under the old one fail to deserialize.
     */
    private static final long serialVersionUID = -57486216740411887L;

    /**
     * @Description: finalMoney
     */
    private String finalMoney;

    /**
     * @Description: pageTitle
     */
    private String pageTitle;

    /**
     * @Description: windowTimeout
     */
    private int windowTimeout;

    public PromotionIndispensableInfo() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "eb533358712618e1351f43def62694d2", new Class[0], Void.TYPE)) {
            // Nothing else runs in this constructor, so windowTimeout starts at 0 and both strings
            // at null.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb533358712618e1351f43def62694d2", new Class[0], Void.TYPE);
        }
    }

    /**
     * @return  windowTimeout
     */
    public int getWindowTimeout() {
        // Any int is accepted by the setter, including 0 and negative values.
        return windowTimeout;
    }

    /**
     * @param windowTimeout 要设置的 windowTimeout
     */
    public void setWindowTimeout(int windowTimeout) {
        this.windowTimeout = windowTimeout;
    }


    /**
     * @return  finalMoney
     */
    public String getFinalMoney() {
        return finalMoney;
    }

    /**
     * @param finalMoney 要设置的 finalMoney
     */
    public void setFinalMoney(String finalMoney) {
        this.finalMoney = finalMoney;
    }

    /**
     * @return  pageTitle
     */
    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * @param pageTitle 要设置的 pageTitle
     */
    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1673c83a057abe2dfa5480ae6562ed4", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1673c83a057abe2dfa5480ae6562ed4", new Class[0], String.class);
        }
        // For finalMoney 9.90, a null pageTitle and windowTimeout 5 the result is
        // PromotionIndispensableInfo{finalMoney='9.90', pageTitle='null', windowTimeout=5}.
        return "PromotionIndispensableInfo{" +
                "finalMoney='" + finalMoney + '\'' +
                ", pageTitle='" + pageTitle + '\'' +
                ", windowTimeout=" + windowTimeout +
                '}';
    }
}

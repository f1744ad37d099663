/*
 * Groups the buttons of a promotion dialog: a raw haveButton flag string and a list of
 * PromotionDialogButtonDetail. isHaveButton turns the flag into a boolean by comparing it with
 * "yes" through StringUtil, unless a patch answers first. The flag and the list are stored
 * separately and nothing here checks one against the other, so a "yes" flag with a null or empty
 * list is kept as is.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.utils.StringUtil;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class PromotionDialogButtonList implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;  //Robust 热修复入口

    private static final long serialVersionUID = 3384764717392850852L;
    /**
     * @Description: haveButton
     */
    private String haveButton;

    /**
     * @Description: buttonList
     */
    @SerializedName("detail")
    private List<PromotionDialogButtonDetail> buttonList;

    public PromotionDialogButtonList() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "c0cb8cad90dd298069098a0a5e1cfb60", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0cb8cad90dd298069098a0a5e1cfb60", new Class[0], Void.TYPE);
        }
    }

    /**
     * @return 是否有按钮（haveButton 为 "yes"）
     */
    public boolean isHaveButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fdf71b67c4b825e9171d5e5afc3161d1", new Class[0], Boolean.TYPE)) {
            // A registered patch's Boolean result is unboxed and returned in place of the "yes"
            // comparison below.
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fdf71b67c4b825e9171d5e5afc3161d1", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // haveButton is kept as a raw string. The boolean is whatever StringUtil.isEqual returns for it against
        // "yes", and a null haveButton is passed to StringUtil.isEqual as is.
        return StringUtil.isEqual(haveButton, "yes");
    }

    /**
     * @param haveButton  haveButton
     */
    public void setHaveButton(String haveButton) {
        // There is no getter for the raw text; it is read only by isHaveButton and toString.
        this.haveButton = haveButton;
    }

    /**
     * @return buttonList
     */
    public List<PromotionDialogButtonDetail> getButtonList() {
        // Gson fills this from the JSON key detail, not buttonList, so renaming the field leaves
        // the wire format alone while editing the annotation changes it; the list comes back by
        // reference.
        return buttonList;
    }

    /**
     * @param buttonList  buttonList
     */
    public void setButtonList(List<PromotionDialogButtonDetail> buttonList) {
        this.buttonList = buttonList;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eebdfc0623fe932d535d317f98933763", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eebdfc0623fe932d535d317f98933763", new Class[0], String.class);
        }
        // haveButton is printed without quotes while the list uses each
        // PromotionDialogButtonDetail.toString, e.g. PromotionDialogButtonList{haveButton=yes,
        // buttonList=[PromotionDialogButtonDetail{name='OK', url='null'}]}.
        return "PromotionDialogButtonList{" +
                "haveButton=" + haveButton +
                ", buttonList=" + buttonList +
                '}';
    }
}

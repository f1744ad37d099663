/*
 * Describes one dialog button as a Serializable pair of strings, a name and a url, with plain
 * accessors; the constructor and toString can be taken over at run time through PatchProxy.
 */
package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PromotionDialogButtonDetail implements Serializable {

    /**
     * Static and not assigned in this class, so it starts null and one value serves every
     * instance; each PatchProxy call below passes it together with that method's own key string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;  //Robust 热修复入口

    private static final long serialVersionUID = 8214587609312770889L;
    /**
     * @Description: name
     */
    private String name;

    /**
     * @Description: url
     */
    private String url;

    public PromotionDialogButtonDetail() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "e83887d5a3e9d4e1c8ec158a907f64cd", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e83887d5a3e9d4e1c8ec158a907f64cd", new Class[0], Void.TYPE);
        }
    }

    /**
     * @return  name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name 要设置的 name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return  url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url 要设置的 url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dabcc858f83a0e489b4eae3ce1159c9f", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dabcc858f83a0e489b4eae3ce1159c9f", new Class[0], String.class);
        }
        // For name OK and a null url this gives PromotionDialogButtonDetail{name='OK',
        // url='null'}, because a null field is concatenated as the text null.
        return "PromotionDialogButtonDetail{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}

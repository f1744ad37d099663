/*
 * Base for listeners of YodaResult requests that must also supply the business screen's activity
 * and that keep the request code the request was made with.
 */
package com.meituan.android.yoda.callbacks;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractPageDataCallback implements IRequestListener<YodaResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String requestCode;

    public abstract FragmentActivity getBusinessActivity();

    public void setRequestCode(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13070933)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13070933);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            // A null or empty code is ignored, so any earlier non-empty requestCode stays in
            // place; the field starts as null.
            this.requestCode = str;
        }
    }
}

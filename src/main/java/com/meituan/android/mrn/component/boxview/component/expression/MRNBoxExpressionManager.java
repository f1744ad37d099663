/*
 * Registers the React Native view manager named MRNBoxExpression, which reuses
 * MListExpressionManager's views and behaviour but binds the inversion setter to the JavaScript
 * prop lifn. Updates to lifn reach setInversion, which passes the raw Dynamic value to the view
 * unchanged.
 */
package com.meituan.android.mrn.component.boxview.component.expression;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.android.mrn.component.list.item.MListExpressionManager;
import com.meituan.android.mrn.component.list.item.MListExpressionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNBoxExpressionManager extends MListExpressionManager {
    public static final String COMPONENT_NAME = "MRNBoxExpression";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The annotation maps the prop lifn to this override. The value's type is not checked here, so
     * the view's own setInversion decides how to read it.
     */
    @ReactProp(name = "lifn")
    @Override
    public void setInversion(MListExpressionView listItem, Dynamic dynamic) {
        if (PatchProxy.isSupport(new Object[]{listItem, dynamic}, this, changeQuickRedirect, false,
                "d3ce647a15627ef16560273eb7d129e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listItem, dynamic}, this, changeQuickRedirect, false,
                    "d3ce647a15627ef16560273eb7d129e9");
            return;
        }
        listItem.setInversion(dynamic);
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "0bc11ef0f8419f00ef9eb053b5fc3371", 4611686018427387904L)) {
            return (String) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "0bc11ef0f8419f00ef9eb053b5fc3371");
        }
        // JavaScript refers to the component by this name, so changing it breaks existing
        // references.
        return COMPONENT_NAME;
    }
}

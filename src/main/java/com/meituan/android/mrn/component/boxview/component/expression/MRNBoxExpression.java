/*
 * Subclasses MListExpression with only a constructor. The constructor passes the Context to the
 * superclass and then gives PatchProxy a chance to take over the rest of construction.
 */
package com.meituan.android.mrn.component.boxview.component.expression;

import android.content.Context;

import com.meituan.android.mrn.component.list.item.MListExpression;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNBoxExpression extends MListExpression {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNBoxExpression(Context context) {
        super(context);
        // super(context) has already run at this point. When PatchProxy supports the call, the
        // dispatched code runs after base construction and the early return ends the constructor.
        if (PatchProxy.isSupport(new Object[] {context},
                this, changeQuickRedirect, false, "4236ddf2c567c7ae83a328060d1974df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {context},
                    this, changeQuickRedirect, false, "4236ddf2c567c7ae83a328060d1974df");
            return ;
        }
    }
}

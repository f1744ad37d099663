/*
 * An IOException that carries a SubCodeModel alongside either a cause or a message. The model is
 * stored as given, including null, and only on the path where PatchProxy dispatches nothing.
 */
package com.sankuai.meituan.retrofit2.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.SubCodeModel;

import java.io.IOException;

public class NetworkException extends IOException {

    public SubCodeModel model;

    public NetworkException(Throwable cause, SubCodeModel model) {
        super(cause);
        if(PatchProxy.isSupport(new Object[]{cause, model}, this,
                changeQuickRedirect, 9770344)){
            PatchProxy.accessDispatch(new Object[]{cause, model}, this, changeQuickRedirect, 9770344);
        }else {
            this.model = model;
        }
    }

    public NetworkException(String message, SubCodeModel model) {
        super(message);
        if(PatchProxy.isSupport(new Object[]{message, model}, this,
                changeQuickRedirect, 9738277)){
            PatchProxy.accessDispatch(new Object[]{message, model}, this, changeQuickRedirect, 9738277);
        }else {
            this.model = model;
        }
    }

    /**
     * Returns the public model field, so it reflects any later direct assignment to that field.
     */
    public SubCodeModel getSubCodeModel() {
        return model;
    }

    static public ChangeQuickRedirect changeQuickRedirect;
}

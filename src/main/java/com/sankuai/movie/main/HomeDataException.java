/*
 * Unchecked exception that carries only a message, so throwing it needs no throws clause. After
 * super(message), the constructor offers its argument to PatchProxy, which may dispatch through
 * changeQuickRedirect.
 */
package com.sankuai.movie.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeDataException extends RuntimeException {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeDataException(String message) {
        super(message);
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3326555)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3326555);
        }
    }
}

/*
 * Runtime exception holding a numeric code for a server failure, read back by getCode and by
 * MovieException.getCode when it is wrapped as that exception's cause.
 */
package com.drarevel.android.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieServerException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int code;

    public MovieServerException(String message, int code) {
        super(message);
        if (PatchProxy.isSupport(new Object[]{message, code}, this, changeQuickRedirect, false, "078bfbbe3c0cb116c1fda61d47b6096b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, code}, this, changeQuickRedirect, false, "078bfbbe3c0cb116c1fda61d47b6096b");
            // Returning early after a dispatched call leaves code at 0.
            return;
        }
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}

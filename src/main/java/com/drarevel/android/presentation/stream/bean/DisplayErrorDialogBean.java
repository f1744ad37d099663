/*
 * Pairs an error type code with a message for an error dialog; the TYPE_ constants name the codes,
 * though the constructor accepts any int.
 */
package com.drarevel.android.presentation.stream.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DisplayErrorDialogBean {
    public static final int TYPE_ENTER_ROOM_ERROR = 3;
    @Deprecated
    public static final int TYPE_IM_FORCE_OFFLINE = 1;
    public static final int TYPE_LIVE_ROOM_REQUEST_ERROR = 4;
    public static final int TYPE_ROOM_DESTORY = 0;
    public static final int TYPE_ROOM_OTHER_ROOM_ERROR = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String msg;
    public int type;

    public DisplayErrorDialogBean(int type, String msg) {

        // Robust hot-patch check: when a patch covers this constructor, the call goes to the patch
        // and the assignments below are skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(type), msg}, this, changeQuickRedirect, false, "d438a03e9b9a270b6ca149cc3fa3a2a9", 4611686018427387904L)) {

            PatchProxy.accessDispatch(new Object[]{new Integer(type), msg}, this, changeQuickRedirect, false, "d438a03e9b9a270b6ca149cc3fa3a2a9");

            return;
        }

        // The empty default is overwritten at once, so a null msg leaves the field null.
        this.msg = "";
        this.type = type;
        this.msg = msg;
    }
}

package com.sankuai.movie.payseat.verify;

import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Routes the boolean from a(String, boolean) to setConfirmEnabled, so subclasses only implement
 * how the confirm control reacts.
 */
public abstract class MovieAbstractPasswordKeyboradFragment extends AbstractPasswordKeyboardFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void setConfirmEnabled(boolean z);

    @Override
    public final void a(String str, boolean z) {
        if (PatchProxy.isSupport(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21658, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21658, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The parent runs first, then the same flag goes to setConfirmEnabled. The method is
        // final, so subclasses cannot skip this.
        super.a(str, z);
        setConfirmEnabled(z);
    }
}

package com.drarevel.android.presentation.mc;

import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Menu action that closes the topic detail screen.
 */
public final class MYTopicDetailFragment$8$4 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MYTopicDetailFragment$8 outer;

    public MYTopicDetailFragment$8$4(MYTopicDetailFragment$8 listener) {
        this.outer = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73cf22a803fcb8e84b87106a3b4db5b9", 4611686018427387904L)) {
            // Inside a dialog, only the dialog is dismissed, even after state is saved. Otherwise
            // the activity gets a back press, and with no activity nothing happens.
            if (this.outer.this$0.getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) this.outer.this$0.getParentFragment()).dismissAllowingStateLoss();
            } else if (this.outer.this$0.getActivity() != null) {
                this.outer.this$0.getActivity().onBackPressed();
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "73cf22a803fcb8e84b87106a3b4db5b9");
        }
    }
}

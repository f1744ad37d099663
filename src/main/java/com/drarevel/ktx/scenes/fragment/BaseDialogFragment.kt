/*
 * Dialog fragment base that lets one instance be shown again while it is still added. Each show
 * variant first removes the fragment, then lets DialogFragment add it anew. onDestroy detaches the
 * dialog's cancel listener.
 */
package com.drarevel.ktx.scenes.fragment

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * ClassName: BaseDialogFragment
 * Description: yourSelf handle Fragment add to FragmentManager
 */
public abstract class BaseDialogFragment : AppCompatDialogFragment() {
    
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded) {
            // FragmentManager rejects adding an already added fragment, so the old entry is
            // removed first; this transaction is committed before the one in super.show, so the
            // removal is applied first.
            manager.beginTransaction().remove(this).commit()
        }
        super.show(manager, tag)
    }
    
    
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (isAdded) {
            // The removal goes into the caller's transaction, so the remove and the new add are
            // committed together.
            transaction.remove(this)
        }
        return super.show(transaction, tag)
    }
    
    
    override fun showNow(manager: FragmentManager, tag: String?) {
        if (isAdded) {
            manager.beginTransaction().remove(this).commitNow()
        }
        super.showNow(manager, tag)
    }
    
    
    override fun onDestroy() {
        // Drops the dialog's cancel listener, so a late cancel no longer reaches this destroyed
        // fragment.
        dialog?.setOnCancelListener(null)
        super.onDestroy()
    }
    
    
}

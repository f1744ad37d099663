package com.drarevel.ktx.scenes.base

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * `Fragment` 基类。
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (isAdded) {
            // 已添加过时，先在事务中移除自身，再显示。
            transaction.remove(this)
        }
        return super.show(transaction, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded) {
            // 已添加过时，先在事务中移除自身，再显示。
            manager.beginTransaction().remove(this).commitNow()
        }
        super.show(manager, tag)
    }

    /**
     * This uses the same isAdded check as the other show overloads, so an already added instance
     * gets the remove step before showNow.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        if (isAdded) {
            manager.beginTransaction().remove(this).commitNow()
        }
        super.showNow(manager, tag)
    }

    // 销毁前清除对话框的取消监听。
    override fun onDestroy() {
        // dialog is null when none was created. Clearing the listener first means a later cancel
        // does not call back into this fragment.
        dialog?.setOnCancelListener(null)
        super.onDestroy()
    }
}

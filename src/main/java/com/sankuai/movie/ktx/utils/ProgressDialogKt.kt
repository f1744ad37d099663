/*
 * Creates an indeterminate ProgressDialog bound to a FragmentActivity. Its show() does nothing
 * once the activity is finishing or destroyed. A lifecycle observer registered at creation
 * dismisses a showing dialog on ON_DESTROY and then unregisters itself. The public extension
 * always passes a null dismiss callback.
 */
package com.sankuai.movie.ktx.utils

import android.app.ProgressDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

fun FragmentActivity.createProgressDialog(
    message: String? = null,
    cancelable: Boolean = true,
    canceledOnTouchOutside: Boolean = true
): ProgressDialog {

    return createProgressDialog(
        this,
        message,
        cancelable,
        canceledOnTouchOutside,
        null
    )
}




/**
 * Activity销毁时自动关闭对话框并移除观察者
 */
private fun createProgressDialog(
    activity: FragmentActivity,
    message: String?,
    cancelable: Boolean,
    canceledOnTouchOutside: Boolean,
    onDismiss: ((DialogInterface) -> Unit)?
): ProgressDialog {
    val dialog = object : ProgressDialog(activity) {
        override fun show() {
            // Calls to show() after the activity starts finishing are ignored, so callers need not
            // check the activity state themselves.
            if (!activity.isFinishing && !activity.isDestroyed) {
                super.show()
            }
        }
    }.apply {
        this.isIndeterminate = true
        this.setCancelable(cancelable)
        this.setCanceledOnTouchOutside(canceledOnTouchOutside)
        this.setMessage(message)
    }

    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            // Unregistering on destroy means the observer runs at most once for ON_DESTROY.
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
            }
        }
    }

    // From the public extension onDismiss is null, so this listener does nothing there.
    dialog.setOnDismissListener {
        onDismiss?.invoke(it)
    }
    // The observer is registered when the dialog is created, not when it is shown, so even a
    // never-shown dialog is tracked until destroy.
    activity.lifecycle.addObserver(observer)

    return dialog

}

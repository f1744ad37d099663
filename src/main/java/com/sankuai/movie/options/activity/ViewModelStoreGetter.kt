/*
 * Supplies the activity's ViewModelStore to ViewModelLazy; the store is read only at invoke time,
 * since ComponentActivity throws when viewModelStore is accessed before attachment, and it
 * outlives configuration changes, so the view model does too.
 */
package com.sankuai.movie.options.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ViewModelStoreGetter(private val activity: ComponentActivity) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "50285823e1116e6ba138b0837918188a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "50285823e1116e6ba138b0837918188a") as ViewModelStore
        } else activity.viewModelStore
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

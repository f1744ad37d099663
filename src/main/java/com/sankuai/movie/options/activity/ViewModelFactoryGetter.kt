/*
 * Supplies the activity's default ViewModelProvider.Factory to ViewModelLazy, which invokes it
 * when the view model is first read; defaultViewModelProviderFactory throws if read before the
 * activity is attached to its application, so the read waits for invoke.
 */
package com.sankuai.movie.options.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ViewModelFactoryGetter(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "76fe046d758f7f7aa495029f78f1d43a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "76fe046d758f7f7aa495029f78f1d43a") as ViewModelProvider.Factory
        } else activity.defaultViewModelProviderFactory
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

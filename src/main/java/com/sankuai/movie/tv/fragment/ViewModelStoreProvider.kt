package com.sankuai.movie.tv.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ViewModelStoreProvider(private val ownerProducer: Function0<Any>) : Function0<ViewModelStore> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val provideViewModelStore: ViewModelStore
        get() {
            val os = arrayOfNulls<Any>(0)
            return if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "") as ViewModelStore
            } else (ownerProducer() as ViewModelStoreOwner).viewModelStore
        }

    override operator fun invoke(): ViewModelStore {
        return provideViewModelStore
    }
}

package com.sankuai.movie.tv.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LayoutInflaterProvider(private val fragment: Fragment) : Function0<LayoutInflater> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val provideLayoutInflater: LayoutInflater
        get() {
            val os = arrayOfNulls<Any>(0)
            return if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "") as LayoutInflater
            } else fragment.layoutInflater
        }

    override operator fun invoke(): LayoutInflater {
        return provideLayoutInflater
    }
}

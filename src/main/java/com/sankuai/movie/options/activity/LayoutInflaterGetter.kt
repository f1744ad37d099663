/*
 * Supplies the activity's LayoutInflater to the binding lazy in AboutActivity, reading it only
 * when invoked so the getter can be built in the constructor before the activity is attached.
 */
package com.sankuai.movie.options.activity

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LayoutInflaterGetter(private val activity: ComponentActivity) : Function0<LayoutInflater> {

    override fun invoke(): LayoutInflater {
        return if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, "91589b8364cebbb34365699f5ba554f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, "91589b8364cebbb34365699f5ba554f7") as LayoutInflater
        } else activity.layoutInflater
    }

    companion object {
        /**
         * Each getter class has its own static redirect field checked by invoke.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

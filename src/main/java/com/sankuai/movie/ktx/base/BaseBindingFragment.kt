/*
 * Declares an empty abstract fragment base over BaseBindingDialogFragment that only adds a static
 * changeQuickRedirect hook.
 */
package com.sankuai.movie.ktx.base

import com.drarevel.ktx.scenes.base.BaseBindingDialogFragment
import com.meituan.robust.ChangeQuickRedirect

abstract class BaseBindingFragment : BaseBindingDialogFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

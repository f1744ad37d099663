/*
 * Adds page-lifecycle metrics to binding fragments. The page is marked created with Metrics when
 * its view is created and marked destroyed after its view is torn down, and both marks are keyed
 * by the runtime class name. Each override first asks PatchProxy.isSupport and, when it answers
 * true, hands the call to accessDispatch instead.
 */
package com.sankuai.movie.ktx.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarevel.ktx.scenes.base.BaseBindingFragment
import com.meituan.metrics.Metrics
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @description: 页面的Base
 */
abstract class BaseFragment : BaseBindingFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val patch = PatchProxy.isSupport(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            10184326
        )
        return if (patch) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(
                    inflater,
                    container,
                    savedInstanceState
                ), this, changeQuickRedirect, 10184326
            ) as View?
        } else {
            // The mark is made before the base class builds the view, so the creation mark comes
            // before any view setup.
            Metrics.getInstance().markPageCreated(javaClass.name)
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onDestroyView() {
        val patch = PatchProxy.isSupport(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            4193476
        )
        if (patch) {
            PatchProxy.accessDispatch(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                4193476
            )
        } else {
            super.onDestroyView()
            // The mark comes after super.onDestroyView, so it follows the base teardown; the same
            // class name pairs it with the creation mark.
            Metrics.getInstance().markPageDestroyed(javaClass.name)
        }
    }

}

/*
 * Plain fragment base that attaches the holder's ViewModel to this fragment's lifecycle in
 * onCreate and returns the host's binding root as the view.
 */
package com.drarevel.ktx.scenes.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarevel.ktx.scenes.viewmodel.ViewModelHolder
import com.drarevel.ktx.scenes.viewmodel.observeLifecycleIfAbsent

/**
 * 支持 [ViewBinding] 和 [ViewModel] 并具有其生命周期的 [Fragment] 基类。
 */
abstract class BaseBindingFragment : BaseFragment(), BindingHost, ViewModelHolder {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 构造完成后观察其生命周期。
        getViewModel().observeLifecycleIfAbsent(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A reused root still held by an old ViewGroup is removed here, since the new container
        // could not add a child that has a parent.
        detachBinding(getViewBinding())
        return getViewBinding().root
    }
}

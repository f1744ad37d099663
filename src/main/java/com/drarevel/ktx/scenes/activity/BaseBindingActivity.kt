/*
 * Activity base that sets the content view from the root of a subclass-supplied ViewBinding, then
 * passes itself to observeLifecycleIfAbsent on the holder's view model.
 */
package com.drarevel.ktx.scenes.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.viewmodel.ViewModelHolder
import com.drarevel.ktx.scenes.viewmodel.observeLifecycleIfAbsent

abstract class BaseBindingActivity : BaseActivity(), ViewModelHolder {

    abstract fun getViewBinding(): ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getViewBinding().root)
        getViewModel().observeLifecycleIfAbsent(this)
    }
}

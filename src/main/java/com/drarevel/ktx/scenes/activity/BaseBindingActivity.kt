package com.drarevel.ktx.scenes.activity

import android.os.Bundle
import com.drarevel.ktx.scenes.viewmodel.ViewModelHolder
import com.drarevel.ktx.scenes.viewmodel.observeLifecycleIfAbsent

abstract class BaseBindingActivity : BaseActivity(), ViewModelHolder {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the back-press patch is already in place.
        setContentView(binding.root)
        viewModel.observeLifecycleIfAbsent(this)
    }
}

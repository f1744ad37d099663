package com.drarevel.ktx.scenes.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

/**
 * 返回与 [Fragment.getViewLifecycleOwner] 关联的 [LifecycleCoroutineScope]。
 */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope

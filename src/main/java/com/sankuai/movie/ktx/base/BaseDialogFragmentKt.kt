package com.sankuai.movie.ktx.base

import com.drarevel.ktx.scenes.fragment.BaseBindingDialogFragment

abstract class BaseDialogFragmentKt : BaseBindingDialogFragment()

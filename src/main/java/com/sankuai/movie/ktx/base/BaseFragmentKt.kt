package com.sankuai.movie.ktx.base

import com.drarevel.ktx.scenes.fragment.BaseBindingFragment

abstract class BaseFragmentKt : BaseBindingFragment()

package com.sankuai.movie.usercenter.nation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** 取宿主 Activity 的 ViewModelStore */
class ViewModelStoreLambda(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

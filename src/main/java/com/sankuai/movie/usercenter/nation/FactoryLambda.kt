package com.sankuai.movie.usercenter.nation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FactoryLambda(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

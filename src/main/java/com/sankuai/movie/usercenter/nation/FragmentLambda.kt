package com.sankuai.movie.usercenter.nation

import androidx.fragment.app.Fragment

class FragmentLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

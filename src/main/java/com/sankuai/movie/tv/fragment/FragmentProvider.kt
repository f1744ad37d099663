package com.sankuai.movie.tv.fragment

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val provideFragment: Fragment
        get() = fragment

    override operator fun invoke(): Fragment {
        return provideFragment
    }
}

package com.drarevel.ktx.scenes.fragment.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * ClassName: BaseFragmentStatePageAdapter
 */
abstract class BaseFragmentStatePageAdapter(
    fm: FragmentManager,
    behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) : FragmentStatePagerAdapter(fm, behavior) {

}

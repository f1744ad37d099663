package com.drarevel.ktx.scenes.fragment

import androidx.fragment.app.Fragment

/**
 * ClassName: BaseFragment
 */
abstract class BaseFragment : Fragment() {
}

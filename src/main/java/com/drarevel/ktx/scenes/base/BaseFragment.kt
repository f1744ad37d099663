package com.drarevel.ktx.scenes.base

import androidx.fragment.app.Fragment

/**
 * `Fragment` 基类。
 */
abstract class BaseFragment : Fragment()

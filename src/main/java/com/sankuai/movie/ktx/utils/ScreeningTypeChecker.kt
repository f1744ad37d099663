/*
 * Provides two membership tests on an integer type code. Each method first offers the call to a
 * PatchProxy patch before running its own comparison.
 */
package com.sankuai.movie.ktx.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 类型判断工具
 */
object ScreeningTypeChecker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * type 为 0 或 4 时返回 true
     */
    fun isDefaultType(type: Int): Boolean {

        // The Int is boxed into the argument array. When a patch handles the call, its result is
        // cast to Boolean and returned.
        if (PatchProxy.isSupport(arrayOf(type), this,
                changeQuickRedirect as ChangeQuickRedirect?, 10396264)) {
            return PatchProxy.accessDispatch(arrayOf(type), this,
                changeQuickRedirect as ChangeQuickRedirect?, 10396264) as Boolean
        }else{
            return type == 0 || type == 4
        }
    }

    /**
     * type 为 2、10 或 11 时返回 true
     */
    fun isSpecialType(type: Int): Boolean {

        if (PatchProxy.isSupport(arrayOf(type), this,
                changeQuickRedirect as ChangeQuickRedirect?, 4071208)) {
            return PatchProxy.accessDispatch(arrayOf(type), this,
                changeQuickRedirect as ChangeQuickRedirect?, 4071208) as Boolean
        }else{
            // This set is disjoint from the one in isDefaultType, so no value passes both checks.
            return type == 2 || type == 10 || type == 11
        }
    }
}

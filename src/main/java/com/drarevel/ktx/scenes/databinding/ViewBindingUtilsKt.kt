package com.drarevel.ktx.scenes.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

// 以 "类名_method_inflater_with_parent" 为键缓存反射得到的 inflate 方法
private val methodCache = hashMapOf<String, Method>()

/**
 * 通过 DataBindingUtil 按布局 id 创建绑定
 *
 * @param layoutId 布局 id
 * @param parent 父容器
 * @param attachToParent 是否添加到父容器
 * [VDB] 目标绑定的具体类型
 */
fun <VDB : ViewBinding> LayoutInflater.inflateToBinding(
        layoutId: Int,
        parent: ViewGroup?,
        attachToParent: Boolean
): VDB {
    val binding: ViewDataBinding = DataBindingUtil.inflate(this, layoutId, parent, attachToParent)
    // Unchecked cast: a wrong VDB fails where the caller uses the result, not here.
    @Suppress("UNCHECKED_CAST")
    return binding as VDB
}

/**
 * 通过反射调用 [vdbClass] 的静态 inflate 方法创建绑定
 *
 * @param vdbClass 目标绑定类
 * @param parent 父容器
 * @param attachToParent 是否添加到父容器
 * [VDB] 目标绑定的具体类型
 */
fun <VDB : ViewBinding> LayoutInflater.inflateWithReflection(
        vdbClass: Class<VDB>,
        parent: ViewGroup? = null,
        attachToParent: Boolean = false
): VDB {
    return runCatching {
        val methodName = vdbClass.name + "_method_inflater_with_parent"
        val method = methodCache[methodName] ?: vdbClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
        ).also {
            methodCache[methodName] = it
        }
        // The receiver is null because inflate is static. getOrThrow rethrows any lookup, invoke
        // or cast failure unchanged.
        vdbClass.cast(method.invoke(null, this, parent, attachToParent))
    }.getOrThrow()
}

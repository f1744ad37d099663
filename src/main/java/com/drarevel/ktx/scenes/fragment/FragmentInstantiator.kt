package com.drarevel.ktx.scenes.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * Builds a fragment of the given class through a [FragmentFactory] and hands it the arguments.
 */
object FragmentInstantiator {

    @JvmStatic
    fun <T : Fragment> instantiate(clazz: Class<T>, factory: FragmentFactory, arguments: Bundle?): T {
        val fragment = clazz.cast(factory.instantiate(clazz.classLoader!!, clazz.name))!!
        fragment.arguments = arguments
        return fragment
    }
}

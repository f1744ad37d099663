/*
 * Wraps a lambda as an Observer and forwards every changed value to it.
 */
package com.drarevel.ktx.scenes.refreshview

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
  override fun onChanged(t: T) {
    function(t)
  }
}

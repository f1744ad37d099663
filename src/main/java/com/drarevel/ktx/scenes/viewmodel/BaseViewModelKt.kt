/*
 * Registers the view model as an observer of the owner's lifecycle.
 */
package com.drarevel.ktx.scenes.viewmodel

import androidx.lifecycle.LifecycleOwner

fun BaseViewModel.observeLifecycleIfAbsent(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(this)
}

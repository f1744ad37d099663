/*
 * Concrete view model that adds no members to the base class.
 */
package com.drarevel.ktx.scenes.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle

class EmptyViewModel(application: Application, handle: SavedStateHandle) : BaseViewModel(application, handle)

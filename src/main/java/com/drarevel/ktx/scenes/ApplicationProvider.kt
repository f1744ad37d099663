/*
 * Returns the process Application, taking the one KtScenesInitializer stored and otherwise reading
 * it reflectively from the framework.
 */
package com.drarevel.ktx.scenes

import android.annotation.SuppressLint
import android.app.Application

object ApplicationProvider {
    fun getApplication(): Application {
        return KtScenesInitializer.getApplication() ?: getCurrentApplication()
    }

    @SuppressLint("PrivateApi")
    private fun getCurrentApplication(): Application {
        // currentApplication is a static method, so invoke is given a null receiver.
        return Class.forName("android.app.ActivityThread")
            .getDeclaredMethod("currentApplication")
            .invoke(null) as Application
    }
}

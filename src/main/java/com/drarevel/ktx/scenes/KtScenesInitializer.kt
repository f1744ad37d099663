/*
 * An androidx.startup initializer that stores the application context in a companion field, so
 * ApplicationProvider can return it without reflection; it declares no dependencies on other
 * initializers.
 */
package com.drarevel.ktx.scenes

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

class KtScenesInitializer : Initializer<Unit> {
    companion object {
        /**
         * Stays null until create runs.
         */
        private var application: Application? = null
        fun getApplication(): Application? {

            return application
        }
    }

    override fun create(context: Context) {
        initApplication(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {

        return emptyList()
    }

    private fun initApplication(context: Context) {
        application = context.applicationContext as Application
    }
}

/*
 * Base activity that, on Android 10 only, swaps the fallback Runnable inside
 * OnBackPressedDispatcher for its own back handler. The Runnable-typed field is looked up once per
 * process by reflection and cached in the companion. The original Runnable is kept so that
 * non-root activities still delegate to it. A task-root activity instead pops the fragment back
 * stack and finishes after transition if nothing was popped. A lazy SavedStateViewModelFactory
 * built from the application and the intent extras is also held.
 */
package com.drarevel.ktx.scenes.activity

import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateViewModelFactory
import com.drarevel.ktx.scenes.ApplicationProvider
import java.lang.reflect.Field

abstract class BaseActivity : AppCompatActivity() {
    /** OnBackPressedDispatcher 原有的回退回调 */
    private var originalBackPressedCallback: Runnable? = null

    /**
     * ViewModel 工厂懒加载
     */
    private val viewModelFactory by lazy {
        SavedStateViewModelFactory(
            ApplicationProvider.getApplication(),
            this,
            intent.extras
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        patchBackPressedDispatcher()
    }

    // 仅 Android 10：替换 OnBackPressedDispatcher 中的回退回调
    private fun patchBackPressedDispatcher() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
            return
        }
        getBackPressedField()?.runCatching {
            isAccessible = true
            // The field is only replaced when it held a Runnable; otherwise the dispatcher is left
            // untouched.
            originalBackPressedCallback = get(onBackPressedDispatcher) as? Runnable
            if (originalBackPressedCallback != null) {
                set(onBackPressedDispatcher, Runnable { handleBackPress() })
            }
            getBackPressedField()?.isAccessible = false
        }?.onFailure {
            getBackPressedField()?.isAccessible = false
        }
    }

    private fun handleBackPress() {
        if (isTaskRoot()) {
            // Popping after state is saved would throw, so that case goes straight to finishing.
            if (!getFragmentManager().isStateSaved) {
                if (getFragmentManager().popBackStackImmediate()) {
                    return
                }
            }
            supportFinishAfterTransition()
            return
        }
        originalBackPressedCallback?.run()
    }

    companion object {
        private val backPressedFieldLookup = lazy {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // Takes the first declared field whose type is Runnable or a subtype of it.
                OnBackPressedDispatcher::class.java.declaredFields.firstOrNull {
                    Runnable::class.java.isAssignableFrom(it.type)
                }
            } else {
                null
            }
        }

        /**
         * 返回键反射
         */
        private fun getBackPressedField(): Field? {
            return backPressedFieldLookup.value
        }
    }
}

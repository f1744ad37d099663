/*
 * Callback contract that receives an activity, possibly null, and a success flag.
 */
package com.sankuai.movie.ktx.utils

import androidx.core.app.ComponentActivity

interface ActivityResultCallback<T : ComponentActivity?> {
    fun onResult(t: T?, success: Boolean)
}

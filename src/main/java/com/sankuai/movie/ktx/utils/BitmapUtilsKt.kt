/*
 * Extension form of saveBitmap that passes the receiver bitmap to the top-level function.
 */
package com.sankuai.movie.ktx.utils

import android.graphics.Bitmap

fun Bitmap.saveBitmap(fileName: String) : String = saveBitmap(this,fileName)

/*
 * Saves a bitmap under a file name using the application context, returning BitmapSaver's string
 * result.
 */
package com.sankuai.movie.ktx.utils

import android.graphics.Bitmap
import com.drarevel.ktx.scenes.ApplicationProvider
import com.drarevel.utils.BitmapSaver

fun saveBitmap(bitmap: Bitmap, fileName: String) : String = BitmapSaver.saveBitmap(ApplicationProvider.getApplication(),bitmap,fileName)

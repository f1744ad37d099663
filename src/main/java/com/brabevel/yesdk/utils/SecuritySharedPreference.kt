package com.brabevel.yesdk.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The ad SDK's preference file: the app's private SharedPreferences of that name (values are kept as given).
 */
internal class SecuritySharedPreference(context: Context, name: String, mode: Int) :
    SharedPreferences by context.getSharedPreferences(name, mode)

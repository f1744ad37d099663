/*
 * Exposes the shared appLocalBroadcastManager through a getter under another name.
 */
package com.sankuai.movie.ktx.utils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

val localBroadcastManager: LocalBroadcastManager
get() = appLocalBroadcastManager

package com.sankuai.movie.ktx.utils

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sankuai.movie.MovieApplication

/**
 * Created when this file's class is first touched, so MovieApplication.getApp() must be ready by
 * then.
 */
val appLocalBroadcastManager: LocalBroadcastManager =
    LocalBroadcastManager.getInstance(MovieApplication.getApp())

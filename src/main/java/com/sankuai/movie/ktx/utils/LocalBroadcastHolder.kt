package com.sankuai.movie.ktx.utils

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sankuai.movie.MovieApplication

/**
 * Created when this file's class is first touched, so MovieApplication.getInstance() must be ready by
 * then.
 */
val appLocalBroadcastManager: LocalBroadcastManager =
    LocalBroadcastManager.getInstance(MovieApplication.getInstance())

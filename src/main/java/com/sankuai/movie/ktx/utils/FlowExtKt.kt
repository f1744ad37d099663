/*
 * Launches a coroutine in the given scope that collects the flow, on Dispatchers.Main unless
 * another context is passed, and returns its Job.
 */
package com.sankuai.movie.ktx.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun <T> Flow<T>.launchIn(scope: CoroutineScope, context: CoroutineContext = Dispatchers.Main): Job =
    scope.launch(context = context) {
        // Collecting with no action only runs upstream operators such as onEach.
        collect()
    }

/*
 * Receives the collected results of a batch of scene permission requests.
 */
package com.sankuai.movie.privacy.scene

interface SceneResponseCallback {
    fun onResponses(responses: List<SceneResponse>)
}

/*
 * Holds a single push status flag, false until set.
 */
package com.sankuai.movie.setting.model

class AssistPushStatus {
    var status = false
}

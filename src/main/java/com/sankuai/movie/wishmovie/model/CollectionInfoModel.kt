/*
 * Holds a response with an integer code, integer data and optional message.
 */
package com.sankuai.movie.wishmovie.model

class CollectionInfoModel(val code: Int = 0,
                          val data: Int = 0,
                          val msg: String? = null)

/*
 * Describes one technical entry as a title with its description text.
 */
package com.sankuai.movie.movierelated.model

class MovieTechnicals(

    var desc: String? = null,

    var title: String? = null
)

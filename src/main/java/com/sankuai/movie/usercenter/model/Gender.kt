/*
 * Integer gender codes: 0 unknown, 1 man, 2 woman.
 */
package com.sankuai.movie.usercenter.model

interface Gender {
    companion object {
        const val GENDER_MAN = 1
        const val GENDER_WOMAN = 2
        const val GENDER_UNKNOWN = 0
    }
}

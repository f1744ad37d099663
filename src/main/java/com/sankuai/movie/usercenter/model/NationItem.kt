/*
 * One region, pairing its code string with its display name.
 */
package com.sankuai.movie.usercenter.model

data class NationItem(
        /* 地区码 */
        var code: String?,
        /* 地区名称 */
        var name: String?
)

/*
 * Nation entries grouped under one displayed initial letter and its full name.
 */
package com.sankuai.movie.usercenter.model

data class NationGroup(
        /* 显示的首字母 */
        var letter: String?,
        /* 首字母的全称 */
        var letterName: String?,
        var list: List<NationItem>?
)

package com.sankuai.movie.usercenter.nation

import com.sankuai.movie.usercenter.model.NationItem

/**
 * 国籍弹窗列表的一行：要么是「字母分组头」（无国籍），要么是具体国籍条目。
 *
 * @param letter 所属字母
 * @param letterName 字母显示名
 * @param item 具体国籍，为 null 表示这一行是分组头
 */
data class NationRow(
    val letter: String?,
    val letterName: String?,
    val item: NationItem?,
) {
    override fun toString(): String = "Row(letter=$letter, letterName=$letterName, item=$item)"
}

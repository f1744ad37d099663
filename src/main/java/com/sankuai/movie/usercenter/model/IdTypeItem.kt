package com.sankuai.movie.usercenter.model

/**
 * 证件类型item.
 * @param code 证件类型
 * @param desc 描述
 * @param length 输入长度
 * @param formatDesc 格式描述
 * @param requireNationCode 是否需要国籍选择
 *
 */
data class IdTypeItem(
        var code: Int,
        var desc: String?,
        var length: List<Int>?,
        var formatDesc: String?,
        var requireNationCode: Boolean = false
)

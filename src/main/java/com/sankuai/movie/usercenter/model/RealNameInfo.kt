/*
 * Holds a bound real-name identity. The nation code and description default to null when not
 * given.
 */
package com.sankuai.movie.usercenter.model

data class RealNameInfo(
       val realName: String?,
       val idType: Int,
       val idTypeDesc: String?,
       val idNo: String?,
       val bindTime: String?,
       val nationCode: String? = null,
       val nationDesc: String? = null)

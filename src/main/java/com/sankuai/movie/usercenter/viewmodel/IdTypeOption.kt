/*
 * One selectable ID document type, built from server data for the certification form.
 */
package com.sankuai.movie.usercenter.viewmodel

data class IdTypeOption(
    val code: Int,
    val desc: String,
    val length: List<Int>,
    val formatDesc: String,
    val requireNationCode: Boolean
)

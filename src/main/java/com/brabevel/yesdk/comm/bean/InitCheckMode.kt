/*
 * Gson maps each numeric JSON key, plus "5_key", to its own nullable String field, so an absent
 * key just leaves that field null.
 */
package com.brabevel.yesdk.comm.bean

import com.google.gson.annotations.SerializedName

data class InitCheckMode(
    @SerializedName("1")
    val cjs: String?,
    @SerializedName("2")
    val gdt: String?,
    @SerializedName("4")
    val bd: String?,
    @SerializedName("5")
    val mtg: String?,

    @SerializedName("5_key")
    val mtgKey: String?,

    @SerializedName("7")
    val ow: String?,
    @SerializedName("8")
    val imb: String?,
    @SerializedName("9")
    val ks: String?
)

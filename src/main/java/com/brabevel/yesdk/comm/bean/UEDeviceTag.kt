/*
 * Wraps a single string under the uppercase property name DID.
 */
package com.brabevel.yesdk.comm.bean

data class UEDeviceTag(
    val DID: String
)

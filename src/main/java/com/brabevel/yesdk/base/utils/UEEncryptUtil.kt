package com.brabevel.yesdk.base.utils

import java.security.MessageDigest

/**
 * 加密工具: the MD5 of a text as 32 lower-case hex digits
 */
object UEEncryptUtil {

    @JvmStatic
    fun encodeMD5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }
}

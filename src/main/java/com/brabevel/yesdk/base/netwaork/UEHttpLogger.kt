/*
 * Offers static e, i, w and d calls taking a message; the private constructor prevents instances.
 */
package com.brabevel.yesdk.base.netwaork

class UEHttpLogger private constructor() {

    companion object {

        private val TAG = "HttpUtils_UEA"

        fun e(msg: String) {
        }

        fun i(msg: String) {
        }

        fun w(msg: String) {
        }

        fun d(msg: String) {
        }
    }
}

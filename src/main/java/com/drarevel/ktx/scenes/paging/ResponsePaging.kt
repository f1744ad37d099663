/*
 * Generic reply wrapper pairing a payload with paging state and a timestamp.
 */
package com.drarevel.ktx.scenes.paging

open class ResponsePaging<T>(open var paging: Paging? = null, open var timestamp: Long = 0L, open var data: T? = null) {

}

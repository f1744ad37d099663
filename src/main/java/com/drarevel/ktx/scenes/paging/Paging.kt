/*
 * Holds offset-based paging state that callers merge server replies into with +=, moving offset
 * past the page just received. The Paging overload copies every field from the reply and
 * recomputes isRefresh, while the nullable Int, Long and Boolean overloads each update one field
 * and do nothing on null. reset puts everything back to the first page.
 */
package com.drarevel.ktx.scenes.paging

import java.io.Serializable

open class Paging(
    open var hasMore: Boolean = false,
    open var limit: Int = DEFAULT_LIMIT,
    open var offset: Int = 0,
    open var total: Int = 0,
    open var timestamp: Long = 0L,
    open var isRefresh: Boolean? = offset == 0
) : Serializable {
    companion object {
        @JvmField
        val DEFAULT_LIMIT: Int = 10
    }

    operator fun plusAssign(p: Paging?) {
        p ?: return

        // offset 在返回的 offset 基础上累加 limit
        hasMore = p.hasMore
        // Adds the limit held before the reply's limit is copied below; for example, reply offset
        // 20 with a current limit of 10 gives 30.
        offset = p.offset + limit
        total = p.total
        limit = p.limit

        timestamp = p.timestamp

        // Since offset already has limit added, this is true only when the reply offset plus the
        // old limit sums to 0.
        isRefresh = offset == 0
    }

    operator fun plusAssign(offset: Int?) {
        offset ?: return
        // offset 在传入的 offset 基础上累加 limit
        this.offset = offset + limit
    }

    operator fun plusAssign(timestamp: Long?) {
        timestamp ?: return
        this.timestamp = timestamp
    }

    operator fun plusAssign(hasMore: Boolean?) {
        hasMore ?: return
        this.hasMore = hasMore
    }

    // 重置到第一页状态
    open fun reset(limit: Int = DEFAULT_LIMIT) {
        isRefresh = true
        hasMore = false
        this.limit = limit
        offset = 0
        total = 0
        timestamp = 0
    }

    /**
     * Equality and hashCode leave out isRefresh.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Paging) return false

        if (hasMore != other.hasMore) return false
        if (limit != other.limit) return false
        if (offset != other.offset) return false
        if (total != other.total) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hasMore.hashCode()
        result = 31 * result + limit
        result = 31 * result + offset
        result = 31 * result + total
        result = 31 * result + timestamp.hashCode()
        return result
    }
}

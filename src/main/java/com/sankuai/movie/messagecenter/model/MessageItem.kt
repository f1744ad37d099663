package com.sankuai.movie.messagecenter.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MessageItem {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * id
     */
    var id: Long = 0
        set(value) {
            if (PatchProxy.isSupport(arrayOf<Any?>(value), this,
                    changeQuickRedirect, 12459949)) {
                PatchProxy.accessDispatch(arrayOf(
                    value), this, changeQuickRedirect, 12459949)
                return
            }
            field = value
        }

    var isHistoric: Boolean = false

    var movieId: Long = 0
        set(value) {
            if (PatchProxy.isSupport(arrayOf<Any?>(value), this,
                    changeQuickRedirect, 9765063)) {
                PatchProxy.accessDispatch(arrayOf(
                    value), this, changeQuickRedirect, 9765063)
                return
            }
            field = value
        }

    /**
     * 问题id
     */
    var questionId: Long = 0
        set(value) {
            if (PatchProxy.isSupport(arrayOf<Any?>(value), this,
                    changeQuickRedirect, 1860207)) {
                PatchProxy.accessDispatch(arrayOf(
                    value), this, changeQuickRedirect, 1860207)
                return
            }
            field = value
        }
    var receiveTime: Long = 0
        set(value) {
            if (PatchProxy.isSupport(arrayOf<Any?>(value), this,
                    changeQuickRedirect, 7957978)) {
                PatchProxy.accessDispatch(arrayOf(
                    value), this, changeQuickRedirect, 7957978)
                return
            }
            field = value
        }
    var reply: String? = null

    var sender: Sender? = null
    var senderTotal: Int = 0

    var text: String? = null
    var title: String? = null
    var topic: String? = null
    var unread: Int = 0

    var url: String? = null

    var relatedUrl: String? = null

    class Sender {
        /**
         * id
         */
        var id: Long = 0
            set(value) {
                if (PatchProxy.isSupport(arrayOf<Any?>(value),
                        this, changeQuickRedirect, 11441040)) {
                    PatchProxy.accessDispatch(arrayOf(
                        value), this, changeQuickRedirect, 11441040)
                    return
                }
                field = value
            }
        var nickName: String? = null
        var avatarurl: String? = null

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}

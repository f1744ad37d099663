/*
 * Declares the suspending operations of the message center. They read and change push switches,
 * load the group list, page through the messages of a group, and mark or delete single messages.
 * Callers await each result inside a coroutine.
 */
package com.sankuai.movie.messagecenter.repo

import com.drarevel.rest.responsekey.SuccessBean
import com.meituan.movie.model.dao.MessageCenterItem
import com.sankuai.movie.messagecenter.model.MessageItemVO
import com.sankuai.movie.messagecenter.model.PushSwitchVo
import com.sankuai.movie.messagecenter.model.Readed

interface MessageCenterRepository {

    suspend fun setPushSwitchAsync(name: String?, status: Int, userId: Long?): SuccessBean
    suspend fun getPushSwitchAsync(names: String?, userId: Long?): PushSwitchVo
    suspend fun getMsgCenterList(userId: Long): List<MessageCenterItem>
    /**
     * Messages come back one slice at a time, chosen by page and limit, and the timestamp is sent
     * with the request.
     */
    suspend fun getMessageList(token: String?, userId: Long, timestamp: Long, messageGroupId: Int, page: Int, limit: Int): MessageItemVO
    suspend fun readMessage(token: String?, messageId: Long, userId: Long, operateType: Int): Readed
    suspend fun deleteMessage(token: String?, messageId: Long, userId: Long, page: Int, limit: Int): SuccessBean

}

/*
 * Turns the RxJava observables of MessageCenterService into suspending calls by awaiting the first
 * value each request emits. Each method hands its arguments to one service method and returns that
 * first value. The only exception is getMsgCenterList, which takes its token from the login
 * session instead of from the caller.
 */
package com.sankuai.movie.messagecenter.repo

import com.drarevel.ktx.rxjava.observable.awaitFirst
import com.drarevel.rest.responsekey.SuccessBean
import com.sankuai.movie.ktx.utils.loginSession
import com.meituan.movie.model.dao.MessageCenterItem
import com.sankuai.movie.messagecenter.model.MessageItemVO
import com.sankuai.movie.messagecenter.model.PushSwitchVo
import com.sankuai.movie.messagecenter.model.Readed

class MessageCenterRepositoryImpl(msgCenterService: MessageCenterService) : MessageCenterRepository {

    /**
     * Set once in init from the constructor argument and not reassigned in this class.
     */
    private var service: MessageCenterService

    init {
        service = msgCenterService
    }

    /**
     * userId reaches the service as the receiverId query parameter.
     */
    override suspend fun readMessage(token: String?, messageId: Long, userId: Long, operateType: Int): Readed {
        return service.postMsgReadRequestAsync(token, messageId, userId, operateType).awaitFirst()
    }

    override suspend fun getMessageList(token: String?, userId: Long, timestamp: Long, messageGroupId: Int, page: Int, limit: Int): MessageItemVO {
        return service.getMessageListRequestAsync(token, userId, timestamp, messageGroupId, page, limit).awaitFirst()
    }

    /**
     * page reaches the service as its offset query parameter, next to limit.
     */
    override suspend fun deleteMessage(token: String?, messageId: Long, userId: Long, page: Int, limit: Int): SuccessBean {
        return service.postMsgDeleteRequestAsync(token, messageId, userId, page, limit).awaitFirst()
    }

    /**
     * Unlike the other message calls, this one reads the token from the current login session, not
     * from a caller argument.
     */
    override suspend fun getMsgCenterList(userId: Long): List<MessageCenterItem> {
        return service.getMsgCenterRequestAsync(loginSession.getToken(), userId).awaitFirst()
    }

    override suspend fun setPushSwitchAsync(name: String?, status: Int, userId: Long?): SuccessBean {
        return service.setPushSwitch(name, status, userId).awaitFirst()
    }

    override suspend fun getPushSwitchAsync(names: String?, userId: Long?): PushSwitchVo {
        return service.getPushSwitch(names, userId).awaitFirst()
    }

}

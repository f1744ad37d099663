/*
 * Builds the repository, by default over a newly created network service.
 */
package com.sankuai.movie.messagecenter.repo

fun createRepository(service: MessageCenterService = MessageCenterService.ServiceFactory.createService()): MessageCenterRepository {
    return MessageCenterRepositoryImpl(service)
}

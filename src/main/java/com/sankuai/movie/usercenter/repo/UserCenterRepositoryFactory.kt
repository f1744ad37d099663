/*
 * Builds the user-center repository around a supplied service, or by default one from
 * UserCenterService.createService.
 */
package com.sankuai.movie.usercenter.repo

object UserCenterRepositoryFactory {
    fun createRepository(
        service: UserCenterService = UserCenterService.createService()
    ): UserCenterRepository {
        return UserCenterRepositoryImpl(service)
    }
}

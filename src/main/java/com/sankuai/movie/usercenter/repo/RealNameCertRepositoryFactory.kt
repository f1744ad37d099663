/*
 * Builds the real-name repository around a supplied service, or by default a newly created network
 * service.
 */
package com.sankuai.movie.usercenter.repo

object RealNameCertRepositoryFactory {
    fun createRepository(
        service: RealNameCertService = RealNameCertService.createService()
    ): RealNameCertRepository {
        return RealNameCertRepositoryImpl(service)
    }
}

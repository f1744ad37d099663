/*
 * Adapts the Rx-based certification service to suspending calls. Each method forwards its
 * arguments to the matching service call and suspends until the Observable emits its first value,
 * which becomes the result.
 */
package com.sankuai.movie.usercenter.repo

import com.drarevel.ktx.rxjava.observable.awaitFirst
import com.sankuai.movie.usercenter.model.RealNameCertStatus
import com.sankuai.movie.usercenter.model.RealNameSubmitResult
import com.sankuai.movie.usercenter.model.RealNameVerifyResult

class RealNameCertRepositoryImpl(private val service: RealNameCertService) :
    RealNameCertRepository {

    override suspend fun submitRealName(
        name: String,
        idNo: String,
        idType: Int,
        nationCode: String?
    ): RealNameSubmitResult {
        // nationCode is passed by name because verifyType comes before it in the service
        // signature, and verifyType keeps its default of 1.
        return service.submitRealName(name, idNo, idType, nationCode = nationCode).awaitFirst()
    }

    override suspend fun queryVerifyResult(
        verifyId: String,
        isReplaceBind: Boolean
    ): RealNameVerifyResult {
        return service.queryVerifyResult(verifyId, isReplaceBind).awaitFirst()
    }

    override suspend fun queryCertStatus(userId: String): RealNameCertStatus {
        return service.queryCertStatus(userId).awaitFirst()
    }
}

/*
 * Declares the suspending real-name certification contract: submitting identity details, reading a
 * user's certification status, and looking up the outcome of a verification by its id.
 */
package com.sankuai.movie.usercenter.repo

import com.sankuai.movie.usercenter.model.RealNameCertStatus
import com.sankuai.movie.usercenter.model.RealNameSubmitResult
import com.sankuai.movie.usercenter.model.RealNameVerifyResult

interface RealNameCertRepository {
    suspend fun submitRealName(name: String, idNo: String, idType: Int, nationCode: String?): RealNameSubmitResult
    suspend fun queryCertStatus(userId: String): RealNameCertStatus
    suspend fun queryVerifyResult(verifyId: String, isReplaceBind: Boolean): RealNameVerifyResult
}

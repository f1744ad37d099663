/*
 * Models the two views of real-name certification: a form still to be filled, or the details
 * already on record.
 */
package com.sankuai.movie.usercenter.viewmodel

import com.sankuai.movie.usercenter.model.NationGroup

sealed class RealNameCertState {

    data class Unverified(
        val idTypeOptions: List<IdTypeOption>,
        val tip: String?,
        val agreementUrl: String?,
        val nationGroupList: List<NationGroup>,
        val foreignerNationGroupList: List<NationGroup>
    ) : RealNameCertState()

    /**
     * Holds display text rather than codes, so idType is a description and not the numeric code
     * used when submitting.
     */
    data class Verified(
        val name: String,
        val idType: String,
        val idNo: String,
        val nationDesc: String?
    ) : RealNameCertState()

}

/*
 * Loads the user's real-name certification status from the repository and turns it into a
 * RealNameCertState for the UI; it also submits certification data and checks a verification on
 * request. Each operation runs in viewModelScope on the main dispatcher and publishes its outcome
 * through its own LiveData: certState, submitResult or verifyResult. Set bizType before calling
 * load, since the query reads it at the moment it runs. Submit and verify wrap failures in Result
 * instead of throwing, so observers must handle both success and failure.
 */
package com.sankuai.movie.usercenter.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.util.launchWithLoading
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.usercenter.model.RealNameCertStatus
import com.sankuai.movie.usercenter.model.RealNameSubmitResult
import com.sankuai.movie.usercenter.model.RealNameVerifyResult
import com.sankuai.movie.usercenter.repo.RealNameCertRepository
import com.sankuai.movie.usercenter.repo.RealNameCertRepositoryFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RealNameCertViewModel(application: Application) : BaseViewModel(application), PagingLoader {

    /**
     * Created once per view model through the factory and shared by all three operations.
     */
    private val repo: RealNameCertRepository = RealNameCertRepositoryFactory.createRepository()

    val certState = MutableLiveData<RealNameCertState>()
    val submitResult = MutableLiveData<Result<RealNameSubmitResult>>()
    val verifyResult = MutableLiveData<Result<RealNameVerifyResult>>()

    // 查询认证状态时传入的参数，由外部设置
    var bizType: String = ""

    override fun load(owner: LifecycleOwner, refresh: Boolean) {
        viewModelScope.launchWithLoading(state, refreshState, Dispatchers.Main) {
            // 查询实名认证状态
            val response = repo.queryCertStatus(bizType)
            // 根据认证状态构建视图状态
            val viewState = buildViewState(response)
            // Setting value directly is allowed because this block runs on Dispatchers.Main.
            certState.value = viewState
        }
    }

    // 提交实名认证信息
    fun submitRealName(name: String, idNo: String, idType: Int, nationDesc: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            // Any exception from the repository becomes a failed Result, so a failed submit still
            // posts a value to observers.
            val result = runCatching { repo.submitRealName(name, idNo, idType, nationDesc) }
            submitResult.value = result
        }
    }

    // 验证是否通过
    fun verifyRealName(verifyId: String, needRefresh: Boolean = false) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = runCatching { repo.queryVerifyResult(verifyId, needRefresh) }
            verifyResult.value = result
        }
    }

    // 构建视图状态
    private fun buildViewState(status: RealNameCertStatus?): RealNameCertState {
        // A null status or a missing realNameInfo leads to Unverified. Items without desc are
        // dropped, so three items with one null desc give two options.
        val realNameInfo = status?.realNameInfo
        // 解析证件类型列表
        val idTypeOptions = status?.list?.mapNotNull { idTypeItem ->
            val desc = idTypeItem.desc ?: return@mapNotNull null // 没描述直接过滤
            // 构建证件类型选项
            IdTypeOption(
                code = idTypeItem.code,
                desc = desc,
                length = idTypeItem.length ?: emptyList(),
                formatDesc = idTypeItem.formatDesc ?: "",
                requireNationCode = idTypeItem.requireNationCode,
            )
        } ?: emptyList() // 没有列表就是空列表
        // 已实名认证
        if (realNameInfo != null) {
            // Existing real-name info takes priority over the option list. Missing fields show as
            // empty strings, while nationDesc stays nullable.
            return RealNameCertState.Verified(
                name = realNameInfo.realName.orEmpty(),
                idType = realNameInfo.idTypeDesc.orEmpty(),
                idNo = realNameInfo.idNo.orEmpty(),
                nationDesc = realNameInfo.nationDesc
            )
        }
        // 未实名认证
        return RealNameCertState.Unverified(
            idTypeOptions = idTypeOptions,
            tip = status?.tip,
            agreementUrl = status?.agreementUrl,
            nationGroupList = status?.nationGroupList ?: emptyList(),
            foreignerNationGroupList = status?.foreignerNationGroupList ?: emptyList(),
        )
    }
}

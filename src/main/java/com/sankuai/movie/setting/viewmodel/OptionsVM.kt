/*
 * Settings view model that lazily creates two repositories and three copywriter strings, then
 * loads and reports push switches and customer-service data. Push switch work runs on the IO
 * dispatcher, and switch states read from the server are written into NotifySettings.
 * loadCustomerService either posts whether the entry is shown to customerServiceShow or stores a
 * schema URL in pendingKey, then calls the caller's callbacks on the main dispatcher.
 */
package com.sankuai.movie.setting.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drarevel.android.base.copywriter.CopyWriterHelper
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewscope.ViewScopes
import com.sankuai.movie.MovieApplication
import com.sankuai.movie.R
import com.sankuai.movie.ktx.utils.loginSession
import com.sankuai.movie.messagecenter.repo.MessageCenterRepository
import com.sankuai.movie.notify.NotifySettings
import com.sankuai.movie.setting.repo.CustomerServiceRepository
import com.sankuai.movie.setting.repo.createRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OptionsVM(application: Application) : BaseViewModel(application) {

    companion object

    /**
     * Neither repository is created until first use. After that the same instance is reused for
     * the life of this view model.
     */
    private val messageRepo: Lazy<MessageCenterRepository> = lazy {
        com.sankuai.movie.messagecenter.repo.createRepository()
    }
    private val settingRepo: Lazy<CustomerServiceRepository> = lazy { createRepository() }

    /**
     * The key is looked up through CopyWriterHelper with the bundled string resource as the
     * default. Because the value is lazy, the text is resolved once on first read and is not read
     * again later.
     */
    private val recommendationAlgorithmDesc: Lazy<String> = lazy {
        val app = application
        CopyWriterHelper.getInstance(app).getTextOrDefault("movie_keep_recommendation_algorithm_instructions_desc",
                app.getString(R.string.recommendation_algorithm_instructions_desc))
    }

    private val recommendationAlgorithmUrl: Lazy<String> = lazy {
        val app = application
        CopyWriterHelper.getInstance(app).getTextOrDefault("movie_keep_recommendation_algorithm_instructions_h5_url",
                app.getString(R.string.recommendation_algorithm_instructions_url))
    }

    private val accountDownloadUrl: Lazy<String> = lazy {
        val app = application
        CopyWriterHelper.getInstance(app).getTextOrDefault("movie_keep_account_download_h5_url",
                app.getString(R.string.account_download_instructions_url))
    }

    /**
     * Set only by a successful type 1 call to loadCustomerService. It becomes an empty string when
     * the response has no schemaUrl.
     */
    var pendingKey = ""

    /**
     * Written with postValue from the IO coroutine, and only by type 0 calls.
     */
    val customerServiceShow: MutableLiveData<Boolean> = MutableLiveData()

    private fun getMessageRepo(): MessageCenterRepository {
        return messageRepo.value
    }

    private fun getSettingRepo(): CustomerServiceRepository {
        return settingRepo.value
    }

    fun getRecommendationAlgorithmDesc(): String {
        return recommendationAlgorithmDesc.value
    }

    fun getRecommendationAlgorithmUrl(): String {
        return recommendationAlgorithmUrl.value
    }

    fun getAccountDownloadUrl(): String {
        return accountDownloadUrl.value
    }

    //推送
    fun reportSources(sourceNames: String, switchStatus: Int, userId: Long?) {
        // The call does not wait for the request and ignores its result. Exceptions go to the
        // shared ViewScopes handler.
        viewModelScope.launch(Dispatchers.IO + ViewScopes.getExceptionHandler()) {
            getMessageRepo().setPushSwitchAsync(sourceNames, switchStatus, userId)
        }
    }

    fun loadPushSwitches() {
        // The NotifySettings instance is fetched on the calling thread before the coroutine
        // starts.
        val notifySetting = NotifySettings.getInstance(MovieApplication.getInstance())
        viewModelScope.launch(Dispatchers.IO + ViewScopes.getExceptionHandler()) {
            // The sources are sent as one comma-separated string. The user id is passed only when
            // logged in, otherwise null.
            val pushSwitchVo = getMessageRepo().getPushSwitchAsync("systemSwitch,topicSwitch,likeSwitch,questionAnswerSwitch,individuationCommend,marketSmsSwitch",
                    if (loginSession.isLogin) loginSession.userId else null)
            // The list is used only if success is true and the list is non-empty. For example,
            // success=false with six items changes no setting at all.
            pushSwitchVo?.let { pushSwitchVO ->
                pushSwitchVO.takeIf { pushSwitchVO.pushSwitchList?.isNotEmpty() == true && pushSwitchVO.success }
            }?.pushSwitchList?.forEach {
                // Each item is checked against every known name, and unknown names are ignored. A
                // switchStatus of exactly 1 enables the setting, and any other value, such as 0 or
                // 2, disables it.
                if (it.sourceName == "systemSwitch") {
                    //官方消息
                    notifySetting.setOfficialNotifyEnabled(it.switchStatus == 1)
                }
                if (it.sourceName == "topicSwitch") {
                    //话题动态
                    notifySetting.setDynamicNotifyEnabled(it.switchStatus == 1)
                }
                if (it.sourceName == "likeSwitch") {
                    //赞消息
                    notifySetting.setApproveNotifyEnabled(it.switchStatus == 1)
                }
                if (it.sourceName == "questionAnswerSwitch") {
                    //问答消息
                    notifySetting.setQanswerNotifyEnabled(it.switchStatus == 1)
                }
                if (it.sourceName == "individuationCommend") {
                    //个性化推荐
                    notifySetting.setPersonalCommendEnabled(it.switchStatus == 1)
                }
                if (it.sourceName == "marketSmsSwitch") {
                    //营销短信
                    notifySetting.setMarketSmsNotifyEnabled(it.switchStatus == 1)
                }
            }
        }
    }

    /**
     * 请求个性化推荐开关
     */
    fun loadIndividuationCommend() {
        // Same flow as loadPushSwitches, but it requests and applies only the personalized
        // recommendation switch.
        viewModelScope.launch(Dispatchers.IO + ViewScopes.getExceptionHandler()) {
            val pushSwitchVo = getMessageRepo().getPushSwitchAsync("individuationCommend",
                    if (loginSession.isLogin) loginSession.userId else null)
            pushSwitchVo?.let { pushSwitchVO ->
                pushSwitchVO.takeIf { pushSwitchVO.pushSwitchList?.isNotEmpty() == true && pushSwitchVO.success }
            }?.pushSwitchList?.forEach {
                if (it.sourceName == "individuationCommend") {
                    //个性化推荐
                    NotifySettings.getInstance(MovieApplication.getInstance()).let { notifySettings ->
                        notifySettings.setPersonalCommendEnabled(it.switchStatus == 1)
                    }
                }
            }
        }
    }

    // type 0: query whether customer service is shown; type 1: fetch the schema url to open
    fun loadCustomerService(
        type: Int = 0,
        onStart: (() -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        // Runs on the caller's thread before any network work starts.
        onStart?.invoke()
        // Catches exceptions that escape runCatching, for example those thrown by the callbacks.
        // Only type 1 reports these through onError, so type 0 failures stay silent.
        val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                if (type == 1) {
                    onError?.invoke()
                }
            }
        }
        this.viewModelScope.launch(Dispatchers.IO + handler) {
            // A null response is turned into an exception. This way a null response and a thrown
            // error both end up as a failed result.
            val result = runCatching {
                getSettingRepo().fetchCustomerService(type)
                    ?: throw NullPointerException("未获取到数据")
            }
            val customerService = result.getOrNull()
            if (customerService != null) {
                if (type == 0) {
                    customerServiceShow.postValue(customerService.show)
                } else if (type == 1) {
                    // A null schemaUrl is stored as an empty string.
                    pendingKey = customerService.schemaUrl ?: ""
                }
                // Called for any non-null response, including types other than 0 or 1, where
                // nothing is stored.
                withContext(Dispatchers.Main) {
                    onSuccess?.invoke()
                }
            }
            // Only type 1 failures reach onError. A failed type 0 query leaves customerServiceShow
            // unchanged.
            if (result.isFailure && type == 1) {
                withContext(Dispatchers.Main) {
                    onError?.invoke()
                }
            }
        }
    }
}

/*
 * Saves a push-switch setting off the main thread and, if the save does not succeed, emits a
 * rollback event so the UI can restore its previous local status. Each sendRollbackNotify call
 * launches its own coroutine in viewModelScope. Failures travel through a buffered channel exposed
 * as rollbackFlow. The SMS notice text is resolved lazily once, on first access.
 */
package com.sankuai.movie.setting.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.drarevel.android.base.copywriter.CopyWriterHelper
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.R
import com.sankuai.movie.messagecenter.repo.MessageCenterRepository
import com.sankuai.movie.messagecenter.repo.createRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MessageNotifyVM(application: Application) : BaseViewModel(application) {

    /**
     * 短信通知开关说明文案
     */
    val smsNotifyDesc: String by lazy {
        // The copywriter lookup uses this key, and the string resource is passed as the default
        // value.
        CopyWriterHelper.getInstance(getApplication<Application>()).getTextOrDefault("movie_keep_market_sms_notify", getApplication<Application>().getString(R.string.market_sms_notify_desc))
    }

    private val repo: MessageCenterRepository by lazy { createRepository() }

    /**
     * 发生异常后的回退事件，用于 UI 层触发本地状态回滚
     */
    data class RollbackEvent(
        val sourceNames: String,
        val previousStatus: Int,
        val showToast: Boolean
    )

    /**
     * BUFFERED lets events queue while no collector is active. receiveAsFlow hands each event to
     * exactly one collector, so events are not replayed to later collectors.
     */
    private val rollbackChannel = Channel<RollbackEvent>(Channel.BUFFERED)
    val rollbackFlow: Flow<RollbackEvent> = rollbackChannel.receiveAsFlow()

    /**
     * 设置推送开关，失败时发送回退事件
     */
    fun sendRollbackNotify(sourceNames: String, status: Int,previousStatus: Int, id: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val res = repo.setPushSwitchAsync(sourceNames, status, id)
                // A null response and a response whose success is false or null both fall through
                // to the rollback with a toast.
                if (res?.success == true) {
                    return@launch
                }
                // 接口返回失败 => 回退并提示
                rollbackChannel.send(RollbackEvent(sourceNames, previousStatus, true))
            } catch (e: CancellationException) {
                // 协程取消时直接抛出
                throw e
            } catch (e: Exception) {
                // 请求异常 => 回退，不提示
                rollbackChannel.send(RollbackEvent(sourceNames, previousStatus, false))
            }
        }
    }
}

/*
 * Holds three bound password values and submits them on an IO coroutine. On success, the returned
 * token is saved and the expired flag cleared before the success and finish callbacks run on the
 * main thread; an exception runs only the finish callback.
 */
package com.sankuai.movie.usercenter.viewmodel

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope

import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.ktx.utils.getAccountService
import com.sankuai.movie.usercenter.repo.UserCenterRepositoryFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModifyPasswordVM(application: Application) : BaseViewModel(application) {

    val vmOldPassword = ObservableField("")

    val vmNewPassword = ObservableField("")

    val vmAgainPassword = ObservableField("")

    fun submitPassword(onUploadStart: () -> Unit, onUploadSuccess: () -> Unit, onUploadFinishOrFailed: () -> Unit) {
        onUploadStart()
        // The handler fires on the failing IO thread, so it relaunches on Main before calling
        // back.
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler { viewModelScope.launch(Dispatchers.Main) { onUploadFinishOrFailed() } }) {
            val accountService = getAccountService()
            // Null field values are sent as empty strings.
            val model = UserCenterRepositoryFactory.createRepository().modifyPassword(
                    vmOldPassword.get() ?: "",
                    vmNewPassword.get() ?: "",
                    vmAgainPassword.get() ?: "")
            // Store the token returned by the server, which may be missing
            model?.user?.token.also { accountService.saveToken(it) }
            accountService.setTokenExpired(false)
            withContext(Dispatchers.Main) {
                onUploadSuccess()
                // Runs after success as well, so it ends every attempt.
                onUploadFinishOrFailed()
            }
        }
    }
}

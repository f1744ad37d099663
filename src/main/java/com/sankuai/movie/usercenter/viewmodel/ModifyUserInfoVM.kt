/*
 * Loads and edits the signed-in user's profile. Each method runs a repository call on the IO
 * dispatcher inside viewModelScope, saves any returned user through accountService, and reports
 * back through callbacks on the main thread. The update methods call onStart right away, before
 * the coroutine starts. Errors go to a CoroutineExceptionHandler made for each call, so the
 * callbacks are the only signal of the outcome. All calls share one repository, which is created
 * on first use.
 */
package com.sankuai.movie.usercenter.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.usercenter.repo.UserCenterRepository
import com.sankuai.movie.usercenter.repo.UserCenterRepositoryFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class ModifyUserInfoVM(application: Application) : BaseViewModel(application) {

    private val repoLazy: Lazy<UserCenterRepository>

    init {
        // The factory is not called until getRepo first reads the value, so building the view
        // model does no repository work.
        repoLazy = lazy { UserCenterRepositoryFactory.createRepository() }
    }

    fun refreshUser(onComplete: () -> Unit) {
        // The handler swallows every exception, so onComplete never runs if the fetch throws.
        val handler = CoroutineExceptionHandler { _, _ -> }
        viewModelScope.launch(Dispatchers.IO + handler) {
            // Bypass any cache and load the profile from the network
            val userVO = getRepo().getUserProfile(accountService.getUserId(), "force_network")
            val user = userVO?.user
            // A missing user leaves the stored account unchanged, but onComplete still runs.
            if (user != null) {
                accountService.saveUserInfo(user)
            }
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }

    fun updateUsername(username: String,
                       onStart: () -> Unit,
                       onSuccess: () -> Unit,
                       onFinishOrFailed: () -> Unit
    ) {
        onStart()
        // If the call fails, only onFinishOrFailed runs, and it runs on Main; onSuccess is
        // skipped.
        val handler = CoroutineExceptionHandler { _, _ ->
            viewModelScope.launch(Dispatchers.Main) { onFinishOrFailed() }
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val userModifyVO = getRepo().modifyLoginName(username)
            val user = userModifyVO?.user
            if (user != null) {
                accountService.saveUsername(user.username)
            }
            // onSuccess runs whenever modifyLoginName returns without throwing, even when no user
            // came back.
            withContext(Dispatchers.Main) {
                onSuccess()
                onFinishOrFailed()
            }
        }
    }

    fun updateNickname(nickname: String,
                       onStart: () -> Unit,
                       onSuccess: () -> Unit,
                       onFinishOrFailed: () -> Unit
    ) {
        onStart()
        val handler = CoroutineExceptionHandler { _, _ ->
            viewModelScope.launch(Dispatchers.Main) { onFinishOrFailed() }
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val userId = accountService.getUserId().toInt()
            val userVO = getRepo().modifyUserInfo("nickName", nickname, userId)
            val user = userVO?.user
            if (user != null) {
                accountService.saveUserInfo(user)
                // Unlike updateUsername, onSuccess runs here only when a user is returned;
                // onFinishOrFailed runs either way.
                withContext(Dispatchers.Main) { onSuccess() }
            }
            withContext(Dispatchers.Main) {
                onFinishOrFailed()
            }
        }
    }

    fun updateSignature(signature: String,
                       onStart: () -> Unit,
                       onSuccess: () -> Unit,
                       onFinishOrFailed: () -> Unit
    ) {
        onStart()
        val handler = CoroutineExceptionHandler { _, _ ->
            viewModelScope.launch(Dispatchers.Main) { onFinishOrFailed() }
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val userId = accountService.getUserId().toInt()
            // This follows updateNickname step for step, but sends the "signature" field key.
            val userVO = getRepo().modifyUserInfo("signature", signature, userId)
            val user = userVO?.user
            if (user != null) {
                accountService.saveUserInfo(user)
                withContext(Dispatchers.Main) { onSuccess() }
            }
            withContext(Dispatchers.Main) {
                onFinishOrFailed()
            }
        }
    }

    private fun getRepo(): UserCenterRepository {
        return repoLazy.value
    }
}

/*
 * Deletes user artifacts through the repository in a coroutine on the IO dispatcher and reports
 * the result to the caller on the main thread. onSuccess runs only when the response is non-null
 * and its success flag is true, and otherwise the caller gets no signal.
 */
package com.sankuai.movie.wishmovie.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewscope.ViewScopes
import com.sankuai.movie.wishmovie.repo.WishRepositoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MovieWishVM(application: Application) : BaseViewModel(application) {

    fun deleteUserAction(
        userId: Long,
        objType: Int,
        actionType: Int,
        objectIds: String,
        commentIds: String,
        onSuccess: () -> Unit
    ) {
        // A failed request goes to ViewScopes.getExceptionHandler(), so onSuccess is not called then.
        viewModelScope.launch(Dispatchers.IO + ViewScopes.getExceptionHandler()) {
            val successBean = WishRepositoryProvider.createRepository().deleteUserActionList(
                userId,
                objType,
                actionType,
                objectIds,
                commentIds
            )
            // Switching to Main makes onSuccess run on the UI thread, where the caller can touch
            // views or call LiveData.setValue.
            withContext(Dispatchers.Main) {
                if (successBean != null && successBean.success) {
                    onSuccess()
                }
            }
        }
    }
}

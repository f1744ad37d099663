/*
 * Holds whether the bug ticket button shows, starting false, exposed read-only.
 */
package com.sankuai.movie.moviedetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MovieDetailActivityVM: ViewModel() {

    private var _isShowBugTicketBtn = MutableLiveData(false)
    val isShowBugTicketBtn: LiveData<Boolean> = _isShowBugTicketBtn

    /**
     * postValue allows background callers; observers see the change asynchronously.
     */
    fun setBugTicketBtnVisibility(visibility: Boolean) =
        _isShowBugTicketBtn.postValue(visibility)
}

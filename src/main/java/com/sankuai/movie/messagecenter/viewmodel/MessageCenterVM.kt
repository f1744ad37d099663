/*
 * Drives the message center screens, where tabType picks what load fetches: tab 0 fills an
 * overview adapter, and tabs 1 and 2 page through message lists into the like/comment or ask
 * adapter. Each repository call runs in viewModelScope on the IO dispatcher, and adapter updates
 * are switched back to the main thread. The two list adapters get callbacks into this class that
 * mark a message read or delete it, each in its own coroutine with a handler that prints failures.
 * The paging cursor is shared across calls and advanced by every page response, so tabType must be
 * set before load is called.
 */
package com.sankuai.movie.messagecenter.viewmodel

import com.drarevel.ktx.scenes.stateview.StatefulView
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.drarevel.ktx.scenes.adapter.data.addData
import com.drarevel.ktx.scenes.adapter.data.setData
import com.drarevel.ktx.scenes.paging.Paging
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.recyclerview.adapter.data.setItems
import com.drarevel.ktx.scenes.stateview.StateLayout
import com.drarevel.ktx.scenes.util.launchWithLoading
import com.drarevel.ktx.scenes.util.runOnMainThread
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.ktx.utils.loginSession
import com.sankuai.movie.messagecenter.adapter.AskAnswerItem
import com.sankuai.movie.messagecenter.adapter.LikeAndCommentAdapter
import com.sankuai.movie.messagecenter.adapter.MessageCenterAdapter
import com.sankuai.movie.messagecenter.repo.MessageCenterRepository
import com.sankuai.movie.messagecenter.repo.createRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageCenterVM(application: Application) : BaseViewModel(application), PagingLoader {

    private val repository: MessageCenterRepository by lazy {
        createRepository()
    }

    /**
     * Every read of paging sets limit to pageSize on whatever super.paging returns, so requests
     * always ask for 15 items.
     */
    override val paging: Paging
        get() = super.paging.apply {
            limit = pageSize
        }

    /**
     * The default of -1 matches no branch in load, so nothing loads until a caller sets a tab.
     * Values of 0 or below also make read callbacks skip their UI update.
     */
    var tabType: Int = -1

    val messageAdapter: MessageCenterAdapter by lazy {
        MessageCenterAdapter()
    }

    val askAdapter: AskAnswerItem by lazy {
        // Both list adapters get method references, and each callback passes the message id and
        // the adapter's own tab type.
        AskAnswerItem(this::sendReadedRequest, this::sendDeleteAskRequest)
    }

    val likeCommentAdapter: LikeAndCommentAdapter by lazy {
        LikeAndCommentAdapter(this::sendReadedRequest, this::sendDeleteRequest)
    }

    private fun sendReadedRequest(msgId: Long, tabType: Int) {
        viewModelScope.launch(Dispatchers.IO + ReadedErrorHandler()) {
            val readed = repository.readMessage(
                loginSession.token,
                msgId,
                loginSession.userId,
                tabType
            )
            // The repository receives the callback's tabType argument, but this check and the
            // adapter choice below use the view model's current tabType field.
            if (readed == null || this@MessageCenterVM.tabType <= 0 || !readed.success || readed.data == null) {
                return@launch
            }
            // Adapters are only touched on the main thread, so the unread count is handed over
            // here.
            withContext(Dispatchers.Main) {
                val data = readed.data!!
                if (this@MessageCenterVM.tabType == 2) {
                    askAdapter.updateUnread(data.unread)
                } else {
                    likeCommentAdapter.changeItemReadStatus(data.unread)
                }
            }
        }
    }

    /**
     * This handler is added to the launch context, so an exception from the request is printed
     * instead of reaching the thread's uncaught exception handler.
     */
    private class ReadedErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    private fun sendDeleteAskRequest(msgId: Long, tabType: Int) {
        viewModelScope.launch(Dispatchers.IO + DeleteAskErrorHandler()) {
            val success = repository.deleteMessage(
                loginSession.token,
                msgId,
                loginSession.userId,
                tabType,
                pageSize
            )
            // A null response does nothing. For a non-null response, the empty check runs even
            // when deletion failed.
            if (success != null) {
                if (success.success) {
                    withContext(Dispatchers.Main) { askAdapter.closeSwipeItem() }
                }
                if (askAdapter.items.isEmpty()) {
                    // postValue is used because this code runs on the IO dispatcher, not the main
                    // thread.
                    state.postValue(StatefulView.ViewState.EMPTY)
                }
            }
        }
    }

    private class DeleteAskErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    private fun sendDeleteRequest(msgId: Long, tabType: Int) {
        viewModelScope.launch(Dispatchers.IO + DeleteErrorHandler()) {
            val success = repository.deleteMessage(
                loginSession.token,
                msgId,
                loginSession.userId,
                tabType,
                pageSize
            )
            if (success != null) {
                if (success.success) {
                    // Only a successful delete removes the row. The emptiness check below then
                    // decides whether to show the empty state.
                    withContext(Dispatchers.Main) { likeCommentAdapter.deleteData() }
                }
                if (likeCommentAdapter.dataList.isEmpty()) {
                    state.postValue(StatefulView.ViewState.EMPTY)
                }
            }
        }
    }

    private class DeleteErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    // Tab 0 shows the message center overview; tabs 1 and 2 are paged message lists.
    override fun load(owner: LifecycleOwner, refresh: Boolean) {
        // Any tabType other than 0, 1 or 2 makes load a no-op.
        when (tabType) {
            0 -> loadMessageCenter()
            1, 2 -> loadMessages(refresh)
        }
    }

    private fun loadMessageCenter() {
        // The block returns null when the overview list is missing or empty, and returns the list
        // itself otherwise. launchWithLoading gets that result along with state and refreshState.
        viewModelScope.launchWithLoading(state, refreshState, Dispatchers.IO) {
            val messageList = repository.getMsgCenterList(loginSession.userId)
                ?: return@launchWithLoading null
            val items = messageList.toList()
            if (items.isEmpty()) {
                return@launchWithLoading null
            }
            runOnMainThread {
                messageAdapter.setData(items)
            }
            items
        }
    }

    private fun loadMessages(refresh: Boolean) {
        if (refresh) {
            // The reset happens before launch, so the request reads the first page's offset and
            // timestamp.
            paging.reset()
        }

        viewModelScope.launchWithLoading(state, refreshState, Dispatchers.IO) {
            val response = repository.getMessageList(
                loginSession.token,
                loginSession.userId,
                paging.timestamp,
                tabType,
                paging.offset,
                paging.limit
            ) ?: return@launchWithLoading null

            // The paging cursor and timestamp advance before the data check, so a page with null
            // or empty data still moves the cursor on.
            paging += response.paging
            paging += response.timestamp

            val rawData = response.data ?: return@launchWithLoading null
            val items = rawData.toList()
            if (items.isEmpty()) {
                return@launchWithLoading null
            }

            // Tab 2 uses the ask adapter. Tab 1 uses the like/comment adapter. A refresh replaces
            // the list. Later pages are appended to it.
            if (tabType == 2) {
                runOnMainThread {
                    if (refresh) askAdapter.setData(items) else askAdapter.addData(items)
                }
            } else {
                runOnMainThread {
                    // This adapter is rebuilt from the old list plus the new page. For example, 15
                    // shown items plus 15 loaded items gives a new list of 30.
                    likeCommentAdapter.setItems(if (refresh) items else likeCommentAdapter.dataList + items)
                }
            }
            response
        }
    }

    companion object {
        /**
         * This value is the page limit for list requests and is also sent with every delete
         * request.
         */
        private const val pageSize = 15
    }
}

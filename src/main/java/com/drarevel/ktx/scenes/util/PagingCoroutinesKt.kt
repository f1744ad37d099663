/*
 * Wraps a suspend request with view and refresh state updates held in LiveData. runWithLoading
 * first sets LOADING on the main dispatcher unless a refresh or load-more is showing. It then runs
 * the block, maps the caught success or failure to CONTENT, EMPTY or ERROR, and ends the refresh
 * as FINISH or FINISH_NO_MORE. The two launch helpers start that same flow in a new coroutine.
 * Either state holder may be null, and is then skipped.
 */
package com.drarevel.ktx.scenes.util

import androidx.lifecycle.MutableLiveData
import com.drarevel.ktx.scenes.paging.ResponsePaging
import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout.RefreshState
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

//关于分页的协程扩展

/**
 * 界面显示刷新中，刷新不再重复触发
 *
 * viewState ：加载中时，若非刷新场景，界面显示加载中状态
 * refreshState ：刷新中或加载更多中时，界面不切换为加载中状态
 */
private fun setLoadingIfIdle(viewState: MutableLiveData<ViewState>?,
                             refreshState: MutableLiveData<RefreshState>?) {
    //界面显示刷新中，刷新不再重复触发
    if (refreshState?.value != RefreshState.REFRESHING && refreshState?.value != RefreshState.LOADING_MORE) {
        //加载中时，若非刷新场景，界面显示加载中状态
        if (viewState?.value != ViewState.LOADING) {
            // Only reached when neither refresh nor load-more is active, so a pull-to-refresh
            // keeps its own indicator instead of the full loading view.
            viewState?.value = ViewState.LOADING
        }
    }
}

/**
 * 分页基类接口返回值处理
 */
private fun <T : Any?> updateStateFromResult(result: Result<T>,
                                             viewState: MutableLiveData<ViewState>?,
                                             refreshState: MutableLiveData<RefreshState>?) {
    //加载成功，更新UI状态
    var hasMoreData = true
    // hasMoreData stays true for failures and for results that are not ResponsePaging, so those
    // end with FINISH.
    if (result.isSuccess) {
        val data = result.getOrNull()
        //如果分页存在，连自动处理加载更多
        //如果需要自定义加载更多,实体类不是ResponsePaging的子类即可
        if (data is ResponsePaging<*>) {
            if (data.paging != null) {
                // A present paging with a null hasMore counts as no more data; a null paging keeps
                // the default true.
                hasMoreData = data.paging?.hasMore ?: false
            }
            //加载中状态，更新为加载成功/空
            if (viewState?.value == ViewState.LOADING) {
                // Only a LOADING state is replaced, so a view already showing content during a
                // refresh is left as it is. Example: an empty list gives EMPTY, a non-empty list
                // or a non-collection object gives CONTENT, and null gives EMPTY.
                viewState.value = if (data.data != null) {
                    if (data.data is Collection<*>) {
                        if ((data.data as Collection<*>).isEmpty()) ViewState.EMPTY else ViewState.CONTENT
                    } else {
                        ViewState.CONTENT
                    }
                } else {
                    ViewState.EMPTY
                }
            }
        } else {
            //加载中状态，更新为加载成功/空
            if (viewState?.value == ViewState.LOADING) {
                viewState.value = if (data == null) ViewState.EMPTY else ViewState.CONTENT
            }
        }
    }
    //加载失败，更新UI状态
    if (result.exceptionOrNull() != null) {
        result.exceptionOrNull()?.printStackTrace()
        //加载中状态，更新失败状态
        if (viewState?.value == ViewState.LOADING) {
            // A failed result never enters the success branch above, so this is the only place
            // ERROR is set.
            viewState.value = ViewState.ERROR
        }
    }
    // The refresh state is set here on success and on failure alike whenever it is present, so the
    // refresh indicator is finished after each call.
    if (hasMoreData) {
        refreshState?.value = RefreshState.FINISH
    } else {
        refreshState?.value = RefreshState.FINISH_NO_MORE
    }
}


/**
 * 加载逻辑
 */
suspend fun <D : Any?> runWithLoading(viewState: MutableLiveData<ViewState>?,
                                      refreshState: MutableLiveData<RefreshState>?,
                                      handle: suspend CoroutineScope.() -> D?): D? {
    // Any exception from the state switch or from handle becomes a failed Result instead of
    // propagating, and the caller then gets null.
    val result = runCatching {
        //界面显示刷新中，刷新不再重复触发
        withContext(Dispatchers.Main) { setLoadingIfIdle(viewState, refreshState) }
        // coroutineScope gives handle a child scope, so the call waits for coroutines that handle
        // launches, and their failures land in the same Result.
        coroutineScope { handle() }
    }
    result.exceptionOrNull()?.printStackTrace()
    // LiveData.value is set from the main thread, which is why both state updates run under
    // Dispatchers.Main while handle runs in the caller's context.
    withContext(Dispatchers.Main) { updateStateFromResult(result, viewState, refreshState) }
    // Null for a failure and for a block that returned null alike; the return value alone can't
    // tell them apart.
    return result.getOrNull()
}

/**
 * 带loading状态的请求方法
 *
 */
inline fun <reified T> CoroutineScope.launchWithLoading(viewState: MutableLiveData<ViewState>?,
                                                        refreshState: MutableLiveData<RefreshState>?,
                                                        context: CoroutineContext,
                                                        start: CoroutineStart = CoroutineStart.DEFAULT,
                                                        noinline block: suspend CoroutineScope.() -> T) =
    launch(context, start) {
        // Returns the Job from launch; the value runWithLoading yields is discarded, so results
        // must be stored inside block.
        runWithLoading(viewState, refreshState) { block() }
    }

/**
 * 分页loading请求方法
 */
inline fun <reified D, T : ResponsePaging<D>> CoroutineScope.launchPaging(viewState: MutableLiveData<ViewState>?,
                                                                          refreshState: MutableLiveData<RefreshState>?,
                                                                          context: CoroutineContext,
                                                                          start: CoroutineStart = CoroutineStart.DEFAULT,
                                                                          noinline block: suspend CoroutineScope.() -> T) =
    launch(context, start) {
        // Same flow as launchWithLoading, but T is bound to ResponsePaging, so the paging branch
        // of updateStateFromResult does the has-more and empty checks.
        runWithLoading(viewState, refreshState) { block() }
    }

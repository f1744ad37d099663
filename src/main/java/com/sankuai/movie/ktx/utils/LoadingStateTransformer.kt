/*
 * Wraps an Rx Observable so that its lifecycle drives two LiveData holders, one for the page state
 * and one for the refresh layout. On subscribe, the page is set to LOADING unless a pull-refresh
 * or load-more is already running. Each emitted item turns a LOADING page into EMPTY or CONTENT.
 * It also closes the refresh layout with FINISH or FINISH_NO_MORE, depending on the paging hasMore
 * flag. An error turns a LOADING page into ERROR and finishes the refresh. The transformer is
 * applied through compose, and the same two holders are shared with whatever view observes them.
 */
package com.sankuai.movie.ktx.utils

import androidx.lifecycle.MutableLiveData
import com.drarevel.ktx.scenes.paging.ResponsePaging
import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout
import com.drarevel.ktx.scenes.stateview.StatefulView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import rx.Observable

/**
 * 通用的数据加载流水线，统一处理 LoadingView、RefreshLayout 的显隐状态。
 */
class LoadingStateTransformer<T>(
    stateLayoutState: MutableLiveData<StatefulView.ViewState>,
    refreshLayoutState: MutableLiveData<CommonRefreshLayout.RefreshState>
) : Observable.Transformer<T, T> {

    /**
     * Patch hook checked at the start of the constructor and of applyLoadingState. When
     * PatchProxy.isSupport reports a patch for the given id, accessDispatch runs instead of the
     * local body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both holders are assigned only in the non-dispatch branch of init. They are read and written
     * by the callbacks on every subscription.
     */
    lateinit var stateLayoutState: MutableLiveData<StatefulView.ViewState>
    lateinit var refreshLayoutState: MutableLiveData<CommonRefreshLayout.RefreshState>

    init {

        if (PatchProxy.isSupport(arrayOf(stateLayoutState,
                refreshLayoutState), this, changeQuickRedirect, 11681317)) {
            PatchProxy.accessDispatch(
                arrayOf(stateLayoutState, refreshLayoutState), this,
                changeQuickRedirect, 11681317)
        }else{
            this.stateLayoutState = stateLayoutState
            this.refreshLayoutState = refreshLayoutState
        }
    }

    /**
     * Entry point called by compose(). It delegates to the extension below so that the Observable
     * is the receiver.
     */
    override fun call(t: Observable<T>): Observable<T> = t.applyLoadingState()

    private fun Observable<T>.applyLoadingState(): Observable<T> {

        if (PatchProxy.isSupport(arrayOf(this), this@LoadingStateTransformer,
                changeQuickRedirect, 12691344)) {
            return PatchProxy.accessDispatch(arrayOf(this), this@LoadingStateTransformer,
                changeQuickRedirect, 12691344) as Observable<T>
        }else{
            // LiveData.setValue must run on the main thread, so these three callbacks need to
            // execute there. A page already in LOADING is left alone, which avoids a redundant
            // emit.
            return this.doOnSubscribe {
                // 只有正常加载时才需要展示 loadingView
                if (refreshLayoutState.value != CommonRefreshLayout.RefreshState.REFRESHING
                    && refreshLayoutState.value != CommonRefreshLayout.RefreshState.LOADING_MORE
                    && stateLayoutState.value != StatefulView.ViewState.LOADING
                ) {
                    // For example, if the refresh state is REFRESHING, the page keeps its current
                    // content and only the refresh header animates.
                    stateLayoutState.setValue(StatefulView.ViewState.LOADING)
                }
            }.doOnNext { result ->
                val hasMore: Boolean = (result as? ResponsePaging<*>)?.paging?.hasMore ?: false
                // The page state is resolved only while the page is still LOADING. During a
                // refresh or load-more, the page was never set to LOADING, so an emission leaves
                // the visible content unchanged.
                if (stateLayoutState.value == StatefulView.ViewState.LOADING) {
                    if (result is ResponsePaging<*>) {
                        // A ResponsePaging whose data is null, or an empty Collection, gives
                        // EMPTY. Any other non-null data, including a non-collection object, gives
                        // CONTENT.
                        when (val data = result.data) {
                            null -> stateLayoutState.setValue(StatefulView.ViewState.EMPTY)
                            is Collection<*> -> stateLayoutState.setValue(
                                if (data.isEmpty()) {
                                    StatefulView.ViewState.EMPTY
                                } else {
                                    StatefulView.ViewState.CONTENT
                                }
                            )

                            else -> stateLayoutState.setValue(StatefulView.ViewState.CONTENT)
                        }
                    } else {
                        // For a non-paging result, only null counts as empty.
                        stateLayoutState.setValue(if (result == null)
                            StatefulView.ViewState.EMPTY else StatefulView.ViewState.CONTENT)
                    }
                }
                // hasMore is false when the result is not a ResponsePaging or its paging is null.
                // For example, a plain list result always ends in FINISH_NO_MORE.
                refreshLayoutState.setValue(if (hasMore) {
                    CommonRefreshLayout.RefreshState.FINISH
                } else {
                    CommonRefreshLayout.RefreshState.FINISH_NO_MORE
                })
            }.doOnError {
                // when error happens
                if (stateLayoutState.value == StatefulView.ViewState.LOADING) {
                    // Like the success path, only a page still in LOADING switches to ERROR.
                    // Content shown before a failed refresh stays visible.
                    stateLayoutState.setValue(StatefulView.ViewState.ERROR)
                }
                // The error path always uses FINISH, never FINISH_NO_MORE, so load-more stays
                // available after a failure.
                refreshLayoutState.setValue(CommonRefreshLayout.RefreshState.FINISH)
            }
        }
    }
}

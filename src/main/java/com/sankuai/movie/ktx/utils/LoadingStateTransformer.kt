package com.sankuai.movie.ktx.utils

import androidx.lifecycle.y
import com.drarevel.ktx.scenes.paging.ResponsePaging
import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout
import com.drarevel.ktx.scenes.stateview.StateLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import rx.Observable

/**
 * 通用的数据加载流水线，统一处理 LoadingView、RefreshLayout 的显隐状态。
 */
class LoadingStateTransformer<T>(
    stateLayoutState: y<StateLayout.ViewState>,
    refreshLayoutState: y<CommonRefreshLayout.RefreshState>
) : Observable.Transformer<T, T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var stateLayoutState: y<StateLayout.ViewState>
    lateinit var refreshLayoutState: y<CommonRefreshLayout.RefreshState>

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
     * Use this through compose(). The hooks only add side effects, and items and errors pass
     * through unchanged.
     */
    override fun call(t: Observable<T>): Observable<T> = t.applyLoadingState()

    private fun Observable<T>.applyLoadingState(): Observable<T> {

        if (PatchProxy.isSupport(arrayOf(this), this@LoadingStateTransformer,
                changeQuickRedirect, 12691344)) {
            return PatchProxy.accessDispatch(arrayOf(this), this@LoadingStateTransformer,
                changeQuickRedirect, 12691344) as Observable<T>
        }else{
            // The full-page loading view is skipped during pull-refresh or load-more, and when the
            // page is already in LOADING.
            return this.doOnSubscribe {
                // 只有正常加载时才需要展示 loadingView
                if (refreshLayoutState.a() != CommonRefreshLayout.RefreshState.REFRESHING
                    && refreshLayoutState.a() != CommonRefreshLayout.RefreshState.LOADING_MORE
                    && stateLayoutState.a() != StateLayout.ViewState.LOADING
                ) {
                    stateLayoutState.a(StateLayout.ViewState.LOADING)
                }
            }.doOnNext { result ->
                val hasMore: Boolean = (result as? ResponsePaging<*>)?.paging?.hasMore ?: false
                // The page state is decided only while it is LOADING. A refresh or load-more
                // result that started from CONTENT leaves the view as it is.
                if (stateLayoutState.a() == StateLayout.ViewState.LOADING) {
                    if (result is ResponsePaging<*>) {
                        // Null data and empty collections show EMPTY. Any other non-null data
                        // counts as content.
                        when (val data = result.data) {
                            null -> stateLayoutState.a(StateLayout.ViewState.EMPTY)
                            is Collection<*> -> stateLayoutState.a(
                                if (data.isEmpty()) {
                                    StateLayout.ViewState.EMPTY
                                } else {
                                    StateLayout.ViewState.CONTENT
                                }
                            )

                            else -> stateLayoutState.a(StateLayout.ViewState.CONTENT)
                        }
                    } else {
                        stateLayoutState.a(if (result == null)
                            StateLayout.ViewState.EMPTY else StateLayout.ViewState.CONTENT)
                    }
                }
                // hasMore falls back to false for non-paging results or missing paging. Those
                // streams always end with FINISH_NO_MORE.
                refreshLayoutState.a(if (hasMore) {
                    CommonRefreshLayout.RefreshState.FINISH
                } else {
                    CommonRefreshLayout.RefreshState.FINISH_NO_MORE
                })
            }.doOnError {
                // when error happens
                if (stateLayoutState.a() == StateLayout.ViewState.LOADING) {
                    stateLayoutState.a(StateLayout.ViewState.ERROR)
                }
                // On error the refresh layout always ends with FINISH, never FINISH_NO_MORE.
                refreshLayoutState.a(CommonRefreshLayout.RefreshState.FINISH)
            }
        }
    }
}

/*
 * Extends SmartRefreshLayout so that pull-to-refresh and load-more both go to one
 * LoadDataListener, with true for a refresh and false for a load-more. It adds preloading: scroll
 * listeners on the content's RecyclerView or ListView call triggerLoadMore once the last visible
 * item comes within preloadLastCount of the end. The library's own load-more is turned off in
 * init, and the public setEnableLoadMore only records a private flag that gates preloading.
 * setupPreload attaches the listeners once the view is attached to a window. finishWithState ends
 * whichever operation the library state shows and updates the no-more-data flags.
 */
package com.drarevel.ktx.scenes.refreshview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.AbsListView
import android.widget.ListView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drarevel.ktx.scenes.R
import com.drarevel.ktx.scenes.paging.LoadDataListener
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CommonRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    companion object {
        init {
            // This runs in the class's static initialisation, before any instance exists. The
            // creators are set on SmartRefreshLayout itself, so they are the defaults for every
            // SmartRefreshLayout made afterwards, not only for this subclass.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(HeaderCreator)
            SmartRefreshLayout.setDefaultRefreshFooterCreator(FooterCreator)
        }
    }

    /**
     * The default is a no-op lambda, and PropertyObserver.afterChange is empty, so assigning
     * onStateChanged only stores the new value.
     */
    private val onStateChangedDelegate: ObservableProperty<(RefreshState) -> Unit> =
        PropertyObserver(DefaultStateListener)
    var onStateChanged: (RefreshState) -> Unit by onStateChangedDelegate

    /**
     * A header may not exist yet when this is set, for example during init. onAttachedToWindow
     * applies the stored drawable again.
     */
    var headerBg: Drawable? = null
        set(value) {
            field = value
            this.refreshHeader?.view?.background = value
        }

    var footerBg: Drawable? = null
        set(value) {
            field = value
            this.refreshFooter?.view?.background = value
        }

    var onLoadDataListener: LoadDataListener? = null

    /**
     * The setter reruns setupPreload, so a RecyclerView listener is removed or added at once. The
     * ListView listener stays attached and reads this flag on each scroll event.
     */
    var enablePreload: Boolean = true
        set(value) {
            field = value
            setupPreload()
        }

    /**
     * This is read on every scroll event, so a new value applies from the next scroll without
     * reattaching anything.
     */
    var preloadLastCount: Int = 5

    /**
     * The lazy holds one listener instance. The ListView path passes this same object each time it
     * sets the listener.
     */
    private val listViewScrollListenerLazy = lazy {
        object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (enablePreload && enableLoadMore && !noMoreData && !isRefreshing && !isLoading) {
                    // Example: 30 items and preloadLastCount 5 give a threshold of 24. With first
                    // 19 and visible 5 the sum is 24, so it triggers. That sum is one past the
                    // last visible index, 23, so this fires one item earlier than the RecyclerView
                    // check.
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1 - preloadLastCount) {
                        triggerLoadMore()
                    }
                }
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
        }
    }
    private val onListViewScrollListener: AbsListView.OnScrollListener by listViewScrollListenerLazy

    private val recyclerScrollListenerLazy = lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (enablePreload && enableLoadMore && !noMoreData && !isRefreshing && !isLoading) {
                    when (val layoutManager = recyclerView.layoutManager) {
                        is LinearLayoutManager -> {
                            // With preloadLastCount 5 and 30 items, this triggers once the last
                            // visible position reaches 24.
                            if (layoutManager.itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1 - preloadLastCount)
                                triggerLoadMore()
                        }
                        is StaggeredGridLayoutManager -> {
                            // Passing null lets the manager allocate the array, with one entry per
                            // span. The largest position stands for the furthest item shown.
                            val into = layoutManager.findLastVisibleItemPositions(null)
                            // maxOrNull gives null for an empty array, and the null check below
                            // then skips the trigger.
                            val maxPosition = into.maxOrNull()
                            if (maxPosition != null && maxPosition >= layoutManager.itemCount - 1 - preloadLastCount) {
                                triggerLoadMore()
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * The lazy makes this one stable instance, so removeOnScrollListener in setRecyclerViewPreload
     * removes exactly what addOnScrollListener added.
     */
    private val onRecyclerViewScrollListener: RecyclerView.OnScrollListener by recyclerScrollListenerLazy

    /**
     * This is separate from the superclass's load-more flag. It is written by the
     * setEnableLoadMore override and read by the preload guards. finishWithState copies it to the
     * superclass.
     */
    private var enableLoadMore: Boolean = true

    /**
     * Only setNoMoreDataTips sets this to true, and only when the footer is a CommonRefreshFooter.
     */
    private var enableNoMoreTips: Boolean = false

    init {
        setEnableRefresh(true)
        // This calls super directly because the override below would only record the flag and
        // leave the library's load-more on.
        super.setEnableLoadMore(false)
        super.setEnableScrollContentWhenRefreshed(true)
        setHeaderHeight(0.01f)
        super.setEnableOverScrollDrag(false)
        super.setEnableLoadMoreWhenContentNotFull(false)
        super.setEnableFooterFollowWhenNoMoreData(false)
        // The bridge goes through super, and the override only delegates. A later call to
        // setOnRefreshLoadMoreListener replaces this bridge, and onLoadDataListener then gets no
        // library callbacks.
        super.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                onLoadDataListener?.onLoadData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                onLoadDataListener?.onLoadData(true)
            }
        })
        // The styled attributes are read after the listener setup. The background setters then
        // store the drawables even if no header or footer view exists yet. recycle must come after
        // both reads.
        val typedAttributeSet = context.obtainStyledAttributes(attrs, R.styleable.CommonRefreshLayout)
        headerBg = typedAttributeSet.getDrawable(R.styleable.CommonRefreshLayout_ktHeaderBackground)
        footerBg = typedAttributeSet.getDrawable(R.styleable.CommonRefreshLayout_ktFooterBackground)
        typedAttributeSet.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupPreload()
        refreshHeader?.view?.background = headerBg
        refreshFooter?.view?.background = footerBg
    }

    private fun setupPreload() {
        // When the layout is not attached to a window nothing is attached. onAttachedToWindow runs this again, so
        // earlier setter calls still take effect there.
        if (!ViewCompat.isAttachedToWindow(this)) {
            return
        }
        // Only a RecyclerView or a ListView gets preloading. Any other scrollable view is left
        // without a scroll listener.
        when (mRefreshContent.scrollableView) {
            is RecyclerView -> {
                setRecyclerViewPreload(mRefreshContent.scrollableView as RecyclerView)
            }
            is ListView -> {
                setListViewPreload(mRefreshContent.scrollableView as ListView)
            }
            else -> {
            }
        }
    }

    private fun setListViewPreload(listView: ListView) {
        listView.lastVisiblePosition
        // This replaces any scroll listener a caller set on the ListView. Calling it again sets
        // the same instance, so repeats are harmless.
        listView.setOnScrollListener(onListViewScrollListener)
    }

    private fun setRecyclerViewPreload(recyclerView: RecyclerView) {
        // The listener is removed first, so repeated setupPreload calls from attaching or toggling
        // enablePreload never register it twice. If enablePreload is false, the listener stays
        // removed.
        recyclerView.removeOnScrollListener(onRecyclerViewScrollListener)
        if (enablePreload) {
            recyclerView.addOnScrollListener(onRecyclerViewScrollListener)
        }
    }

    /**
     * Public callers can use this too. The guard makes a call during a refresh, a running load or
     * a no-more-data state do nothing.
     */
    fun triggerLoadMore() {
        if (enablePreload && enableLoadMore && !noMoreData && !isRefreshing && !isLoading) {
            // This sets mState and calls the listener directly instead of going through the superclass
            // load path. The guard repeats the scroll listeners' checks.
            mState = com.scwang.smart.refresh.layout.constant.RefreshState.Loading
            // Because mState is now Loading, finishWithState takes its load-more branch when the
            // caller reports the result.
            onLoadDataListener?.onLoadData(false)
        }
    }

    // Only records the flag; the super implementation is not called.
    override fun setEnableLoadMore(enabled: Boolean): RefreshLayout {
        // This flag gates scroll preloading and triggerLoadMore, and finishWithState passes it to
        // the superclass after a finish without the no-more-data mark.
        enableLoadMore = enabled
        return this
    }

    override fun setEnableRefresh(enabled: Boolean): RefreshLayout {
        return super.setEnableRefresh(enabled)
    }

    /**
     * The call has an effect only when the current footer is a CommonRefreshFooter. With any other
     * footer the message is dropped and enableNoMoreTips stays false.
     */
    fun setNoMoreDataTips(message: String) {
        val footer = refreshFooter
        if (footer is CommonRefreshFooter) {
            footer.noMoreDataMsg = message
            enableNoMoreTips = true
        }
    }

    override fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener): RefreshLayout {
        return super.setOnRefreshLoadMoreListener(listener)
    }

    override fun setNoMoreData(noMoreData: Boolean): RefreshLayout {
        return super.setNoMoreData(noMoreData)
    }

    override fun setEnableFooterFollowWhenNoMoreData(enable: Boolean): RefreshLayout {
        return super.setEnableFooterFollowWhenNoMoreData(enable)
    }

    /**
     * These finish overrides, like the other overrides above, only delegate to super and add no
     * behaviour of their own.
     */
    override fun finishLoadMore(): RefreshLayout {
        return super.finishLoadMore()
    }

    override fun finishLoadMore(delayed: Int): RefreshLayout {
        return super.finishLoadMore(delayed)
    }

    override fun finishLoadMore(success: Boolean): RefreshLayout {
        return super.finishLoadMore(success)
    }

    override fun finishLoadMore(delayed: Int, success: Boolean, noMoreData: Boolean): RefreshLayout {
        return super.finishLoadMore(delayed, success, noMoreData)
    }

    override fun finishLoadMoreWithNoMoreData(): RefreshLayout {
        return super.finishLoadMoreWithNoMoreData()
    }

    override fun finishRefresh(): RefreshLayout {
        return super.finishRefresh()
    }

    override fun finishRefresh(delayed: Int): RefreshLayout {
        return super.finishRefresh(delayed)
    }

    override fun finishRefresh(success: Boolean): RefreshLayout {
        return super.finishRefresh(success)
    }

    override fun finishRefresh(delayed: Int, success: Boolean, noMoreData: Boolean?): RefreshLayout {
        return super.finishRefresh(delayed, success, noMoreData)
    }

    override fun finishRefreshWithNoMoreData(): RefreshLayout {
        return super.finishRefreshWithNoMoreData()
    }

    // Finishes the running refresh or load; [success] marks that no more data is available.
    fun finishWithState(success: Boolean) {
        // The state decides which finish call runs. For any other state, such as idle, no finish
        // call runs, but the footer and no-more-data updates below still happen.
        when (state) {
            com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing,
            com.scwang.smart.refresh.layout.constant.RefreshState.RefreshReleased -> {
                if (success) {
                    super.finishRefreshWithNoMoreData()
                } else {
                    super.finishRefresh()
                }
            }
            com.scwang.smart.refresh.layout.constant.RefreshState.Loading,
            com.scwang.smart.refresh.layout.constant.RefreshState.LoadReleased -> {
                if (success) {
                    super.finishLoadMoreWithNoMoreData()
                } else {
                    super.finishLoadMore()
                }
            }
            else -> {
            }
        }
        // The superclass flag is restored only for a CommonRefreshFooter. With any other footer it is
        // left as the finish call set it.
        val footer = refreshFooter
        if (footer is CommonRefreshFooter) {
            if (success) {
                footer.enableNoMoreTips = enableNoMoreTips
                // Example: after setNoMoreDataTips the superclass load-more is turned on so the
                // footer can show the message. Without tips it is turned off.
                super.setEnableLoadMore(enableNoMoreTips)
            } else {
                super.setEnableLoadMore(enableLoadMore)
            }
        }
        // This runs for every state, so it also marks or clears no-more-data when nothing was
        // running. While true, the noMoreData getter blocks preloading.
        super.setNoMoreData(success)
    }

    /**
     * This enum is separate from the library's RefreshState with the same name, which is why the
     * library's constants are written fully qualified in this class.
     */
    enum class RefreshState {
        UNSPECIFIED,
        REFRESHING,
        LOADING_MORE,
        FINISH,
        FINISH_NO_MORE
    }

    private object DefaultStateListener : (RefreshState) -> Unit {
        override fun invoke(state: RefreshState) {
        }
    }

    /**
     * afterChange is empty, so the delegate acts as a plain stored value.
     */
    private class PropertyObserver<T> constructor(initialValue: T) : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        }
    }

    /**
     * Each call creates a new CommonRefreshHeader for the layout that asks for one.
     */
    private object HeaderCreator : DefaultRefreshHeaderCreator {
        override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return CommonRefreshHeader(context)
        }
    }

    /**
     * Each call creates a new CommonRefreshFooter, which setNoMoreDataTips and finishWithState
     * check for.
     */
    private object FooterCreator : DefaultRefreshFooterCreator {
        override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            return CommonRefreshFooter(context)
        }
    }

    var headerStyle: Int = 0
        set(value) {
            // The equality check means setting the current value does not replace the header.
            // Because the field starts at 0, setting 0 first does nothing.
            if (value == field) return
            field = value
            // Only 1 selects the library header; every other value uses CommonRefreshHeader.
            if (value == 1) {
                setRefreshHeader(MaterialHeader(context))
            } else {
                setRefreshHeader(CommonRefreshHeader(context))
            }
        }

    /**
     * This reads the superclass's footer flag, which finishWithState sets through setNoMoreData.
     */
    val noMoreData
        get() = mFooterNoMoreData

}

/*
 * Base view model that lazily creates a paging manager and two LiveData holders, one for refresh
 * state and one for page state, both starting at UNSPECIFIED. Subclasses may override paging and
 * state to supply their own objects. It also observes the lifecycle of any owner that registers
 * it, and removes itself when that owner reaches ON_DESTROY.
 */
package com.drarevel.ktx.scenes.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
import com.drarevel.ktx.scenes.livedata.ValueLiveData
import com.drarevel.ktx.scenes.paging.Paging
import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout
import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout.RefreshState
import com.drarevel.ktx.scenes.stateview.StateLayout
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState

/** view model 基类
 * 子类可覆写 paging 字段指向分页管理器, state 字段指向页面状态
 * [CommonRefreshLayout], [StateLayout]
 */
abstract class BaseViewModel(application: Application, val savedStateHandle: SavedStateHandle?) :
    AndroidViewModel(application), LifecycleEventObserver {
    constructor(application: Application) : this(application, null)

    /** 以下字段均通过 lazy 延迟创建 */
    private val pagingLazy = lazy { Paging() }
    /**
     * The default Paging is built only when this getter is first read, and never if a subclass
     * overrides it.
     */
    open val paging: Paging
        get() = pagingLazy.value

    private val refreshStateLazy = lazy { ValueLiveData(RefreshState.UNSPECIFIED) }
    val refreshState: MutableLiveData<RefreshState>
        get() = refreshStateLazy.value

    private val stateLazy = lazy { ValueLiveData(ViewState.UNSPECIFIED) }
    open val state: MutableLiveData<ViewState>
        get() = stateLazy.value

    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
        }
    }
}

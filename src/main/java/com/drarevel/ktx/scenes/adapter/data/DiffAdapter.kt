/*
 * Base RecyclerView adapter that keeps its rows in an ArrayList and can also drive updates through
 * a lazily built AsyncListDiffer. Adapter positions are shifted by getHeaderCount() in both
 * directions. Binding and view-type lookups subtract it to reach a data index, and
 * DiffListUpdateCallback adds it back before notifying RecyclerView, so a subclass with headers
 * changes the offset by overriding getHeaderCount. Binding funnels from the two-argument
 * onBindViewHolder into the payload version, which casts the holder to VH and calls bindViewHolder
 * with the item from getDataAt. Most methods start with a PatchProxy check that can take over the
 * call.
 */
package com.drarevel.ktx.scenes.adapter.data

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

/**
 * list is copied into items at construction; diffCallback is needed only once getDiffer() is used.
 */
abstract class DiffAdapter<T, VH : RecyclerView.ViewHolder>(
    list: List<T>?, diffCallback: DiffUtil.ItemCallback<T>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemAdapter<T, VH> {

    /**
     * Static hook shared by all instances, passed to each PatchProxy check in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Kept only so getDiffCallback can return it; the differ's initializer captures the
     * constructor parameter instead.
     */
    private var diffCallback: DiffUtil.ItemCallback<T>? = null
    /**
     * A new list owned by the adapter; the caller's elements are copied in, so later changes to
     * the caller's own list are not seen here.
     */
    lateinit var items: ArrayList<T>
        private set

    /**
     * differ holds this very same Lazy, so both names resolve to one differ.
     */
    internal lateinit var lazyDiffer: Lazy<AsyncListDiffer<T>>
    private lateinit var differ: Lazy<AsyncListDiffer<T>>

    /**
     * No list and no diffCallback, so getDiffer() throws on an instance built this way.
     */
    constructor() : this(null, null) {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 9690552)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 9690552)
        }
    }

    init {
        if (PatchProxy.isSupport(arrayOf(list, diffCallback), this, changeQuickRedirect, 15764052)) {
            PatchProxy.accessDispatch(arrayOf(list, diffCallback), this, changeQuickRedirect, 15764052)
        } else {
            this.diffCallback = diffCallback
            items = ArrayList()
            // Deferred so adapters that never diff need no callback. With a null callback the
            // first getDiffer() throws NullPointerException, and because lazy does not cache a
            // failed initializer, every later call throws again.
            lazyDiffer = lazy {
                diffCallback
                    ?: throw NullPointerException("使用diffSubmit函数时，请指定diffCallback！")
                val config = AsyncDifferConfig.Builder(diffCallback).build()
                // The differ reports through DiffListUpdateCallback, because its positions count
                // only data rows and must be shifted past headers.
                AsyncListDiffer(DiffListUpdateCallback(this), config)
            }
            differ = lazyDiffer
            if (list != null) {
                items.addAll(list)
            }
        }
    }

    fun getDiffCallback(): DiffUtil.ItemCallback<T>? = diffCallback

    /**
     * 用于diff更新的Differ
     */
    fun getDiffer(): AsyncListDiffer<T> {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                11171384
            )
        ) return PatchProxy.accessDispatch(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            11171384
        ) as AsyncListDiffer<T>
        // Resolves the shared Lazy, building the differ on the first call.
        return differ.value
    }

    /**
     * 获取数据的数量
     */
    fun getDataCount(): Int {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                2955008
            )
        ) return PatchProxy.accessDispatch(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            2955008
        ) as Int
        // Counts items only; headers and footers are not included.
        return items.count()
    }

    /**
     * 获取header的数量
     */
    override fun getHeaderCount(): Int {
        // Zero here, so every header offset in this class adds or subtracts nothing until a
        // subclass overrides it.
        return 0
    }

    /**
     * 获取数据的View类型
     */
    open fun getDataViewType(position: Int) = 0

    /**
     * 获取Holder对应的数据的Position
     * @param holder ViewHolder
     */
    override fun getDataPosition(holder: RecyclerView.ViewHolder): Int {
        if (PatchProxy.isSupport(arrayOf(holder), this, changeQuickRedirect, 11628207)) {
            return PatchProxy.accessDispatch(arrayOf(holder), this, changeQuickRedirect, 11628207) as Int
        }
        // Delegates to ItemAdapter's default body.
        return super<ItemAdapter>.getDataPosition(holder)
    }

    /**
     * 获取对应位置的ViewType
     * @param position 绝对位置
     */
    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(
                arrayOf(position),
                this,
                changeQuickRedirect,
                13491774
            )
        ) {
            return PatchProxy.accessDispatch(arrayOf(position), this, changeQuickRedirect, 13491774) as Int
        }
        // 位置需要减去header个数
        return getDataViewType(position - getHeaderCount())
    }

    /**
     * 获取Item数量
     */
    override fun getItemCount(): Int {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                16600324
            )
        ) return PatchProxy.accessDispatch(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            16600324
        ) as Int
        // Returns only the data count, so a subclass that shows headers or footers has to add them
        // in its own override.
        return getDataCount()
    }

    /**
     * 创建Holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (PatchProxy.isSupport(
                arrayOf(parent, viewType),
                this,
                changeQuickRedirect,
                1598707
            )
        ) return PatchProxy.accessDispatch(
            arrayOf(parent, viewType),
            this,
            changeQuickRedirect,
            1598707
        ) as RecyclerView.ViewHolder
        // Every view type goes to createItemViewHolder; this class has no separate header path.
        return createItemViewHolder(parent, viewType)
    }

    /**
     * 绑定数据
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.isSupport(arrayOf(holder, position), this, changeQuickRedirect, 309792)) {
            PatchProxy.accessDispatch(arrayOf(holder, position), this, changeQuickRedirect, 309792)
            return
        }
        // An empty list means no payloads, so both overloads share the full bind path below; being
        // final, this one cannot be changed by subclasses.
        onBindViewHolder(holder, position, mutableListOf())
    }

    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (PatchProxy.isSupport(
                arrayOf(holder, position, payloads),
                this,
                changeQuickRedirect,
                9926779
            )
        ) {
            PatchProxy.accessDispatch(arrayOf(holder, position, payloads), this, changeQuickRedirect, 9926779)
            return
        }
        // For example, with getHeaderCount() of 1, adapter position 4 binds data index 3; with
        // this class's 0 headers the two are equal.
        val dataPosition = position - getHeaderCount()
        // The cast to VH is unchecked, and the item comes from getDataAt at the data index.
        bindViewHolder(holder as VH, dataPosition, getDataAt(dataPosition), payloads)
    }

    /**
     * 把更新位置加上header数量后通知Adapter的Callback
     */
    internal class DiffListUpdateCallback<T, VH : RecyclerView.ViewHolder>(
        adapter: DiffAdapter<T, VH>
    ) : ListUpdateCallback {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Held weakly so whatever holds this callback, such as the differ, does not keep the
         * adapter alive; once the adapter is collected, updates are silently dropped.
         */
        private lateinit var adapterRef: WeakReference<DiffAdapter<T, VH>>

        init {
            if (PatchProxy.isSupport(arrayOf(adapter), this, changeQuickRedirect, 5734265)) {
                PatchProxy.accessDispatch(arrayOf(adapter), this, changeQuickRedirect, 5734265)
            } else {
                adapterRef = WeakReference<DiffAdapter<T, VH>>(adapter)
            }
        }

        override fun onInserted(position: Int, count: Int) {
            if (PatchProxy.isSupport(arrayOf(position, count), this, changeQuickRedirect, 8615414)) {
                PatchProxy.accessDispatch(arrayOf(position, count), this, changeQuickRedirect, 8615414)
                return
            }
            // getHeaderCount() is read when each notification is dispatched, not when the diff was
            // computed.
            adapterRef.get()?.apply {
                // For example, with getHeaderCount() of 2, the differ inserting 3 rows at data
                // index 0 notifies inserts at adapter positions 2 to 4.
                notifyItemRangeInserted(position + getHeaderCount(), count)
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            if (PatchProxy.isSupport(arrayOf(position, count), this, changeQuickRedirect, 14500585)) {
                PatchProxy.accessDispatch(arrayOf(position, count), this, changeQuickRedirect, 14500585)
                return
            }
            adapterRef.get()?.apply {
                // Same offset as for inserts: data index 5 with 2 headers becomes adapter position
                // 7.
                notifyItemRangeRemoved(position + getHeaderCount(), count)
            }
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            if (PatchProxy.isSupport(
                    arrayOf(fromPosition, toPosition),
                    this,
                    changeQuickRedirect,
                    9059578
                )
            ) {
                PatchProxy.accessDispatch(arrayOf(fromPosition, toPosition), this, changeQuickRedirect, 9059578)
                return
            }
            adapterRef.get()?.apply {
                // Both ends get the same offset, so the distance moved is unchanged.
                notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount())
            }
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            if (PatchProxy.isSupport(
                    arrayOf(position, count, payload),
                    this,
                    changeQuickRedirect,
                    12374461
                )
            ) {
                PatchProxy.accessDispatch(arrayOf(position, count, payload), this, changeQuickRedirect, 12374461)
                return
            }
            adapterRef.get()?.apply {
                // payload is forwarded unchanged, so it can reach the payloads list of the
                // three-argument onBindViewHolder for a partial bind.
                notifyItemRangeChanged(position + getHeaderCount(), count, payload)
            }
        }
    }
}

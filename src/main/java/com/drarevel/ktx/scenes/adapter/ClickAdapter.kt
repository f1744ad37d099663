/*
 * Adds item click and long-click callbacks on top of FooterAdapter's binding, and owns a coroutine
 * scope tied to the adapter's attachment. After the inherited bind runs, onBindViewHolder wires
 * handlers onto each row that is neither header nor footer. Those handlers turn the holder's live
 * adapter position into a data index and look the item up with getDataAt. The scope is built on
 * first use by ScopeFactory and cancelled when the adapter is detached from its RecyclerView.
 * Every method except setClickListener first offers the call to PatchProxy and skips its own body
 * when the redirect takes it.
 */
package com.drarevel.ktx.scenes.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.ktx.scenes.adapter.data.DiffAdapter
import com.drarevel.ktx.scenes.adapter.data.ItemAdapter
import com.drarevel.ktx.scenes.adapter.data.getDataAt
import com.drarevel.ktx.scenes.adapter.footer.FooterAdapter
import com.drarevel.ktx.scenes.header.HeaderHost
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * T is the item type and VH the holder type the listeners receive; list and diffCallback go
 * unchanged to FooterAdapter.
 */
abstract class ClickAdapter<T, VH : RecyclerView.ViewHolder>(
    list: List<T>?, diffCallback: DiffUtil.ItemCallback<T>?
) : FooterAdapter<T, VH>(list, diffCallback), ItemAdapter<T, VH>, HeaderHost {

    /**
     * Static hook shared by all instances; each PatchProxy check in this class passes it along
     * with a per-method number.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Setting this to null after binding leaves the old handler on the view but makes it a no-op,
     * since the handler calls through clickListener?.
     */
    private var clickListener: ItemClickListener<T, VH>? = null
    /**
     * The callback's Boolean decides whether a long press is consumed; while this is null at bind
     * time, rows get no long-click handler.
     */
    private var longClickListener: ItemLongClickListener<T, VH>? = null
    /**
     * Wrapped in Lazy so the CoroutineScope is only built the first time coroutineScope() runs;
     * assigned in init.
     */
    private lateinit var scope: Lazy<CoroutineScope>

    /**
     * Built in init around this adapter; it shifts differ positions by getHeaderCount() before
     * notifying RecyclerView.
     */
    private lateinit var updateCallback: DiffAdapter.DiffListUpdateCallback<T, VH>

    /**
     * Final, and calls ItemAdapter's default body directly rather than any superclass override.
     */
    final override fun getDataPosition(holder: RecyclerView.ViewHolder): Int {
        if (PatchProxy.isSupport(arrayOf(holder), this, changeQuickRedirect, 10600600)) {
            return PatchProxy.accessDispatch(arrayOf(holder), this, changeQuickRedirect, 10600600) as Int
        }
        return super<ItemAdapter>.getDataPosition(holder)
    }

    /**
     * Holders wired while an earlier listener was set call through this field, so they pick up the
     * new listener at once.
     */
    fun setClickListener(clickListener: ItemClickListener<T, VH>?) {
        this.clickListener = clickListener
    }



    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // When redirected, neither the inherited bind nor the listener wiring below runs.
        if (PatchProxy.isSupport(
                arrayOf(holder, position, payloads),
                this,
                changeQuickRedirect,
                10265462
            )
        ) {
            PatchProxy.accessDispatch(arrayOf(holder, position, payloads), this, changeQuickRedirect, 10265462)
            return
        }
        // Headers and footers are still bound here; only the listener wiring below is limited to
        // data rows.
        super.onBindViewHolder(holder, position, payloads)
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            // Adapter position to data index, e.g. two headers turn adapter position 5 into data
            // index 3. The lambdas read the holder's current position when clicked, so rows shifted
            // without a rebind report their current index.
            // A listener is attached only if one existed at bind time. A listener set later
            // reaches this holder only after it is rebound.
            if (clickListener != null) {
                // 点击时读取当前的监听器
                holder.itemView.setOnClickListener {
                    // NO_POSITION means the holder was removed or its update is still pending
                    // layout, so the click is dropped.
                    val current = holder.bindingAdapterPosition
                    if (current != RecyclerView.NO_POSITION) {
                        val dataPosition = current - getHeaderCount()
                        // getDataAt runs at click time, so the reported item is the one now at
                        // that index, not necessarily the one bound.
                        clickListener?.onItemClick(dataPosition, getDataAt(dataPosition), holder as VH)
                    }
                }
            }
            if (longClickListener != null) {
                holder.itemView.setOnLongClickListener {
                    val current = holder.bindingAdapterPosition
                    // Returning false leaves the long press unconsumed when the holder has no
                    // position.
                    if (current == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                    val dataPosition = current - getHeaderCount()
                    // If the listener was cleared after binding, the elvis yields false and the
                    // press is not consumed.
                    longClickListener?.onItemLongClick(dataPosition, getDataAt(dataPosition), holder as VH) ?: false
                }
            }
        }
    }


    /**
     * detach时取消协程。
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (PatchProxy.isSupport(arrayOf(recyclerView), this, changeQuickRedirect, 15466684)) {
            PatchProxy.accessDispatch(arrayOf(recyclerView), this, changeQuickRedirect, 15466684)
            return
        }
        super.onDetachedFromRecyclerView(recyclerView)
        // coroutineScope() builds the scope on first use, so an adapter that never launched
        // anything creates one here only to cancel it; isActive skips cancel once the scope is
        // already cancelled.
        if (coroutineScope().isActive) coroutineScope().cancel()
    }

    /**
     * Every access goes through here so the Lazy is resolved in one place.
     */
    private fun coroutineScope(): CoroutineScope {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                1897275
            )
        ) return PatchProxy.accessDispatch(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            1897275
        ) as CoroutineScope
        // The first call runs ScopeFactory and later calls return that same scope; lazy's default
        // mode synchronizes the first call.
        return scope.value
    }

    /**
     * Runs after FooterAdapter's constructor; the fields are assigned only in the else branch.
     */
    init {
        if (PatchProxy.isSupport(arrayOf(list, diffCallback), this, changeQuickRedirect, 6664342)) {
            PatchProxy.accessDispatch(arrayOf(list, diffCallback), this, changeQuickRedirect, 6664342)
        } else {
            // ScopeFactory is one shared function object, but each adapter's Lazy calls it
            // separately and so gets its own scope.
            scope = lazy(ScopeFactory)
            updateCallback = DiffAdapter.DiffListUpdateCallback(this)
        }
    }

    /**
     * Object form of the initializer handed to lazy; each invoke returns a new scope.
     */
    object ScopeFactory : () -> CoroutineScope {
        override fun invoke(): CoroutineScope = createScope()

        /**
         * SupervisorJob keeps one failed child from cancelling its siblings or the scope;
         * Main.immediate runs work on the main thread without redispatch when already there.
         */
        private fun createScope(): CoroutineScope = CoroutineScope(
            SupervisorJob() + Dispatchers.Main.immediate
        )
    }
}

/*
 * Shows a full-page list of TV popularity entries in a RecyclerView backed by TvPopularityListVM,
 * and starts or stops the view model's interval refresh depending on whether the page is visible
 * and resumed. onViewCreated passes the "type" argument and 30 to the view model, binds the
 * refresh layout and state view to it, sets up the list and triggers the first load.
 * setUserVisibleHint starts or pauses the refresh as the page is shown or hidden, and onPause
 * pauses it. onResume restarts the refresh only when the visible hint is still set, so a page
 * hidden in a pager stays paused after a resume.
 */
package com.sankuai.movie.tv.fragment

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.ktx.scenes.databinding.KtCommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.ktx.base.BaseFragmentKt
import com.sankuai.movie.tv.viewmodel.TvPopularityListVM
import kotlin.math.ceil

class TVPopularityAllPageFragment : BaseFragmentKt() {

    /**
     * Inflated lazily through the fragment's layoutInflater; the binding supplies the
     * refreshLayout, stateView and recyclerView used below.
     */
    override val binding by ViewBindingLazy(this, { layoutInflater }, true, KtCommonRecyclerViewBinding::class.java)
    override val viewModel by viewModels<TvPopularityListVM>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When changeQuickRedirect holds a patch for this method, PatchProxy.isSupport is true and
        // accessDispatch runs the patched version, skipping the body below; the same guard opens
        // every method in this class.
        if (PatchProxy.isSupport(
                arrayOf(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                "65a3063ef2030e106af65b53ed4f60e2",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                "65a3063ef2030e106af65b53ed4f60e2"
            )
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing "type" key both give type 0, since getInt
        // returns 0 for an absent key. The arguments are set before the bindings and the load
        // below.
        viewModel.setArguments(arguments?.getInt("type") ?: 0, 30)
        binding.refreshLayout.bindState(this, viewModel)
        binding.stateView.bindState(this, viewModel)

        binding.recyclerView.apply {
            setBackgroundColor(Color.WHITE)
            // Returning true makes the animator rebind the same ViewHolder on an item change
            // instead of animating between an old and a new holder, so refreshed rows update in
            // place.
            itemAnimator = object : DefaultItemAnimator() {

                // 总是复用已更新的ViewHolder
                override fun canReuseUpdatedViewHolder(
                    viewHolder: RecyclerView.ViewHolder
                ): Boolean {
                    if (PatchProxy.isSupport(
                            arrayOf(viewHolder),
                            this,
                            changeQuickRedirect,
                            false,
                            "2e74d70b839cfe5b705a44f3c07984e7",
                            4611686018427387904L
                        )
                    ) {
                        return PatchProxy.accessDispatch(
                            arrayOf(viewHolder),
                            this,
                            changeQuickRedirect,
                            false,
                            "2e74d70b839cfe5b705a44f3c07984e7"
                        ) as Boolean
                    }
                    return true
                }
            }
            // Adds 10dp of top padding, converted with the system display metrics and rounded up;
            // at density 2.75 it is 27.5px, which ceil turns into 28px.
            setPadding(
                0, ceil(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f,
                        Resources.getSystem().displayMetrics
                    )
                ).toInt(), 0, 0
            )
            layoutManager = LinearLayoutManager(view.context)
            adapter = viewModel.adapter
        }

        // Load-more is switched off on the refresh layout; the list is filled by the load call
        // below and by later refreshes.
        binding.refreshLayout.setEnableLoadMore(false)
        // Called last, so the adapter and the state bindings already exist when the first result
        // arrives.
        viewModel.load(this, true)
    }

    /**
     * 当TVPopularityAllPageFragment显示在可见区域时开始轮询
     *
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (PatchProxy.isSupport(
                arrayOf<Any>(if (isVisibleToUser) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                "e3858cf1255187a8e9535d9d21b4805d",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any>(if (isVisibleToUser) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                "e3858cf1255187a8e9535d9d21b4805d"
            )
            return
        }
        // The base call comes first, so the fragment's visible hint is updated before the refresh
        // is started or paused.
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            viewModel.startIntervalRefresh()
        } else {
            viewModel.pauseIntervalRefresh()
        }
    }

    override fun onPause() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                "0ba663e553ca7d2e6cbb067db5443f5b",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                "0ba663e553ca7d2e6cbb067db5443f5b"
            )
            return
        }
        super.onPause()
        // Pausing here stops the refresh when the whole screen goes to the background, which does
        // not change the visible hint.
        viewModel.pauseIntervalRefresh()
    }

    override fun onResume() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                "1b01645e93f9b6f19dc178566c162e6b",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                "1b01645e93f9b6f19dc178566c162e6b"
            )
            return
        }
        super.onResume()
        // Only a page whose hint says visible restarts; a page that is off screen in a pager stays
        // paused until setUserVisibleHint(true) arrives.
        if (userVisibleHint) {
            viewModel.startIntervalRefresh()
        }
    }

    companion object {
        /**
         * Patch slot for this class; while it is null, every guard above falls through to the
         * normal method body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

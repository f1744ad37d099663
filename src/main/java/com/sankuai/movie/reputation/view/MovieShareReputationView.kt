/*
 * Shows a reputation view in share mode for a share payload. Construction puts the inherited view
 * into share mode and makes it non-clickable. setData then unpacks the wrapper: it hides the view
 * when there is no reputation, and otherwise binds the reputation and then any realtime data
 * through the inherited methods.
 */
package com.sankuai.movie.reputation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.share.model.ReputationShareWrapper

class MovieShareReputationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MovieReputationView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Robust hot-patch hook; when set, patched methods are dispatched through it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        if (PatchProxy.isSupport(arrayOf<Any?>(context, attrs, defStyleAttr),
                        this, changeQuickRedirect, false, "de1f265eb6ab5d0632f0f0563b9f697b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(context, attrs, defStyleAttr), this, changeQuickRedirect, false, "de1f265eb6ab5d0632f0f0563b9f697b")
        } else {
            // Share mode is set here, before any setData call can bind data. When a patch handles
            // construction, neither this step nor the click change runs.
            setShareMode(true)
            isClickable = false
        }
    }

    fun setData(wrapper: ReputationShareWrapper?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(wrapper), this, changeQuickRedirect, false, "533e12baf96f8c05f27c0be1bad0ca60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(wrapper), this, changeQuickRedirect, false, "533e12baf96f8c05f27c0be1bad0ca60")
            return
        }
        val reputation = wrapper?.reputation
        // A null wrapper or a wrapper without a reputation hides the view with GONE, so it takes
        // no layout space.
        if (wrapper == null || reputation == null) {
            visibility = View.GONE
            return
        }
        // Visibility is restored here because an earlier call may have hidden this view.
        visibility = View.VISIBLE
        // The reputation is bound first, and realtime data is applied after it. When
        // movieRealtimeData is null, updateRealTimeView is not called.
        setData(reputation, true)
        val realtime = wrapper.movieRealtimeData
        if (realtime != null) {
            updateRealTimeView(realtime)
        }
    }
}

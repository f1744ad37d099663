/*
 * Keeps an inner StateFrameLayout as a hidden first child. In CONTENT the ordinary children show
 * and the container is GONE. In any other state the children are GONE and the container shows the
 * view that this class's getStateView supplies.
 */
package com.drarevel.ktx.scenes.stateview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState

abstract class StateLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), StateLayout {

    /**
     * The container is added through super.addView; onViewAdded still fires but skips the
     * container itself.
     */
    init {
        stateContainer = InnerStateFrameLayout(context)
        stateContainer.visibility = GONE
        super.addView(stateContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Children added later, for example by inflation, while the state is not CONTENT start
        // hidden, the same as the setter would leave them.
        if (child != stateContainer
            && state != ViewState.CONTENT
        ) {
            child?.visibility = View.GONE
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
    }

    /**
     * Assigned in init before any other child is added.
     */
    private lateinit var stateContainer: InnerStateFrameLayout
    override var state: ViewState
        get() = stateContainer.state
        set(value) {
            // The inner layout holds the real state, and the getter reads it too.
            if (stateContainer.state == value) return
            // The inner setter may replace value through its interceptors, so the visibility below
            // reads stateContainer.state again instead of using value.
            stateContainer.state = value

            // 内容状态显示普通子控件，其他状态只显示状态容器
            val isContent = stateContainer.state == ViewState.CONTENT
            for (v in this.children) {
                if (v != stateContainer) {
                    v.visibility = if (isContent) View.VISIBLE else View.GONE
                }
            }

            // For example, LOADING leaves the children GONE and the container VISIBLE; going back
            // to CONTENT makes the children VISIBLE and the container GONE.
            stateContainer.visibility = if (isContent) View.GONE else View.VISIBLE
        }

    private inner class InnerStateFrameLayout(context: Context) :
        StateFrameLayout(context) {
        /**
         * Delegates to the outer layout, so subclasses of StateLinearLayout define the state
         * views.
         */
        override fun getStateView(state: ViewState): View? {
            return this@StateLinearLayout.getStateView(state)
        }
    }
}

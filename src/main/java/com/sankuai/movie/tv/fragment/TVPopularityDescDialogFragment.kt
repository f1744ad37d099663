/*
 * Shows a full-screen dialog with no title that displays the TV popularity description layout and
 * closes on a tap on its root view or its close icon. onCreate picks the no-title style with its
 * own theme. onResume stretches the dialog window to match the parent on both axes each time the
 * dialog resumes. onViewCreated wires both click targets to dismissDialog, and show first removes
 * any fragment already added under the same tag before adding this one.
 */
package com.sankuai.movie.tv.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R

class TVPopularityDescDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // As in every method here, a patch registered in changeQuickRedirect is run by PatchProxy
        // instead of the body below.
        if (PatchProxy.isSupport(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                "f35135ac07d7bb90d3a78310144f6a3f",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                "f35135ac07d7bb90d3a78310144f6a3f"
            )
            return
        }
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the style and theme apply to it.
        setStyle(STYLE_NO_TITLE, R.style.TVPopularityDescDialogStyle)
    }

    override fun onResume() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                "ee7a8b7910b4f5bcfac26f7fc78a4d58",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                "ee7a8b7910b4f5bcfac26f7fc78a4d58"
            )
            return
        }
        // Resizing the window before the base call on every resume keeps the dialog full screen
        // instead of at the size its style gives it; with no dialog or no window the step is
        // skipped.
        dialog?.apply {
            val window = this.window ?: return@apply
            window.attributes = window.attributes?.apply {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        super.onResume()
    }

    /**
     * When container is null, the two-argument inflate returns the new layout root without
     * attaching it; when it is not null, the view is attached to the container and the container
     * is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (PatchProxy.isSupport(
                arrayOf(inflater, container, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                "a31802e9ea4c7e14e02b369c05f927eb",
                4611686018427387904L
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf(inflater, container, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                "a31802e9ea4c7e14e02b369c05f927eb"
            ) as View
        }
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tv_popularity_desc_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(
                arrayOf(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                "f5d77cf3a9433b3c80b44a1e030d9bdc",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                "f5d77cf3a9433b3c80b44a1e030d9bdc"
            )
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // A tap anywhere on the root view dismisses the dialog, except on a child that handles its
        // own clicks.
        view.setOnClickListener(::dismissDialog)
        // The !! makes a layout without iv_close throw here rather than show a dialog with no
        // close icon.
        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener(::dismissDialog)
    }

    private fun dismissDialog(view: View) {
        if (PatchProxy.isSupport(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                "02ac163ca70fc260ecfaf20139c89290",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                "02ac163ca70fc260ecfaf20139c89290"
            )
            return
        }
        // dismissAllowingStateLoss does not throw when the state has already been saved; the
        // isDetached check skips a fragment that is already detached.
        if (!isDetached) {
            dismissAllowingStateLoss();
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (PatchProxy.isSupport(
                arrayOf(manager, tag),
                this,
                changeQuickRedirect,
                false,
                "be55811a24c9d05b9c49c64f9300d480",
                4611686018427387904L
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(manager, tag),
                this,
                changeQuickRedirect,
                false,
                "be55811a24c9d05b9c49c64f9300d480"
            )
            return
        }
        // Any exception from looking up or removing the old fragment is swallowed by runCatching,
        // so show still goes ahead; a null tag makes the lookup find nothing.
        runCatching { manager.findFragmentByTag(tag)?.let { manager.beginTransaction().remove(it).commit() } }
        super.show(manager, tag)
    }

    companion object {
        /**
         * Patch slot for this class; null means every guard above runs the normal body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

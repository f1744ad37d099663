/*
 * Hosts StarAssistFragment on its own screen. onCreate reads the celebrity_id extra from the
 * launching intent and passes it to a new fragment through the fragment's arguments. It then
 * places that fragment into content_layout and sets the action bar title. The base activity gets
 * its view binding and view model through getViewBinding and getViewModel, which resolve the lazy
 * holders built in the initializer. Most members first check PatchProxy and, when a patch applies,
 * use the dispatched result instead of running their own body.
 */
package com.sankuai.movie.star.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.StarAssistBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.movie.actor.StarAssistFragment

class StarAssistActivity : BaseActivityKt() {
    companion object {
        // Hot-patch redirect checked by PatchProxy before each patchable method runs
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun getViewBinding(): ViewBinding {
        return getBinding()
    }

    override fun getViewModel(): BaseViewModel {
        return getEmptyViewModel()
    }

    /**
     * Set in onCreate from the intent, and 0 when the extra is missing.
     */
    private var celebrityId = 0L
    private lateinit var binding: ViewBindingLazy<StarAssistBinding>
    private lateinit var viewModel: Lazy<EmptyViewModel>
    init {
        val fpl = arrayOf<Any>();
        if (PatchProxy.isSupport(fpl, this, changeQuickRedirect, false, "34c45c08293200ac5981469b17559f7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fpl, this, changeQuickRedirect, false, "34c45c08293200ac5981469b17559f7d");
        } else {
            // Both holders are lazy: the binding is inflated from layoutInflater, and the
            // activity-scoped EmptyViewModel is created only on first access to value.
            binding = ViewBindingLazy(this, { layoutInflater }, true, StarAssistBinding::class.java)
            viewModel = viewModels<EmptyViewModel>()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val fpl = arrayOf<Any?>(savedInstanceState);
        if (PatchProxy.isSupport(fpl, this, changeQuickRedirect, false, "445d2bdf04b5d72aea6726ed45f58b53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fpl, this, changeQuickRedirect, false, "445d2bdf04b5d72aea6726ed45f58b53");
            return
        }
        // FragmentActivity restores saved fragments inside super.onCreate, so that call must come
        // before the transaction below.
        super.onCreate(savedInstanceState)
        celebrityId = intent?.getLongExtra("celebrity_id", 0L) ?: 0L
        // replace removes whatever fragment already sits in content_layout, so only this new
        // instance remains there.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.content_layout,
                StarAssistFragment().apply {
                    arguments = Bundle().apply {
                        // Inside the apply blocks, this refers to the Bundle, so the label is
                        // needed to reach the activity's field.
                        putLong("celebrity_id", this@StarAssistActivity.celebrityId)
                    }
                }
            )
            .commit()
        // The safe call skips setting the title when the theme provides no action bar.
        supportActionBar?.title = getString(R.string.star_assist_title)
    }

    private fun getBinding(): StarAssistBinding {
        val fpl = arrayOf<Any>();
        if (PatchProxy.isSupport(fpl, this, changeQuickRedirect, false, "4fe0a809b76939dac9d640f03cec05f7", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(fpl, this, changeQuickRedirect, false, "4fe0a809b76939dac9d640f03cec05f7") as StarAssistBinding;
        }
        return binding.value
    }

    private fun getEmptyViewModel(): EmptyViewModel {
        val fpl = arrayOf<Any>();
        if (PatchProxy.isSupport(fpl, this, changeQuickRedirect, false, "240680fe40c5933f2ef23c6c812027c2", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(fpl, this, changeQuickRedirect, false, "240680fe40c5933f2ef23c6c812027c2") as EmptyViewModel;
        }
        return viewModel.value
    }

    override fun getPageName(): String {
        val fpl = arrayOf<Any>();
        if (PatchProxy.isSupport(fpl, this, changeQuickRedirect, false, "15cf4374a9e35bcdcf751e2bf1e5ff32", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(fpl, this, changeQuickRedirect, false, "15cf4374a9e35bcdcf751e2bf1e5ff32") as String;
        }
        // A fixed page identifier, returned unless a patch supplies another value.
        return "c_w35n1osa"
    }
}

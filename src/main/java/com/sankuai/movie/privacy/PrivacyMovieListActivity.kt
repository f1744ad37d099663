/*
 * Shows a list of movies before the privacy policy is accepted, and sends every tap on an item or
 * on the action button to a privacy policy dialog. When the user grants the policy, it starts
 * PrivacyActivity and closes itself. The init block creates lazy holders for the binding, view
 * model and dialog, and private getters read them. onCreate connects the state view, the adapter
 * and a LiveData observer, then asks the view model to load. Each method first asks PatchProxy
 * whether a patch handles its id; if one does, the call is dispatched there and the body is
 * skipped.
 */
package com.sankuai.movie.privacy

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.recyclerview.adapter.data.setItems
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.PrivacyActivity
import com.sankuai.movie.databinding.ActivityPrivacyMovieListBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.welcome.PrivacyPolicyDialog

class PrivacyMovieListActivity : BaseActivityKt(), PrivacyPolicyDialog.PrivacyPolicyGrantListener {

    /**
     * These are lateinit because only the non-patched branch of init assigns them.
     */
    private lateinit var binding: ViewBindingLazy<ActivityPrivacyMovieListBinding>
    private lateinit var viewModel: Lazy<PrivacyMovieListVM>
    private lateinit var welcomeDialogLazy: Lazy<PrivacyPolicyDialog>

    init {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 2495701)) {
            PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 2495701)
        } else {
            binding = ViewBindingLazy(this, { layoutInflater }, true, ActivityPrivacyMovieListBinding::class.java)
            // viewModels returns an activity-scoped holder, so the view model is created on first
            // access and survives configuration changes.
            viewModel = viewModels<PrivacyMovieListVM>()
            // The dialog is built once and then reused, which lets showWelcomeDialog test isAdded
            // on the same instance.
            welcomeDialogLazy = lazy { PrivacyPolicyDialog() }
        }
    }

    private val activityBinding: ActivityPrivacyMovieListBinding
        get() {
            if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 14882605)) {
                return PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 14882605) as ActivityPrivacyMovieListBinding
            }
            return binding.value
        }

    private val movieListViewModel: PrivacyMovieListVM
        get() {
            if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 11196604)) {
                return PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 11196604) as PrivacyMovieListVM
            }
            return viewModel.value
        }

    override fun getViewBinding(): ViewBinding = activityBinding
    override fun getViewModel(): BaseViewModel = movieListViewModel

    private val welcomeDialog: PrivacyPolicyDialog
        get() {
            if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 15913934)) {
                return PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 15913934) as PrivacyPolicyDialog
            }
            return welcomeDialogLazy.value
        }

    /**
     * Each list emitted by the view model replaces the adapter's items.
     */
    private class MovieListObserver(private val adapter: PrivacyMovieAdapter) : Observer<List<PrivacyMoveListResult.SimpleMovie>> {
        override fun onChanged(t: List<PrivacyMoveListResult.SimpleMovie>) {
            adapter.setItems(t)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf(savedInstanceState), this, changeQuickRedirect, 300911)) {
            PatchProxy.accessDispatch(arrayOf(savedInstanceState), this, changeQuickRedirect, 300911)
            return
        }
        super.onCreate(savedInstanceState)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(false)
            setTitle("热映影片")
        }
        activityBinding.stateView.bindState(this@PrivacyMovieListActivity, movieListViewModel)
        // Registers this activity as the lifecycle owner of the RecyclerView's view tree, so views
        // inside it can look one up.
        ViewTreeLifecycleOwner.set(activityBinding.recyclerView, this@PrivacyMovieListActivity)
        val simpleMovieListAdapter = PrivacyMovieAdapter()
        // The footer is an empty 50dp spacer, converted with the system display metrics and
        // rounded up: at density 2.625 it is 131.25px, which becomes 132px.
        simpleMovieListAdapter.addFooter(TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.ceil(TypedValue
                    .applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 50f,
                            Resources.getSystem().displayMetrics
                    ).toDouble()).toInt())
        }, null)
        simpleMovieListAdapter.setOnDataItemClickListener { _, _, _ ->
            showWelcomeDialog()
        }
        activityBinding.actionButton.setOnClickListener {
            showWelcomeDialog()
        }
        activityBinding.recyclerView.setAdapter(simpleMovieListAdapter)

        // The observer is bound to this activity, so it receives lists only while the activity is
        // started and is removed when it is destroyed.
        movieListViewModel.getMovies().observe(this, MovieListObserver(simpleMovieListAdapter))
        movieListViewModel.load(this, true)
    }

    private fun showWelcomeDialog() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 12394610)) {
            PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 12394610)
            return
        }
        // showNow commits the fragment at once, so isAdded is already true on a second fast tap,
        // and the same instance is not added twice.
        if (welcomeDialog.isAdded) {
            return
        }
        welcomeDialog.showNow(supportFragmentManager, PrivacyPolicyDialog::class.java.name)
    }


    /**
     * The dialog calls this when the user accepts the policy; finish removes this list screen from
     * the back stack.
     */
    override fun privacyPolicyGranted() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, 136841)) {
            PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, 136841)
            return
        }
        PrivacyActivity.start(this)
        finish()
    }

    companion object {
        /**
         * PatchProxy reads this static field; while it is null, each method runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Shows a collect-list web page through MovieWebFragment and reports the signed-in user's
 * collection count to an optional WishListener. The count comes as a flow from ShowWishVM and is
 * collected in lifecycleScope on the main dispatcher. Collection starts in onActivityCreated, and
 * again on each onResume while logged in. When the user is not logged in, onResume opens the login
 * screen with request code 100. If that request comes back with result code 0 (RESULT_CANCELED),
 * the host activity is finished.
 */
package com.sankuai.movie.wishmovie.tabs

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import com.sankuai.movie.account.DrarevelLoginActivity
import com.sankuai.movie.knb2.container.MovieWebFragment
import com.sankuai.movie.ktx.utils.loginSession
import com.sankuai.movie.ktx.utils.launchIn
import com.sankuai.movie.wishmovie.viewmodel.ShowWishVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class CollectListFragment @JvmOverloads constructor(
        showTitleBar: Boolean = false) :
        MovieWebFragment("https://h5.app.example/app/myshow/index.html#/collect-list", true, showTitleBar) {

    /**
     * The two small provider classes below scope the view model to this fragment's own
     * ViewModelStore.
     */
    private val viewModel by createViewModelLazy(ShowWishVM::class, ViewModelStoreProvider(FragmentProvider(this)))
    private var countListener: WishListener? = null
    fun setCountListener(countListener: WishListener) {
        this.countListener = countListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeCollectCount()
    }

    private fun observeCollectCount() {
        viewModel
                .observeCollectionCount(loginSession.userId)
                .onEach {
                    // Passes the count with position 3; nothing is reported until setCountListener
                    // has been called.
                    countListener?.updatePosition(3, it)
                }
                .catch { it.printStackTrace() }
                .launchIn(lifecycleScope, Dispatchers.Main)
    }

    override fun onResume() {
        super.onResume()
        if (loginSession.isLogin) observeCollectCount()
        else startActivityForResult(Intent(activity, DrarevelLoginActivity::class.java), 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result or request code goes to the web fragment's own handling.
        if (resultCode == 0 && requestCode == 100) activity?.finish()
        else super.onActivityResult(requestCode, resultCode, data)
    }

    private class ViewModelStoreProvider(private val ownerProducer: () -> Fragment) : () -> ViewModelStore {
        override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }

    private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override operator fun invoke(): Fragment = fragment
    }

    companion object
}

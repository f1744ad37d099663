/*
 * Shows a grid of interest tags, lets the user toggle them and submits the chosen ones. On
 * creation, the saved comma-separated interests from the account service mark matching entries in
 * the view model's selected flags, and then the grid is bound to the view model's adapter. The
 * selected flags run parallel to the interests list by index, and both grid taps and submission
 * read them. The confirm menu item joins the chosen tags and passes them to updateInterest, whose
 * callbacks show and dismiss a progress dialog, close with RESULT_OK on success and pass errors to
 * ErrorHandler.
 */
package com.sankuai.movie.usercenter.activity

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.AdapterView
import androidx.lifecycle.ViewModelLazy
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.common.utils.ToastUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ActivityUserInterestBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.usercenter.activity.ErrorHandler
import com.sankuai.movie.ktx.utils.accountService
import com.sankuai.movie.ktx.utils.createProgressDialog
import com.sankuai.movie.usercenter.viewmodel.UserInterestViewModel

class UserInterestActivity : BaseActivityKt() {
    private val viewBinding = ViewBindingLazy(this, { layoutInflater }, true, ActivityUserInterestBinding::class.java)

    override fun getViewBinding() = binding

    private val viewModelLazy = ViewModelLazy(UserInterestViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    override fun getViewModel(): BaseViewModel = interestViewModel

    @Suppress("PrivatePropertyName")
    private val progressDialogLazy = lazy { createProgressDialog(getString(R.string.submit_text), cancelable = false) }

    @Suppress("PrivatePropertyName")
    private val toastHelperLazy = lazy { ErrorHandler(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle("选择你的兴趣标签")
        // 加载已选择的兴趣
        loadSelectedInterests()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_menu_text, menu)
        menu?.findItem(R.id.action_text)?.title = "确定"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_text) {
            val sb = StringBuilder()
            // Index i of selected marks interests[i]; for example, interests [A, B, C] with
            // selected [true, false, true] builds "A,C," here, which becomes "A,C" below.
            for (i in interestViewModel.selected.indices) {
                if (interestViewModel.selected[i]) {
                    sb.append(interestViewModel.interests[i] + ",")
                }
            }
            if (sb.isEmpty()) {
                ToastUtils.show(this, getString(R.string.choose_interest))
            } else {
                // Removes the trailing comma that the loop leaves after the last tag.
                sb.deleteCharAt(sb.length - 1)
                interestViewModel.updateInterest(sb.toString(), uploadStart = {
                    progressDialog.show()
                }, uploadFinish = {
                    runCatching {
                        // The upload can finish after the activity has started closing, so the
                        // dismiss is skipped then, and any exception it throws is swallowed by
                        // runCatching.
                        if (!isFinishing && !isDestroyed && progressDialog.isShowing) progressDialog.dismiss()
                    }
                    if (it) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }, handleException = {
                    toastHelper.handle(it)
                })
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadSelectedInterests() {
        // 加载已选择的兴趣标签（如果有）
        val userInterestString = accountService.interest
        // Saved tags that are not in the interests list are dropped, so an empty or outdated saved
        // string selects nothing, and a repeated tag only sets the same flag again.
        userInterestString.split(",")
            .filter { interest ->
                interestViewModel.interests.contains(interest)
            }
            .forEach { interest ->
                interestViewModel.selected[interestViewModel.interests.indexOf(interest)] = true
            }

        // 设置适配器
        val adapter = interestViewModel.InterestAdapter(this)
        binding.interestGrid.adapter = adapter
        binding.interestGrid.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                // 点击切换选中状态
                interestViewModel.selected[position] = !interestViewModel.selected[position]
                // The flag is changed in the view model, so the whole grid is redrawn to show the
                // new state.
                adapter.notifyDataSetChanged()
            }
    }

    private val binding get() = viewBinding.value

    private val progressDialog get() = progressDialogLazy.value

    private val toastHelper get() = toastHelperLazy.value

    val interestViewModel get() = viewModelLazy.value

    override fun getPageName() = "c_movie_vurh0dx5"
}

/*
 * Opens a screen holding one NewsListFragment. createIntent packs a target id, a type and a title
 * into the intent extras, and onCreate hands those same extras to the fragment as its arguments
 * and shows the title in the action bar. All three places share the extra keys, so renaming a key
 * in one of them breaks the hand-off.
 */
package com.sankuai.movie.newslist.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ActivityEmptyBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.newslist.fragment.NewsListFragment

class NewsActivity : BaseActivityKt() {

    /**
     * Read from the "type" extra in onCreate; stays 0 when the intent has no extras.
     */
    private var type: Int = 0

    private val binding: ActivityEmptyBinding by ViewBindingLazy(this, { layoutInflater }, true,
            ActivityEmptyBinding::class.java)

    private val viewModel: EmptyViewModel by viewModels()

    override fun getViewBinding(): ViewBinding = binding

    override fun getViewModel(): BaseViewModel = viewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a saved state, the fragment manager restores the fragment already placed. Replacing
        // only on first creation keeps a second copy from being built.
        if (savedInstanceState == null) {
            var beginTransaction = supportFragmentManager.beginTransaction()
            val fragment = NewsListFragment()
            fragment.arguments = intent.extras
            // Puts the news list into the content container and commits the transaction.
            beginTransaction.replace(R.id.content_layout, fragment).commit()
        }
        // Runs on every creation, restored ones included, so the title is set again after a
        // rotation.
        intent.extras?.let {
            type = it.getInt("type")
            supportActionBar?.setTitle(it.getString("title_name"))
        }
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, targetId: Long, type: Int, titleName: String): Intent {
            val intent = Intent(context, NewsActivity::class.java)
            val bundle = Bundle()
            bundle.putLong("targetId", targetId)
            bundle.putInt("type", type)
            bundle.putString("title_name", titleName)
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun getPageName(): String {
        return "c_4j27gbeh"
    }

}

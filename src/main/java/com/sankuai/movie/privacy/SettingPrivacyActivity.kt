/*
 * Shows the privacy-management settings screen, setting its action-bar title and wiring three rows
 * to navigation. The view binding and an EmptyViewModel are created lazily and handed to the base
 * activity through getViewBinding and getViewModel. The permission row opens
 * PermissionManagerActivity and records a click event. The other two rows both open the
 * "privacy/setting" route and differ only in their type parameter.
 */
package com.sankuai.movie.privacy

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.drarevel.utils.MovieIntents
import com.sankuai.movie.databinding.SettingPrivacyBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.privacy.scene.PermissionManagerActivity

class SettingPrivacyActivity : BaseActivityKt() {
    private val binding by ViewBindingLazy<SettingPrivacyBinding>(
        this, { layoutInflater }, true, SettingPrivacyBinding::class.java
    );

    private val viewModel by ViewModelLazy(
        EmptyViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }
    );

    override fun getViewBinding(): ViewBinding {
        return binding;
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        supportActionBar?.setTitle("隐私管理");
        binding.permissionManager.setOnClickListener {
            startActivity(Intent(this, PermissionManagerActivity::class.java));
            // The third argument equals the string returned by getPageName, so the click is tagged
            // with this screen's page name.
            sendEvent("b_movie_165qvpch_mc", "click", "c_movie_3xxymyhs");
        }
        binding.llRecommend.setOnClickListener {
            // The spread operator passes the array's elements to buildUri as separate vararg
            // arguments rather than as one array.
            val intent =
                Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("privacy/setting", *arrayOf("type", "RECOMMEND")));
            MovieIntents.startIntent(this, intent);
        };
        binding.llLabel.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW, MovieIntents.buildUri(
                    "privacy/setting", *arrayOf("type", "ANONYMOUS_LABEL")
                )
            );
            MovieIntents.startIntent(this, intent);
        }
    }

    /**
     * This value must stay in step with the literal passed to sendEvent above.
     */
    override fun getPageName(): String {
        return "c_movie_3xxymyhs";
    }
}

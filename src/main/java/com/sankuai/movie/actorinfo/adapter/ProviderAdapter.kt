/*
 * Binds one provider per row. A User built from the item's id and avatar URL feeds the avatar
 * view. The nickname, when present, opens that user's profile on tap. The contribution count shows
 * only when it is positive. Rows are recycled, so each else branch undoes what its if branch set.
 */
package com.sankuai.movie.actorinfo.adapter

import android.text.TextUtils
import android.view.View
import com.drarevel.android.common.model.User
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.meituan.movie.model.datarequest.movie.bean.UGCProvider
import com.sankuai.movie.R
import com.sankuai.movie.community.UserProfileActivity
import com.sankuai.movie.databinding.ActorDataItemProviderBinding

/**
 * Board of the users who supplied an actor's data: avatar, name (opens the profile) and count.
 */
class ProviderAdapter(
    val actorId: Long,
    items: List<UGCProvider>?
) : DataBindingAdapter<UGCProvider, ActorDataItemProviderBinding>(items) {

    override fun isHeaderViewType(viewType: Int): Int = R.layout.actor_data_item_provider

    override fun bindItem(
        holder: BindingViewHolder<ActorDataItemProviderBinding>,
        binding: ActorDataItemProviderBinding,
        position: Int,
        item: UGCProvider?,
        payloads: List<Any>
    ) {
        // A null item returns early and leaves the row showing whatever it was last bound to.
        item ?: return
        val context = holder.itemView.context
        val user = User()
        user.id = item.userId
        user.avatarurl = item.avatarUrl
        binding.avatar.setUser(user)
        if (!TextUtils.isEmpty(item.nickName)) {
            binding.name.text = item.nickName
            binding.name.setOnClickListener {
                // The lambda captures this row's user, so the tap opens the profile of the
                // provider bound here.
                context.startActivity(UserProfileActivity.newIntent(context, user.id, user.avatarurl, true))
            }
        } else {
            binding.name.text = ""
            // Clearing the listener keeps a recycled row that once had a name from opening an
            // earlier user's profile.
            binding.name.setOnClickListener(null)
        }
        if (item.provideCount > 0) {
            binding.count.visibility = View.VISIBLE
            binding.count.text = context.getString(R.string.ugc_contribute_num, item.provideCount.toString())
        } else {
            // INVISIBLE, unlike GONE, keeps the count's space in the row's layout.
            binding.count.visibility = View.INVISIBLE
        }
    }
}

/*
 * Binds the flat company list into two kinds of row, a title row and a company row. The row kind
 * follows the binding class that the base adapter created. Company rows open CompanyDetailActivity
 * when tapped and report analytics through trackEvent, which tags every event with the movieId
 * given to the constructor. Each method first asks Robust's PatchProxy whether a patch covers it,
 * and if so sends the call there.
 */
package com.sankuai.movie.movie.related.company.list

import android.content.Intent
import androidx.databinding.ViewDataBinding
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.adapter.data.getDataAt
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.CompanyListItemBinding
import com.sankuai.movie.databinding.CompanyListTitleBinding
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.movie.related.company.detail.CompanyDetailActivity

class CompanyListAdapter(private var movieId: Long) : DataBindingAdapter<CompanyListVO, ViewDataBinding>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        if (PatchProxy.isSupport(arrayOf(movieId), this, changeQuickRedirect, 197817)) {
            PatchProxy.accessDispatch(arrayOf(movieId), this, changeQuickRedirect, 197817)
        }
    }

    override fun bindItem(holder: BindingViewHolder<ViewDataBinding>, binding: ViewDataBinding,
                          position: Int,
                          item: CompanyListVO?,
                          payloads: List<Any>) {
        // item!! throws if the base adapter passes a null item, so each position must hold data.
        bindCompanyItem(holder, binding, position, item!!, payloads)
    }

    private fun bindCompanyItem(holder: BindingViewHolder<ViewDataBinding>, binding: ViewDataBinding, position: Int, item: CompanyListVO, payloads: List<Any>) {
        if (PatchProxy.isSupport(arrayOf(holder, binding, position, item, payloads), this, changeQuickRedirect, 6298368)) {
            PatchProxy.accessDispatch(arrayOf(holder, binding, position, item, payloads), this, changeQuickRedirect, 6298368)
            return
        }

        // The binding's class, not the item's viewType, decides which fields get set. A binding of
        // any other type is left untouched.
        when (binding) {
            is CompanyListTitleBinding -> {
                binding.title = item.text
            }
            is CompanyListItemBinding -> {
                binding.name = item.text
                binding.root.setOnClickListener {
                    // The detail screen gets the company id under the key company_Id. The listener
                    // captures this row's item.
                    binding.root.context.startActivity(Intent(binding.root.context, CompanyDetailActivity::class.java).putExtra("company_Id", item.id))
                    trackEvent(item, "b_movie_w89i364m_mc")
                }
                // This view event is sent on every bind, so a row that scrolls back into view
                // reports again.
                trackEvent(item, "b_movie_w89i364m_mv", false)
            }
        }
    }

    private fun trackEvent(item: CompanyListVO, moduleCode: String, clickEvent: Boolean = true) {
        if (PatchProxy.isSupport(arrayOf(item, moduleCode, if (clickEvent) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 6891898)) {
            PatchProxy.accessDispatch(arrayOf(item, moduleCode, if (clickEvent) 1.toByte() else 0.toByte()), this, changeQuickRedirect, 6891898)
            return
        }
        // Bind passes false and gets "view". The click listener uses the default true and gets
        // "click". Both go to the same page id.
        val eventType = if (clickEvent) "click" else "view"
        sendEvent(moduleCode, eventType, "c_movie_ek3mucuf") { lab ->
            lab["movie_id"] = movieId
            lab["type"] = item.cmpTypeName
            lab["companyid"] = item.id
            // index is the item's position within its own company type and starts at 0 for each
            // type.
            lab["index"] = item.index
        }
    }

    override fun getDataViewType(position: Int): Int {
        if (PatchProxy.isSupport(arrayOf(position), this, changeQuickRedirect, 13716885)) {
            return PatchProxy.accessDispatch(arrayOf(position), this, changeQuickRedirect, 13716885) as Int
        }
        return getDataAt(position).viewType
    }

    override fun isHeaderViewType(position: Int): Int {
        if (PatchProxy.isSupport(arrayOf(position), this, changeQuickRedirect, 6342226)) {
            return PatchProxy.accessDispatch(arrayOf(position), this, changeQuickRedirect, 6342226) as Int
        }
        // The layout is chosen by position alone: position 0 gets the title layout and every other
        // position gets the item layout.
        return if (position == 0) R.layout.company_list_title else R.layout.company_list_item
    }
}

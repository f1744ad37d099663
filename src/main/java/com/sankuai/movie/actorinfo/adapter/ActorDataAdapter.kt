package com.sankuai.movie.actorinfo.adapter

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.android.analyse.Analyse
import com.drarevel.android.common.view.OptionPicker
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.android.presentation.sharecard.MovieActorRelatedShareActivity
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.adapter.data.getDataAt
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.utils.MovieIntents
import com.meituan.movie.model.dao.ActorInfo
import com.meituan.movie.model.datarequest.movie.bean.UGCProvider
import com.meituan.movie.model.datarequest.movie.bean.UGCProviderVo
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.movie.R
import com.sankuai.movie.account.DrarevelLoginActivity
import com.sankuai.movie.actorinfo.fragment.ActorDataFragment
import com.sankuai.movie.actorinfo.model.ActorRelatedGroup
import com.sankuai.movie.actorinfo.model.ActorRelatedItem
import com.sankuai.movie.actorinfo.model.ActorRelatedVo
import com.sankuai.movie.actorinfo.view.ActorDataTitleContentGroupView
import com.sankuai.movie.actorinfo.view.DataShareListener
import com.sankuai.movie.databinding.ActorDataItemBaseinfoBinding
import com.sankuai.movie.databinding.ActorDataItemGroupTitleContentBinding
import com.sankuai.movie.databinding.ActorDataItemRecycleviewBinding
import com.sankuai.movie.databinding.MovieRelatedUgcLayoutBinding
import com.sankuai.movie.json.GsonProvider2
import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.loginSession
import com.sankuai.movie.ktx.utils.sendEvent
import kotlin.math.ceil

class ActorDataAdapter(
    val activity: Activity,
    val actorId: Long
) : DataBindingAdapter<Any?, ViewDataBinding>(), DataShareListener {
    private var sectionFlag4 = true
    private var sectionFlag5 = true
    private var sectionFlag6 = true
    private var sectionFlag1 = true
    private var sectionFlag2 = true
    private var sectionFlag3 = true
    private val layoutInflater: LayoutInflater = LayoutInflater.from(activity)

    private fun fillInfoRows(group: ViewGroup, rows: List<String?>?) {
        group.removeAllViews()
        if (rows.isNullOrEmpty()) {
            return
        }
        for (i in rows.indices) {
            val row = rows[i]
            val split = row!!.split("").toTypedArray()
            val key = split[0]
            val value = split[1]
            val rowView: View
            if (TextUtils.equals(key, group.context.getString(R.string.actor_signimg))) {
                rowView = layoutInflater.inflate(R.layout.actor_data_item_signimg, group, false)
                (rowView.findViewById<View>(R.id.tv_signimg) as TextView).text = group.context.getString(R.string.actor_signimg)
                val signImage = rowView.findViewById<View>(R.id.iv_signimg) as ImageView
                imageLoader.loadWithPlaceHolder(
                    signImage,
                    ImageUrlUtils.getResizedUrl(value, 344, 86),
                    R.drawable.bg_default_cat_gray
                )
            } else {
                rowView = layoutInflater.inflate(R.layout.actor_data_item, group, false)
                (rowView.findViewById<View>(R.id.actor_data_key) as TextView).text = key
                (rowView.findViewById<View>(R.id.actor_data_value) as TextView).text = value
            }
            group.addView(rowView)
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ViewDataBinding>,
        binding: ViewDataBinding,
        position: Int,
        data: Any?,
        payloads: List<Any>
    ) {
        val type = getDataViewType(position)
        var sectionCode = ""
        when (type) {
            0 -> {
                val info = data as? ActorInfo ?: return
                if (binding is ActorDataItemBaseinfoBinding) {
                    sectionCode = bindBaseInfo(info, binding)
                }
            }

            1, 2, 3 -> if (binding is ActorDataItemRecycleviewBinding) {
                sectionCode = recyclerSectionKey(type)
                setupRelatedList(binding.root as RecyclerView, sectionCode, (data as ActorRelatedVo?)?.items)
            }

            4, 5, 6 -> if (binding is ActorDataItemGroupTitleContentBinding) {
                sectionCode = groupSectionKey(type)
                (binding.root as ActorDataTitleContentGroupView).setIDataShareListener(this)
                (binding.root as ActorDataTitleContentGroupView).showGroup(data as ActorRelatedGroup?, sectionCode)
            }

            7 -> if (binding is MovieRelatedUgcLayoutBinding) {
                bindUgcEntry(data, binding)
            }

            8 -> if (binding is ActorDataItemRecycleviewBinding) {
                sectionCode = "provider_board"
                setupProviderList(binding.root as RecyclerView, sectionCode, (data as UGCProviderVo?)?.providers)
            }
        }
        sendEvent("", "", "") {
            it["celebrity_id"] = actorId
            it["type"] = sectionCode
        }
    }

    private fun bindBaseInfo(data: ActorInfo, binding: ActorDataItemBaseinfoBinding): String {
        val sectionCode: String
        sectionCode = "base_info"
        binding.actorInfoTitle.visibility = View.VISIBLE
        if (TextUtils.isEmpty(data.desc)) {
            binding.actorIntroContent.visibility = View.GONE
        } else {
            binding.actorIntroContent.visibility = View.VISIBLE
            binding.actorIntroContent.text = data.desc
        }
        fillInfoRows(binding.actorBaseDataLayout, buildBaseInfoRows(data))
        return sectionCode
    }

    private fun recyclerSectionKey(type: Int): String {
        var sectionCode = ""
        when (type) {
            1 -> if (sectionFlag1) {
                sectionFlag1 = false
            }

            2 -> if (sectionFlag2) {
                sectionFlag2 = false
            }

            3 -> if (sectionFlag3) {
                sectionFlag3 = false
            }
        }
        return sectionCode
    }

    private fun groupSectionKey(type: Int): String {
        var sectionCode = ""
        when (type) {
            4 -> if (sectionFlag4) {
                sectionFlag4 = false
            }

            5 -> if (sectionFlag5) {
                sectionFlag5 = false
            }

            6 -> if (sectionFlag6) {
                sectionFlag6 = false
            }
        }
        return sectionCode
    }

    private fun bindUgcEntry(data: Any?, binding: MovieRelatedUgcLayoutBinding) {
        val ugcUrl = data as String?
        binding.ugcText.text = activity.getString(R.string.ugc_add_actor_data_title)
        binding.ugcText.setOnClickListener {
            if (loginSession.isLogin) {
                if (!TextUtils.isEmpty(ugcUrl)) {
                    Analyse.sendEvent("")
                    val uri = MovieIntents.openWebUrl(ugcUrl)
                    MovieIntents.startIntentWithCallback(activity, uri, null)
                }
            } else {
                SnackbarUtils.show(activity, activity.getString(R.string.ugc_need_for_login_actor_data))
                val intent = Intent(activity, DrarevelLoginActivity::class.java)
                activity.startActivityForResult(intent, 100)
            }
            sendEvent("", label = "", valueChange = false) {
                it["celebrity_id"] = actorId
            }
        }
        sendEvent("", "", "") {
            it["celebrity_id"] = actorId
        }
    }

    override fun onItemClick3(view: View, title: String, providerJson: String, category: String?) {
        showShareDialog(title, providerJson, toTypeString(category))
        sendEvent("", "", "") {
            it["celebrity_id"] = actorId
            it["type"] = toTypeString(category)
        }
    }

    private fun showShareDialog(shareTitle: String?, providerJson: String?, type: String) {
        val optionPicker = OptionPicker(
            activity,
            arrayOf(activity.getString(R.string.share_text))
        )
        optionPicker.setOnItemClickListener { _, _, _, _ ->
            optionPicker.dismiss()
            sendEvent("", "", "") {
                it["celebrity_id"] = actorId
                it["type"] = type
                it["actorId"] = actorId
            }
            val provider = GsonProvider2.getInstance().getGsonInstance().fromJson(providerJson, UGCProvider::class.java)
            val shareIntent = MovieActorRelatedShareActivity.createIntent(
                activity,
                this.actorId,
                shareTitle,
                provider?.userName,
                provider == null || !provider.isMultiProvider,
                13
            )
            activity.startActivity(shareIntent)
        }
        optionPicker.show()
    }

    private fun setupRelatedList(recyclerView: RecyclerView, sectionCode: String, items: List<ActorRelatedItem>?) {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.setLayoutManager(layoutManager)
        val sectionKey = ActorDataFragment.resolveTabKey(sectionCode)
        val adapter = RelatedAdapter(activity, this.actorId, items, sectionKey)
        adapter.addHeaderView(createSectionTitle(sectionKey))
        recyclerView.setAdapter(adapter)
    }

    private fun setupProviderList(recyclerView: RecyclerView, sectionCode: String, items: List<UGCProvider>?) {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.setLayoutManager(layoutManager)
        val sectionKey = ActorDataFragment.resolveTabKey(sectionCode)
        val adapter = ProviderAdapter(this.actorId, items)
        adapter.addHeaderView(createSectionTitle(sectionKey))
        recyclerView.setAdapter(adapter)
    }

    private fun createSectionTitle(sectionCode: String): TextView {
        val textView = TextView(activity)
        textView.text = sectionCode
        textView.textSize = 15f
        textView.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.hex_222222, null))
        textView.setTypeface(Typeface.DEFAULT_BOLD)
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_dd4234_w4_h15, 0, 0, 0)
        textView.compoundDrawablePadding =
            ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, Resources.getSystem().displayMetrics))
                .toInt()
        val left = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics))
            .toInt()
        val top = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics))
            .toInt()
        val right = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics))
            .toInt()
        val bottom = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics))
            .toInt()
        textView.setPadding(left, top, right, bottom)
        return textView
    }

    private fun buildBaseInfoRows(data: ActorInfo): List<String> {
        val rows: MutableList<String> = ArrayList()
        if (!TextUtils.isEmpty(data.birthday)) {
            rows.add(activity.getString(R.string.actor_birth_date) + "" + data.birthday)
        }
        if (!TextUtils.isEmpty(data.birthplace)) {
            rows.add(activity.getString(R.string.actor_birth_place) + "" + data.birthplace)
        }
        if (!TextUtils.isEmpty(data.deathDate)) {
            rows.add(activity.getString(R.string.actor_dead_date) + "" + data.deathDate)
        }
        if (!TextUtils.isEmpty(data.dieLoc)) {
            rows.add(activity.getString(R.string.actor_dead_place) + "" + data.dieLoc)
        }
        if (!TextUtils.isEmpty(data.titles)) {
            rows.add(activity.getString(R.string.actor_title) + "" + data.titles)
        }
        if (!TextUtils.isEmpty(data.sexy)) {
            rows.add(activity.getString(R.string.actor_sex) + "" + data.sexy)
        }
        if (!TextUtils.isEmpty(data.nationality)) {
            rows.add(activity.getString(R.string.actor_nationality) + "" + data.nationality)
        }
        if (!TextUtils.isEmpty(data.nation)) {
            rows.add(activity.getString(R.string.actor_nation) + "" + data.nation)
        }
        if (!TextUtils.isEmpty(data.bloodType)) {
            rows.add(activity.getString(R.string.actor_blood) + "" + data.bloodType)
        }
        if (data.height != 0) {
            rows.add(activity.getString(R.string.actor_height) + "" + data.height + "")
        }
        if (!TextUtils.isEmpty(data.constellation)) {
            rows.add(activity.getString(R.string.actor_constellation) + "" + data.constellation)
        }
        if (!TextUtils.isEmpty(data.company)) {
            rows.add(activity.getString(R.string.actor_company) + "" + data.company)
        }
        if (!TextUtils.isEmpty(data.signImg)) {
            rows.add(activity.getString(R.string.actor_signimg) + "" + data.signImg)
        }
        return rows
    }

    private fun toTypeString(category: String?): String {
        val type: String
        when (category) {
            "代言活动" -> {
                type = ""
            }

            "商业活动" -> {
                type = ""
            }

            "社会活动" -> {
                type = ""
            }

            "公益慈善" -> {
                type = ""
            }

            "社会荣誉" -> {
                type = ""
            }

            "个人成长" -> {
                type = ""
            }

            "家庭背景" -> {
                type = ""
            }

            "感情生活" -> {
                type = ""
            }

            "演艺经历" -> {
                type = ""
            }
            else -> {
                type = ""
            }
        }
        return type
    }

    // Maps an item to its view type: 0 base info, 1-3 related lists, 4-6 related groups, 7 UGC entry, 8 providers.
    override fun getDataViewType(absoluteIndex: Int): Int {
        val itemData = getDataAt(absoluteIndex)
        when (itemData) {
            is ActorInfo -> {
                return 0
            }

            is ActorRelatedGroup -> {
                when (itemData.type) {
                    0 -> return 5
                    1 -> return 6
                    2 -> return 4
                    else -> return 0
                }
            }

            is ActorRelatedVo -> {
                when (itemData.type) {
                    0 -> return 1
                    1 -> return 2
                    2 -> return 3
                    else -> return 0
                }
            }

            is String -> {
                return 7
            }

            is UGCProviderVo -> {
                return 8
            }

            else -> {
                return 0
            }
        }
    }

    // Layout resource for each view type.
    override fun isHeaderViewType(type: Int): Int {
        when (type) {
            0 -> return R.layout.actor_data_item_baseinfo
            1, 2, 3 -> return R.layout.actor_data_item_recycleview
            4, 5, 6 -> return R.layout.actor_data_item_group_title_content
            7 -> return R.layout.movie_related_ugc_layout
            8 -> return R.layout.actor_data_item_recycleview
            else -> return 0
        }
    }

    companion object
}

/*
 * Builds a vertical list of an actor's related entries under an optional title, drawn either as
 * plain text rows or as a year-grouped timeline depending on the type number passed to populate.
 * When a row is clicked, it forwards its view, a share text, the entry's provider serialized to
 * JSON and a label to the DataShareListener set through setIDataShareListener. The listener is
 * looked up at click time, so it may be set before or after populate. Most methods first ask
 * PatchProxy whether a redirect exists; if so, they hand the call to accessDispatch and skip their
 * own body.
 */
package com.sankuai.movie.actorinfo.view

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.drarevel.ktx.scenes.util.inflate
import com.drarevel.utils.CollectionUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.actorinfo.model.ActorRelatedItem
import com.sankuai.movie.json.GsonProvider2

class ActorRelatedLayout constructor(context: Context, attributeSet: AttributeSet? = null, i: Int = 0) : LinearLayout(context, attributeSet, i) {
    /**
     * Read inside each click handler rather than captured, so a later setIDataShareListener call
     * also affects rows already built; while null, clicks do nothing.
     */
    private var dataShareListener: DataShareListener? = null
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        if (PatchProxy.isSupport(arrayOf(context, attributeSet, i), this, changeQuickRedirect, 5896144)) {
            PatchProxy.accessDispatch(arrayOf(context, attributeSet, i), this, changeQuickRedirect, 5896144)
        } else {
            // 1 is LinearLayout.VERTICAL, so the title and rows stack from top to bottom.
            orientation = 1
        }
    }

    private fun createTitleView(str: String): TextView {
        if (PatchProxy.isSupport(arrayOf(str), this, changeQuickRedirect, 8922741)) {
            return PatchProxy.accessDispatch(arrayOf(str), this, changeQuickRedirect, 8922741) as TextView
        } else {
            val textView = TextView(context)
            textView.layoutParams = LinearLayout.LayoutParams(-1, -2)
            // Unit 1 of applyDimension is dip: 20dp is converted with the system display metrics
            // and rounded up, for example to 55px at density 2.75.
            textView.setPadding(0, 0, 0, Math.ceil(TypedValue.applyDimension(1, 20f, Resources.getSystem().displayMetrics).toDouble()).toInt())
            textView.textSize = 14f
            textView.setTextColor(ResourcesCompat.getColor(resources, R.color.hex_222222, null))
            textView.includeFontPadding = false
            textView.text = str
            return textView
        }
    }

    /**
     * Shows the items either as plain text lines (type 1) or as a yearbook timeline (type 2).
     * The title is omitted when it equals "title_gone".
     */
    fun populate(list: List<ActorRelatedItem?>?, str: String?, num: Int?) {
        if (PatchProxy.isSupport(arrayOf(list, str, num), this, changeQuickRedirect, 15591695)) {
            PatchProxy.accessDispatch(arrayOf(list,str,num),this, changeQuickRedirect,15591695)
            return
        } else {
            // An empty list or empty title leaves the layout untouched, keeping any views from an
            // earlier call; otherwise the old views are cleared before rebuilding.
            if (!(CollectionUtils2.isEmpty(list) || TextUtils.isEmpty(str))) {
                removeAllViews()
                if (!TextUtils.equals(str, "title_gone")) {
                    addView(createTitleView(str!!))
                }
                // A null type or any number other than 1 or 2 leaves only the title on screen.
                if (num != 1) {
                    if (num == 2 && list != null) {
                        for ((i, item) in list.withIndex()) {
                            // A null entry ends the loop, so no rows after it are added.
                            if (item == null) break
                            val inflate = context.inflate(R.layout.actor_related_item_yearbook)
                            // A year of 0 skips the label setup, leaving tag_year as it was
                            // inflated.
                            if (item.year != 0) {
                                val findViewById = inflate.findViewById<TextView>(R.id.tag_year)!!
                                // The year label is only shown for the first item of each year
                                if (i == 0) {
                                    findViewById.visibility = 0
                                } else {
                                    val year = item.year
                                    val item2 = list.getOrNull(i - 1)
                                    if (item2 == null || year != item2.year) {
                                        findViewById.visibility = 0
                                    } else {
                                        // 4 is INVISIBLE, which keeps the label's space so
                                        // contents stay aligned; for years 2019, 2019, 2020 the
                                        // labels show, hide, show.
                                        findViewById.visibility = 4
                                    }
                                }
                                findViewById.text = item.year.toString()
                            }
                            if (!TextUtils.isEmpty(item.content)) {
                                inflate.findViewById<TextView>(R.id.content)!!.text = item.content
                            }
                            // 8 is GONE, hiding the connecting line under the last row so the
                            // timeline ends there.
                            if (i == list.size - 1) {
                                inflate.findViewById<View>(R.id.vertical_line)!!.visibility = 8
                            } else {
                                inflate.findViewById<View>(R.id.vertical_line)!!.visibility = 0
                            }
                            inflate.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    if (dataShareListener != null) {
                                        val string = resources.getString(R.string.actor_yearbook)
                                        // The share text is the yearbook label, a full-width
                                        // colon, the year followed by 年, then the content.
                                        dataShareListener!!.onItemClick3(inflate, string + "：" + item.year + "年" + item.content, toProviderJson(item), resources.getString(R.string.actor_yearbook))
                                    }
                                }
                            })
                            addView(inflate)
                        }
                    }
                } else if (list != null) {
                    for (item in list){
                        val textView = TextView(context)
                        textView.setTextColor(ResourcesCompat.getColor(resources, R.color.hex_666666, null))
                        textView.textSize = 14f
                        // Null entries still get a row, with empty text and empty provider JSON.
                        val content = item?.content ?: ""
                        val providerJson = toProviderJson(item)
                        textView.text = content
                        // Line height becomes 1.6 times normal plus 12px extra.
                        textView.setLineSpacing(12f, 1.6f)
                        textView.includeFontPadding = false
                        textView.setPadding(0, 0, 0, Math.ceil(TypedValue.applyDimension(1, 20f, Resources.getSystem().displayMetrics).toDouble()).toInt())
                        textView.layoutParams = LinearLayout.LayoutParams(-1, -2)
                        textView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                if(dataShareListener!=null){
                                    // Here the title passed to populate serves as both the share
                                    // prefix and the label.
                                    dataShareListener!!.onItemClick3(textView, str + "：" + content, providerJson, str)
                                }
                            }

                        })
                        addView(textView)
                    }
                }
            }

        }
    }

    /**
     * Serializes the entry's provider with the shared Gson instance; a null entry or null provider
     * yields an empty string.
     */
    private fun toProviderJson(item: ActorRelatedItem?): String {
        return if (PatchProxy.isSupport(arrayOf(item), this, changeQuickRedirect, 8927266))
            PatchProxy.accessDispatch(arrayOf(item),this, changeQuickRedirect,8927266) as String
        else {
            val provider = item?.provider
            if (provider != null) {
                GsonProvider2.getInstance().gsonInstance.toJson(provider)
            } else ""
        }

    }

    fun setIDataShareListener(listener: DataShareListener?) {
        dataShareListener = listener
    }

}

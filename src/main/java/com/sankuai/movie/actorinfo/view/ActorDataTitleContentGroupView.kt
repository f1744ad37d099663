/*
 * Renders one feature category of an actor page as a vertical stack: a bold heading, then one
 * ActorRelatedLayout per non-empty section list of an ActorRelatedGroup. showGroup picks the lists
 * to read from the tag string, not from the group's type field. It appends the sections in a fixed
 * order per category. The listener stored by setIDataShareListener reaches each section only when
 * that section is created, so it has to be set before showGroup. Setting it afterwards does not
 * reach sections already built.
 */
package com.sankuai.movie.actorinfo.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.meituan.robust.ChangeQuickRedirect
import com.sankuai.movie.R
import com.sankuai.movie.actorinfo.fragment.ActorDataFragment
import com.sankuai.movie.actorinfo.model.ActorRelatedGroup
import kotlin.math.ceil

class ActorDataTitleContentGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Kept only to forward to new sections in showGroup, passed along as it is, including null.
     */
    private var shareListener: DataShareListener? = null

    init {
        orientation = VERTICAL
    }

    /**
     * The heading text is ActorDataFragment.resolveTabKey(tag), not the raw tag, and showGroup
     * adds it as the first child.
     */
    private fun createTitleView(tag: String): TextView {
        return TextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Sizes are dp converted with the system display metrics, not this view's context, and
            // rounded up: at density 2.75, 15dp gives 41.25, so 42px of bottom padding.
            setPadding(0, 0, 0, ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics)).toInt())
            textSize = 15F
            setTextColor(ResourcesCompat.getColor(resources, R.color.hex_222222, null))
            typeface = Typeface.DEFAULT_BOLD
            // The drawable goes in the left slot (argument order is left, top, right, bottom) and
            // sits 9dp from the text through compoundDrawablePadding.
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_dd4234_w4_h15, 0, 0, 0)
            compoundDrawablePadding = ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, Resources.getSystem().displayMetrics)).toInt()
            includeFontPadding = false
            text = ActorDataFragment.resolveTabKey(tag)
        }
    }

    /**
     * A null group or a null or empty tag returns before removeAllViews, so whatever was shown
     * before stays on screen.
     */
    fun showGroup(group: ActorRelatedGroup?, tag: String?) {
        if (group == null || tag.isNullOrEmpty()) {
            return
        }
        // Clearing first lets showGroup be called again without stacking duplicate headings and
        // sections.
        removeAllViews()
        addView(createTitleView(tag))
        // Matching is exact and case-sensitive; an unknown tag leaves only the heading, and so
        // does a known tag whose lists are all null or empty.
        when {
            // Each section is added only when its list is non-empty, in the order written here;
            // life and effect sections pass 1 as the last populate argument, yearbook sections
            // pass 2.
            TextUtils.equals(tag, "life") -> {
                if (!group.familyItems.isNullOrEmpty()) {
                    addView(ActorRelatedLayout(context).apply {
                        populate(group.familyItems, resources.getString(R.string.actor_family_background), 1)
                        setIDataShareListener(shareListener)
                    })
                }
                if (!group.experienceItems.isNullOrEmpty()) {
                    addView(ActorRelatedLayout(context).apply {
                        populate(group.experienceItems, resources.getString(R.string.actor_growth_experience), 1)
                        setIDataShareListener(shareListener)
                    })
                }
                if (!group.feelingItems.isNullOrEmpty()) {
                    addView(ActorRelatedLayout(context).apply {
                        populate(group.feelingItems, resources.getString(R.string.actor_emotional_life), 1)
                        setIDataShareListener(shareListener)
                    })
                }
            }
            // Sections appear as charity, endorsement, business, society, prestige, which is not
            // the field order in ActorRelatedGroup.
            TextUtils.equals(tag, "effect") -> {
                if (!group.charityItems.isNullOrEmpty()) {
                    addView(ActorRelatedLayout(context).apply {
                        populate(group.charityItems, resources.getString(R.string.actor_charityItems_activity), 1)
                        setIDataShareListener(shareListener)
                    })
                }
                if (!group.endorsementItems.isNullOrEmpty()) {
                    addView(ActorRelatedLayout(context).apply {
                        populate(group.endorsementItems, resources.getString(R.string.actor_endorsementItems_activity), 1)
                        setIDataShareListener(shareListener)
                    })
                }
                if (!group.businessItems.isNullOrEmpty()) {
                    addView(ActorRelatedLayout(context).apply {
                        populate(group.businessItems, resources.getString(R.string.actor_businessItems_activity), 1)
                        setIDataShareListener(shareListener)
                    })
                }
                if (!group.societyItems.isNullOrEmpty()) {
                    addView(ActorRelatedLayout(context).apply {
                        populate(group.societyItems, resources.getString(R.string.actor_societyItems_activity), 1)
                        setIDataShareListener(shareListener)
                    })
                }
                if (!group.prestigeItems.isNullOrEmpty()) {
                    addView(ActorRelatedLayout(context).apply {
                        populate(group.prestigeItems, resources.getString(R.string.actor_prestigeItems_honor), 1)
                        setIDataShareListener(shareListener)
                    })
                }
            }
            TextUtils.equals(tag, "yearbook") -> {
                if (!group.movieItems.isNullOrEmpty()) {
                    addView(ActorRelatedLayout(context).apply {
                        // The film subtitle is only shown when music and show sections are present as well
                        if (group.musicItems.isNullOrEmpty() || group.showItems.isNullOrEmpty()) {
                            // The literal "title_gone" is passed in place of a heading; for
                            // example, movie and music lists with an empty show list land here.
                            populate(group.movieItems, "title_gone", 2)
                        } else {
                            // Reached only when the movie, music and show lists are all non-empty.
                            populate(group.movieItems, resources.getString(R.string.actor_yearbook_film), 2)
                        }
                        setIDataShareListener(shareListener)
                    })
                }
                if (!group.musicItems.isNullOrEmpty()) {
                    addView(ActorRelatedLayout(context).apply {
                        populate(group.musicItems, resources.getString(R.string.actor_yearbook_music), 2)
                        setIDataShareListener(shareListener)
                    })
                }
                if (!group.showItems.isNullOrEmpty()) {
                    addView(ActorRelatedLayout(context).apply {
                        populate(group.showItems, resources.getString(R.string.actor_yearbook_show), 2)
                        setIDataShareListener(shareListener)
                    })
                }
            }
        }
    }

    /**
     * Only stores the reference, so it affects sections created by later showGroup calls and not
     * sections already shown.
     */
    fun setIDataShareListener(shareListener: DataShareListener?) {
        this.shareListener = shareListener
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

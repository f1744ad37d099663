/*
 * Flips through wish-user rows one at a time and hides itself after the last one. showWishUsers
 * keeps the users that have avatars in wishUserList and rebuilds one WishUserItemView child per
 * kept user; in share mode it stops on the first row. Otherwise it appends a transparent copy of
 * the first row, flips every three seconds, and an inAnimation listener stops and turns the view
 * INVISIBLE once that copy is reached. The listener's end check compares displayedChild with the
 * size of wishUserList. Flipping also stops when the view leaves the window.
 */
package com.sankuai.movie.reputation.view

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.ViewFlipper
import com.drarevel.rest.model.moviedetail.WishUser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R

/**
 * 滚动展示的想看用户
 */
class WishUserAutoPlay : ViewFlipper {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the filtered users from the latest showWishUsers call; its size equals the index of
     * the transparent trailing child.
     */
    lateinit var wishUserList: MutableList<WishUser>

    constructor(context: Context) : this(context, null) {
        if (PatchProxy.isSupport(arrayOf<Any?>(context), this, changeQuickRedirect, 10245965)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(context), this, changeQuickRedirect, 10245965)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(context, attrs),
                this,
                changeQuickRedirect,
                1896872
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(
                    context,
                    attrs
                ),
                this,
                changeQuickRedirect,
                1896872
            )
            return
        }
        wishUserList = ArrayList()
    }

    //展示数据,然后决定展示那一条
    fun showWishUsers(wishUsers: List<WishUser>, isShareMode: Boolean) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(wishUsers, isShareMode),
                this,
                changeQuickRedirect,
                16209497
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(wishUsers, isShareMode),
                this,
                changeQuickRedirect,
                16209497
            )
            return
        }
        if (wishUsers.isEmpty()) {
            visibility = View.INVISIBLE
            return
        }
        wishUserList.clear()
        //过滤掉无用的数据
        wishUsers.forEach {
            // Entries may be null or have null or empty avatars; only users with at least one
            // avatar are kept.
            if (it?.avatars?.isNotEmpty() == true) {
                wishUserList.add(it)
            }
        }
        //过滤掉数据后为空直接隐藏
        if (wishUserList.isEmpty()) {
            visibility = View.INVISIBLE
            return
        }
        //正在滚动时清除动画
        if (isFlipping) {
            clearAnimation()
        }
        //清理子视图
        removeAllViews()
        wishUserList.forEach {
            val wishUserItemVIew = WishUserItemView(context)
            wishUserItemVIew.setData(it)
            addView(wishUserItemVIew)
        }
        if (isShareMode) { //如果是截图则不需要滚动
            stopFlipping()
            return
        }
        //增加空白尾页WishUserItemView实现无缝滚动
        val wishUserItemVIew = WishUserItemView(context)
        // The trailing page copies the first user at alpha 0, so the final flip brings in a row
        // that looks empty.
        wishUserItemVIew.setData(wishUserList[0])
        wishUserItemVIew.alpha = 0f
        addView(wishUserItemVIew)
        setInAnimation(context, R.anim.anim_y_in_up)
        setOutAnimation(context, R.anim.anim_y_out_up)
        // SECOND_IN_MILLIS is 1000, so each row stays for 3000 ms before the next flip.
        flipInterval = DateUtils.SECOND_IN_MILLIS.toInt() * 3
        startFlipping()
        // The listener goes on the animation just loaded by setInAnimation; a later call loads a
        // new animation and attaches a new listener.
        inAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                //当滚动到最后一个元素则终止动画，如果为最后一个需要隐藏自己
                if (displayedChild == wishUserList.size) {
                    stopFlipping()
                    visibility = View.INVISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 13654307)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 13654307)
            return
        }
        // Stops flipping before the view leaves the window, so the cycle does not keep scheduling
        // flips for a detached view.
        stopFlipping()
        super.onDetachedFromWindow()
    }
}

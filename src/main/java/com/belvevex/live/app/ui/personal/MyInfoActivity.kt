/*
 * Shows the signed-in user's own profile screen: avatar, name, ID, signature, sex icon, level,
 * follow and fan counts, the top three contributors, and the diamonds-sent and beans-received
 * totals. onCreate sets the layout, and initViews then binds the views, registers with the event
 * bus and starts a user-info request. onResume calls reloadData, which asks again for user info,
 * money in and out, and the contribution rank. The answers arrive later as bus events on the main
 * thread: user info is copied into the cached UserManager user and redrawn by refreshUserInfo,
 * rank items go to showContributionImages, and money totals go to the two counters. Taps go
 * through onClick, which first drops repeats with ClickFilter.
 */
package com.belvevex.live.app.ui.personal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.belvevex.live.R
import com.belvevex.live.core.model.UserInfo
import com.belvevex.live.core.model.PushState.UserStateEvent
import com.belvevex.live.core.request.RecommendRequester
import com.belvevex.live.core.room.UserManager
import com.belvevex.live.core.Analytics
import com.belvevex.live.core.live.LiveSDKManager
import com.belvevex.live.core.manager.event.ContributionRankEvent
import com.belvevex.live.core.live.event.UserMoneyInOutEvent
import com.belvevex.live.core.manager.event.ContributionRankEvent.RankUserItem
import com.belvevex.live.core.manager.api.AnalyticsHelper
import com.belvevex.live.core.live.listener.UnreadCountListener
import com.belvevex.live.core.live.message.center.EventRegistry
import com.belvevex.live.core.helper.ClickStatistics
import com.belvevex.live.core.helper.DialogHelper
import com.belvevex.live.app.sdk.ui.ContributionListActivity
import com.belvevex.live.app.sdk.ui.LevelLayout
import com.belvevex.live.app.ui.home.GameRecordActivity
import com.belvevex.live.app.ui.home.LiveRecordActivity
import com.belvevex.live.app.ui.message.ChatSelectActivity
import com.belvevex.live.app.ui.home.MyLostArkActivity
import com.belvevex.live.common.event.EventBusHelper
import com.belvevex.live.common.util.ClickFilter
import com.belvevex.live.common.util.Logger
import com.belvevex.live.common.util.PrefsUtil
import com.belvevex.live.common.util.StatusBarUtil
import com.belvevex.live.lib.widget.app.BaseFragmentActivity
import com.belvevex.live.lib.widget.ui.NumberDotView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implementing UnreadCountListener lets registerEvents pass this activity to
 * EventRegistry.registerUnreadListener.
 */
class MyInfoActivity : BaseFragmentActivity(), View.OnClickListener, UnreadCountListener {

    /**
     * Nothing in this class posts to the handler. onDestroy removes its pending callbacks and sets
     * it to null, so it must not be used after destroy.
     */
    private var mHandler: Handler? = Handler()
    /**
     * Used as the Logger tag in every debug line of this class.
     */
    private val TAG = "PersonalFragment"
    //引用控件及成员变量
    private var presenter: AnalyticsHelper? = null
    private var headImage: SimpleDraweeView? = null
    private var userNameText: TextView? = null
    private var idText: TextView? = null
    private var signText: TextView? = null
    private var followNumText: TextView? = null
    private var followerNumText: TextView? = null
    private var contributionImage1: SimpleDraweeView? = null
    private var contributionImage2: SimpleDraweeView? = null
    private var contributionImage3: SimpleDraweeView? = null
    private var coverLayout: View? = null
    private var sexIcon: ImageView? = null
    private var unreadDotView: NumberDotView? = null
    private var treasureNewTagView: View? = null
    private var levelLayout: com.belvevex.live.app.sdk.ui.LevelLayout? = null

    /**
     * Holds the last non-empty contributor list. showContributionImages reads its size to decide
     * whether an empty result may hide the avatars. setMRankList swaps in a different list object.
     */
    private var rankList = ArrayList<RankUserItem>()
    private var dataManager: RecommendRequester? = null
    /**
     * The mid-size avatar URL that was last applied. refreshUserInfo reloads the image only when
     * the cached URL differs from it, so repeated refreshes do not reload an unchanged avatar.
     */
    private var lastHeadImgMid = ""
    /** 防止重复点击的工具类  */
    private val clickFilter = ClickFilter()


    /**
     * Written only through setDiamondSendCount and setBeanReceivedCount. Both setters skip the
     * write while the view is still null.
     */
    private var diamondSendText: TextView? = null
    private var beanReceivedText: TextView? = null

    /**
     * onClick swaps these two layouts, so tapping the one that is showing hides it and reveals the
     * other.
     */
    private var diamondSendLayout: View? = null
    private var beanReceivedLayout: View? = null

    /**
     * Visible only when the cached user is an anchor, as set in refreshUserInfo.
     */
    private var liveRecordLayout: View? = null

    /**
     * 显示贡献榜前三的用户图像（最多三个）
     * @param list
     */
    private fun showContributionImages(list: ArrayList<RankUserItem>?) {
        // An empty or failed result keeps whatever avatars are already shown if an earlier list
        // exists. Only when no list was ever stored are all three slots hidden.
        if (list == null || list?.size == 0) {
            if (rankList.size > 0) {

            } else {
                contributionImage1!!.visibility = View.GONE
                contributionImage2!!.visibility = View.GONE
                contributionImage3!!.visibility = View.GONE
            }
            return
        }
        // Replaces the stored items in place, so rankList always mirrors the latest non-empty
        // result.
        rankList.clear()
        rankList.addAll(list!!)
        //显示前三
        if (rankList.size == 1) {
            // One item goes into slot 3 and two items go into slots 3 and 2, so short lists fill
            // from the third view. With three or more, slots 1 to 3 get items 0 to 2. For example,
            // a list of 5 shows its first three and ignores the rest.
            contributionImage3!!.visibility = View.VISIBLE
            contributionImage3!!.setImageURI(Uri.parse(rankList.get(0).avatarUrl))
            contributionImage2!!.visibility = View.GONE
            contributionImage1!!.visibility = View.GONE
        } else if (rankList.size == 2) {
            contributionImage3!!.visibility = View.VISIBLE
            contributionImage2!!.visibility = View.VISIBLE
            contributionImage3!!.setImageURI(Uri.parse(rankList.get(0).avatarUrl))
            contributionImage2!!.setImageURI(Uri.parse(rankList.get(1).avatarUrl))
            contributionImage1!!.visibility = View.GONE
        } else if (rankList.size >= 3) {
            contributionImage1!!.visibility = View.VISIBLE
            contributionImage2!!.visibility = View.VISIBLE
            contributionImage3!!.visibility = View.VISIBLE
            contributionImage1!!.setImageURI(Uri.parse(rankList.get(0).avatarUrl))
            contributionImage2!!.setImageURI(Uri.parse(rankList.get(1).avatarUrl))
            contributionImage3!!.setImageURI(Uri.parse(rankList.get(2).avatarUrl))
        }
    }

    /**
     * Parses the URL and gives it to the Fresco view, which loads the image itself.
     */
    private fun loadHeadImage(url: String) {
        var uri = Uri.parse(url)
        headImage!!.setImageURI(uri)
    }

    /**
     * Must run after setContentView, because every findViewById here would otherwise return null
     * and the following !! calls would throw.
     */
    private fun initViews() {
        // Registers before the user-info request is sent below, so the reply event can reach
        // onEventUserInfo.
        EventBusHelper.getInstance().register(this)

        StatusBarUtil.fitTitleBar(this, findViewById<RelativeLayout>(R.id.rl_title))
        StatusBarUtil.setLightMode(this)

        diamondSendLayout = findViewById(R.id.layout_diamond_send)
        diamondSendLayout!!.setOnClickListener(this)
        diamondSendText = findViewById(R.id.tv_diamond_send)
        beanReceivedLayout = findViewById(R.id.layout_bean_received)
        beanReceivedLayout!!.setOnClickListener(this)
        beanReceivedText = findViewById(R.id.tv_bean_received)

        headImage = findViewById(R.id.sdv_head)
        headImage!!.setOnClickListener(this)
        userNameText = findViewById(R.id.tv_personal_main_user_name)
        sexIcon = findViewById(R.id.iv_personal_main_sex)
        levelLayout = findViewById(R.id.ll_level)
        idText = findViewById(R.id.tv_id)
        signText = findViewById(R.id.tv_personal_main_user_sign)
        followNumText = findViewById(R.id.tv_personal_follow_num)
        followerNumText = findViewById(R.id.tv_personal_follower_num)
        contributionImage1 = findViewById(R.id.sdv_contribution_1)
        contributionImage2 = findViewById(R.id.sdv_contribution_2)
        contributionImage3 = findViewById(R.id.sdv_contribution_3)
        coverLayout = findViewById(R.id.layout_cover)
        coverLayout!!.setOnClickListener(this)
        unreadDotView = findViewById(R.id.v_unread)

        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.iv_right_menu).setOnClickListener(this)
        findViewById<View>(R.id.layout_personal_main_attention).setOnClickListener(this)
        findViewById<View>(R.id.layout_personal_main_follow).setOnClickListener(this)
        findViewById<View>(R.id.layout_wallet).setOnClickListener(this)
        findViewById<View>(R.id.layout_contribution).setOnClickListener(this)

        findViewById<View>(R.id.layout_my_level).setOnClickListener(this)

        liveRecordLayout = findViewById(R.id.layout_live_record)
        liveRecordLayout!!.setOnClickListener(this)
        findViewById<View>(R.id.layout_setting).setOnClickListener(this)
        findViewById<View>(R.id.layout_game_record).setOnClickListener(this)
        findViewById<View>(R.id.layout_chat).setOnClickListener(this)
        findViewById<View>(R.id.layout_lost_ark).setOnClickListener(this)

        //防止重复的点击列表
        clickFilter.addIds(R.id.iv_back, R.id.iv_right_menu, R.id.layout_personal_main_attention, R.id.layout_personal_main_follow,
                R.id.layout_wallet, R.id.layout_contribution, R.id.layout_my_level, R.id.layout_live_record,
                R.id.layout_setting, R.id.layout_game_record, R.id.layout_chat,
                R.id.layout_lost_ark)
        // 我的寻宝新标签
        treasureNewTagView = findViewById(R.id.tv_my_treasure_new_tag)
        // The "new" tag on the treasure entry shows until the lost-ark click stores this flag as
        // true.
        if (!PrefsUtil.getBoolean(this, "jufan", "my_treasure_new_tag"))
            treasureNewTagView!!.visibility = View.VISIBLE
        // Both helpers must exist before the !! calls below. reloadData recreates presenter if it
        // is ever null.
        dataManager = RecommendRequester()
        presenter = AnalyticsHelper()

        //拉取并处理页面需要的数据
        presenter!!.requestUserInfo(UserManager.getUserId())
        dataManager!!.init()

        // Draws the cached user at once; the fresh values arrive later through onEventUserInfo.
        refreshUserInfo()
    }

    /**
     * Called from onResume, so it runs on every return to the screen.
     */
    private fun registerEvents() {
        EventRegistry.getInstance().registerUnreadListener(this)
        EventRegistry.getInstance().registerMoneyListener(this)
    }

    /**
     * Redraws every profile field from UserManager.getUser(). It returns early when no user is
     * cached or when the text views are not yet bound, so an event that arrives before initViews
     * does nothing.
     */
    private fun refreshUserInfo() {
        Logger.debug(TAG, "CLASS " + TAG + "FUNC " + "initUserInfo()" + ",RUN...")
        if (UserManager.getUser() == null) return
        if (idText == null || userNameText == null || signText == null || followNumText == null || followerNumText == null)
            return

        // Loads the avatar only for a non-empty URL that changed. An empty URL leaves the old
        // image and still resets lastHeadImgMid below.
        if (!TextUtils.isEmpty(UserManager.getUser().headImgMid) && UserManager.getUser().headImgMid != lastHeadImgMid)
            loadHeadImage(UserManager.getUser().headImgMid)

        lastHeadImgMid = UserManager.getUser().headImgMid

        // An empty nickname falls back to the default name string.
        if (TextUtils.isEmpty(UserManager.getNickName())) {
            var name = getString(R.string.qiju_li_room_default_name)
            userNameText!!.setText(R.string.qiju_li_room_default_name)
        } else {
            userNameText!!.setText(UserManager.getNickName())
        }

        // The prefix uses a full-width colon, so for user id 1234 the text reads "ID：1234".
        idText!!.setText("ID：" + UserManager.getUserId())

        if (!TextUtils.isEmpty(UserManager.getUser().sign))
            signText!!.text = UserManager.getUser().sign
        else
            signText!!.setText(R.string.qiju_li_room_sign_null)
        // Sex 0 picks the boy icon, and any other value, such as 1 or 2, picks the girl icon.
        sexIcon!!.setBackgroundResource(if (UserManager.getUser().sex == 0) R.drawable.qiju_li_icon_attention_boy else R.drawable.qiju_li_icon_attention_girl)
        followNumText!!.text = UserManager.getUser().followCount.toString()
        followerNumText!!.text = UserManager.getUser().fansCount.toString()

        levelLayout!!.setLevel(UserManager.getUser().level)

        // isAnchor drives both the cover entry and the live-record entry together.
        coverLayout!!.visibility = if (UserManager.getUser().isAnchor) View.VISIBLE else View.GONE
        liveRecordLayout!!.visibility = if (UserManager.getUser().isAnchor) View.VISIBLE else View.GONE
    }

    /**
     * Shows the count in decimal, so 1200 becomes "1200". The appended "" does not change the
     * text.
     */
    fun setDiamondSendCount(diamond: Long) {
        if (diamondSendText != null)
            diamondSendText!!.setText(diamond.toString() + "")
    }

    fun setBeanReceivedCount(bean: Long) {
        if (beanReceivedText != null)
            beanReceivedText!!.setText(bean.toString() + "")
    }

    /**
     * 重新拉取用户数据并刷新界面，同时请求贡献榜
     */
    fun reloadData() {
        // The requests are asynchronous. refreshUserInfo below first redraws from the cache, and
        // the event handlers update the screen when the answers arrive.
        if (presenter == null)
            presenter = AnalyticsHelper()
        presenter!!.requestUserInfo(UserManager.getUserId())
        presenter!!.requestMoneyInOut(LiveSDKManager.getInstance().getUid())
        refreshUserInfo()
        requestContributionRank()
    }

    /**
     * The result comes back through onEventContributionRank, which drops ranks for any other user
     * id.
     */
    fun requestContributionRank() {
        RecommendRequester.requestContributionRank(UserManager.getUserId())
    }

    /**
     * If either ClickFilter check reports a repeat, the click is dropped before any branch runs,
     * so a quick double tap does not start the same screen twice.
     */
    override fun onClick(view: View) {

        //防止重复点击
        if (clickFilter.isRepeatClick(view) || clickFilter.isRepeatClickId(view.id))
            return

        val i = view.id
        if (i == R.id.layout_diamond_send) {
            // Tapping the diamond total hides it and shows the bean total, and the next branch
            // does the reverse.
            beanReceivedLayout!!.visibility = View.VISIBLE
            diamondSendLayout!!.visibility = View.GONE

        } else if (i == R.id.layout_bean_received) {
            diamondSendLayout!!.visibility = View.VISIBLE
            beanReceivedLayout!!.visibility = View.GONE

        } else if (i == R.id.sdv_head) {
            //点击头像不做处理

        } else if (i == R.id.iv_right_menu) {
            ClickStatistics.onModifyInfoClick()
            startActivity(Intent(this@MyInfoActivity, PersonalInfoModifyActivity::class.java))

        } else if (i == R.id.layout_personal_main_attention) {
            ClickStatistics.onAttentionClick()
            val i = Intent(this@MyInfoActivity, AttentionFansActivity::class.java)
            // The attention and fans entries open the same activity and differ only by open_flag:
            // 0 here and 1 below.
            i.putExtra("open_flag", 0)
            startActivity(i)

        } else if (i == R.id.layout_personal_main_follow) {
            ClickStatistics.onFansClick()
            val i1 = Intent(this@MyInfoActivity, AttentionFansActivity::class.java)
            i1.putExtra("open_flag", 1)
            startActivity(i1)

        } else if (i == R.id.layout_contribution) {
            var intent = Intent(this, ContributionListActivity::class.java)
            startActivity(intent)

        } else if (i == R.id.layout_wallet) {
            ClickStatistics.onWalletClick()
            DialogHelper.openWallet(this)

        } else if (i == R.id.layout_my_level) {
            ClickStatistics.onLevelClick()
            DialogHelper.openWebPage(this, "https://web.example/hybrid/level.html", true)

        } else if (i == R.id.layout_live_record) {
            startActivity(Intent(this@MyInfoActivity, LiveRecordActivity::class.java))

        } else if (i == R.id.layout_setting) {
            ClickStatistics.onMenuItemClick()
            startActivity(Intent(this@MyInfoActivity, SettingActivity::class.java))

        } else if (i == R.id.layout_game_record) {
            ClickStatistics.onMenuItemClick()
            startActivity(Intent(this@MyInfoActivity, GameRecordActivity::class.java))

        } else if (i == R.id.layout_lost_ark) { // 我的寻宝
            ClickStatistics.onMenuItemClick()
            startActivity(Intent(this@MyInfoActivity, MyLostArkActivity::class.java))
            // Hides the tag and stores the flag, so initViews will not show the tag again in later
            // sessions.
            if (treasureNewTagView!!.visibility == View.VISIBLE) {
                treasureNewTagView!!.visibility = View.INVISIBLE
                PrefsUtil.putBoolean(this, "jufan", "my_treasure_new_tag", true)
            }
        } else if (i == R.id.layout_chat) {
            startActivity(Intent(this@MyInfoActivity, ChatSelectActivity::class.java))

        } else if (i == R.id.layout_cover) {
            startActivity(Intent(this@MyInfoActivity, HeadImgModifyActivity::class.java))

        } else if (i == R.id.iv_back) {
            // Closes the screen; onDestroy then unregisters from the bus.
            finish()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout has to be set before initViews looks up views in it.
        setContentView(R.layout.qiju_li_fragment_tabmain_personal)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler!!.removeCallbacksAndMessages(null)
        mHandler = null
        // Matches the register call in initViews, so the bus no longer delivers events to this
        // destroyed activity.
        EventBusHelper.getInstance().unregister(this)
    }

    /**
     * 接收贡献榜前三的消息事件，
     * 接收到后显示前三
     * @param rank
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventContributionRank(rank: ContributionRankEvent) {
        // A failed event passes null, which keeps the earlier avatars or hides all three if none
        // were stored.
        if (rank.isSuccess()) {
            Logger.debug(TAG, "CLASS " + TAG + ",FUNC " + "onEventContributionRank()" + ",SUCCESS")
            // Events for other users are ignored. The items are copied into a new ArrayList, which
            // showContributionImages then copies into rankList.
            if (rank.uid == UserManager.getUserId()) {
                showContributionImages(ArrayList(rank.items))
            }
        } else {
            showContributionImages(null)
        }
    }

    /**
     * 收到用户信息后，更新缓存的用户数据并刷新界面
     * @param userInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUserInfo(userInfo: UserInfo) {
        // Only a successful reply changes anything. The fields are written onto the shared cached
        // user object, so other code that reads UserManager sees the new values, and then the
        // screen is redrawn.
        if (userInfo.isSuccess()) {
            val k = UserManager.getUser()
            k.headImgSmall = userInfo.headImgSmall
            k.headImgMid = userInfo.headImgMid
            k.headImgBig = userInfo.headImgBig
            k.level = userInfo.level
            k.nickName = userInfo.nickName
            k.sign = userInfo.sign
            k.sex = userInfo.sex
            k.experience = userInfo.experience

            k.followCount = userInfo.followCount
            k.fansCount = userInfo.fansCount

            k.birthday = userInfo.birthday
            k.province = userInfo.province
            k.city = userInfo.city
            k.constellation = userInfo.constellation
            k.occupation = userInfo.occupation
            k.isAnchor = userInfo.isAnchor
            k.verified = userInfo.verified

            Logger.debug(TAG, "CLASS " + TAG + ",FUNC " + "onEventUserInfo()" + ",SUCCESS")
            refreshUserInfo()
        }
    }

    /**
     * 接收到账户收支数据后，刷新送出的钻石数和收到的豆子数
     * @param dfStatus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUserMoneyInOut(dfStatus: UserMoneyInOutEvent) {
        // Counts are shown only for a successful event whose userId matches the LiveSDKManager
        // uid. That uid is also the one reloadData asks about.
        if (dfStatus.isSuccess()) {
            val uid = dfStatus.userId
            if (uid == LiveSDKManager.getInstance().getUid()) {
                setDiamondSendCount(dfStatus.diamondSend)
                setBeanReceivedCount(dfStatus.beanReceived)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports the page as hidden here, and onResume reports it visible again under the same
        // key.
        Analytics.setPageVisible("c_movie_fmryepo4", false)
    }

    override fun onResume() {
        super.onResume()
        Analytics.setPageVisible("c_movie_fmryepo4", true)
        Logger.debug(TAG, "CLASS " + TAG + ",FUNC " + "onResume()")
        // Each resume reloads user info, money totals and the rank, so changes made on other
        // screens show up on return.
        reloadData()
        requestContributionRank()

        registerEvents()
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes made by
     * showContributionImages also appear in the caller's list.
     */
    internal fun setMRankList(rankList: ArrayList<RankUserItem>) {
        this.rankList = rankList
    }

    /**
     * This overload receives UserStateEvent. It updates only the cached state field and does not
     * redraw the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUserInfo(state: UserStateEvent) {
        if (state.isSuccess()) {
            UserManager.getUser().state = state.state
        }
    }
}

/*
 * Shows a bottom dialog with a horizontal list of games and left and right arrows that step
 * through the list one game at a time. onCreate inflates the layout and places the window at the
 * bottom with a dim behind it. Then initViews connects the list, which is built by
 * GameListProvider on first access, to the adapter, a scroll listener and the two arrow listeners.
 * Each scroll refreshes which arrows are enabled. Clicking the game at position 0 calls
 * enterListener and closes the dialog, so enterListener must be set before that click.
 */
package com.belvevex.live.app.sdk.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.Window
import com.belvevex.live.R
import com.belvevex.live.app.sdk.adapter.GameListAdapter

class GameListDialog(context: Context) : Dialog(context, R.style.qiju_li_PublishDialogTheme),
        GameListAdapter.ItemClickListener {
    /**
     * lazy calls the provider once, on first access, which is during initViews.
     */
    val mGameList: List<GameItem> by lazy(GameListProvider(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * 点击游戏时回调的监听器
     */
    lateinit var enterListener: EnterListener

    /**
     * 游戏列表
     */
    private lateinit var mRecvGame: RecyclerView

    /**
     * 游戏列表适配器
     */
    private lateinit var mGameListAdapter: GameListAdapter

    /**
     * 游戏列表的布局管理器
     */
    private lateinit var mLayoutManager: SpeedScrollHorizontallyLayoutManager


    /**
     * 向左箭头
     */
    private lateinit var tvLeft: View
    /**
     * Both the arrow and its surrounding layout are enabled or disabled together, and only the
     * layout takes clicks.
     */
    private lateinit var layoutLeft: View

    /**
     * 向右箭头
     */
    private lateinit var tvRight: View
    private lateinit var layoutRight: View

    private fun initViews() {
        mRecvGame = findViewById(R.id.recv_game_list)
        mLayoutManager = SpeedScrollHorizontallyLayoutManager(context)
        mRecvGame.layoutManager = mLayoutManager
        mGameListAdapter = GameListAdapter(mGameList)
        mGameListAdapter.setMClickListener(this)
        mRecvGame.adapter = mGameListAdapter
        mRecvGame.overScrollMode = View.OVER_SCROLL_NEVER
        mRecvGame.addOnScrollListener(GameListScrollListener(this))

        tvLeft = findViewById(R.id.tv_left_game)
        layoutLeft = findViewById(R.id.layout_left_game)
        layoutLeft.setOnClickListener(LeftArrowClickListener(this))

        tvRight = findViewById(R.id.tv_right_game)
        layoutRight = findViewById(R.id.layout_right_game)
        layoutRight.setOnClickListener(RightArrowClickListener(this))
    }

    override fun dismiss() {
        // show also sets this animation, so opening and closing use the same window animation.
        window!!.setWindowAnimations(R.style.qiju_AnimationBottomShow)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(this.layoutInflater.inflate(R.layout.qiju_li_room_game_list_dialog, null))
        // The width is MATCH_PARENT and the height is a fixed number of pixels. setLayout runs
        // before the attributes below are changed.
        window!!.setLayout(-1, 504)
        val attributes = window!!.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.alpha = 1.0f
        attributes.dimAmount = 0.3f
        window!!.attributes = attributes
        this.initWindow()
        // initViews must run after setContentView, because it looks up views in the inflated
        // layout.
        this.initViews()
    }

    override fun show() {
        window!!.setWindowAnimations(R.style.qiju_AnimationBottomShow)
        super.show()
    }

    private fun initWindow() {

    }

    /**
     * 更新翻页箭头的状态
     */
    private fun updateArrows() {
        // With 3 games or fewer, both arrows stay off. Otherwise the state depends on the
        // completely visible positions. Example with 6 games: if the first fully visible game is
        // 0, left is off and right is on; if the last fully visible game is 5, left is on and
        // right is off.
        if (mGameList.size <= 3) {
            tvLeft.isEnabled = false
            layoutLeft.isEnabled = false
            tvRight.isEnabled = false
            layoutRight.isEnabled = false
        } else if (mLayoutManager.findFirstCompletelyVisibleItemPosition() <= 0) {
            // 第一页
            tvLeft.isEnabled = false
            layoutLeft.isEnabled = false
            tvRight.isEnabled = true
            layoutRight.isEnabled = true
        } else if (mLayoutManager.findLastCompletelyVisibleItemPosition() >= mGameList.size - 1) {
            // 最后一页
            tvLeft.isEnabled = true
            layoutLeft.isEnabled = true
            tvRight.isEnabled = false
            layoutRight.isEnabled = false
        } else {
            // 中间页
            tvLeft.isEnabled = true
            layoutLeft.isEnabled = true
            tvRight.isEnabled = true
            layoutRight.isEnabled = true
        }
    }

    class SpeedScrollHorizontallyLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * 点击item回调
     */
    override fun onItemClick(position: Int) {
        /**
         * Only the game at position 0 opens anything. Clicks on other positions do nothing and
         * leave the dialog open.
         */
        if (position == 0) {
            enterListener.onEnter()
            dismiss()
        }
    }

    interface EnterListener {
        fun onEnter()
    }

    class GameItem(var name: String, val code: Int)

    /**
     * The games on offer: the dice game, the one that the room starts.
     */
    class GameListProvider(private val context: Context) : () -> List<GameItem> {
        /**
         * The dice game has code 1.
         */
        override fun invoke(): List<GameItem> = listOf(GameItem(context.getString(R.string.qiju_li_room_game_dice), 1))
    }

    class GameListScrollListener(private val dialog: GameListDialog) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // This runs on every scroll step, including the smooth scrolls that the arrows start.
            dialog.updateArrows()
        }
    }

    /**
     * 向左翻一个游戏
     */
    class LeftArrowClickListener(private val dialog: GameListDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            // When no game is completely visible, first is -1, so the list does not scroll.
            val first = dialog.mLayoutManager.findFirstCompletelyVisibleItemPosition()
            if (first > 0) {
                dialog.mRecvGame.smoothScrollToPosition(first - 1)
            }
        }
    }

    /**
     * 向右翻一个游戏
     */
    class RightArrowClickListener(private val dialog: GameListDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            // The list moves by one game past the last fully visible one, and only while a later
            // game exists.
            val last = dialog.mLayoutManager.findLastCompletelyVisibleItemPosition()
            if (last < dialog.mGameList.size - 1) {
                dialog.mRecvGame.smoothScrollToPosition(last + 1)
            }
        }
    }
}

/*
 * Hosts a ViewPager with a single page, an ActivityChatListView built over an empty ChatItem list,
 * and a back control that finishes the activity. Views and listeners are set up in onCreate, but
 * the page and its ChatPagerAdapter are built in onResume. Each resume therefore replaces the
 * previous list, view and adapter with new ones. The page-change callbacks are registered but do
 * nothing.
 */
package com.belvevex.live.app.ui.message;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belvevex.live.R;
import com.belvevex.live.core.module.chat.ChatItem;
import com.belvevex.live.app.sdk.ui.ChatPagerAdapter;
import com.belvevex.live.app.ui.home.ActivityChatListView;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatSelectActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private ViewPager viewPager;
    private ArrayList<ViewGroup> pages;
    private ActivityChatListView chatListView;
    private ChatPagerAdapter pagerAdapter;

    /**
     * Created empty on every initPages call; this activity never adds items to it.
     */
    private List<ChatItem> chatList;
    private View backView;

    private void initPages() {
        // The capacity of 2 is only a sizing hint; one page is added.
        pages = new ArrayList<>(2);
        chatList = new ArrayList<>();
        chatListView = new ActivityChatListView(this, chatList, false);

        pages.add(chatListView);

        pagerAdapter = new ChatPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(this);
        backView = findViewById(R.id.layout_back);
        backView.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the back layout and an ib_back view end the screen, but initViews gives this
        // listener only to layout_back.
        if (id == R.id.layout_back || id == R.id.ib_back) {
        	finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiju_li_activity_chat_select);
        initViews();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built here rather than in onCreate, so returning to the screen rebuilds the list view
        // and adapter from scratch.
        initPages();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

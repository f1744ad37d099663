/*
 * Shows two guardian pages in a ViewPager with a matching pair of tabs: page 0 is
 * MyGuardianFragment for the logged-in user's id and page 1 is GuardianOtherFragment. Tapping a
 * tab moves the pager, and the pager's onPageSelected highlights the matching tab, so the tab
 * state follows the pager whether the user swipes or taps. onCreate reads the tab colors from
 * resources before initViews, which uses them to style the starting tabs.
 */
package com.belvevex.live.app.ui.personal;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.app.sdk.ui.ChatPagerAdapter;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;

import java.util.ArrayList;

public class GuardianActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView myGuardianTab;
    private TextView guardianForTab;
    private RelativeLayout backLayout;
    private ViewPager viewPager;
    private ArrayList<TextView> tabs;
    private ArrayList<ViewGroup> pages;
    private MyGuardianFragment myGuardianFragment;
    private GuardianOtherFragment guardianOtherFragment;
    private ChatPagerAdapter pagerAdapter;
    /**
     * Set in onCreate before initViews; if they were set later, the starting tabs would be styled
     * with color 0.
     */
    private int normalColor;
    private int selectedColor;
    
    private int currentIndex;

    /**
     * Highlights the tab at index and resets all the others. The pager position matches tab order
     * because tabs and pages are both added in the same order, 0 then 1.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            boolean sel = index == i;
            tabs.get(i).setSelected(sel);
            tabs.get(i).setTextColor(sel ? selectedColor : normalColor);
        }
    }

    private void initPages() {
        pages = new ArrayList<>(2);
        myGuardianFragment = new MyGuardianFragment(this, 0, UserManager.getInstance().getUserId());
        guardianOtherFragment = new GuardianOtherFragment(this, 1);

        pages.add(myGuardianFragment);
        pages.add(guardianOtherFragment);

        pagerAdapter = new ChatPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        currentIndex = 0;
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_guardian);
        viewPager.addOnPageChangeListener(this);

        myGuardianTab = (TextView) findViewById(R.id.tab_my_guardian);
        myGuardianTab.setOnClickListener(this);
        guardianForTab = (TextView) findViewById(R.id.tab_guardian_for);
        guardianForTab.setOnClickListener(this);

        tabs = new ArrayList<>();
        tabs.add(myGuardianTab);
        tabs.add(guardianForTab);

        // Tab 0 is styled as selected here because no onPageSelected call is made for the starting
        // page.
        myGuardianTab.setSelected(true);
        myGuardianTab.setTextColor(selectedColor);
        guardianForTab.setTextColor(normalColor);

        backLayout = (RelativeLayout) findViewById(R.id.layout_goback);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_my_guardian) {
            // setCurrentItem calls onPageSelected when the page actually changes, which restyles
            // the tabs; tapping the tab already shown changes nothing.
            viewPager.setCurrentItem(0);
            currentIndex = 0;
        } else if (id == R.id.tab_guardian_for) {
            viewPager.setCurrentItem(1);
            currentIndex = 1;
        } else if (id == R.id.layout_goback || id == R.id.ib_return) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiju_li_activity_guardian);
        normalColor = getResources().getColor(R.color.qiju_li_text_color_main);
        selectedColor = getResources().getColor(R.color.qiju_app_red);

        initViews();
        initPages();
    }
}

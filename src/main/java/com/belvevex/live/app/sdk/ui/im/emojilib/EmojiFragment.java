/*
 * Builds a paged emoji keyboard from emoji set 1. The set is cut into pages of
 * EmojiPageView.PAGE_SIZE, each page becomes an EmojiPageView, and a ViewPager shows them above a
 * row of dot indicators. The page and indicator lists are package-visible, and this fragment is
 * passed to EmojiPagerAdapter and EmojiPageChangeListener. The click listener must be set before
 * the view is created, because each page copies it when it is built.
 */
package com.belvevex.live.app.sdk.ui.im.emojilib;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.ui.im.emojilib.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiFragment extends Fragment {

    List<EmojiPageView> pageViews;
    List<ImageView> indicators;

    private ViewPager viewPager;
    private LinearLayout indicatorContainer;

    private EmojiClickListener emojiClickListener;

    /**
     * Index of the page being shown; it is reset to 0 each time the view is built.
     */
    int currentPage = 0;

    private int pageCount;
    private Emojicon[] emojis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        emojis = Emojicon.getEmojis(1);
        // Pages are rounded up: with 45 emojis and a page size of 20, 45 / 20 = 2, and the
        // remainder of 5 adds a third page. An empty set gives 0 pages.
        pageCount = emojis.length / EmojiPageView.PAGE_SIZE;
        if (emojis.length % EmojiPageView.PAGE_SIZE != 0) {
            pageCount++;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qiju_im_fragment_emoji, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.view_pager);

        indicatorContainer = view.findViewById(R.id.ll_pager_indicator_container);

        pageViews = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; i++) {
            int itemNum = i * EmojiPageView.PAGE_SIZE;
            int end = itemNum + EmojiPageView.PAGE_SIZE;
            // Only the last page can run short; for 45 emojis, the third page copies indexes 40 to
            // 44.
            if (end > emojis.length) {
                end = emojis.length;
            }

            EmojiPageView emojiPageView = new EmojiPageView(getContext(),
                Arrays.copyOfRange(emojis, itemNum, end));
            // The listener is read now, so a listener set after this point never reaches these
            // pages.
            emojiPageView.setOnEmojiClickListener(emojiClickListener);
            pageViews.add(emojiPageView);
        }

        viewPager.setAdapter(new EmojiPagerAdapter(this));
        viewPager.addOnPageChangeListener(new EmojiPageChangeListener(this));

        currentPage = 0;

        buildIndicators();
    }

    public void setOnEmojiClickListener(EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    private void buildIndicators() {
        // Clears old dots so that a rebuild does not stack a second row.
        indicatorContainer.removeAllViews();

        indicators = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            // Dots are spaced by a 20-pixel left margin, and the first dot starts selected to
            // match currentPage 0.
            params.setMargins(20, 0, 0, 0);
            imageView.setLayoutParams(params);
            if (i == 0) {
                imageView.setImageResource(R.drawable.qiju_li_im_ic_dot_selected);
            } else {
                imageView.setImageResource(R.drawable.qiju_li_im_ic_dot_unselected);
            }

            indicators.add(imageView);
            indicatorContainer.addView(imageView, i);
        }
    }
}

/*
 * Builds a scrolling column in code: the title, the text, and a comment list below them. The
 * presenter fills it through showNews and showComments. Between attach and detach the view also
 * listens on the EventBus for the comment bar's height, which becomes the scroll view's bottom
 * padding, and for added comments of its own news item. Each comment row posts a reply request for
 * its comment when tapped.
 */
package com.sankuai.movie.community.news;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.meituan.movie.model.datarequest.community.news.NewsDetailResult;
import com.sankuai.movie.community.news.event.CommentAddedEvent;
import com.sankuai.movie.community.news.event.NewsHeightEvent;
import com.sankuai.movie.community.news.event.NewsReplyClickEvent;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * One news item: its title and text, then its comments; a tapped comment asks for a reply to it
 * (NewsReplyClickEvent). Keeps clear of the comment bar and shows comments as they are added.
 */
public class NewsDetailView extends FrameLayout {
    public final long newsId;
    public final ScrollView scrollView;
    public final TextView titleView;
    public final TextView textView;
    public final LinearLayout commentList;

    public NewsDetailView(Context context, long newsId) {
        super(context);
        this.newsId = newsId;
        this.scrollView = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        this.titleView = new TextView(context);
        this.textView = new TextView(context);
        this.commentList = new LinearLayout(context);
        this.commentList.setOrientation(LinearLayout.VERTICAL);
        content.addView(this.titleView);
        content.addView(this.textView);
        content.addView(this.commentList);
        this.scrollView.addView(content);
        addView(this.scrollView);
    }

    public void showNews(NewsDetailResult news) {
        this.titleView.setText(news.getTitle());
        this.textView.setText(news.getText());
    }

    public void showComments(List<NewsComment> comments) {
        // Old rows are removed first, so each call replaces the list, and a null list leaves it
        // empty.
        this.commentList.removeAllViews();
        if (comments != null) {
            for (NewsComment comment : comments) {
                this.commentList.addView(createCommentView(comment));
            }
        }
    }

    private TextView createCommentView(final NewsComment comment) {
        TextView view = new TextView(getContext());
        // A comment with no author shows its text alone. Otherwise nickname "cat" and text "nice"
        // give "cat: nice".
        String author = comment.getAuthor() != null ? comment.getAuthor().getNickName() + ": " : "";
        view.setText(author + comment.getText());
        view.setOnClickListener(clicked -> EventBus.getDefault().post(new NewsReplyClickEvent(comment)));
        return view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering the same subscriber twice makes EventBus throw, and this check avoids that
        // error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * The onEventMainThread name makes EventBus deliver the event on the main thread, where the
     * padding may be set.
     */
    public void onEventMainThread(NewsHeightEvent event) {
        this.scrollView.setPadding(0, 0, 0, event.height);
    }

    public void onEventMainThread(CommentAddedEvent event) {
        // Only comments for this view's news id are taken. Each goes to index 0, above the loaded
        // ones.
        if (event.comment != null && event.comment.getNewsId() == this.newsId) {
            this.commentList.addView(createCommentView(event.comment), 0);
        }
    }
}

/*
 * Turns each notice session into a two-line platform list row, reusing a recycled row when the
 * list offers one; the base adapter supplies the inflater and the items.
 */
package com.sankuai.movie.community.messagecenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.dao.NoticeMessageListItem;
import com.sankuai.movie.base.ItemListAdapter;

/**
 * Rows of the notice centre: the session title with its unread count, then the latest content and
 * its time.
 */
public class NoticeListAdapter extends ItemListAdapter<NoticeMessageListItem> {

    public NoticeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds both text views, so only a fresh row is inflated.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        NoticeMessageListItem item = getItem(position);
        // A null title or content shows as empty text, and a positive unread count is appended:
        // title "Likes" with 3 unread gives "Likes (3)". The time follows the content after two
        // spaces.
        String title = item.getTitle() == null ? "" : item.getTitle();
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getUnreadCount() > 0 ? title + " (" + item.getUnreadCount() + ")" : title);
        String content = item.getContent() == null ? "" : item.getContent();
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getPrettyTime() == null ? content : content + "  " + item.getPrettyTime());
        return view;
    }
}

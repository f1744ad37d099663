/*
 * Pages through notice sessions with the base paged-list fragment. createPager builds the cursor
 * for each load, convertData hands each page's result over as a list unchanged, and the adapter
 * draws the rows. A tap is passed straight to the hosting activity's event handler as a
 * NoticeClickEvent instead of being posted on the bus.
 */
package com.sankuai.movie.community.messagecenter;

import android.view.View;
import android.widget.AbsListView;

import com.meituan.movie.model.dao.NoticeMessageListItem;
import com.meituan.movie.model.datarequest.community.notice.GetNoticeCenterItemsRequest;
import com.sankuai.model.Request;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.eventbus.events.NoticeClickEvent;

import java.util.List;

/**
 * The notice centre's list of sessions, 20 a page. A tapped session is handed to
 * NoticeMessageListActivity, which opens the screen for its type.
 */
public class NoticeListFragment extends PagedItemListFragment {

    @Override
    public final List convertData(Object result) {
        return (List) result;
    }

    @Override
    public final ItemListAdapter<NoticeMessageListItem> createAdapter() {
        return new NoticeListAdapter(getActivity());
    }

    @Override
    public final PageCursor<List<NoticeMessageListItem>> createPager(boolean forceNetwork) {
        // A forced refresh reads from the network; otherwise the request's origin is left
        // unspecified. 20 is the page size.
        return new PageCursor<>(new GetNoticeCenterItemsRequest(), forceNetwork ? Request.Origin.NET : Request.Origin.UNSPECIFIED, 20);
    }

    @Override
    public void onListItemClick(AbsListView listView, View view, int position, long id) {
        NoticeMessageListItem item = (NoticeMessageListItem) getListAdapter().getItem(position);
        // A tap does nothing when the row has no item or the fragment sits in another activity.
        if (item != null && getActivity() instanceof NoticeMessageListActivity) {
            ((NoticeMessageListActivity) getActivity()).onEventMainThread(new NoticeClickEvent(item));
        }
    }
}

/*
 * Shows the signed-in user's like-and-comment messages as a paged list of swipe-to-delete rows,
 * fetched from MessageCenterService with "force_network" and caching off. The fragment makes the
 * network calls: doLoadPage fetches pages, loadUnread posts a read mark and deleteMessage posts a
 * delete. The last two hand their results back on the main thread to the inner adapter, through
 * the adapter field that createAdapter sets. The adapter binds each MessageItem into a
 * SlidingDeleteView row and tracks which row is swiped open and which item is marked for deletion.
 * It calls back into the fragment when a row is clicked or its delete button is pressed. Almost
 * every method first offers the call to PatchProxy and, when it is supported there, returns the
 * dispatched result in place of its own body.
 */
package com.sankuai.movie.community.messagecenter;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.MessageItem;
import com.meituan.movie.model.dao.Readed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.android.service.net.CacheTime;
import com.sankuai.movie.messagecenter.repo.MessageCenterService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;

public class LikeAndCommentListFragment extends DrareVelPageRcFragment<MessageItem> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Supplies token2 and the user id for every request below, so onCreate must have run before
     * any page load, read mark or delete.
     */
    public AccountService accountService;
    /**
     * Set only in createAdapter. The response callbacks of loadUnread and deleteMessage reach the
     * list through this field, so it must be assigned before those callbacks fire.
     */
    public LikeAndCommentAdapter adapter;
    public ImageLoader imageLoader;
    // Set while an item's delete button is swiped open
    public static boolean itemSwiped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "72d487c4deb99f42bb07d0b48ffd27f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "72d487c4deb99f42bb07d0b48ffd27f8");
            return;
        }
        super.onCreate(savedInstanceState);
        this.accountService = AccountService.getInstance();
        // The loader is resolved against the hosting activity and later draws both the poster and
        // the sender avatar in each row.
        this.imageLoader = ServiceLoaderFacade.load(getActivity(), ImageLoader.class);
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "17f3156b7d7ddbfc74284f03d4dd357e", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "17f3156b7d7ddbfc74284f03d4dd357e");
        }
        // The adapter is an inner class, so it can read the fragment's layoutInflater, imageLoader
        // and the two request methods directly.
        this.adapter = new LikeAndCommentAdapter(getActivity());
        return this.adapter;
    }

    @Override
    public final Observable<? extends PageBase<MessageItem>> doLoadPage(int offset, int limit, long token, String poolTag) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), new Long(token), poolTag}, this, patchRedirect, false, "8b13b797008063972131bdb4fd14a019", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), new Long(token), poolTag}, this, patchRedirect, false, "8b13b797008063972131bdb4fd14a019");
        }
        // Each page is requested with offset and limit from the base class, plus the given token
        // and the account's token2 and user id. MessagePages::toPage then reshapes the response
        // into the PageBase the list expects.
        return MessageCenterService.createService("force_network", CacheTime.NO_CACHE).getMessageListRequestAsync(this.accountService.getToken2(), this.accountService.getUserId(), token, 1, offset, limit).map(MessagePages::toPage);
    }

    public final void loadUnread(long id, int current) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), Integer.valueOf(0)}, this, patchRedirect, false, "4e1b8118a01b04ff2f14aae04469dd59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), Integer.valueOf(0)}, this, patchRedirect, false, "4e1b8118a01b04ff2f14aae04469dd59");
            return;
        }
        // Posts a read mark for this id, maps the reply with MessagePages::toReaded and delivers
        // it on the main thread, so updateUnread changes adapter data on the UI thread. The error
        // action is empty, so a failed request leaves the data as it was.
        addSubscription(MessageCenterService.createService("force_network", CacheTime.NO_CACHE).postMsgReadRequestAsync(this.accountService.getToken2(), id, this.accountService.getUserId(), 0).map(MessagePages::toReaded).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object obj) {
                handleReaded((Readed) obj);
            }

            private void handleReaded(Readed readed) {
                if (PatchProxy.isSupport(new Object[]{readed}, this, patchRedirect, false, "55f521d0559d8f075a45c47333d0f619", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{readed}, this, patchRedirect, false, "55f521d0559d8f075a45c47333d0f619");
                } else if (readed.success && readed.data != null) {
                    LikeAndCommentListFragment.this.adapter.updateUnread(id, readed.data.unread);
                }
            }
        }, new Action1() {
            @Override
            public final void call(Object o) {
            }
        }));
    }

    public final void deleteMessage(long id, int next) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), Integer.valueOf(next)}, this, patchRedirect, false, "8c9f1432bc484e7775a9883cfa19d800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), Integer.valueOf(next)}, this, patchRedirect, false, "8c9f1432bc484e7775a9883cfa19d800");
            return;
        }
        // next is the clicked position rounded up to a page boundary, and the last argument is the
        // page size. With the row at position 16, for example, the request sends next 30 and limit
        // 15.
        addSubscription(MessageCenterService.createService("force_network", CacheTime.NO_CACHE).postMsgDeleteRequestAsync(this.accountService.getToken2(), id, this.accountService.getUserId(), next, getPagingLimit()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object obj) {
                handleResult((SuccessBean) obj);
            }

            private void handleResult(SuccessBean successBean) {
                if (PatchProxy.isSupport(new Object[]{successBean}, this, patchRedirect, false, "453532dfdf0180e1b7f3b896b0da2163", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{successBean}, this, patchRedirect, false, "453532dfdf0180e1b7f3b896b0da2163");
                } else if (successBean.success) {
                    // The row is removed only after the server reports success. A full
                    // notifyDataSetChanged follows because every later row moves up one position,
                    // and the positions captured by their listeners must be rebound.
                    LikeAndCommentListFragment.this.adapter.removeDeleteTarget();
                    LikeAndCommentListFragment.this.adapter.notifyDataSetChanged();
                }
            }
        }, new Action1() {
            @Override
            public final void call(Object o) {
            }
        }));
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9ab8ea8e4c7a3b2d7e89d6e2169ccf43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9ab8ea8e4c7a3b2d7e89d6e2169ccf43");
            return;
        }
        super.onResume();
        // Color.alpha(0) yields 0, which as a colour int is fully transparent, so the list shows
        // whatever lies behind it on each resume.
        getRcView().setBackgroundColor(Color.alpha(0));
    }

    @Override
    public final String getEmptyText() {
        // Returns a fixed prompt saying there are no likes or comments yet, unless a patch
        // supplies another string.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3327cf64d76671ba77824a4a259db836", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3327cf64d76671ba77824a4a259db836") : "还没有赞或评论哦";
    }

    @Override
    public final List formatData(List<MessageItem> data) {
        // Pages are shown exactly as received, with no filtering or merging.
        return data;
    }

    @Override
    public final int getPagingLimit() {
        // Page size of 15. roundUpToPageSize repeats the same 15 in its own arithmetic, so the two
        // must stay equal.
        return 15;
    }

    public final class LikeAndCommentAdapter extends HeaderFooterAdapter<MessageItem> {
        public static ChangeQuickRedirect patchRedirect;
        public MessageItem activeItem;
        /**
         * Set when a delete button is clicked and read by removeDeleteTarget once the server
         * confirms. It holds whichever item was clicked last.
         */
        public MessageItem deleteTarget;
        /**
         * Row position whose delete panel was opened most recently.
         */
        public int selectedPosition;
        /**
         * The row view whose delete panel was opened most recently. The delete button and
         * onSlideClosed close it.
         */
        public SlidingDeleteView swipedView;

        public LikeAndCommentAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{LikeAndCommentListFragment.this, context}, this, patchRedirect, false, "0987060b4c95e7ecd3d179b0c025c6bd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{LikeAndCommentListFragment.this, context}, this, patchRedirect, false, "0987060b4c95e7ecd3d179b0c025c6bd");
                return;
            }
            // -1 means no row has been swiped open yet. The patch branch returns before this
            // assignment.
            this.selectedPosition = -1;
        }

        public final void updateUnread(long id, int unread) {
            if (PatchProxy.isSupport(new Object[]{new Long(id), Integer.valueOf(unread)}, this, patchRedirect, false, "3d5bd24297e82f45e6cb5ce8f4cbf8cd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(id), Integer.valueOf(unread)}, this, patchRedirect, false, "3d5bd24297e82f45e6cb5ce8f4cbf8cd");
                return;
            }
            List msgList = getData();
            if (!CollectionUtils2.isEmpty(msgList)) {
                for (int i = 0; i < msgList.size(); i++) {
                    // Rows are matched against the id sent to the server. Every row sharing that
                    // id is updated. No notify follows, because the clicked row was already
                    // recoloured directly.
                    if (((MessageItem) msgList.get(i)).id == id) {
                        ((MessageItem) msgList.get(i)).unread = unread;
                    }
                }
            }
        }

        public final void removeDeleteTarget() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "22331b68d2978661e9080ca3241dedc4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "22331b68d2978661e9080ca3241dedc4");
                return;
            }
            // The swiped row is the one being deleted, so the reference is dropped along with it.
            this.swipedView = null;
            // List.remove(Object) removes the first element that equals the target. A target that
            // is null or no longer in the list removes nothing.
            getData().remove(this.deleteTarget);
        }

        @Override
        public final View createDataItemView(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, patchRedirect, false, "f8ba21d92ccb88db5a4b41cb6d4533bb", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, patchRedirect, false, "f8ba21d92ccb88db5a4b41cb6d4533bb");
            }
            // attachToRoot is false because the RecyclerView attaches the view itself. Attaching
            // it here would add it to the parent twice.
            return LikeAndCommentListFragment.this.layoutInflater.inflate(R.layout.list_item_like_comment, parent, false);
        }

        @Override
        public final void bindDataItem(RecyclerViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, patchRedirect, false, "8a670c7c97185f0e447d04bf03c726f1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, patchRedirect, false, "8a670c7c97185f0e447d04bf03c726f1");
                return;
            }
            // All listeners below are set again on every bind and capture this bind's message,
            // position and view, so a recycled holder acts on its current item only.
            final MessageItem message = getItem(position);
            ((RelativeLayout) holder.getView(R.id.item_content_ll)).getLayoutParams().width = DimensionUtils.getScreenWidth();
            final SlidingDeleteView itemView = (SlidingDeleteView) holder.getView(R.id.item_view);
            itemView.setOnDeleteViewStateChangedListener(new SlidingDeleteView.OnDeleteViewStateChangedListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSlideOpened() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "afbe722d8efd63625c29fd3b24b4d3e6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "afbe722d8efd63625c29fd3b24b4d3e6");
                        return;
                    }
                    // Records this row as the open one and raises the shared static flag. A later
                    // open simply overwrites both references.
                    LikeAndCommentAdapter.this.selectedPosition = position;
                    LikeAndCommentAdapter.this.swipedView = itemView;
                    LikeAndCommentListFragment.itemSwiped = true;
                }

                @Override
                public void onSlideClosed() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9245f52433d5716dd4cc9a188620c637", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9245f52433d5716dd4cc9a188620c637");
                        return;
                    }
                    // Clears the flag and closes the recorded open row, which may be a different
                    // view from the one reporting the close.
                    LikeAndCommentListFragment.itemSwiped = false;
                    if (LikeAndCommentAdapter.this.swipedView != null) {
                        LikeAndCommentAdapter.this.swipedView.close();
                    }
                }

                @Override
                public void onItemClicked() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "564376118e2cb9165ea2a7e55fa3cbdd", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "564376118e2cb9165ea2a7e55fa3cbdd");
                    } else if (!TextUtils.isEmpty(message.url)) {
                        // Rows without a url ignore clicks entirely: no analytics event, no read
                        // mark and no navigation.
                        AnalyseManager.report(AnalyseManager.newEvent().setCid("c_movie_vkhs9qh0").setBid("b_movie_xjjdkpf0_mc"));
                        // activeItem records the message most recently opened from the list.
                        LikeAndCommentAdapter.this.activeItem = message;
                        // The read mark goes to the server while the row is greyed at once through
                        // the holder. The item's own unread field changes only when the reply
                        // arrives in updateUnread.
                        LikeAndCommentListFragment.this.loadUnread(message.id, 0);
                        LikeAndCommentAdapter.this.applyReadColors(holder);
                        // The url is opened with a generic VIEW intent, so the target screen is
                        // chosen by how the url resolves.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(message.url));
                        MovieIntents.startIntent(LikeAndCommentListFragment.this.getActivity(), intent);
                    }
                }
            });
            holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "f64f7dcc08013ca5b837e24d713c8d99", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "f64f7dcc08013ca5b837e24d713c8d99");
                        // Click tracking runs on both the patched and the local path.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // deleteTarget must be set before the request starts, because the success
                    // handler removes whatever it holds at that moment.
                    LikeAndCommentAdapter.this.deleteTarget = message;
                    LikeAndCommentAdapter.this.swipedView.close();
                    // The rounded position tells the server where the following page begins. See
                    // roundUpToPageSize.
                    LikeAndCommentListFragment.this.deleteMessage(message.id, LikeAndCommentAdapter.this.roundUpToPageSize(position));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // An unread value of exactly 1 gets the grey hex_999999 palette. Any other value gets
            // the darker hex_333333 and hex_666666 palette.
            if (message.unread == 1) {
                applyReadColors(holder);
            } else {
                applyUnreadColors(holder);
            }
            bindItemContent(holder, message);
            // Without a related url, the poster is hidden and binding ends here. The
            // poster is requested at 57x80 and the avatar at 45x45.
            if (TextUtils.isEmpty(message.relatedUrl)) {
                holder.getView(R.id.movie_post).setVisibility(View.GONE);
                return;
            }
            holder.getView(R.id.movie_post).setVisibility(View.VISIBLE);
            LikeAndCommentListFragment.this.imageLoader.loadWithPlaceHoderAndError((ImageView) holder.getView(R.id.movie_post), ImageUrlUtils.getResizedUrl(message.relatedUrl, new int[]{57, 80}), R.drawable.push_movie_poster_default, R.drawable.push_movie_poster_default);
        }

        // Rounds the position up to a multiple of the page size, at least one page
        private int roundUpToPageSize(int position) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "65cdf382cb19dda7e12a259d81b60a75", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "65cdf382cb19dda7e12a259d81b60a75")).intValue();
            }
            // Position 0 gives 0 remaining 0 with i not positive, so 15. Position 15 gives i 1,
            // remainder 0, so 15. Position 16 gives i 1, remainder 1, so 30. Position 30 gives 30.
            int i = position / 15;
            if (position % 15 == 0) {
                return i > 0 ? i * 15 : 15;
            } else {
                return (i + 1) * 15;
            }
        }

        private void bindItemContent(RecyclerViewHolder holder, MessageItem message) {
            if (PatchProxy.isSupport(new Object[]{holder, message}, this, patchRedirect, false, "93f093c94652b6074d5034e700a6c3aa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, message}, this, patchRedirect, false, "93f093c94652b6074d5034e700a6c3aa");
                return;
            }
            // With a null sender, the title, the avatar and its click listener are left untouched,
            // so they keep whatever the holder showed before.
            if (message.sender != null) {
                // The avatar listener only records the click for tracking and does not navigate
                // anywhere.
                holder.getView(R.id.author_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // A senderTotal of 0 or 1 shows just the nickname. Larger counts append the total,
                // so nickname A with senderTotal 3 reads A等3人. A null nickname prints as null.
                if (message.senderTotal <= 1) {
                    holder.setText(R.id.like_comment_title, message.sender.nickName + "");
                } else {
                    holder.setText(R.id.like_comment_title, message.sender.nickName + "等" + message.senderTotal + "人");
                }
                if (TextUtils.isEmpty(message.sender.avatarurl)) {
                    ((ImageView) holder.getView(R.id.author_img)).setImageResource(R.drawable.user_header_image_default);
                } else {
                    LikeAndCommentListFragment.this.imageLoader.loadWithPlaceHoderAndError((ImageView) holder.getView(R.id.author_img), ImageUrlUtils.getResizedUrl(message.sender.avatarurl, new int[]{45, 45}), R.drawable.user_header_image_default, R.drawable.user_header_image_default);
                }
            }
            // An empty reply is both hidden with GONE and cleared, so a recycled row never shows
            // stale reply text and takes no space.
            if (TextUtils.isEmpty(message.reply)) {
                holder.getView(R.id.comment_detail).setVisibility(View.GONE);
                holder.setText(R.id.comment_detail, "");
            } else {
                holder.getView(R.id.comment_detail).setVisibility(View.VISIBLE);
                holder.setText(R.id.comment_detail, message.reply);
            }
            // An empty text uses INVISIBLE, which keeps the line's space, and the old text stays
            // in the hidden view.
            if (TextUtils.isEmpty(message.text)) {
                holder.getView(R.id.like_content).setVisibility(View.INVISIBLE);
            } else {
                if (TextUtils.isEmpty(message.topic)) {
                    holder.setText(R.id.like_content, message.text);
                } else {
                    // The topic is wrapped in double quotes straight after the text with no space,
                    // so text liked and topic Film show as liked"Film".
                    holder.setText(R.id.like_content, message.text + "\"" + message.topic + "\"");
                }
                holder.getView(R.id.like_content).setVisibility(View.VISIBLE);
            }
            // A receiveTime of 0 or less clears the time view rather than formatting it.
            if (message.receiveTime > 0) {
                holder.setText(R.id.time, TimeFormatUtils.formatFeedTime(message.receiveTime));
            } else {
                holder.setText(R.id.time, "");
            }
        }

        /**
         * Sets all three text views, so a recycled holder never keeps part of the other palette.
         * The click handler also calls it to grey a row without waiting for a rebind.
         */
        private void applyReadColors(RecyclerViewHolder holder) {
            if (PatchProxy.isSupport(new Object[]{holder}, this, patchRedirect, false, "af8198d9eaa8c352ec1ddcbf1999dcac", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, patchRedirect, false, "af8198d9eaa8c352ec1ddcbf1999dcac");
                return;
            }
            ((TextView) holder.getView(R.id.like_comment_title)).setTextColor(LikeAndCommentListFragment.this.getResources().getColor(R.color.hex_999999));
            ((TextView) holder.getView(R.id.like_content)).setTextColor(LikeAndCommentListFragment.this.getResources().getColor(R.color.hex_999999));
            ((TextView) holder.getView(R.id.comment_detail)).setTextColor(LikeAndCommentListFragment.this.getResources().getColor(R.color.hex_999999));
        }

        /**
         * Must cover the same three views as applyReadColors, since binding picks one palette or
         * the other and never resets them in between.
         */
        private void applyUnreadColors(RecyclerViewHolder holder) {
            if (PatchProxy.isSupport(new Object[]{holder}, this, patchRedirect, false, "f286401325b575e154eff8c0c58ec05f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, patchRedirect, false, "f286401325b575e154eff8c0c58ec05f");
                return;
            }
            ((TextView) holder.getView(R.id.like_comment_title)).setTextColor(LikeAndCommentListFragment.this.getResources().getColor(R.color.hex_333333));
            ((TextView) holder.getView(R.id.like_content)).setTextColor(LikeAndCommentListFragment.this.getResources().getColor(R.color.hex_666666));
            ((TextView) holder.getView(R.id.comment_detail)).setTextColor(LikeAndCommentListFragment.this.getResources().getColor(R.color.hex_333333));
        }
    }
}

/*
 * Shows a paged list of message-center question invitations, each row giving the sender, the
 * topic, the time and an optional poster. doLoadPage fetches pages from MessageCenterService with
 * the network forced and no cache, and AnswerAdapter binds each MessageItem, choosing the button
 * label and text colors from the item's unread value. Tapping a row opens the item's url. Tapping
 * the write-answer button either opens that url or launches the answer editor, and both paths post
 * a read report through markRead, whose reply updateUnread copies back onto matching items. A
 * local "AnswerEdit" broadcast, registered in onCreate and unregistered in onDestroy, relabels the
 * last tapped write-answer button. Most methods first ask PatchProxy whether a replacement is
 * installed and, if so, pass it their arguments and skip their own body.
 */
package com.sankuai.movie.community.messagecenter;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AskAndAnswerListFragment extends DrareVelPageRcFragment<MessageItem> {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set in onCreate; supplies the token and the user id for both the page request and the read
     * report.
     */
    public AccountService accountService;
    /**
     * The same instance that createAdapter returns; markRead's callback reaches the adapter
     * through this field, while the receiver reaches it through getAdapter().
     */
    public AnswerAdapter answerAdapter;
    /**
     * Loaded in onCreate; bindDataItem uses it for avatars and posters, so it is null until
     * onCreate has run.
     */
    public ImageLoader imageLoader;
    /**
     * Built in the constructor so that it already exists when onCreate registers it; onDestroy
     * unregisters this same instance.
     */
    public BroadcastReceiver answerEditReceiver;

    public AskAndAnswerListFragment() {
        // If PatchProxy reports a replacement for this constructor, the replacement runs and the
        // receiver below is not created.
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "4508229722567dc47d16b76db3553000", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "4508229722567dc47d16b76db3553000");
            return;
        }
        // Marks the last tapped write-answer button as answered when an "AnswerEdit" broadcast arrives.
        this.answerEditReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is checked again even though the filter already limits it to
                // "AnswerEdit"; a null intent or an empty action is ignored.
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeRedirect, false, "2702e1751fc912d8de7912e5e883e1c6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeRedirect, false, "2702e1751fc912d8de7912e5e883e1c6");
                } else if (intent != null && !TextUtils.isEmpty(intent.getAction()) && "AnswerEdit".equals(intent.getAction())) {
                    ((AnswerAdapter) AskAndAnswerListFragment.this.getAdapter()).markAnswered();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeRedirect, false, "ce033c22d89902cf2721226a10502515", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeRedirect, false, "ce033c22d89902cf2721226a10502515");
            return;
        }
        // super.onCreate runs first, then the services are fetched, then the receiver is
        // registered.
        super.onCreate(bundle);
        this.accountService = AccountService.getInstance();
        this.imageLoader = ServiceLoaderFacade.load(getActivity(), ImageLoader.class);
        // LocalBroadcastManager.getInstance returns one process-wide manager, so the unregister
        // call in onDestroy reaches the same manager this registers with.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.answerEditReceiver, new IntentFilter("AnswerEdit"));
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "3d0f1ded42ef0ab3190e611ad1f035d5", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "3d0f1ded42ef0ab3190e611ad1f035d5");
        }
        // Kept in a field as well as returned, so that markRead's callback can call updateUnread
        // without a cast.
        this.answerAdapter = new AnswerAdapter(getActivity());
        return this.answerAdapter;
    }

    @Override
    public final Observable<? extends PageBase<MessageItem>> doLoadPage(int offset, int limit, long pagingId, String pagingKey) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), new Long(pagingId), pagingKey}, this, changeRedirect, false, "9b593409a077443ae64b5c8c89fb5b35", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), new Long(pagingId), pagingKey}, this, changeRedirect, false, "9b593409a077443ae64b5c8c89fb5b35");
        }
        // The paging id, offset and limit pass straight into the request, and MessagePages.toPage
        // turns the response into a PageBase. "force_network" with CacheTime.NO_CACHE means every
        // page load makes a fresh request.
        return MessageCenterService.createService("force_network", CacheTime.NO_CACHE).getMessageListRequestAsync(this.accountService.getToken2(), this.accountService.getUserId(), pagingId, 2, offset, limit).map(MessagePages::toPage);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "379f7d8b38e952bb374265d6708a4c08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "379f7d8b38e952bb374265d6708a4c08");
            return;
        }
        super.onResume();
        // Color.alpha(0) takes the alpha byte of the int 0, which is 0, so the list background
        // becomes color 0, fully transparent, on every resume.
        getRcView().setBackgroundColor(Color.alpha(0));
    }

    /**
     * Posts a read report with the given status (1 from the write-answer button, 0 from
     * openMessageUrl). Both callers set the adapter's message to the same item before calling,
     * because updateUnread matches items against message.id, not against messageId.
     */
    private void markRead(long messageId, int status) {
        if (PatchProxy.isSupport(new Object[]{new Long(messageId), Integer.valueOf(status)}, this, changeRedirect, false, "44107bc829bd1d471bbaf4810f707a49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(messageId), Integer.valueOf(status)}, this, changeRedirect, false, "44107bc829bd1d471bbaf4810f707a49");
        } else {
            // The request is subscribed on the io scheduler and observed on the main thread, so
            // the success callback may change the adapter's items directly. The subscription is
            // passed to addSubscription.
            addSubscription(MessageCenterService.createService("force_network", CacheTime.NO_CACHE).postMsgReadRequestAsync(this.accountService.getToken2(), messageId, this.accountService.getUserId(), status).map(MessagePages::toReaded).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Readed>() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void call(Readed readed) {
                    if (PatchProxy.isSupport(new Object[]{readed}, this, changeRedirect, false, "82a74e3c37d06d87a98f988690a46e69", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{readed}, this, changeRedirect, false, "82a74e3c37d06d87a98f988690a46e69");
                    } else if (readed.success && readed.data != null) {
                        // Reached only when readed.success is true and readed.data is non-null;
                        // any other reply leaves the items unchanged.
                        AskAndAnswerListFragment.this.answerAdapter.updateUnread(readed.data.unread);
                    }
                }
            }, new Action1<Throwable>() {
                // Failures are ignored.
                @Override
                public final void call(Throwable throwable) {
                }
            }));
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "06b5307d89bdadbc7b513858df8bb0c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "06b5307d89bdadbc7b513858df8bb0c3");
            return;
        }
        super.onDestroy();
        // Unregisters the instance registered in onCreate, after super.onDestroy has run.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.answerEditReceiver);
    }

    @Override
    public final String getEmptyText() {
        // Without a patch this always returns the same fixed string.
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "cbef0ef16c20289d33eade3c28a1045c", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "cbef0ef16c20289d33eade3c28a1045c") : "还没有收到提问邀请哦";
    }

    @Override
    public final int getPagingLimit() {
        // Fixed at 15 and, unlike most methods here, never routed through PatchProxy.
        return 15;
    }

    @Override
    public final List formatData(List<MessageItem> list) {
        // Items pass through unchanged: nothing is filtered or reordered before they reach the
        // adapter.
        return list;
    }

    /**
     * Inner class: it uses the fragment's inflater, imageLoader and markRead. It remembers the
     * last row tapped, as a whole or by its button (message), and the last write-answer button tapped
     * (writeAnswerView).
     */
    public final class AnswerAdapter extends HeaderFooterAdapter<MessageItem> {
        public static ChangeQuickRedirect changeRedirect;
        /**
         * The item of the last row or write-answer button tapped; it is null until the first tap.
         */
        public MessageItem message;
        /**
         * Set only when a write-answer tap opens the editor. It holds a view, not an item, and
         * markAnswered relabels it.
         */
        public TextView writeAnswerView;

        public AnswerAdapter(Context context) {
            // Java requires super(context) to run first, so this PatchProxy check comes after it
            // and cannot skip it.
            super(context);
            if (PatchProxy.isSupport(new Object[]{AskAndAnswerListFragment.this, context}, this, changeRedirect, false, "96ac10b76809d7a3ea465d42567a4d4c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{AskAndAnswerListFragment.this, context}, this, changeRedirect, false, "96ac10b76809d7a3ea465d42567a4d4c");
            }
        }

        @Override
        public final View createDataItemView(ViewGroup viewGroup, int viewType) {
            // Each data row is inflated from list_item_ask_answer. The parent is passed so that
            // layout params resolve, and attachToRoot is false so the adapter decides when the row
            // is attached.
            return PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeRedirect, false, "2499924ed74509e04e3a49cb8dc473e7", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeRedirect, false, "2499924ed74509e04e3a49cb8dc473e7") : AskAndAnswerListFragment.this.layoutInflater.inflate(R.layout.list_item_ask_answer, viewGroup, false);
        }

        /**
         * Copies the server's unread value onto every item whose id equals message.id, so message
         * must already be set by a row or write-answer tap. A null or empty list changes nothing. Only the backing
         * items change, and rows show the new value when next bound.
         */
        public final void updateUnread(int unread) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(unread)}, this, changeRedirect, false, "93f62c32a8e1edc927a711c160e55725", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(unread)}, this, changeRedirect, false, "93f62c32a8e1edc927a711c160e55725");
                return;
            }
            List<MessageItem> messages = getData();
            if (!CollectionUtils2.isEmpty(messages)) {
                for (int index = 0; index < messages.size(); index++) {
                    // Every item with a matching id is updated, not only the first. Example: with
                    // item ids 5, 7, 5 and message.id 5, the first and third items receive the new
                    // unread value.
                    if (messages.get(index).id == this.message.id) {
                        messages.get(index).unread = unread;
                    }
                }
            }
        }

        @Override
        public final void bindDataItem(RecyclerViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeRedirect, false, "11e697ad7a44111d9d8fd688666b3efd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeRedirect, false, "11e697ad7a44111d9d8fd688666b3efd");
                return;
            }
            // Every view in the row is set on each bind, including blanks and defaults, because
            // holders are reused and would otherwise keep the previous item's text, image or
            // visibility.
            MessageItem messageItem = getItem(position);
            String nickName = "";
            // A null sender gives an empty nickname instead of failing.
            if (messageItem.sender != null) {
                nickName = messageItem.sender.nickName;
            }
            ((TextView) holder.getView(R.id.author_title)).setText(nickName);
            // An empty text falls back to the fixed invite label.
            if (TextUtils.isEmpty(messageItem.text)) {
                ((TextView) holder.getView(R.id.author_title_other)).setText("邀你回答");
            } else {
                ((TextView) holder.getView(R.id.author_title_other)).setText(messageItem.text);
            }
            if (!TextUtils.isEmpty(messageItem.topic)) {
                ((TextView) holder.getView(R.id.answer_detail)).setText(messageItem.topic);
            } else {
                ((TextView) holder.getView(R.id.answer_detail)).setText("");
            }
            // Example mapping: unread 1 gives the write-answer label with read colors, 0 gives the
            // write-answer label with unread colors, and 2 gives the answered label with read
            // colors. Any other value leaves the button and colors as the holder's previous
            // binding left them.
            if (messageItem.unread == 1) {
                setWriteAnswerState(holder);
                setReadStyle(holder);
            } else if (messageItem.unread == 0) {
                setWriteAnswerState(holder);
                setUnreadStyle(holder);
            } else if (messageItem.unread == 2) {
                setAnsweredState(holder);
                setReadStyle(holder);
            }
            // Both are set explicitly for the same recycling
            // reason.
            if (messageItem.isHistoric) {
                holder.getView(R.id.write_answer).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.write_answer).setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind, so it always captures the item and holder of
            // the current binding.
            holder.getView(R.id.write_answer).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "45213898cfc0de9eeda2301d725eb0b4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "45213898cfc0de9eeda2301d725eb0b4");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Set before markRead so that updateUnread can find this item when the reply
                    // arrives.
                    message = messageItem;
                    // The button's current text decides the branch. If it shows the answered
                    // label, set by setAnsweredState or by markAnswered, the tap opens the url
                    // instead of the editor.
                    if (TextUtils.equals(((TextView) holder.getView(R.id.write_answer)).getText().toString(), "已回答")) {
                        openMessageUrl(messageItem);
                    } else {
                        // Remembered so that a later "AnswerEdit" broadcast can relabel this
                        // button through markAnswered.
                        writeAnswerView = (TextView) holder.getView(R.id.write_answer);
                        AnalyseManager.report(AnalyseManager.newEvent().setCid("c_movie_rn7swgvn").setBid("b_movie_0x58ekgv_mc"));
                        // Status 1 is reported for the answer path, and setReadStyle dims the row
                        // at once instead of waiting for the reply.
                        AskAndAnswerListFragment.this.markRead(messageItem.id, 1);
                        setReadStyle(holder);
                        QARouter qaRouter = ServiceLoaderFacade.load(AskAndAnswerListFragment.this.getContext(), QARouter.class);
                        // QARouter builds the editor intent from the item's movie id, question id,
                        // topic and reply, and the intent is started with the fragment's context.
                        MovieIntents.startIntent(AskAndAnswerListFragment.this.getContext(), qaRouter.createAnswerEditIntent(messageItem.movieId, messageItem.questionId, 0L, messageItem.topic, messageItem.reply));
                    }
                    // Click tracking runs after either branch, and the patched path above tracks
                    // the click too.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // A receive time of zero or less shows a blank time instead of a formatted one.
            if (messageItem.receiveTime > 0) {
                ((TextView) holder.getView(R.id.time)).setText(TimeFormatUtils.formatFeedTime(messageItem.receiveTime));
            } else {
                ((TextView) holder.getView(R.id.time)).setText("");
            }
            if (messageItem.sender != null) {
                holder.getView(R.id.author_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // This avatar listener only records the click for tracking; it opens
                        // nothing.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                if (!TextUtils.isEmpty(messageItem.sender.avatarurl)) {
                    // The avatar URL is resized to 45 by 45 through ImageUrlUtils, and the default
                    // header image serves as both the placeholder and the error image.
                    AskAndAnswerListFragment.this.imageLoader.loadWithPlaceHoderAndError((ImageView) holder.getView(R.id.author_img), ImageUrlUtils.getResizedUrl(messageItem.sender.avatarurl, new int[]{45, 45}), R.drawable.user_header_image_default, R.drawable.user_header_image_default);
                } else {
                    ((ImageView) holder.getView(R.id.author_img)).setImageResource(R.drawable.user_header_image_default);
                }
            } else {
                ((ImageView) holder.getView(R.id.author_img)).setImageResource(R.drawable.user_header_image_default);
            }
            // The poster is hidden when relatedUrl is empty. Otherwise it is shown, resized to 57
            // by 80, with the default poster as both the placeholder and the error image.
            if (TextUtils.isEmpty(messageItem.relatedUrl)) {
                holder.getView(R.id.movie_post).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.movie_post).setVisibility(View.VISIBLE);
                AskAndAnswerListFragment.this.imageLoader.loadWithPlaceHoderAndError((ImageView) holder.getView(R.id.movie_post), ImageUrlUtils.getResizedUrl(messageItem.relatedUrl, new int[]{57, 80}), R.drawable.push_movie_poster_default, R.drawable.push_movie_poster_default);
            }
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "0b80273a9aaecb0602995a69fe6ef3d4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "0b80273a9aaecb0602995a69fe6ef3d4");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // A row tap also sets message first, because openMessageUrl goes on to call
                    // markRead with status 0.
                    message = messageItem;
                    openMessageUrl(messageItem);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        /**
         * Does nothing when the url is empty: no event report, no read mark, no navigation.
         * Otherwise it reports an event, marks the item read with status 0, and opens the url.
         */
        private void openMessageUrl(MessageItem messageItem) {
            if (PatchProxy.isSupport(new Object[]{messageItem}, this, changeRedirect, false, "f91ed7236e864b5cd31a17ac92d55a88", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{messageItem}, this, changeRedirect, false, "f91ed7236e864b5cd31a17ac92d55a88");
            } else if (!TextUtils.isEmpty(messageItem.url)) {
                AnalyseManager.report(AnalyseManager.newEvent().setCid("c_movie_rn7swgvn").setBid("b_movie_c03wjrzo_mc"));
                AskAndAnswerListFragment.this.markRead(messageItem.id, 0);
                // The action string is Intent.ACTION_VIEW, and the item's url is parsed as its
                // data before MovieIntents.startIntent launches it from the activity.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(messageItem.url));
                MovieIntents.startIntent(AskAndAnswerListFragment.this.getActivity(), intent);
            }
        }

        /**
         * Read style turns both the author title and the topic to hex_999999; the invite text line
         * and the time keep their colors.
         */
        private void setReadStyle(RecyclerViewHolder holder) {
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeRedirect, false, "655a8d56e4bd089e4dfd9be45997442e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeRedirect, false, "655a8d56e4bd089e4dfd9be45997442e");
                return;
            }
            ((TextView) holder.getView(R.id.author_title)).setTextColor(AskAndAnswerListFragment.this.getResources().getColor(R.color.hex_999999));
            ((TextView) holder.getView(R.id.answer_detail)).setTextColor(AskAndAnswerListFragment.this.getResources().getColor(R.color.hex_999999));
        }

        /**
         * Unread style gives the author title the darker hex_333333 and the topic hex_666666.
         */
        private void setUnreadStyle(RecyclerViewHolder holder) {
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeRedirect, false, "fdc89de0e228abbaf1571167fb502756", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeRedirect, false, "fdc89de0e228abbaf1571167fb502756");
                return;
            }
            ((TextView) holder.getView(R.id.author_title)).setTextColor(AskAndAnswerListFragment.this.getResources().getColor(R.color.hex_333333));
            ((TextView) holder.getView(R.id.answer_detail)).setTextColor(AskAndAnswerListFragment.this.getResources().getColor(R.color.hex_666666));
        }

        /**
         * The write-answer state sets its label with icon_write as a left drawable.
         */
        private void setWriteAnswerState(RecyclerViewHolder holder) {
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeRedirect, false, "cf9eb3e4aedcefb6692b53c6927be7d8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeRedirect, false, "cf9eb3e4aedcefb6692b53c6927be7d8");
                return;
            }
            ((TextView) holder.getView(R.id.write_answer)).setText("写回答");
            ((TextView) holder.getView(R.id.write_answer)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_write, 0, 0, 0);
        }

        /**
         * The answered state sets its label and clears all four drawables. The click handler and
         * markAnswered compare against or write this same text, so a change here must be made in
         * all three places.
         */
        private void setAnsweredState(RecyclerViewHolder holder) {
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeRedirect, false, "d6d0f4c0236a09f07e388284c2be4e82", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeRedirect, false, "d6d0f4c0236a09f07e388284c2be4e82");
                return;
            }
            ((TextView) holder.getView(R.id.write_answer)).setText("已回答");
            ((TextView) holder.getView(R.id.write_answer)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        /**
         * Changes only the remembered button's view, not any MessageItem, so a later rebind
         * redraws the button from the item's unread value. It does nothing if no write-answer tap
         * has opened the editor yet.
         */
        public final void markAnswered() {
            if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "2801c675a33a43bde0c58a6af9dbf408", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "2801c675a33a43bde0c58a6af9dbf408");
            } else if (this.writeAnswerView != null) {
                this.writeAnswerView.setText("已回答");
                this.writeAnswerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}

/*
 * Shows a paged list of notices, each carrying a reply as JSON, and lets the user answer any of
 * them from an input bar at the bottom. onCreate hands its work to an aspect through
 * OnCreateClosure, which calls performOnCreate; that builds the views, puts
 * TopicMessageListFragment into content_layout and ImageAddFragment into the image slot, then
 * binds listeners. Binding each row writes the notice's topic id into targetId, and tapping a row
 * or its reply button calls bindReplyTarget, which opens the input and stores replyCommentId. The
 * send button validates the text and passes both ids to ReplySender, and the submitted, completed
 * and failed events are matched on user and topic to drive the progress dialog and reset the
 * input.
 */
package com.sankuai.movie.community.messagecenter;

import com.drarevel.android.image.service.option.BorderTransformation;
import com.drarevel.android.image.service.option.RequestOptions;
import android.content.Context;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.movie.model.dao.NoticeMessageSender;
import com.meituan.movie.model.datarequest.community.bean.ForumReply;
import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;
import com.meituan.movie.model.datarequest.community.notice.GetSysNoticeListRequestNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.KeyboardUtils;
import com.sankuai.common.utils.ReplySender;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.ResizeLinearLayout;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.WeakHandler;
import com.sankuai.movie.community.TopicRemovedFragment;
import com.sankuai.movie.community.images.ImageAddFragment;
import com.sankuai.movie.community.task.ReplyCompletedEvent;
import com.sankuai.movie.community.task.ReplyFailedEvent;
import com.sankuai.movie.community.task.ReplySubmittedEvent;
import com.sankuai.movie.community.TopicDetailActivity;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.client.HttpResponseException;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * Most methods below start with the same guard: when PatchProxy.isSupport reports that
 * patchRedirect takes the call, PatchProxy.accessDispatch runs instead and the body is skipped,
 * with the dispatcher's result returned where the method has one.
 */
public class TopicMessageListActivity extends DrareVelBaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Describes execution of onCreate(Bundle); set once by initJoinPoints in the static
     * initializer and combined with this instance and the Bundle in onCreate.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    /**
     * Reply length limits used by validateReply, set to 300 and 2 in the static initializer and
     * compared with the untrimmed text length.
     */
    private static int MAX_CONTENT_LENGTH;
    private static int MIN_CONTENT_LENGTH;

    /**
     * Receives the messages posted by the keyboard listener in bindListeners: 0 when the keyboard
     * becomes visible, 1 when it is hidden.
     */
    private static final class MessageHandler extends WeakHandler<TopicMessageListActivity> {

        public static ChangeQuickRedirect patchRedirect;

        public MessageHandler(TopicMessageListActivity activity) {
            super(activity);
            if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "742f90f471a994bb08937474b983b1d5", 4611686018427387904L, new Class[]{TopicMessageListActivity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "742f90f471a994bb08937474b983b1d5", new Class[]{TopicMessageListActivity.class}, Void.TYPE);
            }
        }

        @Override
        public final void handleWeakMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "c7d70b0d19dbc1aa4546f4e497bf140d", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "c7d70b0d19dbc1aa4546f4e497bf140d", new Class[]{Message.class}, Void.TYPE);
                return;
            }
            // Message 0 hides the image grid so grid and keyboard are not both open; message 1
            // brings the grid back after the keyboard closes.
            switch (message.what) {
                case 0:
                    TopicMessageListActivity.setInputVisible(target, false);
                    return;
                case 1:
                    // With no images added the grid stays hidden after the keyboard closes.
                    if (TopicMessageListActivity.getImageAddFragment(target).getImageCount() > 0) {
                        TopicMessageListActivity.getImageAddFragment(target).showGrid();
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * List fragment that pages notices from the network, shows them under a title header and turns
     * a tapped row into the activity's reply target. Its arguments are the activity's intent
     * extras, so it reads tag_notice, extraTitle and extraType from the launching intent.
     */
    public static class TopicMessageListFragment extends PagedItemListFragment {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Header text, read from the extraTitle argument in onActivityCreated and shown by the
         * header row in getView.
         */
        private String title;
        private int type;

        /**
         * Puts one header row at position 0 above the notices, so list position i shows notice i -
         * 1.
         */
        private final class NoticeListAdapter extends ItemListAdapter<SystemNoticeNew> {
            public static ChangeQuickRedirect patchRedirect;
            /**
             * Shared by every row's reply button; the notice and the row position it needs are
             * stored as tags on the button at the end of getView.
             */
            private View.OnClickListener replyClickListener;

            public NoticeListAdapter(Context context) {
                super(context);
                if (PatchProxy.isSupport(new Object[]{TopicMessageListFragment.this, context}, this, patchRedirect, false, "ee505fa657e115090ffa948cb5a1dc74", 4611686018427387904L, new Class[]{TopicMessageListFragment.class, Context.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{TopicMessageListFragment.this, context}, this, patchRedirect, false, "ee505fa657e115090ffa948cb5a1dc74", new Class[]{TopicMessageListFragment.class, Context.class}, Void.TYPE);
                    return;
                }
                this.replyClickListener = new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "965be27dc472d99c9679f40085ce87df", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "965be27dc472d99c9679f40085ce87df", new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // The plain tag holds the notice bound to this row and the R.id.preTag tag
                        // its adapter position, both written by getView.
                        SystemNoticeNew tag = (SystemNoticeNew) view.getTag();
                        TopicMessageListFragment.this.bindReplyTarget(tag);
                        // The position tag is an Integer; appending "" turns it into a String so
                        // parseInt can read it back.
                        final int parseInt = Integer.parseInt(view.getTag(R.id.preTag) + "");
                        // The scroll waits 500 ms after bindReplyTarget has opened the keyboard
                        // and the send bar, then puts the row at the top. Example: position 3 with
                        // one list header view calls setSelectionFromTop(4, 0).
                        view.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public final void run() {
                                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "81aa96b9bc39acfb3546e745fe94c23d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "81aa96b9bc39acfb3546e745fe94c23d", new Class[0], Void.TYPE);
                                    return;
                                }
                                TopicMessageListFragment.this.getListView().setSelectionFromTop(parseInt + TopicMessageListFragment.this.getListView().getHeaderViewsCount(), 0);
                            }
                        }, 500);
                    }
                };
            }

            @Override
            public final void setData(List<SystemNoticeNew> list) {
                if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "aea4b81d4d8d0446e33d03febd4ec8cb", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "aea4b81d4d8d0446e33d03febd4ec8cb", new Class[]{List.class}, Void.TYPE);
                    return;
                }
                super.setData(list);
            }

            @Override
            public final int getCount() {
                // One more than the notice count for the header row: 3 notices give 4, and an
                // empty base count gives 1, so the header still shows.
                return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f26f90c18c1f6522692ea2f73ec82799", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f26f90c18c1f6522692ea2f73ec82799", new Class[0], Integer.TYPE)).intValue() : super.getCount() + 1;
            }

            @Override
            public final int getViewTypeCount() {
                // Type 0 is the header and type 1 a notice row, so recycled views are only handed
                // back to rows of the same layout.
                return 2;
            }

            @Override
            public final boolean isEnabled(int i) {
                // Only notice rows are clickable; the header at position 0 is disabled.
                return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "847a0d04b693702267fcd3948bacc2b8", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "847a0d04b693702267fcd3948bacc2b8", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue() : getItemViewType(i) == 1;
            }

            @Override
            public final int getItemViewType(int i) {
                // Position 0 is the header; every other position is a notice row.
                if (i == 0) {
                    return 0;
                }
                return 1;
            }

            @Override
            public final View getView(int i, View view, ViewGroup viewGroup) {
                View itemView;
                ViewHolder viewHolder;
                if (PatchProxy.isSupport(new Object[]{new Integer(i), view, viewGroup}, this, patchRedirect, false, "d4a23d2b41e9ac22a74010074b91bddb", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, viewGroup}, this, patchRedirect, false, "d4a23d2b41e9ac22a74010074b91bddb", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                }
                switch (getItemViewType(i)) {
                    case 0:
                        // A recycled header view is reused as is; only its title text is reset.
                        if (view == null) {
                            itemView = this.inflater.inflate(R.layout.topic_message_header, viewGroup, false);
                        } else {
                            itemView = view;
                        }
                        ((TextView) itemView.findViewById(R.id.tv)).setText(TopicMessageListFragment.this.title);
                        break;
                    case 1:
                        // New rows inflate the item layout and cache their child views in a
                        // ViewHolder stored as the view's tag; recycled rows take the holder back
                        // from that tag.
                        if (view == null) {
                            ViewHolder viewHolder2 = new ViewHolder();
                            itemView = this.inflater.inflate(R.layout.topic_comment__message_item, viewGroup, false);
                            viewHolder2.avatar = (ImageView) itemView.findViewById(R.id.avatar);
                            viewHolder2.author = (ImageView) itemView.findViewById(R.id.author);
                            viewHolder2.floor = (TextView) itemView.findViewById(R.id.floor);
                            viewHolder2.name = (TextView) itemView.findViewById(R.id.name);
                            viewHolder2.cityAndTime = (TextView) itemView.findViewById(R.id.city_and_time);
                            viewHolder2.content = (TextView) itemView.findViewById(R.id.content);
                            viewHolder2.imageLayout = (LinearLayout) itemView.findViewById(R.id.image_layout);
                            viewHolder2.comment = (TextView) itemView.findViewById(R.id.comment);
                            viewHolder2.delete = (TextView) itemView.findViewById(R.id.delete);
                            viewHolder2.refName = (TextView) itemView.findViewById(R.id.ref_name);
                            viewHolder2.refContent = (TextView) itemView.findViewById(R.id.ref_content);
                            viewHolder2.refLayout = (LinearLayout) itemView.findViewById(R.id.ref_layout);
                            itemView.setTag(viewHolder2);
                            viewHolder = viewHolder2;
                        } else {
                            ViewHolder viewHolder3 = (ViewHolder) view.getTag();
                            itemView = view;
                            viewHolder = viewHolder3;
                        }
                        // Shift by one for the header: row position 1 shows notice 0.
                        SystemNoticeNew systemNoticeNew = getItem(i - 1);
                        // With no sender, the name, avatar, city/time and gender icon are cleared
                        // for this bind.
                        if (systemNoticeNew.getSender() != null) {
                            if (!TextUtils.isEmpty(systemNoticeNew.getSender().getAvatarurl())) {
                                // The avatar loads as a circle with the default avatar as
                                // placeholder; an empty URL sets the default avatar directly, so a
                                // recycled row doesn't keep the previous image.
                                RequestOptions loadConfig = new RequestOptions.Builder().placeholderResId(R.drawable.default_avatar).transformation(new BorderTransformation().setCircle(true).build()).build();
                                TopicMessageListFragment.this.imageLoader.advanceLoad(viewHolder.avatar, systemNoticeNew.getSender().getAvatarurl(), loadConfig);
                            } else {
                                viewHolder.avatar.setImageResource(R.drawable.default_avatar);
                            }
                            String nickName = systemNoticeNew.getSender().getNickName();
                            // The display name falls back to the username when the nickname is
                            // empty.
                            String username = TextUtils.isEmpty(nickName) ? systemNoticeNew.getSender().getUsername() : nickName;
                            viewHolder.name.setText(RelativeTimeFormatter.toDisplayText(username));
                            // City, two spaces, then the relative creation time; with a null city
                            // only the time is shown.
                            StringBuilder sb = new StringBuilder();
                            if (systemNoticeNew.getSender().getCityStr() != null) {
                                sb.append(systemNoticeNew.getSender().getCityStr()).append("  ");
                            }
                            viewHolder.cityAndTime.setText(sb.append(RelativeTimeFormatter.getRelativeTime(systemNoticeNew.getCreateTime())).toString());
                            // Genders 1 and 2 get an icon to the right of the name; any other
                            // value clears it, which also removes an icon left on a recycled row.
                            switch (systemNoticeNew.getSender().getGender()) {
                                case 1:
                                    viewHolder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gender_man_small, 0);
                                    break;
                                case 2:
                                    viewHolder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gender_woman_small, 0);
                                    break;
                                default:
                                    viewHolder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    break;
                            }
                        } else {
                            viewHolder.avatar.setImageResource(R.drawable.default_avatar);
                            viewHolder.name.setText("");
                            viewHolder.cityAndTime.setText("");
                            viewHolder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        // Floor is never shown on these rows, and the reference block starts
                        // hidden on every bind so a recycled row loses one shown for an earlier
                        // notice.
                        viewHolder.floor.setVisibility(View.GONE);
                        viewHolder.refLayout.setVisibility(View.GONE);
                        // The content JSON is read twice: Gson maps it to ForumReply for the topic
                        // id and reply text, and the JSONObject below pulls the nested refComment
                        // text.
                        ForumReply forumReply = TopicMessageListFragment.this.gsonProvider.get().fromJson(systemNoticeNew.getContent(), ForumReply.class);
                        // Each bind writes its topic id into the activity's targetId, so it holds
                        // the topic of whichever row was bound last; sending, event filtering and
                        // the menu action use it. Example: binding rows for topics 10 then 20
                        // leaves targetId at 20.
                        TopicMessageListActivity.setTargetId((TopicMessageListActivity) TopicMessageListFragment.this.getActivity(), forumReply.getTopicId());
                        try {
                            // Any parse failure, a missing "refComment" or a missing "content"
                            // throws into the empty catch. The reference block then stays hidden.
                            String string = new JSONObject(systemNoticeNew.getContent()).getJSONObject("refComment").getString("content");
                            // An empty quoted text also keeps the reference block hidden.
                            if (!TextUtils.isEmpty(string)) {
                                viewHolder.refLayout.setVisibility(View.VISIBLE);
                                viewHolder.refName.setText("回复我的评论:");
                                viewHolder.refContent.setText(string);
                            }
                        } catch (Exception e) {
                        }
                        viewHolder.content.setText(forumReply.getContent());
                        // Delete is hidden on every notice row.
                        viewHolder.delete.setVisibility(View.GONE);
                        // The reply button gets the notice and its row position under the keys
                        // replyClickListener reads back.
                        viewHolder.comment.setOnClickListener(this.replyClickListener);
                        viewHolder.comment.setTag(systemNoticeNew);
                        viewHolder.comment.setTag(R.id.preTag, Integer.valueOf(i));
                        break;
                    default:
                        itemView = view;
                        break;
                }
                return itemView;
            }

            private final class ViewHolder {
                public ImageView avatar;
                public ImageView author;
                public TextView cityAndTime;
                public TextView comment;
                public TextView content;
                public TextView delete;
                public TextView floor;
                public LinearLayout imageLayout;
                public TextView name;
                public TextView refContent;
                public LinearLayout refLayout;
                public TextView refName;
            }
        }

        /**
         * The pager's page result is taken to be the notice list and returned by an unchecked
         * cast.
         */
        @Override
        public final List convertData(Object obj) {
            return (List) obj;
        }

        public TopicMessageListFragment() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ddec73e7d26a0422a4dd2cef19d1c5c8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ddec73e7d26a0422a4dd2cef19d1c5c8", new Class[0], Void.TYPE);
            }
        }

        @Override
        public final PageCursor<List<SystemNoticeNew>> createPager(boolean z) {
            // Every pager requests notices for the tag_notice argument from the network origin,
            // passing 20 as PageCursor's last argument.
            return PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, "1aaaa2acbe3f8b73ca7c3ff34ca04a43", 4611686018427387904L, new Class[]{Boolean.TYPE}, PageCursor.class) ? (PageCursor) PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, "1aaaa2acbe3f8b73ca7c3ff34ca04a43", new Class[]{Boolean.TYPE}, PageCursor.class) : new PageCursor<>(new GetSysNoticeListRequestNew(getArguments().getString("tag_notice")), Request.Origin.NET, 20);
        }

        @Override
        public final ItemListAdapter<SystemNoticeNew> createAdapter() {
            // Each call builds a new NoticeListAdapter on the hosting activity.
            return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "459b924c2648d229c177fd54c8441d2c", 4611686018427387904L, new Class[0], ItemListAdapter.class) ? (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "459b924c2648d229c177fd54c8441d2c", new Class[0], ItemListAdapter.class) : new NoticeListAdapter(getActivity());
        }

        @Override
        public void onActivityCreated(Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "c6a4b6fca07706fe81bfb0b8e3a8944c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "c6a4b6fca07706fe81bfb0b8e3a8944c", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // The arguments are the intent extras handed over in performOnCreate, so title and
            // type come straight from the launching intent.
            super.onActivityCreated(bundle);
            this.title = getArguments().getString("extraTitle");
            this.type = getArguments().getInt("extraType");
        }

        /**
         * Makes a notice the reply target: opens the keyboard on the activity's input, shows the
         * send bar, sets the hint to the sender's name and stores the notice's commentId as
         * replyCommentId for the next send. With no sender the hint keeps whatever text it held
         * before.
         */
        private void bindReplyTarget(SystemNoticeNew systemNoticeNew) {
            if (PatchProxy.isSupport(new Object[]{systemNoticeNew}, this, patchRedirect, false, "bdf5dfbae35625b64cddbb430d86e30a", 4611686018427387904L, new Class[]{SystemNoticeNew.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{systemNoticeNew}, this, patchRedirect, false, "bdf5dfbae35625b64cddbb430d86e30a", new Class[]{SystemNoticeNew.class}, Void.TYPE);
                return;
            }
            // getActivity() is cast, so this fragment only works inside TopicMessageListActivity.
            KeyboardUtils.showKeyboard(((TopicMessageListActivity) getActivity()).commentEditText);
            ((TopicMessageListActivity) getActivity()).sendLayout.setVisibility(View.VISIBLE);
            // Like getView, the name falls back to the username when the nickname is empty.
            NoticeMessageSender sender = systemNoticeNew.getSender();
            if (sender != null) {
                String nickName = sender.getNickName();
                ((TopicMessageListActivity) getActivity()).commentEditText.setHint(String.format("回复%s: ", new Object[]{RelativeTimeFormatter.toDisplayText(TextUtils.isEmpty(nickName) ? sender.getUsername() : nickName)}));
            }
            ((TopicMessageListActivity) getActivity()).replyCommentId = this.gsonProvider.get().fromJson(systemNoticeNew.getContent(), ForumReply.class).getCommentId();
        }

        /**
         * An HttpResponseException with status code 10404 goes to handleException and then swaps
         * the list for the removed-topic page; every other error goes to the base handling.
         */
        @Override
        public final void handleError(Throwable th) {
            if (PatchProxy.isSupport(new Object[]{th}, this, patchRedirect, false, "f44d481aeca482d5b81db09fc1e3111d", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{th}, this, patchRedirect, false, "f44d481aeca482d5b81db09fc1e3111d", new Class[]{Throwable.class}, Void.TYPE);
            } else if (!(th instanceof HttpResponseException) || ((HttpResponseException) th).getStatusCode() != 10404) {
                super.handleError(th);
            } else {
                handleException(th);
                TopicMessageListActivity.showRemovedFragment((TopicMessageListActivity) getActivity(), getString(R.string.topic_detail_removed));
            }
        }

        /**
         * A row tap does the same as the reply button: bind the notice at i - 1, matching the
         * header shift in getView, then after 500 ms scroll that row to the top.
         */
        @Override
        public final void onListItemClick(AbsListView absListView, View view, final int i, long j) {
            if (PatchProxy.isSupport(new Object[]{absListView, view, new Integer(i), new Long(j)}, this, patchRedirect, false, "9f8fc46fb99f0b7dfbe951c4415b7fdc", 4611686018427387904L, new Class[]{AbsListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{absListView, view, new Integer(i), new Long(j)}, this, patchRedirect, false, "9f8fc46fb99f0b7dfbe951c4415b7fdc", new Class[]{AbsListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                return;
            }
            bindReplyTarget((SystemNoticeNew) getListAdapter().getItem(i - 1));
            getListView().postDelayed(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b99aa758a9f2edbdea52d4326beb1240", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b99aa758a9f2edbdea52d4326beb1240", new Class[0], Void.TYPE);
                        return;
                    }
                    TopicMessageListFragment.this.getListView().setSelectionFromTop(i + TopicMessageListFragment.this.getListView().getHeaderViewsCount(), 0);
                }
            }, 500);
        }
    }

    /**
     * Public because the list fragment writes the hint and shows the send bar directly in
     * bindReplyTarget.
     */
    public EditText commentEditText;
    private Handler handler;
    private ImageAddFragment imageAddFragment;
    private ImageView imageView;
    public TopicMessageListFragment messageListFragment;
    private String noticeTag;
    /**
     * Kept from onCreateOptionsMenu so showRemovedFragment can drop the menu action; null until
     * the menu is built.
     */
    private Menu optionsMenu;
    /**
     * Comment id sent with the next reply; 0 until bindReplyTarget sets it, and not reset after a
     * send.
     */
    public long replyCommentId;
    private ResizeLinearLayout resizeLayout;
    private Button sendButton;
    public LinearLayout sendLayout;
    /**
     * -1 until the first notice row is bound; the menu action treats 0 or less as data not loaded
     * yet.
     */
    private long targetId;
    public View commentPanel;
    private TextWatcher textWatcher;

    public TopicMessageListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "79267d398cc2fc133d40ca4b86db7b9a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "79267d398cc2fc133d40ca4b86db7b9a", new Class[0], Void.TYPE);
            return;
        }
        // Views don't exist yet here; they are looked up in initViews during performOnCreate.
        this.replyCommentId = 0L;
        this.targetId = -1L;
        this.textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            // Send is enabled only while the trimmed text is non-empty: three spaces leave it
            // disabled, " a" enables it. The length limits are checked later by validateReply.
            @Override
            public final void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, patchRedirect, false, "34c3503840484e02bf970944f0509c3d", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, patchRedirect, false, "34c3503840484e02bf970944f0509c3d", new Class[]{Editable.class}, Void.TYPE);
                } else if (editable.toString().trim().length() <= 0) {
                    TopicMessageListActivity.getSendButton(TopicMessageListActivity.this).setEnabled(false);
                } else {
                    TopicMessageListActivity.getSendButton(TopicMessageListActivity.this).setEnabled(true);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        // Created in the constructor, so it exists before bindListeners starts posting keyboard
        // messages to it.
        this.handler = new MessageHandler(this);
    }

    /**
     * These static accessors let the handler, the text watcher, the keyboard listener and the list
     * fragment reach private members.
     */
    public static Button getSendButton(TopicMessageListActivity topicMessageListActivity) {
        return topicMessageListActivity.sendButton;
    }

    public static void showRemovedFragment(TopicMessageListActivity topicMessageListActivity, String str) {
        topicMessageListActivity.showRemovedFragment(str);
    }

    public static void setInputVisible(TopicMessageListActivity topicMessageListActivity, boolean z) {
        topicMessageListActivity.setInputVisible(false);
    }

    public static Handler getHandler(TopicMessageListActivity topicMessageListActivity) {
        return topicMessageListActivity.handler;
    }

    public static ImageAddFragment getImageAddFragment(TopicMessageListActivity topicMessageListActivity) {
        return topicMessageListActivity.imageAddFragment;
    }

    /**
     * Returns the stored value, the way an assignment expression would.
     */
    public static long setTargetId(TopicMessageListActivity topicMessageListActivity, long j) {
        topicMessageListActivity.targetId = j;
        return j;
    }

    static {
        // Builds the onCreate join point and fixes the reply limits at 2 and 300 characters,
        // unless a patch redirect takes over the initializer.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "0b960239d9691528b54c6fd267e19b2e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "0b960239d9691528b54c6fd267e19b2e", new Class[0], Void.TYPE);
        } else {
            initJoinPoints();
            MAX_CONTENT_LENGTH = 300;
            MIN_CONTENT_LENGTH = 2;
        }
    }

    private static void initJoinPoints() {
        // Records onCreate(Bundle) of this class as a method-execution join point; onCreate later
        // combines it with the instance and Bundle through Factory.makeJP.
        Factory factory = new Factory("TopicMessageListActivity.java", TopicMessageListActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.community.messagecenter.TopicMessageListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 108);
    }

    /**
     * The real onCreate body, run by OnCreateClosure once the aspect proceeds. Order matters:
     * super.onCreate first, the layout before initViews looks views up, and views before the image
     * fragment gets imageView and before bindListeners attaches listeners.
     */
    public static final void performOnCreate(TopicMessageListActivity activity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{activity, bundle, joinPoint}, null, patchRedirect, true, "53c015ad3c17b1121f52628acab02e15", 4611686018427387904L, new Class[]{TopicMessageListActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle, joinPoint}, null, patchRedirect, true, "53c015ad3c17b1121f52628acab02e15", new Class[]{TopicMessageListActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.message_comment);
        activity.initViews();
        Intent intent = activity.getIntent();
        // extraType defaults to 5 when absent; only 4 gives the review-message title, while any
        // other value gives the post-message title and also reads tag_notice.
        if (4 == intent.getIntExtra("extraType", 5)) {
            activity.getSupportActionBar().setTitle((CharSequence) "影评消息");
        } else {
            activity.getSupportActionBar().setTitle((CharSequence) "帖子消息");
            activity.noticeTag = intent.getExtras().getString("tag_notice");
        }
        activity.messageListFragment = new TopicMessageListFragment();
        // The fragment receives the whole extras Bundle, so tag_notice, extraTitle and extraType
        // reach it as arguments.
        activity.messageListFragment.setArguments(activity.getIntent().getExtras());
        // commitNow attaches the fragment at once, so its container id is ready for
        // showRemovedFragment and the fragment exists before bindListeners runs.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, activity.messageListFragment).commitNow();
        activity.imageAddFragment = new ImageAddFragment();
        // imageView must already be found by initViews before it is handed to the image fragment.
        activity.imageAddFragment.setSelectorView(activity.imageView);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, activity.imageAddFragment).commitNow();
        activity.bindListeners();
    }

    // The actual work runs in performOnCreate, wrapped by the aspect's around advice.
    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "be78c99600c890bbe0fbb6db89026a8a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "be78c99600c890bbe0fbb6db89026a8a", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // The JoinPoint gets this as both this and target and the Bundle as its argument;
            // OnCreateClosure carries instance, Bundle and JoinPoint in the order performOnCreate
            // expects.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            ActivityCreateAspect aspectHandler = ActivityCreateAspect.getInstance();
            // aroundOnCreate receives the linked closure; the body runs only when the advice
            // proceeds through it.
            aspectHandler.aroundOnCreate(new OnCreateClosure(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the advice or the body throws, checked exceptions included, leaves
            // unchanged through sneakyThrow; the throw keyword only satisfies the compiler since
            // sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Must run after setContentView; every later step reads these fields.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ef34be3b865617ab218d301f698dea5b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ef34be3b865617ab218d301f698dea5b", new Class[0], Void.TYPE);
            return;
        }
        this.commentEditText = (EditText) findViewById(R.id.edit);
        this.sendLayout = (LinearLayout) findViewById(R.id.layout_send);
        this.commentPanel = findViewById(R.id.comment_panel);
        this.imageView = (ImageView) findViewById(R.id.image);
        this.sendButton = (Button) findViewById(R.id.send_btn);
        this.resizeLayout = (ResizeLinearLayout) findViewById(R.id.resize_layout);
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9ccd065f5e96e5f4aae1a400339eaa0a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9ccd065f5e96e5f4aae1a400339eaa0a", new Class[0], Void.TYPE);
            return;
        }
        // The send bar starts hidden and send starts disabled until the text watcher sees
        // non-blank text.
        this.sendLayout.setVisibility(View.GONE);
        this.sendButton.setEnabled(false);
        this.commentEditText.addTextChangedListener(this.textWatcher);
        this.imageView.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        // Keyboard changes go to the handler instead of being handled here: shown posts 0, hidden
        // posts 1, and nothing is posted once the activity is finishing. The listener returns
        // false in every branch.
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.KeyboardVisibilityListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final boolean onVisibilityChanged(boolean z, int i) {
                if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0), new Integer(i)}, this, patchRedirect, false, "e9db299166c37563fff136e727488f9c", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0), new Integer(i)}, this, patchRedirect, false, "e9db299166c37563fff136e727488f9c", new Class[]{Boolean.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
                } else if (z) {
                    if (TopicMessageListActivity.this.isFinishing()) {
                        return false;
                    }
                    TopicMessageListActivity.getHandler(TopicMessageListActivity.this).sendEmptyMessage(0);
                    return false;
                } else if (TopicMessageListActivity.this.isFinishing()) {
                    return false;
                } else {
                    TopicMessageListActivity.getHandler(TopicMessageListActivity.this).sendEmptyMessage(1);
                    return false;
                }
            }
        });
    }

    /**
     * Hides the comment panel and replaces the list with a TopicRemovedFragment showing str; the
     * menu action goes only when str equals the topic_detail_removed text and the menu already
     * exists.
     */
    private void showRemovedFragment(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "40546615963309709192d92330d56cb2", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "40546615963309709192d92330d56cb2", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.commentPanel.setVisibility(View.GONE);
        TopicRemovedFragment topicRemovedFragment = new TopicRemovedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", str);
        topicRemovedFragment.setArguments(bundle);
        // messageListFragment.getId() is the id of the container it was added to, so the removed
        // page takes the list's place in content_layout.
        getSupportFragmentManager().beginTransaction().replace(this.messageListFragment.getId(), (Fragment) topicRemovedFragment).commitNow();
        if (this.optionsMenu != null && TextUtils.equals(str, getString(R.string.topic_detail_removed))) {
            this.optionsMenu.removeItem(R.id.action_text);
        }
    }

    /**
     * false hides the image grid; true hides the keyboard and shows the grid, unless the grid is
     * already shown, in which case nothing changes.
     */
    private void setInputVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, "081e056ac606c19cb7d12e5281fe2c73", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, "081e056ac606c19cb7d12e5281fe2c73", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (!z) {
            this.imageAddFragment.hideGrid();
        } else if (!this.imageAddFragment.isGridShown()) {
            KeyboardUtils.hideKeyboard(this.commentEditText);
            if (this.imageAddFragment.getImageCount() > 0) {
                this.imageAddFragment.showGrid();
            }
            this.imageAddFragment.showGrid();
        }
    }

    /**
     * Returns true for text of 2 to 300 characters that is not only whitespace, showing a toast
     * with the reason otherwise. Length is taken before trimming: "ab" passes, "a" fails the
     * minimum, 301 characters fail the maximum, and "  " passes both limits but fails the
     * whitespace check.
     */
    private boolean validateReply() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "78d54a30c66b57f4c5fe470a768f6876", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "78d54a30c66b57f4c5fe470a768f6876", new Class[0], Boolean.TYPE)).booleanValue();
        }
        String obj = this.commentEditText.getText().toString();
        int length = obj.length();
        if (!(length > 0)) {
            ToastUtils.show((Context) this, R.string.reply_nocontent);
            return false;
        } else if (length < MIN_CONTENT_LENGTH) {
            ToastUtils.show((Context) this, R.string.community_reply_limit);
            return false;
        } else if (length <= MAX_CONTENT_LENGTH) {
            // The pattern removes every whitespace run, so an empty result means the text held
            // nothing else.
            if (TextUtils.isEmpty(Pattern.compile("\\s*|\n").matcher(obj).replaceAll(""))) {
                ToastUtils.show((Context) this, R.string.reply_nocontent);
                return false;
            }
            return true;
        } else {
            ToastUtils.show((Context) this, R.string.reply_toomuch);
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "396fdb47cc53acb092e2d4235414a184", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "396fdb47cc53acb092e2d4235414a184", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The image button opens the image grid; the send button sends only after validateReply
        // passes, and any other view is ignored.
        switch (view.getId()) {
            case R.id.image:
                setInputVisible(true);
                return;
            case R.id.send_btn:
                if (validateReply()) {
                    // The text is trimmed here, and the images, targetId and replyCommentId go
                    // along, so the reply goes to the last bound topic and chosen comment.
                    ReplySender.send(this, this.commentEditText.getText().toString().trim(), this.imageAddFragment, this.targetId, this.replyCommentId);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    /**
     * Each reply event is acted on only when its task's user is the signed-in user and its topic
     * is targetId; events for other users or topics are ignored.
     */
    public void onEventMainThread(ReplyCompletedEvent replyCompletedEvent) {
        if (PatchProxy.isSupport(new Object[]{replyCompletedEvent}, this, patchRedirect, false, "c62171d261795734948e15a833d0c785", 4611686018427387904L, new Class[]{ReplyCompletedEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{replyCompletedEvent}, this, patchRedirect, false, "c62171d261795734948e15a833d0c785", new Class[]{ReplyCompletedEvent.class}, Void.TYPE);
        } else if (replyCompletedEvent.getTask().getUserId() == this.accountService.getUserId() && replyCompletedEvent.getTask().getTopicId() == this.targetId) {
            dismissProgressDialog();
            // Clearing the text also disables send again through the text watcher.
            this.commentEditText.setText("");
            ToastUtils.show(this, "添加回复成功");
            this.sendLayout.setVisibility(View.GONE);
            this.imageAddFragment.hideGrid();
        }
    }

    /**
     * Unlike success, failure leaves the typed text in the field so it can be sent again.
     */
    public void onEventMainThread(ReplyFailedEvent replyFailedEvent) {
        if (PatchProxy.isSupport(new Object[]{replyFailedEvent}, this, patchRedirect, false, "e820d571f1d9842b11c09edb5b551e9f", 4611686018427387904L, new Class[]{ReplyFailedEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{replyFailedEvent}, this, patchRedirect, false, "e820d571f1d9842b11c09edb5b551e9f", new Class[]{ReplyFailedEvent.class}, Void.TYPE);
        } else if (replyFailedEvent.getTask().getUserId() == this.accountService.getUserId() && replyFailedEvent.getTask().getTopicId() == this.targetId) {
            // The progress dialog is closed here on failure. On success it is closed as well and
            // the input is reset.
            dismissProgressDialog();
            ToastUtils.show(this, "回复失败");
            this.sendLayout.setVisibility(View.GONE);
            this.imageAddFragment.hideGrid();
        }
    }

    /**
     * Shows the progress dialog that the completed and failed handlers dismiss.
     */
    public void onEventMainThread(ReplySubmittedEvent replySubmittedEvent) {
        if (PatchProxy.isSupport(new Object[]{replySubmittedEvent}, this, patchRedirect, false, "4c2407d36bd4369b51236f641f78e4e3", 4611686018427387904L, new Class[]{ReplySubmittedEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{replySubmittedEvent}, this, patchRedirect, false, "4c2407d36bd4369b51236f641f78e4e3", new Class[]{ReplySubmittedEvent.class}, Void.TYPE);
        } else if (replySubmittedEvent.getTask().getUserId() == this.accountService.getUserId() && replySubmittedEvent.getTask().getTopicId() == this.targetId) {
            showProgress("正在回复，请稍后");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, patchRedirect, false, "3eedff04321bda06e19263e4cabaf414", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, patchRedirect, false, "3eedff04321bda06e19263e4cabaf414", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        // Kept for showRemovedFragment; the action title follows the same extraType test as
        // performOnCreate.
        this.optionsMenu = menu;
        getMenuInflater().inflate(R.menu.activity_menu_text, menu);
        if (4 == getIntent().getIntExtra("extraType", 5)) {
            menu.findItem(R.id.action_text).setTitle("查看影评");
        } else {
            menu.findItem(R.id.action_text).setTitle("查看帖子");
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The text action opens the topic detail for targetId after clearing the input, unselecting
     * the image button and hiding the grid. While targetId is 0 or less only a wait toast shows;
     * either way the item counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, patchRedirect, false, "dcc5855496dda3a1cf8f81f4fc3e3dac", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, patchRedirect, false, "dcc5855496dda3a1cf8f81f4fc3e3dac", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (menuItem.getItemId() != R.id.action_text) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            if (this.targetId <= 0) {
                ToastUtils.show(this, "正在加载数据，请稍后");
            } else {
                this.commentEditText.setText("");
                this.imageView.setSelected(false);
                setInputVisible(false);
                startActivity(TopicDetailActivity.getPostDetailIntent(this.targetId, false));
            }
            return true;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call in onCreate and the cast is erased, so the
        // original throwable is thrown as is.
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach the base onCreate, which a static method can't call
     * through super.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

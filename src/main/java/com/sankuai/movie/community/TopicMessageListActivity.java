/*
 * Shows a paged list of notices whose JSON content is parsed as ForumReply, and lets the user
 * answer one inline with text and images. TopicMessageListFragment loads SystemNoticeNew pages
 * through GetSysNoticeListRequestNew, keyed by the "tag_notice" extra. Its NoticeAdapter puts a
 * title row above the notices. Binding each row writes topicId into the host activity, and tapping
 * a row or its comment button runs prepareReply, which opens the send layout and writes
 * replyCommentId. sendReply builds a TopicCommentTask from those two fields, the typed text and
 * the selected image URIs, runs it, and turns its callbacks into ReplySubmitted, ReplyCompleted
 * and ReplyFailed events on the default EventBus. The onEventMainThread handlers accept only
 * events for the current user and topicId, and soft-keyboard show and hide reach the image grid
 * through a WeakHandler.
 */
package com.sankuai.movie.community;

import android.content.Context;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Intent;
import android.net.Uri;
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

import com.google.inject.Inject;
import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;
import com.meituan.movie.model.datarequest.community.bean.ForumReply;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.movie.model.datarequest.community.notice.GetSysNoticeListRequestNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.remoteservice.callback.RequestCallback;
import com.sankuai.common.remoteservice.RemoteTaskExecutor;
import com.sankuai.common.utils.DrareVelInputManager;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.base.WeakHandler;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.community.images.ImageAddFragment;
import com.sankuai.movie.community.task.ImageUploadBatch;
import com.sankuai.movie.community.task.ImageUploadTask;
import com.sankuai.movie.community.task.ReplyCompletedEvent;
import com.sankuai.movie.community.task.ReplyFailedEvent;
import com.sankuai.movie.community.task.ReplySubmittedEvent;
import com.sankuai.movie.community.task.TopicCommentTask;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.movie.moviedetail.helper.DateFormatter;
import com.drarevel.android.image.service.option.BorderTransformation;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.client.HttpResponseException;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

import roboguice.RoboGuice;
import roboguice.inject.InjectView;

/**
 * Hosts the notice list fragment and the image picker fragment, and owns the reply draft state
 * that both sides share: replyCommentId comes from prepareReply and topicId from row binding. It
 * is the click listener for the image toggle and the send button, and it receives the reply events
 * posted by sendReply's callback.
 */
public class TopicMessageListActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Receives the soft-input messages posted from initViews and reaches the activity through
     * target. what 0 is sent when the keyboard shows and hides the image grid. what 1 is sent when
     * the keyboard hides and brings the grid back only when at least one image is selected.
     */
    private static final class MessageHandler extends WeakHandler<TopicMessageListActivity> {

        /**
         * Passed to every PatchProxy.isSupport check in this class, as each class here passes its
         * own static field of the same name.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public MessageHandler(TopicMessageListActivity topicMessageListActivity) {
            super(topicMessageListActivity);
        }

        @Override
        public final void handleWeakMessage(Message message) {

            // When PatchProxy reports support for this method, the call goes to
            // PatchProxy.accessDispatch and the body in the else branch is skipped. The same guard
            // opens most methods in this document, each with its own number and signature.
            if (PatchProxy.isSupport(new Object[] { message }, this,
                    changeQuickRedirect, false, 25876, new Class[] { Message.class }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { message }, this,
                        changeQuickRedirect, false, 25876, new Class[] { Message.class },
                        Void.TYPE);
            }

            else {
                switch (message.what) {
                    case 0:
                        target.setSendPanelVisible(false);
                        return;
                    case 1:
                        // With no selected images the grid stays closed after the keyboard goes
                        // away, so an empty picker does not reappear on every hide.
                        if (target.imageAddFragment.getImageCount() > 0)
                            target.imageAddFragment.showGrid();
                }
            }

        }
    }

    /**
     * Paged list of SystemNoticeNew items. Its arguments are the activity's intent extras, from
     * which it reads the request tag, header title and type. It reaches back into the host by
     * casting getActivity() to TopicMessageListActivity, so it can only work inside that activity;
     * any other host would cause a ClassCastException.
     */
    public static class TopicMessageListFragment extends
            PagedItemListFragment
    {

        public static ChangeQuickRedirect changeQuickRedirect;
        private int extraType;
        /**
         * Text of the header row. It is read from the "extraTitle" argument in onActivityCreated
         * and is null before that.
         */
        private String extraTitle;

        /**
         * Identity pass-through that only narrows the raw list's static type; it neither copies
         * nor filters the list.
         */
        private static List<SystemNoticeNew> asNoticeList(List<SystemNoticeNew> list) {
            return list;
        }

        /**
         * Gets the host ready to answer one notice. It shows the keyboard on the edit box, makes
         * the send layout visible, and sets a hint naming the sender or clears it when there is no
         * sender. It then parses the notice content as a ForumReply and stores its comment id in
         * replyCommentId, which sendReply passes on to TopicCommentTask. Both the row click and
         * the comment-button click call it.
         */
        private void prepareReply(SystemNoticeNew systemNoticeNew) {

            if (PatchProxy.isSupport(new Object[] { systemNoticeNew }, this,
                    changeQuickRedirect, false, 25930, new Class[] { SystemNoticeNew.class },
                    Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { systemNoticeNew }, this,
                        changeQuickRedirect, false, 25930,
                        new Class[] { SystemNoticeNew.class }, Void.TYPE);
            }

            else {
                KeyboardUtils.showKeyboard(((TopicMessageListActivity) getActivity()).editText);
                ((TopicMessageListActivity) getActivity()).sendLayout
                        .setVisibility(View.VISIBLE);
                // A null sender clears the hint, so a hint left from an earlier reply target does
                // not remain.
                if (systemNoticeNew.getSender() != null) {
                    String str = systemNoticeNew.getSender().getNickName();
                    // The hint is a fixed prefix followed by the name run through
                    // DateFormatter.formatName. A null or empty nickname falls back to
                    // getUsername.
                    String s = String
                            .format("\u56de\u590d%s: ",
                                    new Object[] { DateFormatter.formatName(TextUtils.isEmpty(str) ? systemNoticeNew
                                            .getSender().getUsername() : str) });
                    ((TopicMessageListActivity) getActivity()).editText
                            .setHint(s);
                } else {
                    ((TopicMessageListActivity) getActivity()).editText
                            .setHint(null);
                }
                // The content must be JSON that Gson maps to ForumReply. replyCommentId keeps this
                // comment id until the next prepareReply call and is sent with the next reply.
                ForumReply forumreply = gsonProvider.get().fromJson(
                        systemNoticeNew.getContent(), ForumReply.class);
                ((TopicMessageListActivity) getActivity()).replyCommentId = forumreply
                        .getCommentId();
            }
        }

        /**
         * Passes the loaded page to asNoticeList unchanged, so each loaded object must already be
         * a List of SystemNoticeNew.
         */
        @Override
        public final List convertData(Object obj) {
            return asNoticeList((List) obj);
        }

        /**
         * Builds the cursor for the notice list. The request is keyed by the "tag_notice" argument
         * and read from Request.Origin.NET; the boolean argument takes no part in building it.
         */
        @Override
        public final PageCursor<List<SystemNoticeNew>> createPager(boolean flag)
        {

            if (PatchProxy.isSupport(new Object[] { new Byte(flag ? (byte) 1 : (byte) 0) }, this,
                    changeQuickRedirect, false, 25927,
                    new Class[] { Boolean.TYPE }, PageCursor.class))
            {
                return (PageCursor) PatchProxy.accessDispatch(new Object[] { new Byte(flag ? (byte) 1 : (byte) 0) }, this,
                        changeQuickRedirect, false, 25927,
                        new Class[] { Boolean.TYPE }, PageCursor.class);

            } else {
                return new PageCursor<>(
                        new GetSysNoticeListRequestNew(getArguments()
                                .getString("tag_notice")),
                        Request.Origin.NET, 20);
            }
        }

        /**
         * Each call creates a fresh NoticeAdapter bound to the host activity.
         */
        @Override
        public final ItemListAdapter<SystemNoticeNew> createAdapter()
        {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    25928, new Class[0], ItemListAdapter.class)) {
                return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this,
                        changeQuickRedirect, false, 25928, new Class[0],
                        ItemListAdapter.class);
            } else {
                return new NoticeAdapter(getActivity());
            }
        }

        /**
         * Stores the header title and type from the arguments after the superclass setup has run.
         * Bundle.getInt returns 0 when "extraType" is absent.
         */
        @Override
        public void onActivityCreated(Bundle bundle) {

            if (PatchProxy.isSupport(new Object[] { bundle }, this,
                    changeQuickRedirect, false, 25929, new Class[] { Bundle.class }, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] { bundle }, this,
                        changeQuickRedirect, false, 25929,
                        new Class[] { Bundle.class }, Void.TYPE);
            } else {
                super.onActivityCreated(bundle);
                extraTitle = getArguments().getString("extraTitle");
                extraType = getArguments().getInt("extraType");
            }
        }

        /**
         * An HttpResponseException with status 10404 is treated as a removed topic.
         * handleException runs first, then the host replaces the list with TopicRemovedFragment
         * using the topic_detail_removed text. Every other error goes to the superclass.
         */
        @Override
        public final void handleError(Throwable throwable) {
            if (PatchProxy.isSupport(new Object[] { throwable }, this,
                    changeQuickRedirect, false, 25931, new Class[] {
                            Throwable.class
                    }, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] { throwable }, this,
                        changeQuickRedirect, false, 25931, new Class[] {
                                Throwable.class
                        }, Void.TYPE);
            } else if ((throwable instanceof HttpResponseException)
                    && ((HttpResponseException) throwable).getStatusCode() == 10404)
            {
                handleException(throwable);
                ((TopicMessageListActivity) getActivity())
                        .showRemovedFragment(getString(R.string.topic_detail_removed));
            } else {
                super.handleError(throwable);
            }
        }

        /**
         * position counts the adapter's own header row at index 0, matching getView, so position -
         * 1 selects the notice. For example, the first notice is at position 1 and is item 0.
         * isEnabled disables position 0, so the index here is never -1.
         */
        @Override
        public final void onListItemClick(final AbsListView l, View view, final int position, long id)
        {

            if (PatchProxy
                    .isSupport(new Object[] { l, view, Integer.valueOf(position), Long.valueOf(id) },
                            this, changeQuickRedirect, false, 25932,
                            new Class[] { AbsListView.class, View.class, Integer.TYPE, Long.TYPE },
                            Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { l, view, Integer.valueOf(position), Long.valueOf(id) },
                        this, changeQuickRedirect, false, 25932,
                        new Class[] { AbsListView.class, View.class, Integer.TYPE, Long.TYPE },
                        Void.TYPE);
            }

            else {
                prepareReply((SystemNoticeNew) getListAdapter().getItem(position - 1));
                // After a 500 ms delay the tapped row is scrolled to the top of the list. The
                // ListView's header view count is added back because setSelectionFromTop counts
                // those views while position does not.
                getListView().postDelayed(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this,
                                changeQuickRedirect, false, 26237, new Class[0], Void.TYPE))
                        {
                            PatchProxy.accessDispatch(new Object[0], this,
                                    changeQuickRedirect, false, 26237,
                                    new Class[0], Void.TYPE);
                        }

                        else {
                            getListView().setSelectionFromTop(
                                    position + getListView().getHeaderViewsCount(),
                                    0);
                        }
                    }

                }, 500L);
            }
        }

        /**
         * Adapter with two view types. Position 0 is a header showing extraTitle, and every later
         * position shows notice position - 1. getCount adds one for the header, and isEnabled
         * makes only notice rows clickable.
         */
        private final class NoticeAdapter extends
                ItemListAdapter<SystemNoticeNew>
        {

            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Shared by the comment button of every row. The row's notice and adapter position
             * travel in the button's tags, which getView sets on each bind.
             */
            private View.OnClickListener clickListener;
            private AccountService accountService;

            @Override
            public final void setData(List<SystemNoticeNew> list) {
                if (PatchProxy.isSupport(new Object[] { list }, this,
                        changeQuickRedirect, false, 26072, new Class[] { List.class }, Void.TYPE))
                {
                    PatchProxy.accessDispatch(new Object[] { list }, this,
                            changeQuickRedirect, false, 26072,
                            new Class[] { List.class }, Void.TYPE);
                }

                else {
                    super.setData(list);
                }
            }

            @Override
            public final int getCount() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                        26073, new Class[0], Integer.TYPE)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[0], this,
                            changeQuickRedirect, false, 26073,
                            new Class[0], Integer.TYPE)).intValue();
                } else {
                    // One extra row for the header
                    return super.getCount() + 1;
                }
            }

            /**
             * Returns type 0 only for position 0 and type 1 for any other position.
             * getViewTypeCount returns 2 to match, so the ListView only hands a recycled view back
             * to rows of the same type.
             */
            @Override
            public final int getItemViewType(int i)
            {
                return i != 0 ? 1 : 0;
            }

            /**
             * Returns false for the header row so it cannot be clicked. onListItemClick can
             * therefore rely on position being at least 1.
             */
            @Override
            public final boolean isEnabled(int i)
            {

                if (PatchProxy.isSupport(new Object[] { Integer.valueOf(i) }, this,
                        changeQuickRedirect, false, 26074,
                        new Class[] { Integer.TYPE }, Boolean.TYPE))
                {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[] { Integer.valueOf(i) }, this,
                            changeQuickRedirect, false, 26074,
                            new Class[] { Integer.TYPE }, Boolean.TYPE))
                            .booleanValue();
                }

                else {
                    return getItemViewType(i) == 1;
                }
            }

            @Override
            public final int getViewTypeCount()
            {
                return 2;
            }

            /**
             * Recycles views by type. A header view only has its text reset. A notice view keeps
             * its ItemHolder in the view tag, so findViewById runs once per inflated view, and
             * each bind must reset every field it might have set on an earlier row.
             */
            @Override
            @SuppressWarnings("deprecation")
			public final View getView(int position, View view, ViewGroup viewgroup) {
                if (PatchProxy
                        .isSupport(new Object[] { Integer.valueOf(position), view, viewgroup }, this,
                                changeQuickRedirect, false, 26075, new Class[] {
                                        Integer.TYPE, View.class, ViewGroup.class
                                }, View.class))
                {
                    return (View) PatchProxy.accessDispatch(new Object[] { Integer.valueOf(position), view, viewgroup }, this,
                            changeQuickRedirect, false, 26075, new Class[] {
                                    Integer.TYPE, View.class, ViewGroup.class
                            }, View.class);
                }

                // The default branch covers only type values other than 0 and 1, which
                // getItemViewType never returns, so view is returned unchanged there.
                switch (getItemViewType(position)) {

                    default:
                        break;

                    case 0:
                        // The header is inflated only when no recycled view is passed in, and its
                        // text is set again on every bind.
                        if (view == null)
                            view = inflater.inflate(
                                    R.layout.topic_message_header,
                                    viewgroup, false);
                        ((TextView) view.findViewById(R.id.tv)).setText(extraTitle);
                        break;

                    case 1:
                        ItemHolder itemholder;
                        if (view == null) {
                            itemholder = new ItemHolder();
                            view = inflater.inflate(
                                    R.layout.topic_comment__message_item,
                                    viewgroup, false);
                            itemholder.avatar = (ImageView) view
                                    .findViewById(R.id.avatar);
                            itemholder.author = (ImageView) view
                                    .findViewById(R.id.author);
                            itemholder.floor = (TextView) view
                                    .findViewById(R.id.floor);
                            itemholder.name = (TextView) view
                                    .findViewById(R.id.name);
                            itemholder.cityAndTime = (TextView) view
                                    .findViewById(R.id.city_and_time);
                            itemholder.content = (TextView) view
                                    .findViewById(R.id.content);
                            itemholder.imageLayout = (LinearLayout) view
                                    .findViewById(R.id.image_layout);
                            itemholder.comment = (TextView) view
                                    .findViewById(R.id.comment);
                            itemholder.delete = (TextView) view
                                    .findViewById(R.id.delete);
                            itemholder.refName = (TextView) view
                                    .findViewById(R.id.ref_name);
                            itemholder.refContent = (TextView) view
                                    .findViewById(R.id.ref_content);
                            itemholder.refLayout = (LinearLayout) view
                                    .findViewById(R.id.ref_layout);
                            view.setTag(itemholder);
                        } else {
                            itemholder = (ItemHolder) view.getTag();
                        }
                        // Position 0 is the header row
                        SystemNoticeNew systemnoticenew = getItem(position - 1);
                        // Avatar, name and gender badge are set from the sender when one is
                        // present, and reset otherwise. The avatar loads only for a non-empty URL;
                        // otherwise the default avatar shows.
                        if (systemnoticenew.getSender() != null) {
                            if (!TextUtils.isEmpty(systemnoticenew
                                    .getSender().getAvatarurl())) {
                                // Avatars are cropped to a circle, with default_avatar shown as
                                // the placeholder while the image loads.
                                com.drarevel.android.image.service.option.Transformation2 transformation = new BorderTransformation()
                                        .setCircle(true).build();
                                imageLoader
                                        .advanceLoad(itemholder.avatar,
                                                systemnoticenew.getSender()
                                                        .getAvatarurl(),
                                                new RequestOptions.Builder().placeholderResId(R.drawable.default_avatar)
                                                        .transformation(transformation).build());
                            } else {
                                // Set explicitly because a recycled view may still show the avatar
                                // of a previous row.
                                itemholder.avatar.setImageResource(R.drawable.default_avatar);
                            }
                            String s = systemnoticenew.getSender().getNickName();
                            String s1;
                            if (TextUtils.isEmpty(s))
                                s1 = systemnoticenew.getSender()
                                        .getUsername();
                            else
                                s1 = s;
                            itemholder.name
                                    .setText(DateFormatter.formatName(s1));
                            // Gender 1 and gender 2 each put a small badge to the right of the
                            // name. Any other value clears the compound drawables, so a recycled
                            // row loses an old badge.
                            switch (systemnoticenew.getSender()
                                    .getGender()) {
                                default:
                                    itemholder.name
                                            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    break;
                                case 1:
                                    itemholder.name
                                            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gender_man_small, 0);
                                    break;
                                case 2:
                                    itemholder.name
                                            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gender_woman_small, 0);
                                    break;
                            }
                        } else {
                            itemholder.avatar.setImageResource(R.drawable.default_avatar);
                            itemholder.name.setText("");
                            itemholder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        // For a sender with a city, this builds the city, two spaces and the
                        // relative time. When the sender or its city is null, only the relative
                        // time is shown.
                        StringBuilder stringbuilder = new StringBuilder();
                        if (systemnoticenew.getSender() != null && systemnoticenew.getSender().getCityStr() != null)
                            stringbuilder
                                    .append(systemnoticenew.getSender().getCityStr())
                                    .append("  ");
                        stringbuilder
                                .append(RelativeTimeFormatter.getRelativeTime(systemnoticenew.getCreateTime()));
                        itemholder.cityAndTime
                                .setText(stringbuilder.toString());
                        // The floor number and the quoted block start hidden on every bind. The
                        // quoted block becomes visible again below only when the content carries
                        // quoted text.
                        itemholder.floor.setVisibility(View.GONE);
                        itemholder.refLayout.setVisibility(View.GONE);
                        // The same content string is parsed here by Gson and again just below as a
                        // JSONObject for the quoted comment.
                        ForumReply forumreply = gsonProvider.get()
                                .fromJson(systemnoticenew.getContent(),
                                        ForumReply.class);
                        // The topic id is stored on every bind, so topicId is whatever the last
                        // row bound here had.
                        ((TopicMessageListActivity) getActivity()).topicId = forumreply
                                .getTopicId();
                        try
                        {
                            // If the content has no "refComment" object, or that object has no
                            // "content" key, an exception jumps to the empty catch and the quoted
                            // block stays hidden.
                            String s2 = (new JSONObject(systemnoticenew
                                    .getContent())).getJSONObject(
                                    "refComment").getString("content");
                            // An empty quoted string also leaves the block hidden.
                            if (!TextUtils.isEmpty(s2)) {
                                itemholder.refLayout.setVisibility(View.VISIBLE);
                                itemholder.refName.setText("\u56de\u590d\u6211\u7684\u8bc4\u8bba:");
                                itemholder.refContent.setText(s2);
                            }
                        } catch (Exception e) {
                        }
                        // The body shows the reply text from the parsed ForumReply, not the raw
                        // notice content.
                        itemholder.content.setText(forumreply.getContent());
                        // The delete control is hidden on every notice row.
                        itemholder.delete.setVisibility(View.GONE);
                        // The listener reads these two tags back on click: the notice in the
                        // default tag and the adapter position under R.id.preTag.
                        itemholder.comment.setOnClickListener(clickListener);
                        itemholder.comment.setTag(systemnoticenew);
                        itemholder.comment.setTag(R.id.preTag, Integer.valueOf(position));
                        break;
                    }
                return view;
            }

            /**
             * Creates the shared comment-button listener, which prepares a reply to the tagged
             * notice and later scrolls its row to the top. It also fetches the AccountService
             * instance.
             */
            public NoticeAdapter(Context context) {
                super(context);

                clickListener = new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect,
                                        false, 26079, new Class[] { View.class }, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect,
                                            false, 26079, new Class[] { View.class }, Void.TYPE);
                        } else {
                            // Reads back the notice that getView stored in the default tag of the
                            // button.
                            SystemNoticeNew systemnoticenew = (SystemNoticeNew) view.getTag();
                            prepareReply(systemnoticenew);
                            // The position tag holds an Integer, so converting it to a string and
                            // parsing it gives the same int back; for example, a tag of 4 gives 4.
                            final int position = Integer
                                    .parseInt((new StringBuilder())
                                            .append(view.getTag(R.id.preTag)).toString());
                            // Uses the same 500 ms delayed scroll as onListItemClick. position is
                            // an adapter position that counts the header row, and the ListView's
                            // header views are added on top of it.
                            view.postDelayed(new Runnable() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void run() {

                                    if (PatchProxy
                                            .isSupport(
                                                    new Object[0],
                                                    this,
                                                    changeQuickRedirect,
                                                    false,
                                                    26266,
                                                    new Class[0],
                                                    Void.TYPE)) {
                                        PatchProxy
                                                .accessDispatch(
                                                        new Object[0],
                                                        this,
                                                        changeQuickRedirect,
                                                        false,
                                                        26266,
                                                        new Class[0],
                                                        Void.TYPE);
                                    } else {
                                        getListView().setSelectionFromTop(position
                                                + getListView().getHeaderViewsCount(), 0);
                                    }
                                }

                            }, 500L);
                        }
                    }

                };

                accountService = AccountService.getInstance();
            }

            /**
             * Caches the child views of one notice row, so rebinding a recycled view skips the
             * findViewById lookups.
             */
            private final class ItemHolder {

                ImageView avatar;
                ImageView author;
                TextView floor;
                TextView name;
                TextView cityAndTime;
                TextView content;
                TextView comment;
                TextView delete;
                TextView refName;
                TextView refContent;
                LinearLayout imageLayout;
                LinearLayout refLayout;

                private ItemHolder() {
                }
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join point for onCreate. ajc$preClinit fills it from the static initializer, so it is
     * set before any instance runs onCreate.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Bounds checked by checkReplyContent on the untrimmed text, in String.length units, 2 to 300
     * inclusive.
     */
    private static int maxReplyLength = 300;
    private static int minReplyLength = 2;
    /**
     * Created in performCreate. setSendPanelVisible, MessageHandler and the reply event handlers
     * show or hide its grid, and its selected URIs feed sendReply.
     */
    private ImageAddFragment imageAddFragment;
    @InjectView(R.id.image)
    private ImageView imageView;
    /**
     * Kept from onCreateOptionsMenu so showRemovedFragment can remove the action item. It is null
     * until the menu has been created.
     */
    private Menu menu;
    /**
     * Set from the "tag_notice" extra only when extraType is not 4; otherwise it stays null.
     */
    private String noticeTag;
    @InjectView(R.id.layout_send)
    public LinearLayout sendLayout;
    private CityController cityController = CityController.getInstance(MovieApplication.getInstance());
    @InjectView(R.id.edit)
    public EditText editText;
    @InjectView(R.id.comment_panel)
    public View commentPanel;
    @InjectView(R.id.send_btn)
    private Button sendButton;
    /**
     * Its container id is reused by showRemovedFragment to swap it out.
     */
    TopicMessageListFragment messageFragment;
    /**
     * The comment being answered. It starts at 0 and is set by prepareReply.
     */
    public long replyCommentId;
    /**
     * Holds -1 until a notice row binds. onOptionsItemSelected refuses to open the topic while it
     * is not positive, and the reply event handlers compare each task's topic id against it.
     */
    private long topicId;
    /**
     * Enables the send button only when the trimmed text is not empty.
     */
    private TextWatcher textWatcher;
    /**
     * Receives messages 0 and 1 from the soft-input listeners that initViews registers.
     */
    private Handler handler = new MessageHandler(this);

    static {

        // Runs ajc$preClinit once when the class loads, before any onCreate can read ajc$tjp_0.
        ajc$preClinit();
    }

    /**
     * Sets the starting draft state and builds the TextWatcher, which initViews attaches later.
     */
    public TopicMessageListActivity()
    {

        textWatcher = new TextWatcher() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void afterTextChanged(Editable editable)
            {

                if (PatchProxy.isSupport(new Object[] { editable }, this,
                        changeQuickRedirect, false, 26103,
                        new Class[] { Editable.class }, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] { editable }, this,
                            changeQuickRedirect, false, 26103,
                            new Class[] { Editable.class }, Void.TYPE);
                }

                else if (editable.toString().trim().length() <= 0) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
            {
            }

            @Override
            public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
            {
            }

        };
        replyCommentId = 0L;
        topicId = -1L;
    }

    /**
     * Builds the static part of the onCreate method-execution join point from the onCreate
     * signature. onCreate later uses it to make a JoinPoint for each call.
     */
    private static void ajc$preClinit()
    {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 26388,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 26388,
                    new Class[0], Void.TYPE);
        } else {
            Factory factory = new Factory("TopicMessageListActivity.java", TopicMessageListActivity.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.community.TopicMessageListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 154);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[] { bundle }, this, changeQuickRedirect, false,
                    26376, new Class[] { Bundle.class }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { bundle }, this, changeQuickRedirect, false,
                        26376, new Class[] { Bundle.class }, Void.TYPE);
            } else {
                // The actual work is done in performCreate, run through the lifecycle aspect
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
                // The aspect's aroundOnCreate receives a closure over this activity, the bundle
                // and the new join point.
                ActivityCreateAspect aspect = ActivityCreateAspect.getInstance();
                Object[] args = { this, bundle, joinPoint };
                aspect.aroundOnCreate(new OnCreateClosure(args).linkClosureAndJoinPoint());
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves through rethrow unchanged, so onCreate does
            // not have to declare it.
            throw rethrow(throwable);
        }
    }

    /**
     * With true it opens the image grid, hiding the soft input first, and does nothing when the
     * grid is already shown. With false it hides the grid. The image button calls it with true;
     * the keyboard-shown message and opening the topic call it with false.
     */
    private void setSendPanelVisible(boolean flag) {
        if (PatchProxy.isSupport(new Object[] { new Byte(flag ? (byte) 1 : (byte) 0) }, this,
                changeQuickRedirect, false, 26379, new Class[] { Boolean.TYPE }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { new Byte(flag ? (byte) 1 : (byte) 0) }, this,
                    changeQuickRedirect, false, 26379, new Class[] { Boolean.TYPE }, Void.TYPE);
        }

        else {
            if (flag) {
                if (!imageAddFragment.isGridShown()) {
                    drareVelInputManager.hideSoftInput(this);
                    if (imageAddFragment.getImageCount() > 0)
                        imageAddFragment.showGrid();
                    imageAddFragment.showGrid();
                }
            } else {
                imageAddFragment.hideGrid();
            }
        }
    }

    /**
     * Hides the comment panel and replaces the list fragment, in the container it occupies, with a
     * TopicRemovedFragment whose "text" argument is s. The action item is removed only when the
     * menu already exists and s equals topic_detail_removed.
     */
    private void showRemovedFragment(String s) {

        if (PatchProxy.isSupport(new Object[] { s }, this, changeQuickRedirect, false,
                26378, new Class[] { String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { s }, this, changeQuickRedirect, false,
                    26378, new Class[] { String.class }, Void.TYPE);
        }

        else
        {
            commentPanel.setVisibility(View.GONE);
            Fragment fragment = new TopicRemovedFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", s);
            fragment.setArguments(bundle);
            // commitNow applies the swap synchronously, so the removed-topic view is in place
            // before this method returns.
            getSupportFragmentManager().beginTransaction().replace(messageFragment.getId(), fragment).commitNow();
            if ((menu != null) && (TextUtils.equals(s, getString(R.string.topic_detail_removed)))) {
                menu.removeItem(R.id.action_text);
            }
        }
    }

    /**
     * Order matters. The content view must be set before the two fragments are placed into
     * R.id.content_layout and R.id.fragment. imageView must be available before setSelectorView.
     * initViews goes last because it uses the view fields.
     */
    static final void performCreate(TopicMessageListActivity activity, Bundle bundle) {
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.message_comment);
        Intent intent = activity.getIntent();
        // The type defaults to 5 when the extra is missing, so only an explicit 4 selects the
        // first title. onCreateOptionsMenu uses the same test to pick the menu title.
        if (4 == intent.getIntExtra("extraType", 5)) {
            activity.getSupportActionBar().setTitle("\u5f71\u8bc4\u6d88\u606f");
        } else {
            activity.getSupportActionBar().setTitle("\u5e16\u5b50\u6d88\u606f");
            // getExtras must not be null on this path. For type 4, noticeTag stays null.
            activity.noticeTag = intent.getExtras().getString("tag_notice");
        }
        activity.messageFragment = new TopicMessageListFragment();
        // The fragment receives all the intent extras, so "tag_notice", "extraTitle" and
        // "extraType" reach it as arguments.
        activity.messageFragment.setArguments(activity
                .getIntent().getExtras());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, activity.messageFragment)
                .commitNow();
        activity.imageAddFragment = new ImageAddFragment();
        activity.imageAddFragment.setSelectorView(activity.imageView);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, activity.imageAddFragment)
                .commitNow();
        activity.initViews();
    }

    /**
     * Starts with the send layout hidden and the send button disabled. It attaches the text
     * watcher, registers this activity as click listener for the image and send buttons, and
     * connects soft-input show and hide to handler messages 0 and 1.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26377,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26377,
                    new Class[0], Void.TYPE);
        }

        else {
            sendLayout.setVisibility(View.GONE);
            sendButton.setEnabled(false);
            editText.addTextChangedListener(textWatcher);
            imageView.setOnClickListener(this);
            sendButton.setOnClickListener(this);
            drareVelInputManager.setOnSoftInputShowListener(new DrareVelInputManager.OnSoftInputShowListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSoftInputShow() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                            25716, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                25716, new Class[0], Void.TYPE);
                    }

                    else if (!isFinishing()) {
                        // Posting through the handler, instead of acting here, runs the grid
                        // change on a later turn of the main message loop.
                        handler.sendEmptyMessage(0);
                    }
                }

            });

            drareVelInputManager.setOnSoftInputHideListener(new DrareVelInputManager.OnSoftInputHideListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSoftInputHide() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                            26014, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                26014, new Class[0], Void.TYPE);
                    } else if (!isFinishing()) {
                        handler.sendEmptyMessage(1);
                    }
                }

            });
        }
    }

    /**
     * Lets the static performCreate reach the superclass onCreate, which a static method cannot
     * call through super.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Returns true only for text between the two length bounds that still has content once
     * whitespace is removed. Each rejection shows exactly one toast; for example, a single
     * character gives community_reply_limit and 301 characters give reply_toomuch.
     */
    private boolean checkReplyContent() {
        boolean valid = false;

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26380,
                new Class[0], Boolean.TYPE)) {
            valid = ((Boolean) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, 26380,
                    new Class[0], Boolean.TYPE)).booleanValue();
        }

        else {
            String s = editText.getText().toString();
            int i = s.length();
            // Empty text skips the length checks and shows reply_nocontent.
            if (i > 0) {
                if (i < minReplyLength) {
                    ToastUtils.show(this, R.string.community_reply_limit);
                } else if (i > maxReplyLength) {
                    ToastUtils.show(this, R.string.reply_toomuch);
                } else if (TextUtils.isEmpty(Pattern.compile("\\s*|\n")
                        .matcher(s).replaceAll(""))) {
                    ToastUtils.show(this, R.string.reply_nocontent);
                } else {
                    valid = true;
                }
            } else {
                ToastUtils.show(this, R.string.reply_nocontent);
            }
        }
        return valid;
    }

    /**
     * The image button opens the image panel. The send button validates the text and, only when it
     * is valid, sends the trimmed text. The length checks see the untrimmed text, so surrounding
     * spaces count toward the limits.
     */
    @Override
    public void onClick(View v)
    {
        if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, 26381,
                new Class[] { View.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, 26381,
                    new Class[] { View.class }, Void.TYPE);
            return;
        }

        switch (v.getId()) {
            case R.id.image: {
                setSendPanelVisible(true);
                break;
            }
            case R.id.send_btn: {
                if (!checkReplyContent()) {
                    break;
                }

                sendReply(editText.getText().toString().trim());
            }
            default:
                break;
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    /**
     * Closes a successful reply once the task's user and topic match this screen.
     */
    public void onEventMainThread(ReplyCompletedEvent event)
    {
        if (PatchProxy.isSupport(new Object[] { event }, this, changeQuickRedirect, false, 26383,
                new Class[] { ReplyCompletedEvent.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { event }, this, changeQuickRedirect, false, 26383,
                    new Class[] { ReplyCompletedEvent.class }, Void.TYPE);
        } else {
            TopicCommentTask request = event.getTask();
            // Events from every reply task reach this handler; only a task from the current user
            // for the topicId held here is acted on.
            if ((request.getUserId() == accountService.getUserId()) && (request.getTopicId() == topicId)) {
                // On success, the progress dialog is dismissed, the draft is cleared and the send
                // layout and image panel close.
                dismissProgressDialog();
                editText.setText("");
                ToastUtils.makeText(this, "\u6dfb\u52a0\u56de\u590d\u6210\u529f")
                        .show();
                sendLayout.setVisibility(View.GONE);
                imageAddFragment.hideGrid();
            }
        }
    }

    /**
     * Uses the same user and topic filter as the completion handler. The draft text is not cleared
     * here, so it stays in the edit box after a failure.
     */
    public void onEventMainThread(ReplyFailedEvent event)
    {

        if (PatchProxy.isSupport(new Object[] { event }, this, changeQuickRedirect, false, 26384,
                new Class[] { ReplyFailedEvent.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { event }, this, changeQuickRedirect, false, 26384,
                    new Class[] { ReplyFailedEvent.class }, Void.TYPE);
        }

        else {
            TopicCommentTask request = event.getTask();
            if ((request.getUserId() == accountService.getUserId()) && (request.getTopicId() == topicId))
            {
                dismissProgressDialog();
                ToastUtils.makeText(this, "\u56de\u590d\u5931\u8d25").show();
                sendLayout.setVisibility(View.GONE);
                imageAddFragment.hideGrid();
            }
        }
    }

    /**
     * ReplySubmittedEvent is posted from the task's onStart callback in sendReply.
     */
    public void onEventMainThread(ReplySubmittedEvent event)
    {

        if (PatchProxy.isSupport(new Object[] { event }, this, changeQuickRedirect, false, 26385,
                new Class[] { ReplySubmittedEvent.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { event }, this, changeQuickRedirect, false, 26385,
                    new Class[] { ReplySubmittedEvent.class }, Void.TYPE);
        }

        else
        {
            TopicCommentTask request = event.getTask();
            if ((request.getUserId() == accountService.getUserId()) && (request.getTopicId() == topicId))
            {
                // Shown when the request starts and dismissed by the completion and failure handlers.
                showProgress("\u6b63\u5728\u56de\u590d\uff0c\u8bf7\u7a0d\u540e");
            }
        }
    }

    /**
     * Keeps the menu for showRemovedFragment and titles the single action with the same extraType
     * test as performCreate. The result is whatever the superclass returns.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu1)
    {
        boolean flag;

        if (PatchProxy.isSupport(new Object[] { menu1 }, this, changeQuickRedirect, false, 26386,
                new Class[] { Menu.class }, Boolean.TYPE)) {
            flag = ((Boolean) PatchProxy.accessDispatch(new Object[] { menu1 }, this,
                    changeQuickRedirect, false, 26386,
                    new Class[] { Menu.class }, Boolean.TYPE)).booleanValue();
        }

        else {
            menu = menu1;
            getMenuInflater().inflate(R.menu.activity_menu_text, menu1);
            if (4 == getIntent().getIntExtra("extraType", 5)) {
                menu1.findItem(R.id.action_text).setTitle("\u67e5\u770b\u5f71\u8bc4");
            } else {
                menu1.findItem(R.id.action_text).setTitle("\u67e5\u770b\u5e16\u5b50");
            }
            flag = super.onCreateOptionsMenu(menu1);
        }
        return flag;
    }

    /**
     * The action opens topic detail for topicId. Before any notice row has bound, topicId is still
     * -1, so a loading toast is shown instead. Either way the item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {

        if (PatchProxy.isSupport(new Object[] { menuitem }, this, changeQuickRedirect, false,
                26387, new Class[] { MenuItem.class }, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[] { menuitem }, this,
                    changeQuickRedirect, false, 26387,
                    new Class[] { MenuItem.class }, Boolean.TYPE)).booleanValue();
        }

        if (menuitem.getItemId() == R.id.action_text) {
            if (topicId <= 0L) {
                ToastUtils.makeText(this,
                        "\u6b63\u5728\u52a0\u8f7d\u6570\u636e\uff0c\u8bf7\u7a0d\u540e").show();
                return true;
            } else {
                // Before the topic opens, the draft is discarded, the image button is unselected
                // and the image grid is hidden.
                editText.setText("");
                imageView.setSelected(false);
                setSendPanelVisible(false);
                startActivity(TopicDetailActivity.getPostDetailIntent(topicId, false));
                return true;
            }
        } else {
            return super.onOptionsItemSelected(menuitem);
        }
    }

    /**
     * Wraps each selected image URI in an ImageUploadTask, numbered from 0 in selection order, and
     * bundles them into an ImageUploadBatch, which may be empty. It then builds a TopicCommentTask
     * for replyCommentId and topicId with the current user id. Its callback posts reply events,
     * and RemoteTaskExecutor runs it.
     */
    private void sendReply(String s)
    {
        if (PatchProxy.isSupport(new Object[] { s }, this, changeQuickRedirect, false, 26382,
                new Class[] { String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { s }, this, changeQuickRedirect, false, 26382,
                    new Class[] { String.class }, Void.TYPE);
        }

        else {
            List<ImageUploadTask> list = new ArrayList<>();
            List list1 = imageAddFragment.getSelectedUris();
            if (!CollectionUtils.isEmpty(list1)) {
                // The picker list holds the add-placeholder entry, which is removed so no upload
                // task is made for it. For example, two photos plus the placeholder produce tasks
                // 0 and 1.
                list1.remove(ImageAddFragment.addPlaceholder);
                for (int i = 0; i < list1.size(); i++) {
                    list.add(new ImageUploadTask(getContentResolver(),
                            (Uri) list1.get(i), i, 3));
                }
            }
            ImageUploadBatch uploadImages = new ImageUploadBatch(list);
            final TopicCommentTask request = new TopicCommentTask(uploadImages, replyCommentId, topicId, s,
                    accountService.getUserId());
            // The handlers for these events are the onEventMainThread methods above, which
            // EventBus invokes on the main thread.
            final EventBus eventBus = EventBus.getDefault();
            request.setCallback(new RequestCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                // Turns onResult into an event: true posts ReplyCompletedEvent with the created
                // TopicComment, and false posts ReplyFailedEvent with the throwable.
                private void handleResult(Context context, boolean flag,
                        TopicComment topiccomment, Throwable throwable)
                {

                    if (PatchProxy
                            .isSupport(
                                    new Object[] { context, new Byte(flag ? (byte) 1 : (byte) 0), topiccomment, throwable },
                                    this, changeQuickRedirect, false, 25865,
                                    new Class[] {
                                            Context.class, Boolean.TYPE, TopicComment.class, Throwable.class
                                    }, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[] { context, new Byte(flag ? (byte) 1 : (byte) 0), topiccomment, throwable },
                                this, changeQuickRedirect, false, 25865,
                                new Class[] {
                                        Context.class, Boolean.TYPE, TopicComment.class, Throwable.class
                                }, Void.TYPE);
                    }

                    else if (flag) {
                        eventBus.post(new ReplyCompletedEvent(request,
                                topiccomment));
                    } else {
                        eventBus.post(new ReplyFailedEvent(request, throwable));
                    }
                }

                // Posting ReplySubmittedEvent makes the matching handler show the progress dialog.
                @Override
                public final void onStart(Context context)
                {
                    if (PatchProxy.isSupport(new Object[] { context }, this,
                            changeQuickRedirect, false, 25864,
                            new Class[] { Context.class }, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[] { context }, this,
                                changeQuickRedirect, false, 25864,
                                new Class[] { Context.class }, Void.TYPE);
                    }

                    else {
                        eventBus.post(new ReplySubmittedEvent(request));
                    }
                }

                // A failure reported here produces the same ReplyFailedEvent as a false result, so
                // both paths dismiss the dialog.
                @Override
                public final void onFailure(Context context, Throwable throwable)
                {

                    if (PatchProxy
                            .isSupport(
                                    new Object[] { context, throwable },
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    25866,
                                    new Class[] {
                                            Context.class, Throwable.class
                                    },
                                    Void.TYPE))
                    {
                        PatchProxy
                                .accessDispatch(
                                        new Object[] { context, throwable },
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        25866,
                                        new Class[] {
                                                Context.class, Throwable.class
                                        },
                                        Void.TYPE);
                    } else {
                        eventBus.post(new ReplyFailedEvent(request, throwable));
                    }
                }

                // obj is cast to TopicComment before handleResult runs; a null obj passes the cast
                // unchanged.
                @Override
                public final void onResult(Context context, boolean flag, Object obj,
                        Throwable throwable)
                {
                    handleResult(context, flag,
                            (TopicComment) obj, throwable);
                }

            });
            RemoteTaskExecutor.execute(request);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this unchecked cast lets a
        // checked throwable escape undeclared. The declared return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }
}

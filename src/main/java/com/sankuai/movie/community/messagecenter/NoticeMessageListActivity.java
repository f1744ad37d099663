/*
 * Hosts a message-centre screen that swaps fragments in one content container according to a
 * numeric notice type, or opens another screen for some types. onCreate hands its body to an
 * aspect, and the body reads type, noticeId and title from the launch URI, wraps them in a
 * NoticeClickEvent and routes it through onEventMainThread. That same router is reused by
 * onBackPressed, with a type of 0, to return to the notice list. The logoLayout and pageTitle
 * fields carry state from creation into later routing, and an Integer event toggles the logo. Most
 * methods first ask PatchProxy whether a replacement is registered and, if so, dispatch to it and
 * skip their own body.
 */
package com.sankuai.movie.community.messagecenter;

import android.app.Activity;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.dao.NoticeMessageListItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.businessutils.BusinessUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.LikeListFragment;
import com.sankuai.movie.community.SystemNoticeFragment;
import com.sankuai.movie.eventbus.events.NoticeClickEvent;
import com.sankuai.movie.notify.notification.NotificationUtils;
import com.sankuai.movie.serviceimpl.CommentService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * logoLayout stays null until onCreateBody has run, so neither onEventMainThread overload may be
 * called before creation finishes.
 */
public class NoticeMessageListActivity extends DrareVelBaseActivity {
    /**
     * Each PatchProxy.isSupport call in this class receives this field, together with the receiver
     * and the argument types, to decide whether to divert the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer and passed to Factory.makeJP on every onCreate call.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private RelativeLayout logoLayout;
    protected LayoutInflater inflater;
    /**
     * Holds the URI title after creation; the default routing case falls back to it when the event
     * carries no item.
     */
    private String pageTitle;

    static {
        // When no patch is registered, the join point is built here, before any instance can run
        // onCreate.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3b71a3ae6068ee443ff2ad9c2e68c47a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3b71a3ae6068ee443ff2ad9c2e68c47a", new Class[0], Void.TYPE);
        } else {
            initJoinPoints();
        }
    }

    public NoticeMessageListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d1df34d3676bfe4881723a9712cdab2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d1df34d3676bfe4881723a9712cdab2", new Class[0], Void.TYPE);
        } else {
            // Starting as an empty string means that, without a URI title, the default case finds
            // no fallback title and does nothing.
            this.pageTitle = "";
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NoticeMessageListActivity.java", NoticeMessageListActivity.class);
        // Describes onCreate as a method execution taking a Bundle named savedInstanceState and
        // returning void, so the aspect sees the same signature as the real method.
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.community.messagecenter.NoticeMessageListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 53);
    }

    /**
     * Opens a comment detail screen rather than this activity; a null activity makes the call a
     * no-op.
     */
    public static void start(Activity activity, long commentId, long movieId, String source) {
        if (PatchProxy.isSupport(new Object[]{activity, Long.valueOf(commentId), Long.valueOf(movieId), source}, null, changeQuickRedirect, true, "ab10bf2552b80896d2196e7aa5fdf76e", 4611686018427387904L, new Class[]{Activity.class, Long.TYPE, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, Long.valueOf(commentId), Long.valueOf(movieId), source}, null, changeQuickRedirect, true, "ab10bf2552b80896d2196e7aa5fdf76e", new Class[]{Activity.class, Long.TYPE, Long.TYPE, String.class}, Void.TYPE);
        } else if (activity != null) {
            // Argument order differs from this method's own: the movieId comes before an empty
            // string, then the commentId, then two false flags.
            BusinessUtils.openCommentDetail(activity, movieId, "", commentId, false, false);
        }
    }

    /**
     * The order matters. The super call and the layout come first, and logoLayout is set before
     * the event is sent, because onEventMainThread reads it.
     */
    public static final void onCreateBody(NoticeMessageListActivity noticeMessageListActivity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{noticeMessageListActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "aed8788a6c5a80cb81cf28c7816b8bf0", 4611686018427387904L, new Class[]{NoticeMessageListActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{noticeMessageListActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "aed8788a6c5a80cb81cf28c7816b8bf0", new Class[]{NoticeMessageListActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // Goes through superOnCreate because a static method cannot call super.onCreate directly.
        noticeMessageListActivity.superOnCreate(bundle);
        noticeMessageListActivity.setContentView(R.layout.notice_message_activity);
        // Must be assigned before the routing call at the end, since cases 1 and 3 hide this view.
        noticeMessageListActivity.logoLayout = (RelativeLayout) noticeMessageListActivity.findViewById(R.id.drarevel_logo);
        noticeMessageListActivity.inflater = LayoutInflater.from(noticeMessageListActivity);
        Intent intent = noticeMessageListActivity.getIntent();
        // Defaults used when the intent has no URI: type 0 with an empty id.
        int i = 0;
        String str = "";
        Uri data = intent.getData();
        if (data != null) {
            // Each MovieIntents lookup is given a handler bound to this activity, alongside the
            // parameter name.
            i = MovieIntents.getIntParam(data, "type", new TypeParamHandler(noticeMessageListActivity));
            str = MovieIntents.getStringParam(data, "noticeId", new NoticeIdHandler(noticeMessageListActivity));
            noticeMessageListActivity.pageTitle = MovieIntents.getStringParam(data, "title", new TitleParamHandler(noticeMessageListActivity));
        }
        NoticeMessageListItem noticeMessageListItem = new NoticeMessageListItem();
        noticeMessageListItem.setTypeId(i);
        noticeMessageListItem.setId(str);
        // Called directly rather than posted, so routing happens synchronously inside onCreate.
        noticeMessageListActivity.onEventMainThread(new NoticeClickEvent(noticeMessageListItem));
    }

    @Override
    public final String getCid() {
        return "c_ynycf90";
    }

    public final int getPageType() {
        return 1;
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57c999ff2d856065f3e90d0f726028b0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57c999ff2d856065f3e90d0f726028b0", new Class[0], Void.TYPE);
        } else if (getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof NoticeListFragment) {
            super.onBackPressed();
            finish();
        } else {
            NoticeMessageListItem noticeMessageListItem = new NoticeMessageListItem();
            noticeMessageListItem.setTypeId(0);
            onEventMainThread(new NoticeClickEvent(noticeMessageListItem));
        }
    }

    // The body of onCreate runs inside the AOP aspect through a join point closure.
    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "2f85ccf2e8a3a027b4e8057ebaaf4c2c", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "2f85ccf2e8a3a027b4e8057ebaaf4c2c", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // The join point ties this instance and the bundle to the static part built at class
            // load.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            ActivityCreateAspect aspect = ActivityCreateAspect.getInstance();
            // The closure state array holds the instance, the bundle and the join point in that
            // order, and run casts them back by position; changing one side needs the same change
            // on the other.
            aspect.aroundOnCreate(new AroundClosure(new Object[]{this, bundle, joinPoint}) {
                @Override // org.aspectj.runtime.internal.AroundClosure
                public final Object run(Object[] args) {
                    Object[] state = this.state;
                    NoticeMessageListActivity.onCreateBody((NoticeMessageListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
                    return null;
                }
            }.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    public void onEventMainThread(NoticeClickEvent noticeClickEvent) {
        if (PatchProxy.isSupport(new Object[]{noticeClickEvent}, this, changeQuickRedirect, false, "1cfd1b76c4b4f5bb1ca7ee6879b8e299", 4611686018427387904L, new Class[]{NoticeClickEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{noticeClickEvent}, this, changeQuickRedirect, false, "1cfd1b76c4b4f5bb1ca7ee6879b8e299", new Class[]{NoticeClickEvent.class}, Void.TYPE);
            return;
        }
        // Cases 1, 2, 6 and the default all open SystemNoticeFragment with first arguments 0, 1, 2
        // and 3 respectively; the back stack name is active for 2 and 6 and sys for the others.
        switch (noticeClickEvent.type) {
            case 0:
                // Popping first removes the top entry, so returning to the list does not leave the
                // detail underneath it on the stack.
                getSupportFragmentManager().popBackStack();
                NoticeListFragment noticeListFragment = new NoticeListFragment();
                Bundle bundle = new Bundle();
                // The list fragment learns whether system notifications are enabled at the moment
                // it is created.
                bundle.putBoolean("nofify_chat_flag", NotificationUtils.areNotificationsEnabled(this));
                noticeListFragment.setArguments(bundle);
                // commitAllowingStateLoss lets the swap go through even after state has been
                // saved, as can happen when back is pressed late in the lifecycle.
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, noticeListFragment).addToBackStack("sys").commitAllowingStateLoss();
                return;
            case 1:
                // Cases 1 and 3 hide the logo; case 0 leaves it as it is, and the Integer event
                // shows it again.
                this.logoLayout.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, SystemNoticeFragment.newInstance(0, noticeClickEvent.id, "")).addToBackStack("sys").commitAllowingStateLoss();
                return;
            case 2:
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, SystemNoticeFragment.newInstance(1, noticeClickEvent.id, "")).addToBackStack("active").commitAllowingStateLoss();
                return;
            case 3:
                this.logoLayout.setVisibility(View.GONE);
                LikeListFragment likeListFragment = new LikeListFragment();
                Bundle bundle2 = new Bundle();
                // Inside this case the value is always 3, and the event id is passed on as the
                // sessionId.
                bundle2.putInt("type", noticeClickEvent.type);
                bundle2.putString("sessionId", noticeClickEvent.id);
                likeListFragment.setArguments(bundle2);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, likeListFragment).addToBackStack("sys").commitAllowingStateLoss();
                return;
            case 4:
                // The item content is expected to be a JSON object with a numeric commentId; if
                // parsing or the lookup throws, the exception is caught and nothing more is done.
                NoticeMessageListItem noticeMessageListItem = noticeClickEvent.item;
                try {
                    JSONObject jSONObject = new JSONObject(noticeMessageListItem.getContent());
                    BusinessUtils.openCommentDetail(this, 0L, "", jSONObject.getLong("commentId"), false, false);
                    // Runs only after the detail screen has been opened; it passes the item id
                    // with 0 and 20, null for the three middle arguments, and this activity last.
                    RxUtils.subscribe(new CommentService(getApplicationContext()).getSystemNotices(noticeMessageListItem.getId(), 0, 20), null, null, null, this);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 5:
                // Types 5 and 8 start separate activities and leave this screen's fragments
                // untouched.
                Intent intent = new Intent(this, TopicMessageListActivity.class);
                intent.putExtra("tag_notice", noticeClickEvent.id);
                intent.putExtra("extraTitle", noticeClickEvent.title);
                intent.putExtra("extraType", noticeClickEvent.type);
                startActivity(intent);
                return;
            case 6:
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, SystemNoticeFragment.newInstance(2, noticeClickEvent.id, "")).addToBackStack("active").commitAllowingStateLoss();
                return;
            case 7:
            default:
                // Example: a URI with type 7 and title Events but no item falls back to Events;
                // with no item and an empty pageTitle nothing is shown.
                if (noticeClickEvent.item != null || !TextUtils.isEmpty(this.pageTitle)) {
                    String title = noticeClickEvent.item != null ? noticeClickEvent.item.getTitle() : this.pageTitle;
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, SystemNoticeFragment.newInstance(3, noticeClickEvent.id, title)).addToBackStack("sys").commitAllowingStateLoss();
                    return;
                }
                return;
            case 8:
                // Passes the event id under the extra key nnn.
                Intent intent2 = new Intent(this, ReviewActivity.class);
                intent2.putExtra("nnn", noticeClickEvent.id);
                startActivity(intent2);
                return;
        }
    }

    /**
     * Shows the logo only for the value 1; every other value hides it.
     */
    public void onEventMainThread(Integer num) {
        if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, false, "281a517e342f4c62009ddebec481a4e5", 4611686018427387904L, new Class[]{Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{num}, this, changeQuickRedirect, false, "281a517e342f4c62009ddebec481a4e5", new Class[]{Integer.class}, Void.TYPE);
        } else if (num.intValue() == 1) {
            this.logoLayout.setVisibility(View.VISIBLE);
        } else {
            this.logoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * onListAction, onDetailAction and onPageAction all delegate to handleInvalidParams, so the
     * three behave the same.
     */
    public final void onListAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7cb6ec041ea85901698298fe86aad99", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7cb6ec041ea85901698298fe86aad99", new Class[0], Void.TYPE);
        } else {
            handleInvalidParams();
        }
    }

    public final void onDetailAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd6f2a90f4f6d104758132917858644a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd6f2a90f4f6d104758132917858644a", new Class[0], Void.TYPE);
        } else {
            handleInvalidParams();
        }
    }

    public final void onPageAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02b44dc7174636480968145e2860add1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02b44dc7174636480968145e2860add1", new Class[0], Void.TYPE);
        } else {
            handleInvalidParams();
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at run time and a checked exception passes
        // out unchanged; the RuntimeException return type lets callers write throw rethrow(...) so
        // the compiler sees the method end.
        throw (T) thrown;
    }

    /**
     * Exposes the superclass onCreate to the static body, which runs outside any instance method.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

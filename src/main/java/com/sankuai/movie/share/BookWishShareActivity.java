package com.sankuai.movie.share;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BookWishShareActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private long bookId;
    private AbstractShareWishFragment shareFragment;
    private int shareType;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BookWishShareActivity.java", BookWishShareActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.share.BookWishShareActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 22);
    }

    public static final void onCreate_aroundBody0(BookWishShareActivity bookWishShareActivity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{bookWishShareActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{BookWishShareActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bookWishShareActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "", new Class[]{BookWishShareActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        bookWishShareActivity.super$onCreate(bundle);
        bookWishShareActivity.getSupportActionBar().hide();
        if (bookWishShareActivity.getIntent() == null) {
            return;
        }
        bookWishShareActivity.bookId = bookWishShareActivity.getIntent().getLongExtra("bookId", 0L);
        bookWishShareActivity.shareType = bookWishShareActivity.getIntent().getIntExtra("shareType", 0);
        bookWishShareActivity.shareFragment = new BookWishShareFragment();
        if (bookWishShareActivity.bookId != 0) {
            Bundle bundle2 = new Bundle();
            bundle2.putLong("bookId", bookWishShareActivity.bookId);
            bundle2.putInt("shareType", bookWishShareActivity.shareType);
            bookWishShareActivity.shareFragment.setArguments(bundle2);
        }
        bookWishShareActivity.setContentView(R.layout.activity_empty);
        bookWishShareActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, bookWishShareActivity.shareFragment).commit();
    }

    public BookWishShareActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect.getInstance().aroundOnCreate(new BookWishShareActivity$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.shareFragment.refresh();
    }

    @Override
    public final String getCid() {
        return this.shareType == 0 ? "" : "";
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

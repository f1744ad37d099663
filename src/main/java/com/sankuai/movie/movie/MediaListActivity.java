package com.sankuai.movie.movie;

import android.net.Uri;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.os.Bundle;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.movie.medialist.MediaListFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MediaListActivity extends BaseActivity {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MediaListActivity.java", MediaListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.MediaListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 20);
    }

    public MediaListActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    public static final void onCreate_aroundBody0(MediaListActivity activity, Bundle bundle, JoinPoint joinPoint) {
        activity.super$onCreate(bundle);
        activity.getWindow().setBackgroundDrawableResource(R.color.hex_ffffff);
        Uri data = activity.getIntent().getData();
        if (data != null) {
            int listId = MovieIntents.getIntParam(data, "listId", new ListIdParamCallback(activity));
            int columnId = MovieIntents.getIntParam(data, "columnId", new ColumnIdParamCallback(activity));
            String name = MovieIntents.getStringParam(data, "name", new NameParamCallback(activity));
            activity.getSupportActionBar().setTitle(name);
            activity.setContentView(R.layout.activity_empty);
            Bundle arguments = new Bundle();
            arguments.putInt("modelId", listId);
            arguments.putInt("column", columnId);
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, MediaListFragment.newInstance(arguments)).commitAllowingStateLoss();
        }
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            } else {
                ActivityCreateAspect.getInstance().aroundOnCreate(new MediaListActivity$AjcClosure1(new Object[]{this, bundle, Factory.makeJP(ajc$tjp_0, this, this, bundle)}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public final void reload() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            showExceptionPage();
        }
    }

    public final void retry() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            showExceptionPage();
        }
    }

    public final void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            showExceptionPage();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

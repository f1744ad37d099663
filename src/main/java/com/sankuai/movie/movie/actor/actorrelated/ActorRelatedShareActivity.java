package com.sankuai.movie.movie.actor.actorrelated;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class ActorRelatedShareActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorRelatedShareFragment fragment;

    public ActorRelatedShareActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.fragment = null;
    }

    public static void putShareExtras(Intent intent, long actorId, String shareType, String shareContent, String provider) {
        if (PatchProxy.isSupport(new Object[]{intent, new Long(actorId), shareType, shareContent, provider}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent, new Long(actorId), shareType, shareContent, provider}, null, changeQuickRedirect, true, "");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("actor_id", actorId);
        bundle.putString("share_type", shareType);
        bundle.putString("share_content", shareContent);
        bundle.putString("provider", provider);
        intent.putExtras(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            this.fragment = ActorRelatedShareFragment.newInstance(intent.getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.fragment).commit();
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return "";
    }
}

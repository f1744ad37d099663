package com.sankuai.movie.share;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class ShareWishActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public int shareType;
    public MovieWishShareFragment wishFragment;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        getSupportActionBar().hide();
        if (getIntent() != null) {
            this.movieId = getIntent().getLongExtra("movieId", 0);
            this.shareType = getIntent().getIntExtra("shareType", 0);
            this.wishFragment = new MovieWishShareFragment();
            if (this.movieId != 0) {
                Bundle bundle2 = new Bundle();
                bundle2.putLong("movieId", this.movieId);
                bundle2.putInt("shareType", this.shareType);
                this.wishFragment.setArguments(bundle2);
            }
            setContentView(R.layout.activity_empty);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.wishFragment).commit();
        }
    }

    @Override
    public final String getCid() {
        return this.shareType != 0 ? "" : "";
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onResume();
        this.wishFragment.refresh();
    }
}

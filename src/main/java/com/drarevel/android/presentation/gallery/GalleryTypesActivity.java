package com.drarevel.android.presentation.gallery;

import android.content.Intent;
import android.os.Bundle;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class GalleryTypesActivity extends MovieCompatActivity implements GalleryHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GalleryTypeFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11837034)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11837034);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drarevel_gallery_activity_empty);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("name");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(formatTitle(title));
            }
            this.fragment = GalleryTypeFragment.newInstance(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, this.fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, 16052102)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, 16052102);
        } else {
            super.onActivityReenter(resultCode, data);
        }
    }

    public String formatTitle(String title) {
        return title;
    }
}

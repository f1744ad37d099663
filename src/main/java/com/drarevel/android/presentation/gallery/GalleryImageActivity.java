package com.drarevel.android.presentation.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.BitmapSaver;
import com.drarevel.utils.FilePathUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class GalleryImageActivity extends MovieCompatActivity implements GalleryImageProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GalleryImageFragment fragment;
    public Bundle arguments;

    public static void startWithTransition(Intent intent, Activity activity, View view) {
        if (PatchProxy.isSupport(new Object[]{intent, activity, view}, null, changeQuickRedirect, 15901831)) {
            PatchProxy.accessDispatch(new Object[]{intent, activity, view}, null, changeQuickRedirect, 15901831);
        } else if (intent != null) {
            try {
                if (Build.VERSION.SDK_INT >= 22) {
                    ActivityOptionsCompat makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.drarevel_gallery_transitionname_image));
                    activity.startActivity(intent, makeSceneTransitionAnimation.toBundle());
                } else {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setClickListener(View.OnClickListener backClickListener) {
        if (PatchProxy.isSupport(new Object[]{backClickListener}, this, changeQuickRedirect, 4918905)) {
            PatchProxy.accessDispatch(new Object[]{backClickListener}, this, changeQuickRedirect, 4918905);
        } else if (this.fragment != null) {
            this.fragment.setBackClickListener(backClickListener);
        }
    }

    public final void setActionListener(GalleryErrorListener errorListener) {
        if (PatchProxy.isSupport(new Object[]{errorListener}, this, changeQuickRedirect, 7725181)) {
            PatchProxy.accessDispatch(new Object[]{errorListener}, this, changeQuickRedirect, 7725181);
        } else if (this.fragment != null) {
            this.fragment.setErrorListener(errorListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12437138)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12437138);
            return;
        }
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.drarevel_gallery_activity_empty);
        Bundle bundle = getBundleArgs();
        if (bundle != null) {
            this.fragment = GalleryImageFragment.newInstance(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, this.fragment).commitAllowingStateLoss();
        }
        if (Build.VERSION.SDK_INT > 21) {
            postponeEnterTransition();
        }
    }

    private Bundle getBundleArgs() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2274915) ? (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2274915) : this.arguments != null ? this.arguments : getIntent().getExtras();
    }

    public final void setArguments(Bundle bundle) {
        this.arguments = bundle;
    }

    public final File saveBitmapToFile(Bitmap bm, String imgName) {
        if (PatchProxy.isSupport(new Object[]{bm, null}, this, changeQuickRedirect, 2446141)) {
            return (File) PatchProxy.accessDispatch(new Object[]{bm, null}, this, changeQuickRedirect, 2446141);
        }
        if (bm != null && !bm.isRecycled()) {
            // the passed name is not used; the file is always named by timestamp
            if (TextUtils.isEmpty(null)) {
                imgName = System.currentTimeMillis() + ".jpg";
            }
            File externalDir = FilePathUtils.getExternalAppDir(null, null);
            if (externalDir != null) {
                File pictureDir = new File(externalDir, "gallery");
                if (pictureDir.exists() && pictureDir.isDirectory()) {
                    pictureDir.delete();
                }
                pictureDir.mkdirs();
                File imgFile = new File(pictureDir, imgName);
                if (imgFile.exists()) {
                    imgFile.delete();
                }
                FileOutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(imgFile);
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                } catch (FileNotFoundException e) {
                    if (fOut != null) {
                        try {
                            fOut.flush();
                            fOut.close();
                            return null;
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            return null;
                        }
                    }
                    return null;
                } catch (Throwable th) {
                    if (fOut != null) {
                        try {
                            fOut.flush();
                            fOut.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    throw th;
                }
                try {
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return imgFile;
            }
        }
        return null;
    }

    @Override
    public final void cacheBitmap(Bitmap bm, int index) {
        if (PatchProxy.isSupport(new Object[]{bm, new Integer(index)}, this, changeQuickRedirect, 15562173)) {
            PatchProxy.accessDispatch(new Object[]{bm, new Integer(index)}, this, changeQuickRedirect, 15562173);
            return;
        }
        if (bm == null) {
            return;
        }
        boolean saved = false;
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            try {
                String path = BitmapSaver.saveBitmap(this, bm, System.currentTimeMillis() + ".jpg");
                if (!TextUtils.isEmpty(path)) {
                    SnackbarUtils.show(this, "图片保存成功");
                    saved = true;
                } else {
                    SnackbarUtils.show(this, "");
                }
            } catch (Exception e) {
                SnackbarUtils.show(this, "");
            }
            Map<String, Object> params = new HashMap<>();
            params.put("status", saved);
            IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName("").setPageId("").setParams(params).setLegacyEventName("click").build();
            ServiceLoaderFacade.load(getApplicationContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
    }

    @Override
    public void supportFinishAfterTransition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1359684)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1359684);
            return;
        }
        Intent returnData = new Intent();
        returnData.putExtra(getString(R.string.drarevel_gallery_share_element_index), this.fragment.getViewPager().getCurrentItem());
        setResult(Activity.RESULT_OK, returnData);
        super.supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12728081)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12728081);
            return;
        }
        supportFinishAfterTransition();
    }

    @Override
    public void saveBitmap(Bitmap bitmap, int position, String title) {
    }
}

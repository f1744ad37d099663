package com.sankuai.movie.community.images;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.CommonDialogBuilder;
import com.sankuai.common.views.DialogBuilder;
import com.sankuai.common.views.PicGridAdapter;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.community.images.pickimages.ImagePickActivity;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageAddFragment extends BaseFragment implements View.OnClickListener, ImageSelectionListener {
    // 列表末尾的“添加”占位项
    public static final Uri addPlaceholder = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    public PicGridAdapter adapter;
    public Uri cameraUri;
    public TextView countText;
    public LinearLayout emptyLayout;
    public boolean gridShown;
    public GridView gridView;
    public LinearLayout fullLayout;
    public ImageView addButton;
    public long selectedId;
    public ImageView selectorView;
    public String[] pickOptions;
    public DialogBuilder optionsDialog;
    public ArrayList<Uri> selectedUris;

    public ImageAddFragment() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13898803)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13898803);
            return;
        }
        this.pickOptions = new String[]{"选择本地图片", ""};
        this.selectedUris = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5404832)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5404832);
            return;
        }
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] args = {layoutInflater, viewGroup, bundle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 530622)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 530622);
        }
        View inflate = layoutInflater.inflate(R.layout.image_add_fragment, viewGroup, false);
        bindViews(inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] args = {view, bundle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2620074)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2620074);
            return;
        }
        super.onViewCreated(view, bundle);
        this.addButton.setOnClickListener(this);
        this.countText.setVisibility(View.GONE);
        this.gridView.setVisibility(View.GONE);
        View view2 = getView();
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    private void bindViews(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7070140)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7070140);
            return;
        }
        this.fullLayout = (LinearLayout) view.findViewById(R.id.layout_full);
        this.gridView = (GridView) view.findViewById(R.id.grid);
        this.countText = (TextView) view.findViewById(R.id.text);
        this.emptyLayout = (LinearLayout) view.findViewById(R.id.layout_empty);
        this.addButton = (ImageView) view.findViewById(R.id.add);
    }

    public final void setSelectorView(ImageView imageView) {
        this.selectorView = imageView;
    }

    public final void setSelectedId(long j) {
        Object[] args = {new Long(j)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9736659)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9736659);
        } else {
            this.selectedId = j;
        }
    }

    @Override
    public void onClick(View v) {
        Object[] args = {v};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8631508)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8631508);
        } else if (v.getId() == R.id.add) {
            onAddRequested();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] args = {requestCode, resultCode, data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8981301)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8981301);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5 && this.cameraUri != null) {
                loadImages(Arrays.asList(this.cameraUri), false);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    PickImageUtils.notifyMediaScanner(activity, this.cameraUri);
                }
                return;
            }
            if (requestCode == 6) {
                if (data != null) {
                    loadImages(data.getParcelableArrayListExtra("android.intent.extra.STREAM"), true);
                    if (getImageCount() <= 0) {
                        hideGrid();
                    }
                }
            } else if (requestCode == 0) {
                this.selectedUris.add(addPlaceholder);
                showGrid();
            }
        } else if (getImageCount() <= 0) {
            hideGrid();
        }
    }

    public final void showPickOptions() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5663507)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5663507);
            return;
        }
        this.optionsDialog = new CommonDialogBuilder(getActivity()).setTitle("").setPositiveButton(this.pickOptions[0], new Runnable() {
            @Override
            public final void run() {
                ImageAddFragment.this.openGalleryWithPermission();
            }
        }).setPositiveButton(this.pickOptions[1], new Runnable() {
            @Override
            public final void run() {
                ImageAddFragment.this.requestCamera();
            }
        }).setPositiveButton(R.string.button_cancel, (Runnable) null).getDialog();
        this.optionsDialog.show();
    }

    private void openGalleryWithPermission() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10815303)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10815303);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PermissionHelper.runWithPermission(activity, new Runnable() {
                @Override
                public final void run() {
                    ImageAddFragment.this.openImagePicker();
                }
            }, "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    private void requestCamera() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11425024)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11425024);
        } else {
            ImageCaptureUtils.requestCameraPermission(getActivity(), new Runnable() {
                @Override
                public final void run() {
                    ImageAddFragment.this.capturePhoto();
                }
            });
        }
    }

    private void capturePhoto() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12279707)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12279707);
        } else if (getPickedCount() >= 10) {
            new CommonDialogBuilder(getActivity()).setTitle(String.format("最多支持%d张图片", 10)).setPositiveButton(R.string.button_known, (Runnable) null).show();
        } else {
            this.cameraUri = ImageCaptureUtils.takePhoto(new ImageCaptureUtils.CaptureLauncher(this), 5);
        }
    }

    private int getPickedCount() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14210798)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14210798)).intValue();
        }
        if (this.selectedUris == null) {
            return 0;
        }
        return this.selectedUris.contains(addPlaceholder) ? this.selectedUris.size() - 1 : this.selectedUris.size();
    }

    private void openImagePicker() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12463556)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12463556);
            return;
        }
        Intent intent = new Intent(getActivity(), ImagePickActivity.class);
        this.selectedUris.remove(addPlaceholder);
        intent.putParcelableArrayListExtra("image_urls", this.selectedUris);
        startActivityForResult(intent, 6);
    }

    private void loadImages(final List<Uri> list, final boolean replace) {
        Object[] args = {list, replace ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15585471)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15585471);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PermissionHelper.runWithPermission(activity, new Runnable() {
                @Override
                public final void run() {
                    if (replace) {
                        ImageAddFragment.this.setImages(list);
                    } else {
                        ImageAddFragment.this.addImage(list.get(0));
                    }
                    ImageAddFragment.this.showGrid();
                }
            }, "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    private void setImages(List<Uri> list) {
        Object[] args = {list};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12695737)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12695737);
            return;
        }
        this.selectedUris = new ArrayList<>(list);
        appendPlaceholder();
    }

    private void addImage(Uri uri) {
        Object[] args = {uri};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4167060)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4167060);
            return;
        }
        this.selectedUris.remove(addPlaceholder);
        this.selectedUris.add(uri);
        appendPlaceholder();
    }

    private void appendPlaceholder() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14503296)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14503296);
        } else if (this.selectedUris.size() != 0 && this.selectedUris.size() < 10) {
            ArrayList<Uri> arrayList = this.selectedUris;
            if (arrayList.get(arrayList.size() - 1) != addPlaceholder) {
                this.selectedUris.add(addPlaceholder);
            }
        }
    }

    public final void showGrid() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13446766)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13446766);
            return;
        }
        this.gridShown = true;
        if (this.adapter == null) {
            this.adapter = new PicGridAdapter(getActivity(), this);
            this.gridView.setAdapter(this.adapter);
        }
        this.adapter.setData(this.selectedUris);
        this.fullLayout.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        this.countText.setVisibility(View.VISIBLE);
        this.gridView.setVisibility(View.VISIBLE);
        if (this.selectorView != null) {
            this.selectorView.setSelected(true);
        }
        this.countText.setText(String.format("", Integer.valueOf(getImageCount()), 10));
        View view = getView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void hideGrid() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10081737)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10081737);
            return;
        }
        if (this.selectorView != null && getImageCount() <= 0) {
            this.selectorView.setSelected(false);
        }
        if (!this.selectedUris.contains(addPlaceholder)) {
            this.selectedUris.add(addPlaceholder);
        }
        this.gridShown = false;
        View view = getView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (this.adapter != null) {
            this.adapter.setData(this.selectedUris);
        }
    }

    public final boolean isGridShown() {
        return this.gridShown;
    }

    private boolean hasImages() {
        Object[] args = new Object[0];
        return PatchProxy.isSupport(args, this, changeQuickRedirect, 5390108) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5390108)).booleanValue() : this.adapter != null && this.adapter.getCount() != 0;
    }

    @Override
    public final void onImageRemoved(int position) {
        Object[] args = {position};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5060966)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5060966);
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        this.selectedUris.remove(position);
        appendPlaceholder();
        if (hasImages()) {
            this.fullLayout.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            this.countText.setVisibility(View.VISIBLE);
            this.gridView.setVisibility(View.VISIBLE);
            if (this.selectorView != null) {
                this.selectorView.setSelected(true);
            }
            this.countText.setText(String.format("", Integer.valueOf(getImageCount()), 10));
            return;
        }
        this.gridView.setVisibility(View.GONE);
        this.countText.setVisibility(View.GONE);
        this.fullLayout.setVisibility(View.GONE);
        if (this.selectorView != null) {
            this.selectorView.setSelected(false);
        }
    }

    public final int getImageCount() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8377484)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8377484)).intValue();
        }
        if (CollectionUtils2.isEmpty(this.selectedUris)) {
            return 0;
        }
        return this.selectedUris.get(this.selectedUris.size() - 1) != addPlaceholder ? this.selectedUris.size() : this.selectedUris.size() - 1;
    }

    @Override
    public final void onAddRequested() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12111612)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12111612);
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        showPickOptions();
    }

    public final ArrayList<Uri> getSelectedUris() {
        return this.selectedUris;
    }

    /**
     * Drops every picked image; a shown grid is refreshed.
     */
    public final void clearImages() {
        this.selectedUris.clear();
        if (this.adapter != null) {
            this.adapter.setData(this.selectedUris);
        }
    }

    /**
     * Returns to the state of a new fragment: nothing picked and no selection id.
     */
    public final void reset() {
        this.selectedUris.clear();
        this.selectedId = 0L;
    }
}

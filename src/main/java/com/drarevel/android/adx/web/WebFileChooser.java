package com.drarevel.android.adx.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drarevel.android.adx.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;

public final class WebFileChooser {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ThirdPartyWebFragment fragment;
    public ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> uploadCallbackArray;
    public Uri cameraImageUri;

    public String[] acceptTypes;

    public WebFileChooser(ThirdPartyWebFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, 8802386)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, 8802386);
            return;
        }
        this.fragment = fragment;
    }

    public final void setUploadCallback(ValueCallback<Uri> uploadMsg) {
        if (PatchProxy.isSupport(new Object[]{uploadMsg}, this, changeQuickRedirect, 16301123)) {
            PatchProxy.accessDispatch(new Object[]{uploadMsg}, this, changeQuickRedirect, 16301123);
            return;
        }

        uploadCallback = uploadMsg;
        showChooserDialog();
    }


    public final void setMultiUploadCallback(ValueCallback<Uri[]> uploadMsg, String[] acceptTypes) {
        if (PatchProxy.isSupport(new Object[]{uploadMsg, acceptTypes}, this, changeQuickRedirect, 14602945)) {
            PatchProxy.accessDispatch(new Object[]{uploadMsg, acceptTypes}, this, changeQuickRedirect, 14602945);
            return;
        }

        uploadCallbackArray = uploadMsg;
        this.acceptTypes = acceptTypes;
        showChooserDialog();
    }

    public final void cancelUpload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6160557)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6160557);
            return;
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(new Uri[0]);
            uploadCallbackArray = null;
        }
    }

    /**
     * Delivers the selected uri to the pending callback, falling back to the
     * camera output uri when none is given, and clears the pending state.
     */
    public final void onFileSelected(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 11698907)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 11698907);
            return;
        }

        if (uri == null) {
            uri = cameraImageUri;
        }

        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(uri);
        } else if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(new Uri[]{uri});
        }
        uploadCallbackArray = null;
        uploadCallback = null;
        cameraImageUri = null;
    }

    private void showChooserDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13359096)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13359096);
            return;
        }

        if (acceptTypes != null && acceptTypes.length == 1 && !TextUtils.isEmpty(acceptTypes[0]) && TextUtils.equals(acceptTypes[0], "video/*")) {
            try {
                openVideoCameraWithPermission();
            } catch (Throwable throwable) {
                cancelUpload();
            }
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setOnCancelListener(new ChooserCancelListener());
        builder.setTitle("");
        builder.setItems(R.array.drarevel_adx_chosefile_options, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                try {
                    switch (which) {
                        case 0:
                            openGalleryWithPermission();
                            break;
                        case 1:
                            openCameraWithPermission();
                            break;
                        default:
                            cancelUpload();
                            break;
                    }
                } catch (Throwable throwable) {
                    cancelUpload();
                }
            }
        });
        builder.show();
    }

    private void openGalleryWithPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10942222)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10942222);
            return;
        }
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(fragment.getActivity(),
                    new String[]{},
                    300);
            cancelUpload();
        } else {
            openGalleryChooser();
        }
    }

    private void openCameraWithPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2624385)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2624385);
            return;
        }
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            Uri sourceUri = CameraIntentHelper.getUriForFile(fragment.getContext(),
                    CameraIntentHelper.getPhotoFile(CameraIntentHelper.generatePhotoFileName()));
            Intent intent = CameraIntentHelper.buildImageCaptureIntent(fragment.getContext(), sourceUri);

            if (intent == null) {
                SnackbarUtils.showWithDuration(fragment.getContext(), "", 1);
                return;
            }

            cameraImageUri = sourceUri;
            fragment.startActivityForResult(intent, 330);
        } else {
            ActivityCompat.requestPermissions(fragment.getActivity(),
                    new String[]{},
                    300);
            cancelUpload();
        }
    }

    private void openVideoCameraWithPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4383721)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4383721);
            return;
        }
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            Uri sourceuri = CameraIntentHelper.getUriForFile(fragment.getContext(),
                    CameraIntentHelper.getPhotoFile(CameraIntentHelper.generatePhotoFileName()));
            Intent intent = CameraIntentHelper.buildVideoCaptureIntent(fragment.getContext(), sourceuri);

            if (intent == null) {
                SnackbarUtils.showWithDuration(fragment.getContext(), "", 1);
                return;
            }

            cameraImageUri = sourceuri;
            fragment.startActivityForResult(intent, 332);
        } else {
            ActivityCompat.requestPermissions(fragment.getActivity(),
                    new String[]{},
                    300);
            cancelUpload();
        }
    }

    private void openGalleryChooser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2377600)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2377600);
            return;
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        fragment.startActivityForResult(
                Intent.createChooser(i, "Image Chooser"),
                331);
    }

    // <editor-fold desc="Listeners">

    final class ChooserCancelListener implements DialogInterface.OnCancelListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        private ChooserCancelListener() {
            if (PatchProxy.isSupport(new Object[]{WebFileChooser.this}, this, changeQuickRedirect, 7163692)) {
                PatchProxy.accessDispatch(new Object[]{WebFileChooser.this}, this, changeQuickRedirect, 7163692);
            }
        }

        @Override
        public final void onCancel(DialogInterface dialog) {
            if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 5728826)) {
                PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 5728826);
                return;
            }
            cancelUpload();
        }
    }

    // </editor-fold>
}

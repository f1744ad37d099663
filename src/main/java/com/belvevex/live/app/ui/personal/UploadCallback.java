package com.belvevex.live.app.ui.personal;

import com.belvevex.live.base.upload.UploadParams;

/**
 * The live cover's upload answer, handed to the cover page.
 */
class UploadCallback implements UploadParams.Callback {

    private final HeadImgModifyActivity activity;

    UploadCallback(HeadImgModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.uploadResult(result);
    }
}

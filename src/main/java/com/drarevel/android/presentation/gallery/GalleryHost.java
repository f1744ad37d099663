/*
 * Contract an activity meets so gallery fragments can share its view models and forward image
 * taps. GalleryTypeFragment casts its activity to this type.
 */
package com.drarevel.android.presentation.gallery;

import android.view.View;

import com.drarevel.android.presentation.base.viewmodel.ViewModel;

import java.util.List;

public interface GalleryHost {
    ViewModel<Long, List<GalleryType>> getTypeViewModel();

    ViewModel<GalleryTypeExtP, List<GalleryImageBean>> getImageViewModel();

    void onImageClick(long celebrityId, int type, View clickView, GalleryImageBean bean, int absoluteIndex);

}

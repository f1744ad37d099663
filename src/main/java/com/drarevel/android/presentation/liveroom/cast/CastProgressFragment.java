/*
 * Shows the cast progress layout in a no-title dialog themed with the liveroom cast progress
 * style. onCreate sets that style before the dialog is built. onCreateView inflates the layout and
 * gives it wrap-content size when there is no container.
 */
package com.drarevel.android.presentation.liveroom.cast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.drarevel.android.presentation.liveroom.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 显示点播投屏的进度的 Fragment
 */
public class CastProgressFragment extends androidx.fragment.app.DialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c34203b167d151c45f39de5fe931420e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c34203b167d151c45f39de5fe931420e");
            return;
        }

        // The style has to be set here in onCreate, before DialogFragment creates its dialog, or
        // it does not take effect.
        super.onCreate(savedInstanceState);
        // 1: no title style
        this.setStyle(1, R.style.drarevel_liveroom_cast_progress_theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "8b68926a13b7a246aa40ffd1b4aa056f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "8b68926a13b7a246aa40ffd1b4aa056f");
        }

        // Inflated without attaching, because the fragment places the returned view itself.
        View view = inflater.inflate(R.layout.drarevel_liveroom_cast_progress_fragment,
                container,
                false);
        // With no container, the inflater has no parent to build layout params from, so the view
        // is given wrap-content params explicitly.
        if (container == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
        return view;
    }
}

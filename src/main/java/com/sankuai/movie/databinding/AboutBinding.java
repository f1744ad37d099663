/*
 * Binds the about layout's five TextViews to fields. inflate creates the view tree, and bind looks
 * up each required id under the root, failing if any is absent. The root must be a LinearLayout,
 * since bind casts it to one.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.sankuai.movie.R;

/**
 * View binding for R.layout.about: the version line and the app-info, terms, licence and report
 * rows of the about page.
 */
public final class AboutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView appInfo;
    public final TextView license;
    public final TextView report;
    public final TextView terms;
    public final TextView version;

    private AboutBinding(LinearLayout rootView, TextView appInfo, TextView license, TextView report, TextView terms, TextView version) {
        this.rootView = rootView;
        this.appInfo = appInfo;
        this.license = license;
        this.report = report;
        this.terms = terms;
        this.version = version;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout's root layout parameters are not resolved against a parent.
        return inflate(inflater, null, false);
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the returned view is the layout root, not the parent.
        // With attachToParent it is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AboutBinding bind(View rootView) {
        // id always holds the last id looked up, so the exception names the first missing view.
        // For example, with app_info and license present but report absent, the message names
        // report.
        int id = R.id.app_info;
        TextView appInfo = rootView.findViewById(id);
        if (appInfo != null) {
            id = R.id.license;
            TextView license = rootView.findViewById(id);
            if (license != null) {
                id = R.id.report;
                TextView report = rootView.findViewById(id);
                if (report != null) {
                    id = R.id.terms;
                    TextView terms = rootView.findViewById(id);
                    if (terms != null) {
                        id = R.id.version;
                        TextView version = rootView.findViewById(id);
                        if (version != null) {
                            return new AboutBinding((LinearLayout) rootView, appInfo, license, report, terms, version);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

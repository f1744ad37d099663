package com.sankuai.android.spawn.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.sankuai.android.spawn.R;
import com.sankuai.android.spawn.roboguice.RoboFragment;
import com.sankuai.android.spawn.service.SessionService;

import java.util.HashMap;
import java.util.Map;

import roboguice.RoboGuice;

public class BaseFragment extends RoboFragment {

    public ProgressDialog progressDialog;
    protected boolean userVisible = false;
    private boolean isEnabled = true;
    private SessionService sessionService;

    @Override
    public void onResume() {
        super.onResume();
        if (isEnabled()) {
            PageInfoProvider.trackPage(getPagePath(), getPageInfo());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionService = RoboGuice.getInjector(getActivity()).getInstance(SessionService.class);
    }

    public String getPagePath() {
        String pagePath = "/" + getClass().getSimpleName();
        if (getParentFragment() instanceof BaseFragment) {
            return ((BaseFragment) getParentFragment()).getPagePath() + pagePath;
        } else if (getActivity() instanceof PageInfoProvider) {
            return ((PageInfoProvider) getActivity()).getPagePath() + pagePath;
        }
        return pagePath;
    }

    public String getPageInfo() {
        Map<String, String> params = collectParams();
        return PageInfoProvider.formatParams(params);
    }

    private Map<String, String> collectParams() {
        Map<String, String> params;
        if (getParentFragment() instanceof BaseFragment) {
            params = ((BaseFragment) getParentFragment()).collectParams();
        } else if (getActivity() instanceof PageInfoProvider) {
            params = ((PageInfoProvider) getActivity()).getPageParams();
        } else {
            params = new HashMap<String, String>();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof Number || value instanceof Boolean) {
                    params.put(key, value.toString());
                } else if (value instanceof String && ((String) value).length() < 20) {
                    params.put(key, (String) value);
                }
            }
        }
        return params;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * 显示等待对话框
     */
    public final void showProgress() {
        progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 取消等待对话框
     */
    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && isAdded()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.getMessage();
            }
        }
    }

    private void releaseService() {
        if (sessionService != null) {
            getActivity();
        }
    }

    public void handleError(Exception e) {
        releaseService();
    }


    public void setUserVisible(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        if (getParentFragment() instanceof UserVisibleListener) {
            getParentFragment();
        } else if (getTargetFragment() instanceof UserVisibleListener) {
            getTargetFragment();
        } else if (getActivity() instanceof UserVisibleListener) {
            getActivity();
        }
    }
}

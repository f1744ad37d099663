/*
 * Hosts one MAYPicassoBoxFragment for an Intent that carries a data URI, and closes at once when
 * that URI is missing. The fragment is reused from the fragment manager by its tag when one
 * exists. The picassoid query parameter of the URI feeds the page statistics set in onResume and
 * the page id that getCid returns. Activity results are passed on to the fragment.
 */
package com.sankuai.movie.luacher.sdks.picasso;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.Collections;

public class MAYPicassoBoxActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set in onCreate only when the Intent has a data URI, and otherwise left null.
     * onActivityResult relies on it.
     */
    public MAYPicassoBoxFragment boxFragment;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] patchArgs = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "315b352764b08d9a72a56f7f093c8900", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "315b352764b08d9a72a56f7f093c8900");
            return;
        }
        super.onCreate(bundle);
        // Without a data URI the activity finishes before setting any content, so boxFragment
        // stays null.
        if (getIntent() == null || getIntent().getData() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_picasso_box);
        // Looking the fragment up by tag first reuses one the fragment manager already holds, for
        // example after the activity is recreated.
        this.boxFragment = (MAYPicassoBoxFragment) getSupportFragmentManager().findFragmentByTag("picasso_box_fragment");
        if (this.boxFragment == null) {
            this.boxFragment = new MAYPicassoBoxFragment();
        }
        // commitAllowingStateLoss lets the transaction commit even after state has been saved, but
        // the change can then be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.root_view, this.boxFragment, "picasso_box_fragment").commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        Object[] patchArgs = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "d40a3d015b593850fe279a92f07223d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "d40a3d015b593850fe279a92f07223d1");
            return;
        }
        // The page name is reset on every resume, before super.onResume runs.
        Statistics.resetPageName(AppUtil.generatePageInfoKey(this), "picassobox");
        String queryParam = getQueryParam("picassoid");
        // The url label is added only when the URI carries picassoid.
        if (queryParam != null) {
            Statistics.setValLab(AppUtil.generatePageInfoKey(this), Collections.singletonMap("custom", Collections.singletonMap("url", queryParam)));
        }
        super.onResume();
    }

    /**
     * Returns null when there is no Intent or data URI, and also when the key is absent from the
     * query.
     */
    private String getQueryParam(String key) {
        Object[] patchArgs = {key};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "7e710971706764155a674ae60b0b07db", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "7e710971706764155a674ae60b0b07db");
        } else if (getIntent() == null || getIntent().getData() == null) {
            return null;
        } else {
            return getIntent().getData().getQueryParameter(key);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] patchArgs = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "6e8ea707f5e844a6a8a8904ccf0a961b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "6e8ea707f5e844a6a8a8904ccf0a961b");
            return;
        }
        // Results go only to the fragment, and super.onActivityResult is not called.
        this.boxFragment.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final String getCid() {
        Object[] patchArgs = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "8465229f55ca5567003629d1042ccb13", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "8465229f55ca5567003629d1042ccb13");
        }
        // Chooses the page id by substring, checking MAYQuestionDetails first and then
        // MAYAnswerDetails, each with its own fixed cid. A missing picassoid, or one matching
        // neither, falls back to the base class value.
        String picassoId = getQueryParam("picassoid");
        if (picassoId == null) {
            return super.getCid();
        } else if (picassoId.contains("MAYQuestionDetails")) {
            return "c_vv3a9196";
        } else {
            if (picassoId.contains("MAYAnswerDetails")) {
                return "c_sexpes0j";
            }
            return super.getCid();
        }
    }
}

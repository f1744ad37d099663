/*
 * Shows a company's works list, starting with a tab info fragment tagged "init" in content_layout
 * and swapping in a works fragment once tab data arrives. onCreate reads the company id from the
 * intent and subscribes to company tab info events on the event bus before committing the first
 * fragment. The observer is tied to this activity's lifecycle and reads the shared companyId
 * field, so both fragments get the same id.
 */
package com.sankuai.movie.company;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.CompanyTabInfoModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class CompanyWorksActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in onCreate from the "company_id" extra, or 0 when the extra is absent.
     */
    public long companyId;

    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this method id, the call is dispatched there and the
        // body below is skipped; every method in these files starts with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6647426)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6647426);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        setTitle(R.string.company_all_works);
        companyId = getIntent().getLongExtra("company_id", 0);
        // The observer is registered before the first fragment is committed.
        subscribeTabs();
        CompanyTabInfoFragment fragment = CompanyTabInfoFragment.newInstance(this.companyId);
        // The "init" fragment stays in place until a usable tab event replaces it; plain commit()
        // is fine here because onCreate runs before state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment, "init").commit();
    }

    private void subscribeTabs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15589003)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15589003);
        } else {
            // observe(this, ...) binds delivery to this activity's lifecycle, so the observer is
            // removed with the activity.
            BusApiFactory.createProxy(EventStreams.class).observeCompanyTabInfo().observe(this, new Observer() {

                @Override
                public final void onChanged(Object obj) {
                    showWorksFragment((CompanyTabInfoModel) obj);
                }

                // Replaces the loading fragment with the works list once the tabs arrive while the page is visible
                private void showWorksFragment(CompanyTabInfoModel companyTabInfoModel) {
                    // An event that arrives while the page is not at least RESUMED is dropped, and
                    // nothing here asks for it again.
                    if (CompanyWorksActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        Object obj = companyTabInfoModel.companyWorkTabs;
                        // A null value or any other type fails instanceof and is ignored.
                        if (obj instanceof CompanyTabInfoFragment.CompanyTabsHolder) {
                            CompanyTabInfoFragment.CompanyTabsHolder companyTabsHolder = (CompanyTabInfoFragment.CompanyTabsHolder) obj;
                            // Null or empty tabs leave the "init" fragment on screen.
                            if (!CollectionUtils2.isEmpty(companyTabsHolder.tabs)) {
                                // replace() removes the "init" fragment; commitAllowingStateLoss
                                // lets the swap go through even if the state has already been
                                // saved.
                                CompanyWorksActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, CompanyWorksFragment.newInstance(companyTabsHolder.tabs, CompanyWorksActivity.this.companyId), "works").commitAllowingStateLoss();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4099669)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4099669);
        }
        // Returns a fixed page identifier whenever no patch takes over.
        return "c_movie_l519g9o7";
    }
}

/*
 * A test screen for remapping backend hosts. setupTabs builds a two-page pager: a configuration
 * page that reports back through the HostMappingCallback methods, and a list page that displays
 * the current mappings. Each callback edits the shared serverHostMapping in builder style, saves
 * it and then pushes the new mapping list to the list page through refreshHostList. The
 * environment presets clear all mappings, map a fixed set of URL prefixes and record which preset
 * is active as a boolean key in the injected dataStore preferences. refreshHostList depends on
 * setupTabs having run and on the list page staying at index 1.
 */
package com.sankuai.movie.mine.options;

import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.HostMappingItem;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.common.utils.TabItem;
import com.sankuai.common.utils.TabPagerAdapter;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class ServerHostMappingActivity extends BaseActivity implements HostMappingCallback {
    /**
     * Stays null unless a patch is installed, and while it is null each guard below falls through
     * to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Inject
    private ServerHostMapping serverHostMapping;

    @Inject
    @Named("dataStore")
    private SharedPreferences sharedPreferences;

    @InjectView(R.id.pstsTabs)
    private PagerSlidingTabStrip tabStrip;

    @InjectView(R.id.vpgTabs)
    private ViewPager viewPager;

    private List<Fragment> fragments;
    private List<String> tabTitles;

    /**
     * Indices used by the presets are 0 online, 1 dev, 2 staging and 3 qa. saveEnvironment treats
     * these four names as the full set of keys, so a new preset needs its name added here.
     */
    private static final String[] envNames = new String[]{"on_line_env", "dev_env", "staging_env", "qa_test_env"};

    @Override
    public void onCreate(final Bundle bundle) {

        // When a redirect claims the call, neither the layout nor the tabs are built here, and
        // fragments stays null.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false);
        } else {
            super.onCreate(bundle);
            setContentView(R.layout.activity_server_host_mapping);
            this.getSupportActionBar().setTitle(R.string.host_mapping_title);
            setupTabs();
        }
    }

    private void setupTabs() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // fragments and tabTitles are parallel lists that the loop below pairs by index, so the
        // two must grow together and in the same order.
        this.fragments = new ArrayList<Fragment>();
        (this.tabTitles = new ArrayList<String>()).add(this.getString(R.string.host_mapping_configure));
        this.tabTitles.add(this.getString(R.string.host_mapping_list));
        final HostMappingConfigFragment hostMappingConfigFragment = new HostMappingConfigFragment();
        // The configuration page gets this activity as its listener. The list page takes no
        // listener and is fed only through refreshHostList.
        hostMappingConfigFragment.setListener(this);
        this.fragments.add(hostMappingConfigFragment);
        this.fragments.add(new HostMappingListFragment());
        final List<TabItem> tabs = new ArrayList<TabItem>();
        for (int i = 0; i < this.fragments.size(); i++) {
            tabs.add(new TabItem(this.tabTitles.get(i), this.fragments.get(i)));
        }
        final TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager(), tabs);
        this.viewPager.setAdapter(adapter);
        // With the two pages built here, the strip expands the tabs to fill its width and keeps
        // its default underline color, which is overridden only for a single tab.
        if (this.fragments.size() <= 3) {
            if (this.fragments.size() == 1) {
                this.tabStrip.setUnderlineColor(this.getResources().getColor(R.color.tab_underline));
            }
            this.tabStrip.setShouldExpand(true);
        }
        this.tabStrip.setViewPager(this.viewPager);
        // Loads the saved mappings into serverHostMapping. The list page is not refreshed at this
        // point, only by the later callbacks.
        this.reloadMappings();
    }

    /**
     * position indexes the list returned by getMappings(), so it must come from the same list the
     * list page shows, and an index outside that list throws. The chosen item is saved before the
     * list is refreshed.
     */
    public final void selectHostMapping(final int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{position}, this, changeQuickRedirect, false);
            return;
        }
        this.serverHostMapping.select(this.serverHostMapping.getMappings().get(position)).save();
        this.refreshHostList();
    }

    private void reloadMappings() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        this.serverHostMapping.reload();
    }

    @Override
    public final void addHostMapping(final String label, final String source, final String target) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{label, source, target}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{label, source, target}, this, changeQuickRedirect, false);
            return;
        }
        this.serverHostMapping.addMapping(label, source, target).save();
        this.refreshHostList();
    }

    @Override
    public final void selectDevEnv() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        this.setDevMappings();
    }

    @Override
    public final void selectQaEnv() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        this.setQaMappings();
    }

    @Override
    public final void selectStagingEnv() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        this.setStagingMappings();
    }

    @Override
    public final void selectOnlineEnv() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // Online means no remapping: the mappings are cleared and saved, the list is refreshed,
        // and then the online key is recorded.
        this.serverHostMapping.clear().save();
        this.refreshHostList();
        this.saveEnvironment(envNames[0]);
    }

    private void setDevMappings() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // Starts from an empty mapping, so entries from an earlier preset or from manual additions
        // do not survive. save runs once, after the whole chain of map calls.
        this.serverHostMapping.clear().map("http://api.movieapp.example/mmdb", "http://api.be.movie.test.corp.example/api/mmdb").map("http://api.movieapp.example/mc", "http://api.be.movie.test.corp.example/api/mc/").map("http://api.movieapp.example/dianying", "http://api.be.movie.test.corp.example/api/dianying").map("http://api.movieapp.example/sns", "http://api.be.movie.test.corp.example/api/sns").map("http://api.movieapp.example/orderquery/v5/order", "http://api.be.movie.test.corp.example/api/orderquery/v5/order").map("http://api.mobile.groupapp.example/cinema", "http://api.be.movie.test.corp.example/api/cinema").map("http://api.movieapp.example/sale", "http://api.be.movie.test.corp.example/api/sale").map("http://api.movieapp.example/show", "http://api.be.movie.test.corp.example/api/show").map("http://api.movieapp.example/trade", "http://api.be.movie.test.corp.example/api/trade").map("http://api.movieapp.example/order", "http://api.be.movie.test.corp.example/api/order").map("http://api.movieapp.example/seat", "http://api.be.movie.test.corp.example/api/seat").map("https://pay.movieapp.example/cashier", "http://api.be.movie.test.corp.example/cashier").map("https://passport.groupapp.example/api/v3/account/login", "http://passport.sso.mtp.dev.corp.example/api/v3/account/login").map("http://www.groupapp.example/account/appcaptcha", "http://www.sso.mtp.dev.corp.example/account/appcaptcha").map("http://api.mobile.groupapp.example/group/v1", "http://apitest.mobile.groupapp.example/group/v1").map("http://api.movieapp.example/mallpro", "http://api.be.movie.test.corp.example/api/mallpro").map("https://open.groupapp.example", "http://open.sso.mtp.dev.corp.example").map("https://api.groupapp.example/sns", "http://api.be.movie.test.corp.example/api/sns").map("http://api.movieapp.example/ugc/like", "http://api.be.movie.test.corp.example/api/ugc/like").map("https://pay.groupapp.example/api/my/wallet/entrance", "http://mpay.test.groupapp.example/api/my/wallet/entrance").save();
        // The dev key is recorded only after the new mappings have been saved.
        this.saveEnvironment(envNames[1]);
        this.refreshHostList();
    }

    private void setQaMappings() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // Maps the movie API prefixes to a separate QA backend, plus group, login, captcha, open
        // and payment hosts, and saves once at the end.
        this.serverHostMapping.clear().map("http://api.movieapp.example/mmdb", "http://api.be.avatar.movie.test.corp.example/api/mmdb").map("http://api.movieapp.example/mc", "http://api.be.avatar.movie.test.corp.example/api/mc").map("http://api.movieapp.example/dianying", "http://api.be.avatar.movie.test.corp.example/api/dianying").map("http://api.movieapp.example/sns", "http://api.be.avatar.movie.test.corp.example/api/sns").map("http://api.movieapp.example/orderquery", "http://api.be.avatar.movie.test.corp.example/api/orderquery").map("http://api.movieapp.example/cinema", "http://api.be.avatar.movie.test.corp.example/api/cinema").map("http://api.movieapp.example/sale", "http://api.be.avatar.movie.test.corp.example/api/sale").map("http://api.movieapp.example/show", "http://api.be.avatar.movie.test.corp.example/api/show").map("http://api.movieapp.example/trade", "http://api.be.avatar.movie.test.corp.example/api/trade").map("http://api.movieapp.example/order", "http://api.be.avatar.movie.test.corp.example/api/order").map("http://api.movieapp.example/seat", "http://api.be.avatar.movie.test.corp.example/api/seat").map("https://pay.movieapp.example/cashier", "http://api.be.avatar.movie.test.corp.example/api/cashier").map("http://api.movieapp.example/mallpro", "http://api.be.avatar.movie.test.corp.example/api/mallpro").map("http://api.movieapp.example/mmcs", "http://api.be.avatar.movie.test.corp.example/api/mmcs").map("http://api.mobile.groupapp.example/group/v1", "http://mock.ep.corp.example/group/v1").map("https://passport.groupapp.example/api/v3/account/login", "http://passport.sso.mtp.dev.corp.example/api/v3/account/login").map("http://www.groupapp.example/account/appcaptcha", "http://www.sso.mtp.dev.corp.example/acount/appcaptcha").map("https://open.groupapp.example", "http://open.sso.mtp.dev.corp.example").map("https://pay.groupapp.example/api/my/wallet/entrance", "http://mpay.test.groupapp.example/api/my/wallet/entrance").map("https://pay.groupapp.example", "http://mpay.paymt.paydev.corp.example").save();
        // The QA preset is stored under index 3, not index 2.
        this.saveEnvironment(envNames[3]);
        this.refreshHostList();
    }

    private void setStagingMappings() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // The staging chain includes a bare movie API prefix next to the more specific ones; how
        // overlapping prefixes resolve is decided inside the mapping class.
        this.serverHostMapping.clear().map("http://api.movieapp.example/mmdb", "http://api.be.movie.st.corp.example/api/mmdb").map("http://api.movieapp.example/sns", "http://api.be.movie.st.corp.example/api/sns").map("http://api.movieapp.example/dianying", "http://api.be.movie.st.corp.example/api/dianying").map("http://api.movieapp.example/sns", "http://api.be.movie.st.corp.example/api/sns").map("http://api.movieapp.example/cinema", "http://api.be.movie.st.corp.example/api/cinema").map("http://api.movieapp.example/show", "http://api.be.movie.st.corp.example/api/show").map("http://api.movieapp.example/sale", "http://api.be.movie.st.corp.example/api/sale").map("http://api.movieapp.example/orderquery", "http://api.be.movie.st.corp.example/api/orderquery").map("http://api.movieapp.example/seat", "http://api.be.movie.st.corp.example/api/seat").map("https://pay.movieapp.example/cashier", "http://api.be.movie.st.corp.example/cashier").map("http://api.movieapp.example/trade", "http://api.be.movie.st.corp.example/api/trade").map("http://api.movieapp.example/order", "http://api.be.movie.st.corp.example/api/order").map("http://api.movieapp.example/emember", "http://api.be.movie.st.corp.example/api/emember").map("http://api.movieapp.example/mallpro", "http://api.be.movie.st.corp.example/api/mallpro").map("http://api.movieapp.example/coupon", "http://api.be.movie.st.corp.example/api/coupon").map("http://api.movieapp.example/mc", "http://api.be.movie.st.corp.example/api/mc").map("https://api.groupapp.example/sns", "http://api.be.movie.st.corp.example/api/sns").map("https://open.groupapp.example", "http://open.apitest.groupapp.example").map("http://api.movieapp.example/mmcs", "http://api.be.movie.st.corp.example/api/mmcs").map("http://api.movieapp.example/ugc/like", "http://api.be.movie.st.corp.example/api/ugc/like").map("http://api.movieapp.example/", "http://api.be.movie.st.corp.example/api/").map("https://pay.groupapp.example/api/my/wallet/entrance", "http://mpay.test.groupapp.example/api/my/wallet/entrance").map("http://api.movieapp.example/api/ordercenter", "http://api.be.movie.st.corp.example/api/ordercenter").map("http://api.movieapp.example/createorder", "http://api.be.movie.st.corp.example/api/createorder").save();
        this.saveEnvironment(envNames[2]);
        this.refreshHostList();
    }

    /**
     * Leaves at most one environment key: the matching name is set true and the other three are
     * removed. For dev_env the result is dev_env=true and nothing else, and a name outside the
     * list removes all four.
     */
    private void saveEnvironment(final String env) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{env}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{env}, this, changeQuickRedirect, false);
            return;
        }
        final SharedPreferences.Editor edit = this.sharedPreferences.edit();
        for (final String name : envNames) {
            if (!name.equals(env)) {
                edit.remove(name);
            } else {
                edit.putBoolean(name, true);
            }
        }
        // apply writes asynchronously, so this returns before the preferences reach storage.
        edit.apply();
    }

    /**
     * Needs setupTabs to have filled fragments; otherwise the lookup below fails.
     */
    public final void refreshHostList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // A null result skips the update and leaves the list page showing its previous contents.
        final List<HostMappingItem> mappings = this.serverHostMapping.getMappings();
        if (mappings != null) {
            ((HostMappingListFragment)this.fragments.get(1)).updateHosts(mappings);
        }
    }
}

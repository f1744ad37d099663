/*
 * Checks that ResourcePool builds a page from a ResourceConfig whose stylesheet and script lists
 * are empty.
 */
package com.sankuai.common.webview;

import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcePoolTest {

    @Test
    public void aPageWithoutStylesheetsOrScriptsStillBuilds() {
        ResourceConfig config = new ResourceConfig();
        config.name = "<p>body</p>";
        config.path = "news";
        config.version = "title";
        config.cssList = new ArrayList<>();
        // Empty, not null: this is the case under test.
        config.scriptList = new ArrayList<>();

        // toBlocking().single() waits for exactly one emitted value and throws if there are none
        // or several.
        String html = ResourcePool.getInstance(RuntimeEnvironment.getApplication()).load(config).toBlocking().single();

        assertNotNull(html);
    }
}

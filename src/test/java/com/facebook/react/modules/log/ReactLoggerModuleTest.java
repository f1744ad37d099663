/*
 * Checks that ReactLoggerModule charges its node counters to whichever page sits on top of the
 * shared ReactPageManager stack. Re-entering a page already on the stack must bring its entry to
 * the front with its earlier counts. The manager is one shared instance, so the finally block
 * exits both pages to leave the stack empty.
 */
package com.facebook.react.modules.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.log.ReactPage;
import com.facebook.react.log.ReactPageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReactLoggerModuleTest {

    @Test
    public void countsNodesAgainstThePageOnTop() {
        ReactLoggerModule logger = new ReactLoggerModule(new ReactApplicationContext(RuntimeEnvironment.application));
        ReactPageManager pages = ReactPageManager.sharedInstance();
        // Empty anonymous subclasses give two distinct pages; assertSame below compares by
        // reference.
        ReactPage list = new ReactPage() { };
        ReactPage detail = new ReactPage() { };
        try {
            assertEquals("NativeLogger", logger.getName());
            pages.pageEnter(list);
            logger.incJSNodeCreatedCount();
            logger.incNativeNodeCreatedCount();
            pages.pageEnter(detail);
            logger.incJSNodeCreatedCount();
            logger.logReactPageRenderCostTime("detail", 12);

            // back on the list page: it comes to the top with the counts it had
            pages.pageEnter(list);
            logger.incJSNodeCreatedCount();
            // Trace: list gets 1 JS and 1 native node, detail gets 1 JS, then list gets 1 more JS.
            // So the top entry shows 2 and 1, and detail's entry at index 1 shows 1.
            ReactPageManager.ReactPageEntry top = pages.getReactPageStack().peekFirst();
            assertSame(list, top.getPage());
            assertEquals(2, top.getJSNodeCreatedCount());
            assertEquals(1, top.getNativeNodeCreatedCount());
            assertEquals(1, pages.getReactPageStack().get(1).getJSNodeCreatedCount());
        } finally {
            pages.pageExit(list);
            pages.pageExit(detail);
        }
        // Both exits must remove their entries, or a later test using the same manager would start
        // with pages on its stack.
        assertEquals(0, pages.getReactPageStack().size());
    }
}

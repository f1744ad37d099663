/*
 * Feeds JSON rule trees to c_2 and checks its take and ignore conditions against StreamData
 * events. A PatternContext answers the events stored under each alias. The first rule pairs a
 * regexp on the current event's name with a membership test on the item at index -1 of the "start"
 * list. The second rule asks whether the item at index -3 of that list is null. Each test varies
 * the stored events to show when the conditions hold.
 */
package org.apache.flink.cep.mlink.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.pattern.condition.PatternCondition;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class c_2Test {

    /**
     * JSON that extracts the name field of the event being filtered; it is spliced into the first
     * rule.
     */
    private static final String NAME_OF_EVENT =
            "{\"type\":\"ExtractField\",\"fieldName\":\"name\",\"child\":{\"name\":\"CurrentEventReference\"}}";

    @Test
    public void aStateTakesTheEventsItsRuleAcceptsAndIgnoresTheOthers() throws Exception {
        // With ignoreType NotTakeOrBegin, the asserts below expect ignore to hold exactly where
        // take does not, for both events.
        String rule = "{\"name\":\"view\",\"type\":\"Singleton\",\"ignoreType\":\"NotTakeOrBegin\","
                + "\"begin\":{\"name\":\"And\","
                + "\"left\":{\"name\":\"Regexp\",\"child\":" + NAME_OF_EVENT
                + ",\"regexpExpr\":{\"name\":\"Constant\",\"value\":\"page_.*\"}},"
                + "\"right\":{\"name\":\"In\",\"child\":{\"type\":\"ExtractField\",\"fieldName\":\"name\","
                + "\"child\":{\"name\":\"SingleEventReference\",\"alias\":\"start\",\"index\":\"-1\"}},"
                + "\"list\":[{\"name\":\"Constant\",\"value\":\"launch\"},{\"name\":\"Constant\",\"value\":\"resume\"}]}}}";
        c_2<StreamData> state = new c_2<>(new JSONObject(rule));
        // The rule's "type" value is expected to select the matching a_2 constant.
        assertEquals(c_2.a_2.Singleton, state.type);

        // Index -1 on this two-item list reads "resume", which is in the In list, so the right
        // side of the And holds whatever the current event is.
        final List<StreamData> started = Arrays.asList(
                new StreamData("boot", 1L, null), new StreamData("resume", 2L, null));
        PatternCondition.PatternContext<StreamData> context = new PatternCondition.PatternContext<StreamData>() {
            @Override
            public List<StreamData> getList(String name) {
                return "start".equals(name) ? started : Collections.<StreamData>emptyList();
            }
        };

        StreamData page = new StreamData("page_detail", 3L, new JSONObject());
        StreamData click = new StreamData("click_buy", 4L, new JSONObject());
        // page_detail matches page_.* and click_buy does not; with the right side already true,
        // the name alone decides.
        assertTrue(state.take.filter(page, context));
        assertFalse(state.take.filter(click, context));
        assertFalse(state.ignore.filter(page, context));
        assertTrue(state.ignore.filter(click, context));

        // Here the only stored event is "boot", which is not in the list, so the And fails even
        // for a name that matches.
        PatternCondition.PatternContext<StreamData> notStarted = new PatternCondition.PatternContext<StreamData>() {
            @Override
            public List<StreamData> getList(String name) {
                return Collections.singletonList(new StreamData("boot", 1L, null));
            }
        };
        assertFalse(state.take.filter(page, notStarted));
    }

    @Test
    public void anItemIndexBeforeTheFirstStoredEventReadsAsNull() throws Exception {
        // With two stored events, index -3 points one place before the first of them.
        String rule = "{\"name\":\"view\",\"type\":\"Singleton\","
                + "\"begin\":{\"name\":\"IsNull\",\"child\":{\"type\":\"ExtractItem\",\"index\":\"-3\","
                + "\"child\":{\"name\":\"SubList\",\"alias\":\"start\"}}}}";
        // The test expects that position to read as null, so IsNull holds and take accepts the
        // event.
        c_2<StreamData> state = new c_2<>(new JSONObject(rule));

        final List<StreamData> started = Arrays.asList(
                new StreamData("boot", 1L, null), new StreamData("resume", 2L, null));
        PatternCondition.PatternContext<StreamData> context = new PatternCondition.PatternContext<StreamData>() {
            @Override
            public List<StreamData> getList(String name) {
                // The same two-item list is given for every alias.
                return started;
            }
        };

        assertTrue(state.take.filter(new StreamData("page_detail", 3L, new JSONObject()), context));
    }
}

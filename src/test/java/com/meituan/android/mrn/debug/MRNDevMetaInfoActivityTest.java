/*
 * Puts an engine whose entry bundle has a name, biz, version, timestamp and one dependency into
 * the shared EngineHolder list, then opens the meta info activity. The test parses the activity's
 * text view as JSON and checks fields of several kinds: a string, the bundle type as a number, a
 * nested dependency version and a long timestamp. The engine is removed from the shared list
 * afterward.
 */
package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.mrn.R;
import com.meituan.android.mrn.engine.EngineHolder;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

// The dev panel's meta.json screen: the bundle of the engine started last, as pretty JSON.
@RunWith(RobolectricTestRunner.class)
public class MRNDevMetaInfoActivityTest {

    @Test
    public void showsTheCurrentEnginesBundle() {
        MRNBundle bundle = new MRNBundle();
        bundle.name = "rn_movie_detail";
        bundle.biz = "movie";
        bundle.version = "1.2.0";
        bundle.bundleType = MRNBundle.TYPE_ENTRY;
        // The timestamp is larger than an int can hold, so reading it back with getAsLong checks
        // it is not truncated.
        bundle.timestamp = 1700000000000L;
        bundle.dependencies = new ArrayList<>();
        MRNBundle.MRNBundleDependency dependency = new MRNBundle.MRNBundleDependency();
        dependency.name = "rn_movie_common";
        dependency.version = "0.9.1";
        bundle.dependencies.add(dependency);
        MRNEngine engine = new MRNEngine();
        engine.bundle = bundle;
        // The engine is added to the shared list by hand; the activity reads its bundle from
        // there.
        EngineHolder.getInstance().getEngines().add(engine);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // As the dev panel opens it
            MRNDevMetaInfoActivity activity = Robolectric.buildActivity(MRNDevMetaInfoActivity.class,
                    new Intent(context, MRNDevMetaInfoActivity.class)).setup().get();
            String text = ((TextView) activity.findViewById(R.id.metaInfo_text)).getText().toString();
            // Parsing succeeds only if the shown text is valid JSON; indentation and line breaks
            // do not affect the checks.
            JsonObject meta = new JsonParser().parse(text).getAsJsonObject();
            assertEquals("rn_movie_detail", meta.get("name").getAsString());
            // TYPE_ENTRY appears in the JSON as the number 1.
            assertEquals(1, meta.get("bundleType").getAsInt());
            // Dependencies come out as an array of objects, each with its own version field.
            assertEquals("0.9.1", meta.getAsJsonArray("dependencies").get(0).getAsJsonObject().get("version").getAsString());
            assertEquals(1700000000000L, meta.get("timestamp").getAsLong());
        } finally {
            // The engine list is shared, so the engine is removed even when an assertion fails.
            EngineHolder.getInstance().getEngines().remove(engine);
        }
    }
}

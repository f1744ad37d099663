/*
 * Parses a cgroup file from a temporary folder, where each valid line has the form
 * id:subsystems:path. The input holds two valid lines and one without colons, which the parser
 * skips. A comma-separated subsystem list is reachable by each of its names but not by the joined
 * text. A Parcel round trip rebuilds the same content and groups.
 */
package com.meituan.android.common.dfingerprint.collection.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CgroupTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsGroupsBySubsystemSkipsBadLinesAndKeepsThemThroughAParcel() throws Exception {
        File file = folder.newFile("cgroup");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("4:cpu,cpuacct:/bg_non_interactive\nnot a cgroup line\n2:memory:/apps\n");
        }

        Cgroup cgroup = new Cgroup(file.getPath());

        assertEquals(2, cgroup.groups.size());
        assertEquals("/bg_non_interactive", cgroup.getGroup("cpuacct").group);
        assertEquals("/apps", cgroup.getGroup("memory").group);
        // Lookup goes by single subsystem name, so the raw cpu,cpuacct field is not a key.
        assertNull(cgroup.getGroup("cpu,cpuacct"));

        Parcel parcel = Parcel.obtain();
        try {
            cgroup.writeToParcel(parcel, 0);
            // The position must be rewound to 0 before reading back; otherwise createFromParcel
            // would start at the end of the written data.
            parcel.setDataPosition(0);
            Cgroup copy = Cgroup.CREATOR.createFromParcel(parcel);
            assertEquals(cgroup.content, copy.content);
            // cpu shares the line starting 4: with cpuacct, so both names give id 4.
            assertEquals(4, copy.getGroup("cpu").id);
            assertEquals("/apps", copy.getGroup("memory").group);
        } finally {
            parcel.recycle();
        }
    }
}

/*
 * Each test swaps in a fresh SharkConfig singleton before it runs and puts the previous one back
 * after, so a host list set by one test does not leak into another. feed builds a new evaluator,
 * records four round trips of 100 for one URL and returns what the listener was handed. The tests
 * then check under which per-kind average the host was filed.
 */
package com.dianping.nvnetwork.shark.longlink;

import static org.junit.Assert.assertEquals;

import com.dianping.nvnetwork.shark.netquality.NetStatusObserver;
import com.dianping.nvnetwork.shark.netquality.QualitySample;
import com.dianping.nvnetwork.shark.netquality.SharkConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The long link's quality evaluation as the TCP round trips of the link feed it: samples are
 * filed under the current network and averaged under the same network, per kind of host.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkQualityEvaluatorTest {

    /**
     * The config singleton in place before the test, restored by restoreConfig.
     */
    private SharkConfig savedConfig;

    @Before
    public void freshConfig() {
        savedConfig = SharkConfig.instance;
        SharkConfig.instance = new SharkConfig();
    }

    @After
    public void restoreConfig() {
        SharkConfig.instance = savedConfig;
    }

    /**
     * Only the fourth sample is expected to yield a snapshot, so the list holds one entry. Its
     * tcpRtt is the mean of four 100s, which is 100.
     */
    private static List<EvaluationSnapshot> feed(String url) {
        final List<EvaluationSnapshot> seen = new ArrayList<>();
        NetworkQualityEvaluator evaluator = new NetworkQualityEvaluator();
        evaluator.setListener(new NetStatusObserver() {
            @Override
            public void onStatusChanged(QualitySample sample) {
                seen.add((EvaluationSnapshot) sample);
            }
        });
        for (int i = 0; i < 4; i++) {
            evaluator.recordTcpRtt(url, 100);
        }
        return seen;
    }

    @Test
    public void theFourthRoundTripIsEvaluatedAndAnApiHostGetsItsOwnAverage() {
        // A host not in confHostList is averaged under type one, so type four stays at 0.
        List<EvaluationSnapshot> seen = feed("https://api.example.com/");
        assertEquals(1, seen.size());
        assertEquals(100.0, seen.get(0).tcpRtt, 0.001);
        assertEquals(100.0, seen.get(0).tcpTypeOneRtt, 0.001);
        assertEquals(0.0, seen.get(0).tcpTypeFourRtt, 0.001);
    }

    @Test
    public void aConfigHostOfTheHostListIsAveragedApart() {
        // Listing the host in confHostList moves its samples to the type-four average instead.
        SharkConfig.getInstance().confHostList = Collections.singleton("conf.example.com");
        List<EvaluationSnapshot> seen = feed("https://conf.example.com/");
        assertEquals(1, seen.size());
        assertEquals(100.0, seen.get(0).tcpTypeFourRtt, 0.001);
        assertEquals(0.0, seen.get(0).tcpTypeOneRtt, 0.001);
    }
}

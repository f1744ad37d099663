package com.sankuai.meituan.retrofit2.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.sankuai.meituan.retrofit2.downloader.exception.DownloadException;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The downloader as a host configures it (DownloadManager2 with a call factory by name): a file the
// server has is written to its target and reported as a success; a path the server does not know is
// reported as a failed download and leaves no file. A resumed download that the server answers in full (it
// takes no Range) ends with the file as the server has it, not the saved bytes and the whole body after them.
@RunWith(RobolectricTestRunner.class)
public class RetrofitDownloaderTest {

    @After
    public void resetManager() {
        DownloadManager2.downloader = null;
        DownloadManager2.configurable = true;
    }

    @Test
    public void downloadsWhatTheServerHasAndReportsWhatItDoesNot() throws Exception {
        DownloadManager2.configure(new DownloadConfig.DownloadConfigBuilder(RuntimeEnvironment.getApplication()).build());
        Downloader downloader = DownloadManager2.getDownloader();
        File dir = Files.createTempDirectory("download").toFile();
        final List<DownloadInfo2> succeeded = new ArrayList<>();
        final List<DownloadInfo2> failed = new ArrayList<>();
        DownloadListener2 listener = new DownloadListener2() {
            @Override
            public void onSuccess(DownloadInfo2 info) {
                succeeded.add(info);
            }

            @Override
            public void onFailure(DownloadInfo2 info) {
                failed.add(info);
            }
        };
        ApiServer server = ApiServer.start();
        try {
            File hot = new File(dir, "hot.json");
            downloader.download(new DownloadRequest(server.url() + "/mmdb/movie/v5/list/hot.json", hot, false), listener);
            assertEquals(1, succeeded.size());
            assertTrue(new String(Files.readAllBytes(hot.toPath()), StandardCharsets.UTF_8).startsWith("{"));

            File missing = new File(dir, "missing.bin");
            downloader.download(new DownloadRequest(server.url() + "/no/such/file.bin", missing, false), listener);
            assertEquals(1, failed.size());
            assertEquals(5, failed.get(0).status);
            assertTrue(failed.get(0).error instanceof DownloadException);
            assertFalse(missing.exists() && missing.length() > 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aResumeThatTheServerAnswersInFullKeepsOnlyTheServersFile() throws Exception {
        DownloadManager2.configure(new DownloadConfig.DownloadConfigBuilder(RuntimeEnvironment.getApplication()).build());
        RetrofitDownloader downloader = (RetrofitDownloader) DownloadManager2.getDownloader();
        File dir = Files.createTempDirectory("download").toFile();
        ApiServer server = ApiServer.start();
        try {
            String url = server.url() + "/mmdb/movie/v5/list/hot.json";
            File whole = new File(dir, "whole.json");
            downloader.download(new DownloadRequest(url, whole, false), null);
            byte[] served = Files.readAllBytes(whole.toPath());

            // An earlier download of the same file stopped after its first 10 bytes.
            File resumed = new File(dir, "resumed.json");
            Files.write(downloader.monitor.getTempFile(resumed.getName()).toPath(), Arrays.copyOf(served, 10));
            downloader.download(new DownloadRequest(url, resumed, true), null);

            assertArrayEquals(served, Files.readAllBytes(resumed.toPath()));
        } finally {
            server.stop();
        }
    }
}

/*
 * Fetches a celebrity's photo list as JSON and caches it in an app-private file whose name is the
 * "actorimg" prefix followed by the id. store() serialises the list with gson and writes the file,
 * and local() reads it back and parses it with the type from getType(). isLocalValid() judges
 * freshness from the file's last-modified time alone, allowing 24 hours. The network request is a
 * GET on the "drarevel_mmdb" base plus the celebrity path.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;
import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;
import com.sankuai.model.Clock;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class ActorStillRequest extends DrareVelRequestBase<List<StillBean>> {
    private static final String FILE_NAME = "actorimg";
    private static final String URL = "/v6/celebrity/%d/photos.json";
    /**
     * Freshness window in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long VALIDITY = 24 * 60 * 60 * 1000;
    private long id;
    private Context mContext;

    public ActorStillRequest(long id, Context context) {
        this.mContext = context;
        this.id = id;
    }


    @Override
    protected List<StillBean> local() throws IOException {
        FileInputStream fis;
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // With id 123, this opens "actorimg123". A failed open or read is only logged, so
            // whatever text was collected so far is still parsed below.
            fis = mContext.openFileInput(FILE_NAME + this.id);
            bufferedReader = new BufferedReader(new InputStreamReader(fis));
            String line;
            // Lines are joined without separators, which keeps the text intact because gson.toJson
            // in store() writes compact single-line JSON.
            while (null != (line = bufferedReader.readLine())) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String str = new String(stringBuilder.toString());
        return gson.fromJson(str, getType());
    }

    @Override
    protected void store(List<StillBean> dataObject) {
        FileOutputStream outStream;
        BufferedWriter bufferedWriter = null;
        try {
            // MODE_PRIVATE replaces any earlier file for this id, so each store starts the
            // freshness clock again.
            outStream = mContext.openFileOutput(FILE_NAME + this.id, Context.MODE_PRIVATE);
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(outStream));
            bufferedWriter.write(gson.toJson(dataObject));
        } catch (IOException e) {
            e.printStackTrace();
            // The file is deleted on a failed write because isLocalValid() checks only existence
            // and age, and would otherwise accept a partial file as fresh.
            mContext.deleteFile(FILE_NAME + this.id);
        } finally {
            if (null != bufferedWriter) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Closing flushes the buffered text, so a failure here can also leave a
                    // partial file, and it is removed for the same reason.
                    mContext.deleteFile(FILE_NAME + this.id);
                }
            }
        }
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // The id fills %d, e.g. id 123 gives "/v6/celebrity/123/photos.json" after the
        // "drarevel_mmdb" base.
        Uri.Builder builder = Uri.parse(apiProvider.get("drarevel_mmdb") + String.format(URL, id)).buildUpon();

        return new HttpGet(builder.toString());
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        File file = mContext.getFileStreamPath(FILE_NAME + this.id);
        if (file.exists()) {
            // If the file was written 3 hours ago, dif is 10,800,000, which is at most 86,400,000,
            // so the file is valid. A negative dif means the file time is ahead of the clock, and
            // it is rejected.
            long dif = Clock.currentTimeMillis() - file.lastModified();
            if (dif >= 0 && dif <= VALIDITY) {
                return true;
            }
        }
        return false;
    }

}

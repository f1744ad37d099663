/*
 * Keeps a local SQLite copy of the city list for city selection, seeded once from a zip asset and
 * refreshed from the network. Every public read first calls ensureInitialized, which fills an
 * empty city table from city.json inside movie_city.zip and records success in dataLoaded. The
 * selection column acts as a recency counter: markCitySelected sets it above the current maximum,
 * and the recent-city queries order by it descending. loadCities delivers the local list first,
 * then fetches the remote list, carries the top recent selections over and rewrites the table.
 * Queries and writes open and close a database handle per call, and most errors become empty
 * results or no-ops, though insertCities rethrows them.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CitiesVO;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.sankuai.common.utils.CollectionUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 功能描述: 城市选择使用的 db helper，城市数据保存在本地 SQLite 表 city 中
 */
public final class CityDbHelper extends SQLiteOpenHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed helper
     * to other threads.
     */
    public static volatile CityDbHelper instance;
    /**
     * Holds the application context passed in by getInstance, used to open assets and to read the
     * CopyWriterHelper switch.
     */
    public Context context;
    public MovieCinemaService movieCinemaService;


    /**
     * Opens database file movie_city.db at schema version 1; raising the version makes
     * SQLiteOpenHelper call onUpgrade, which drops and recreates the table.
     */
    private CityDbHelper(Context context) {
        super(context, "movie_city.db", null, 1);
        this.dataLoaded = false;
        this.context = context;
        this.movieCinemaService = MovieCinemaService.create(context);
    }

    /**
     * Lazily creates the single helper; the second null check inside the lock stops two threads
     * that both saw null from building two instances.
     */
    public static CityDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CityDbHelper.class) {
                if (instance == null) {
                    instance = new CityDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // 直接创建表
        db.execSQL("create table if not exists city (" +
                "id  integer primary key," +
                "name  text not null ," +
                "py text not null ," +
                "selection integer not null" +
                ")");
    }

    /**
     * Any version change discards every row, including selection history; the next
     * ensureInitialized then finds the table empty and reseeds it from assets.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 删除旧表并重新创建
        db.execSQL("DROP TABLE IF EXISTS city");
        onCreate(db);
    }

    /** 首次安装从 assets movie_city.zip -> city.json 灌库 */
    public volatile boolean dataLoaded = false;

    /**
     * Seeds only when the table is empty, so selections saved earlier survive a restart. On any
     * failure (asset open error, bad JSON, insert error) the table is cleared and dataLoaded stays
     * false, so the next public call retries. If the zip has no city.json, raw is null and the
     * flag is still set to true.
     */
    private void seedFromAssetsIfEmpty() {
        // 首次判空才灌库
        if (dataLoaded) { return; }
        synchronized (CityDbHelper.class) {
            try {
                // countCities also returns 0 when the query fails, which sends this path into
                // reseeding.
                int count = countCities();
                if (count <= 0) {
                    byte[] raw = readAssetZipEntry(context.getApplicationContext(),
                            "movie_city.zip",
                            "city.json");
                    if (raw != null) {
                        String json = new String(raw, StandardCharsets.UTF_8);
                        CitiesVO vo = new Gson().fromJson(new JsonParser().parse(json), CitiesVO.class);
                        insertCities(vo.cts);
                    }
                }
                dataLoaded = true;
            } catch (Exception e) {
                // 只在异常时置 false 以便下次重试
                dataLoaded = false;
                clearCities();
            }
        }
    }

    /**
     * Fast path on the volatile flag; when it is false, seeding runs on the caller's thread,
     * including the main thread.
     */
    private void ensureInitialized() {
        if (dataLoaded) {
            return;
        }
        seedFromAssetsIfEmpty();
    }

    /** 将 List<CityItemBean> 批量写入 “city” 表 */
    private synchronized void insertCities(List<CityItemBean> cities) {
        // A null or empty list returns early and leaves the existing rows untouched instead of
        // wiping the table.
        if (CollectionUtils2.isListEmpty(cities)) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            // The delete and all inserts share one transaction; if anything throws, endTransaction
            // runs without setTransactionSuccessful, so the work rolls back, the old rows remain,
            // and the error reaches the caller as a RuntimeException.
            db = getWritableDatabase();
            db.beginTransaction();
            // 先清空旧数据，与写入同属一个事务
            db.execSQL("delete from city");
            for (CityItemBean c : cities) {
                insertCity(db, c);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /** 对 “city” 表插入数据 */
    private void insertCity(SQLiteDatabase db, CityItemBean item) {
        // Maps bean fields to columns (nm to name, lastSelected to selection); insert reports
        // failure by return value rather than throwing, so a failing row, such as a duplicate id,
        // is skipped silently.
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("name", item.nm);
        values.put("py", item.py);
        values.put("selection", item.lastSelected);
        db.insert("city", null, values);
    }

    /** 返回表中城市数量 */
    private synchronized int countCities() {
        // Returns the row count, or 0 when the table cannot be read or the cursor has no row.
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = getReadableDatabase();
            c = db.rawQuery("SELECT COUNT(*) FROM city", null);
            if (c != null && c.moveToFirst()) {
                return c.getInt(0);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (c != null) c.close();
            if (db != null) db.close();
        }
    }

    /**
     * 将城市标记为最近选择：selection 设为当前最大值 + 1
     *
     * @param id 城市 id
     */
    public final void markCitySelected(long id) {
        // An id with no row in the table is ignored.
        CityItemBean city = getCityById(id);
        if (city == null) return;
        // selection 越大表示选择越近
        CityItemBean city0 = getLastSelectedCity();
        // The new value is the current highest selection plus one; for example, if the most recent
        // city holds 5 this city gets 6, and with no selection yet it gets 1.
        city.lastSelected = (city0 != null ? city0.lastSelected : 0) + 1;
        // Errors during the update are ignored, leaving the previous selection value in place.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("selection", city.lastSelected);
                db.update("city",
                        values,
                        "id = ?",
                        new String[] {
                                String.valueOf(city.id)
                        });
            } catch (Exception e) {
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * 获取最近一次选择的城市
     */
    private CityItemBean getLastSelectedCity() {
        ensureInitialized();
        // Rows with selection 0 have never been chosen and are excluded.
        List<CityItemBean> cities = queryCities("select * from city where selection != 0 order by selection desc limit 1");
        return CollectionUtils2.isListEmpty(cities) ? null : cities.get(0);
    }

    /**
     * 将本地已有的 selection 回填到新的城市列表，并重写表
     */
    private void applyRecentSelections(List<CityItemBean> latest) {
        // A null or empty remote list leaves the table as it is.
        if (CollectionUtils2.isListEmpty(latest)) {
            return;
        }
        int hotCityCount = 6;
        // Only the six most recent selections are carried over; any older nonzero selection is
        // lost when the table is rewritten, and that city keeps whatever lastSelected the remote
        // item brought.
        List<CityItemBean> recentCities = queryCities(
                "select * from city where selection != 0 order by selection desc limit " + hotCityCount);
        Map<Long, Long> selections = new HashMap<>();
        for (CityItemBean c : recentCities) {
            selections.put(c.id, c.lastSelected);
        }
        // Cities absent from the remote list disappear from the table after the rewrite.
        for (CityItemBean c : latest) {
            Long sel = selections.get(c.id);
            if (sel != null) {
                c.lastSelected = sel;
            }
        }
        // insertCities clears the table inside its transaction, because id is the primary key and
        // re-inserting an existing id would fail for that row.
        insertCities(latest);
    }

    /**
     * 清除表中数据
     */
    private synchronized void clearCities() {
        // Used to undo a partial seed after a failure; errors here are ignored.
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.execSQL("delete from city");
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 查询所有城市，封装为 CitiesVO 返回
     **/
    private CitiesVO queryAllCities() {
        CitiesVO vo = new CitiesVO();
        vo.cts = queryCities("select * from city");
        return vo;
    }

    /**
     * 由query，查询城市列表
     *
     * @param sql 拼接的字符串
     * @return 城市列表
     */
    private synchronized List<CityItemBean> queryCities(String sql) {
        // 初始化
        List<CityItemBean> cities = new ArrayList<>();
        // Any error returns the rows read so far, possibly none, instead of throwing; callers
        // treat an empty list as not found.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getReadableDatabase();
            // Columns are looked up by name, so the statement must return id, name, py and
            // selection, as every caller's select * does.
            cursor = db.rawQuery(sql, new String[] {});
            // 不为空则遍历
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CityItemBean cityItem = new CityItemBean();
                    cityItem.id = cursor.getLong(cursor.getColumnIndex("id"));
                    cityItem.nm = cursor.getString(cursor.getColumnIndex("name"));
                    cityItem.py = cursor.getString(cursor.getColumnIndex("py"));
                    cityItem.lastSelected = cursor.getLong(cursor.getColumnIndex("selection"));
                    cities.add(cityItem);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return cities;
    }

    /**
     * 获取 id 对应的城市实例
     *
     * @param cityId 城市 id
     * @return CityItemBean
     */
    public final CityItemBean getCityById(final long cityId) {
        // cityId is a long, so concatenating it puts a plain number into the SQL.
        ensureInitialized();
        List<CityItemBean> cityItems = queryCities("select * from city where id = " + cityId + " limit 1");
        return CollectionUtils2.isListEmpty(cityItems) ? null : cityItems.get(0);
    }

    /**
     * 获取最近选择的 2 个城市，参数不参与查询
     */
    public final List<CityItemBean> getRecentCities(CityItemBean highestPriorityCity, int threshold) {
        ensureInitialized();
        threshold = 2;
        String s2 = "";
        // Unless the remote text for city_page_hot_city_list_overseas_enabled equals true ignoring
        // case (default true), ids 118 and 402 are left out of the result.
        if (!"true".equalsIgnoreCase(CopyWriterHelper.getInstance(context).getTextOrDefault("city_page_hot_city_list_overseas_enabled", "true"))) {
            s2 = "and id != 118 and id != 402";
        }
        return queryCities("select * from city where selection != 0 " + s2 + " order by selection desc limit " + threshold);
    }

    /**
     * 获取热门城市，按固定顺序排列
     */
    public final List<CityItemBean> getHotCities() {
        ensureInitialized();
        CitiesVO hotCity = queryAllCities();
        List<CityItemBean> hotCities = new ArrayList<>();
        List<String> cityOrder;
        // The same switch, with the same default, picks between two name lists; the longer one
        // appends two more names after the shared eleven.
        if ("true".equalsIgnoreCase(CopyWriterHelper.getInstance(context).getTextOrDefault("city_page_hot_city_list_overseas_enabled", "true"))) {
            cityOrder = Arrays.asList("上海", "北京", "广州", "深圳", "武汉", "天津", "西安", "南京", "杭州", "成都", "重庆", "香港", "澳门");
        } else {
            cityOrder = Arrays.asList("上海", "北京", "广州", "深圳", "武汉", "天津", "西安", "南京", "杭州", "成都", "重庆");
        }
        // 从全部城市中筛选出热门城市
        for (CityItemBean city : hotCity.cts) {
            // Matching is by exact name, so every row whose name is in the list is kept, including
            // rows that share a name.
            if (cityOrder.contains(city.nm)) {
                hotCities.add(city);
            }
        }

        // 按照 cityOrder的索引 排序LIST
        Collections.sort(hotCities, new Comparator<CityItemBean>() {
            @Override
            public int compare(CityItemBean a, CityItemBean b) {
                // Sorts by position in cityOrder, for example 上海 at index 0 comes before 北京 at
                // index 1; the contains check above ensures indexOf never returns -1 here.
                return Integer.compare(cityOrder.indexOf(a.nm), cityOrder.indexOf(b.nm));
            }
        });
        return hotCities;
    }

    /**
     * 获取与汉字或拼音相关的城市列表
     *
     * @param initialOrCity 汉字或拼音
     */
    public final List<CityItemBean> searchCities(String initialOrCity) {
        ensureInitialized();
        // 转义单引号，避免拼接 SQL 被注入
        String escaped = initialOrCity == null ? null : initialOrCity.replace("'", "''");
        // Matches a prefix of either the name or the pinyin, for example input ab returns rows
        // whose py starts with ab.
        return queryCities("select * from city where name like '" + escaped + "%' or py like '" + escaped + "%'");
    }

    /**
     * 从 assets 中读取 zip 文件的其中一项
     *
     * @param context   context
     * @param zipName   需要读取 json 的城市 zip 文件名
     * @param fileName  zip 中需要读取的文件名
     * @return 文件内容的字节数组，未找到时返回 null
     */
    private static byte[] readAssetZipEntry(Context context,
                                                   String zipName,
                                                   String fileName)
            throws IOException {
        // 读取 .zip 中 .json 文件
        InputStream inputStream = context.getAssets().open(zipName);    // 获取 zip 文件
        // Closing the ZipInputStream in finally also closes the asset stream it wraps.
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);    // 获取 zip 文件输入流
        try {
            ZipEntry zipEntry;
            // Entries are scanned in order and the first whose full name equals fileName is read;
            // if none matches, the method returns null.
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                if (zipEntry.getName().equals(fileName)) {
                    // Reading stops at the end of the current entry because ZipInputStream returns
                    // -1 there.
                    return readAllBytes(zipInputStream);
                }
            }
            return null;
        } finally {
            zipInputStream.close();
        }
    }

    // 用缓冲读取输入流的全部字节
    private static byte[] readAllBytes(InputStream in) throws IOException {
        // Copies in 4096-byte chunks until read returns -1; the output buffer grows as needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            baos.write(buf, 0, n);
        }
        return baos.toByteArray();
    }

    /**
     * onSuccess can run twice on the main thread: first with the local table sorted by pinyin,
     * then with the remote list from getCityList2 after its selections are merged and the table
     * rewritten. ensureInitialized runs synchronously before subscribing, so a first seed blocks
     * the caller, and a remote failure reaches errorHandler after the local list was already
     * delivered.
     */
    public final Subscription loadCities(final Action1<CitiesVO> onSuccess, final Action1<Throwable> errorHandler) {
        ensureInitialized();
        // subscribeOn(io) further down places this local query on an io thread.
        return Observable.fromCallable(new Callable<CitiesVO>() {
            @Override
            public CitiesVO call() throws Exception {
                return queryAllCities();
            }
        }).doOnNext(new Action1<CitiesVO>() {
            @Override
            public void call(CitiesVO vo) {
                if (vo == null || CollectionUtils2.isListEmpty(vo.cts)) {
                    return;
                }
                sortByPinyin(vo.cts);
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(onSuccess).observeOn(Schedulers.io()).concatMap(new Func1<CitiesVO, Observable<CitiesVO>>() {
            @Override
            public Observable<CitiesVO> call(CitiesVO list) {
                // The local result only triggers the request; the remote list replaces it for the
                // rest of the chain.
                return movieCinemaService.getCityList2();
            }
        }).doOnNext(new Action1<CitiesVO>() {
            @Override
            public void call(CitiesVO vo) {
                // An empty remote list still reaches onSuccess, but the table is not rewritten.
                if (vo == null || CollectionUtils2.isListEmpty(vo.cts)) {
                    return;
                }
                sortByPinyin(vo.cts);
                // Runs on the io thread before the final onSuccess, so the delivered list already
                // carries the merged selections.
                applyRecentSelections(vo.cts);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, errorHandler);
    }

    /**
     * Sorts in place by the natural order of the py strings, which is case-sensitive, so capital
     * letters sort before lower-case ones.
     */
    private void sortByPinyin(List<CityItemBean> citiesVO) {
        Collections.sort(citiesVO, new Comparator<CityItemBean>() {
            private int compareByPinyin(CityItemBean a, CityItemBean b){
                return a.py.compareTo(b.py);
            }

            // 实现 Comparator<CityItemBean> 的 compare 方法
            @Override
            public int compare(CityItemBean a, CityItemBean b) {
                // 比较逻辑
                return compareByPinyin(a, b);
            }
        });
    }
}

/*
 * Fetches the seat-map artwork described by a MovieSeatInfo and stores it in a shared
 * SeatBitmapCache. Plain state bitmaps go into Vectors, and per-section and per-seat bitmaps go
 * into maps keyed by section or seat number. Select and couple-select entries go into indexed
 * SeatGifResource lists, and later callbacks fill in each entry's bitmap, gif Movie and voice file
 * path. init must run first, because it sets the context, image loader, cache and voice directory
 * that every loader method reads. Bitmaps arrive through image-loader callbacks, gifs through
 * action objects, and voice clips through an Observable that downloads over HTTP and writes into
 * the voice directory.
 */
package com.meituan.android.movie.tradebase.seat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.text.TextUtils;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSelectImageBean;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.metrics.traffic.hurl.TrafficUrlConnections;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Actions;

/**
 * Each method first asks the patch redirect whether it handles this call with these arguments. If
 * it does, the call is dispatched there and the method's own body is skipped, so every body below
 * runs only when no redirect applies.
 */
public final class SeatImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by init and reused each time a gif loader is looked up through ServiceLoaderFacade.
     */
    public Context context;
    /**
     * Resolved once in init; every bitmap request goes through it and reports back through a
     * BitmapCallback.
     */
    public ImageLoader imageLoader;
    /**
     * Target of every loaded result. It is set only when init receives a SeatBitmapCache, and the
     * missing-index checks treat a null value as missing.
     */
    public SeatBitmapCache seatImages;
    /**
     * Path of the voice clip directory. It stays null when the directory cannot be created, and
     * then saveStream writes nothing and clearVoiceCache does nothing.
     */
    public String voiceDir;

    /**
     * Static accessor that lets the bitmap callbacks reach the cache of the enclosing loader.
     */
    public static SeatBitmapCache getSeatImages(SeatImageLoader loader) {
        return loader.seatImages;
    }

    /**
     * Static bridge to the index check, used from callbacks before they write into primaryItems.
     */
    public static boolean checkSelectImageMissing(SeatImageLoader loader, int index) {
        return loader.isSelectImageMissing(index);
    }

    /**
     * Static bridge used from callbacks before they write into secondaryItems.
     */
    public static boolean checkCoupleImageMissing(SeatImageLoader loader, int index) {
        return loader.isCoupleImageMissing(index);
    }

    /**
     * Must be called before any load. It resolves the image loader, adopts the cache, prepares the
     * voice directory and starts loading. A cache that is not a SeatBitmapCache, null included, is
     * rejected with IllegalArgumentException after the context and image loader have already been
     * set.
     */
    public final void init(Context context, MovieSeatInfo movieSeatInfo, SeatBitmapCache2 cache) {
        Object[] args = {context, movieSeatInfo, cache};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11363419)) {
            PatchProxy.accessDispatch(args, this, redirect, 11363419);
            return;
        }
        this.context = context;
        this.imageLoader = ServiceLoaderFacade.load(this.context, ImageLoader.class);
        if (cache instanceof SeatBitmapCache) {
            this.seatImages = (SeatBitmapCache) cache;
            // The directory is prepared before loadSeatImages because the voice downloads started
            // there save into voiceDir.
            File dir = getVoiceDir(this.context, "voice");
            if (dir != null) {
                this.voiceDir = dir.getPath();
            }
            loadSeatImages(movieSeatInfo);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Returns the storage-provided directory, creating it when it is not yet a directory. Returns
     * null when mkdirs fails, for example when a plain file already sits at that path.
     */
    private File getVoiceDir(Context context, String name) {
        Object[] args = {context, name};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6657704)) {
            return (File) PatchProxy.accessDispatch(args, this, redirect, 6657704);
        }
        File dir = CIPStorageCenter.requestExternalFilePath(context, "drarevel_movie_trade_cip_storage_channel", "voice");
        if (dir.isDirectory()) {
            return dir;
        }
        if (!dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /**
     * Starts every image, gif and voice request for one seat layout; nothing runs when the info or
     * its seat image is null. Requests are asynchronous, so this returns before any bitmap arrives
     * and the cache fills in afterwards.
     */
    private void loadSeatImages(MovieSeatInfo movieSeatInfo) {
        Object[] args = {movieSeatInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2329650)) {
            PatchProxy.accessDispatch(args, this, redirect, 2329650);
        } else if (movieSeatInfo != null && movieSeatInfo.seat.image != null) {
            List<String> soldImages = movieSeatInfo.getSoldImages();
            List<String> coupleSoldImages = movieSeatInfo.getCoupleSoldImages();
            List<String> forbidImages = movieSeatInfo.getForbidImages();
            List<String> forbidLoverImages = movieSeatInfo.getForbidLoverImages();
            List<String> selectedImages = movieSeatInfo.getSelectedImages();
            List<String> coupleSelectedImages = movieSeatInfo.getCoupleSelectedImages();
            List<MovieSelectImageBean> selectSeatImages = movieSeatInfo.getSelectSeatImages();
            List<MovieSelectImageBean> coupleSelectSeatImages = movieSeatInfo.getCoupleSelectSeatImages();
            HashMap<String, MovieSeatInfo.SectionInfo> sections = movieSeatInfo.getSections();
            List<MovieSeatInfo.SeatsViewingStatusVO> viewingStatus = movieSeatInfo.viewingStatus;
            // loadBitmapInto and loadSectionImages declare IOException. If one is thrown, every
            // later group in this block is skipped and the exception is swallowed.
            try {
                // Cleared first so that results from an earlier layout do not mix with this one.
                this.seatImages.clearImages();
                // Only statuses with a non-empty image URL are requested; each result is keyed by
                // seat number in tertiaryBitmapMap.
                if (!ListUtils.isListEmpty(viewingStatus)) {
                    for (MovieSeatInfo.SeatsViewingStatusVO status : viewingStatus) {
                        if (!TextUtils.isEmpty(status.viewingStatusImage)) {
                            loadViewingStatusImage(this.seatImages.tertiaryBitmapMap, status);
                        }
                    }
                }
                // Each URL group appends to its own Vector as callbacks arrive, so order within a
                // Vector follows download completion, not list order.
                if (soldImages != null && soldImages.size() > 0) {
                    for (String url : soldImages) {
                        loadBitmapInto(this.seatImages.soldImages, url);
                    }
                }
                if (coupleSoldImages != null && coupleSoldImages.size() > 0) {
                    for (String url : coupleSoldImages) {
                        loadBitmapInto(this.seatImages.availableImages, url);
                    }
                }
                if (forbidImages != null && forbidImages.size() > 0) {
                    for (String url : forbidImages) {
                        loadBitmapInto(this.seatImages.lockedImages, url);
                    }
                }
                if (forbidLoverImages != null && forbidLoverImages.size() > 0) {
                    for (String url : forbidLoverImages) {
                        loadBitmapInto(this.seatImages.selectedImages, url);
                    }
                }
                // Each section requests two bitmaps keyed by the section key, one for the normal
                // map and one for the lover map.
                if (sections != null && sections.size() > 0) {
                    for (Map.Entry<String, MovieSeatInfo.SectionInfo> entry : sections.entrySet()) {
                        String key = entry.getKey();
                        MovieSeatInfo.SectionInfo value = entry.getValue();
                        loadSectionImages(this.seatImages, key, value);
                    }
                }
                // Couple select beans take precedence; plain coupleSelectedImages URLs are used
                // only when this list is null or empty.
                if (!ListUtils.isListEmpty(coupleSelectSeatImages)) {
                    // Deletes every file in the voice directory before new voice files are
                    // downloaded. The select branch below clears only when this branch did not run.
                    clearVoiceCache();
                    // For bean i the resource is appended before loadSeatMedia(..., i, true) runs,
                    // so callbacks for index i find a slot. With an empty list at the start, bean
                    // 0 lands at position 0, bean 1 at position 1, and so on. The key starts as
                    // voiceUrl and is replaced by the local file path once the clip is saved.
                    int i = 0;
                    while (i < coupleSelectSeatImages.size()) {
                        SeatGifResource resource = new SeatGifResource();
                        resource.key = coupleSelectSeatImages.get(i).voiceUrl;
                        resource.createdAt = coupleSelectSeatImages.get(i).gifDurationMs;
                        resource.expiresAt = coupleSelectSeatImages.get(i).soundDurationMs;
                        this.seatImages.secondaryItems.add(resource);
                        loadSeatMedia(coupleSelectSeatImages.get(i), i, true);
                        i++;
                    }
                } else if (coupleSelectedImages != null && coupleSelectedImages.size() > 0) {
                    for (String url : coupleSelectedImages) {
                        loadBitmapInto(this.seatImages.orderedImages, url);
                    }
                }
                // Same append-then-load pattern as the couple branch, but writing into
                // primaryItems with couple set to false.
                if (selectSeatImages != null && selectSeatImages.size() > 0) {
                    if (ListUtils.isListEmpty(coupleSelectSeatImages)) {
                        clearVoiceCache();
                    }
                    int i = 0;
                    while (i < selectSeatImages.size()) {
                        SeatGifResource resource = new SeatGifResource();
                        resource.key = selectSeatImages.get(i).voiceUrl;
                        resource.createdAt = selectSeatImages.get(i).gifDurationMs;
                        resource.expiresAt = selectSeatImages.get(i).soundDurationMs;
                        this.seatImages.primaryItems.add(resource);
                        loadSeatMedia(selectSeatImages.get(i), i, false);
                        i++;
                    }
                } else if (selectedImages != null && selectedImages.size() > 0) {
                    // Fallback without beans. An empty SeatGifResource is appended for each URL so
                    // that loadSelectImage has a slot at index i to fill with the bitmap; these
                    // entries get no gif or voice.
                    for (int i = 0; i < selectedImages.size(); i++) {
                        this.seatImages.primaryItems.add(new SeatGifResource());
                        loadSelectImage(selectedImages.get(i), i);
                    }
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Requests one viewing-status image; on success the bitmap is stored under the status's seat
     * number, replacing any earlier bitmap for that seat. Errors are ignored, so a seat whose
     * image fails simply has no entry.
     */
    private void loadViewingStatusImage(final HashMap<String, Bitmap> bitmaps, final MovieSeatInfo.SeatsViewingStatusVO status) {
        Object[] args = {bitmaps, status};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5393045)) {
            PatchProxy.accessDispatch(args, this, redirect, 5393045);
        } else {
            this.imageLoader.loadTarget(status.viewingStatusImage, new BitmapCallback() {
                @Override
                public final void onError(Exception e) {
                }

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    bitmaps.put(status.seatNo, bitmap);
                }
            });
        }
    }

    /**
     * Appends the bitmap to the given Vector when loading succeeds. A failed URL adds nothing, so
     * the Vector can end up shorter than the URL list.
     */
    private void loadBitmapInto(final Vector<Bitmap> vector, String url) throws IOException {
        Object[] args = {vector, url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15056338)) {
            PatchProxy.accessDispatch(args, this, redirect, 15056338);
        } else {
            this.imageLoader.loadTarget(url, new BitmapCallback() {
                @Override
                public final void onError(Exception e) {
                }

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    vector.add(bitmap);
                }
            });
        }
    }

    /**
     * Issues two independent requests for one section. Either may succeed without the other, so a
     * section can have a normal bitmap but no lover bitmap.
     */
    private void loadSectionImages(final SeatBitmapCache seatBitmapCache, final String sectionKey, MovieSeatInfo.SectionInfo sectionInfo) throws IOException {
        Object[] args = {seatBitmapCache, sectionKey, sectionInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1735727)) {
            PatchProxy.accessDispatch(args, this, redirect, 1735727);
            return;
        }
        this.imageLoader.loadTarget(sectionInfo.sectionNormalImage, new BitmapCallback() {
            @Override
            public final void onError(Exception e) {
            }

            @Override
            public final void onSuccess(Bitmap bitmap) {
                seatBitmapCache.primaryBitmapMap.put(sectionKey, bitmap);
            }
        });
        this.imageLoader.loadTarget(sectionInfo.sectionLoverImage, new BitmapCallback() {
            @Override
            public final void onError(Exception e) {
            }

            @Override
            public final void onSuccess(Bitmap bitmap) {
                seatBitmapCache.secondaryBitmapMap.put(sectionKey, bitmap);
            }
        });
    }

    /**
     * Dispatches the three media of one bean to the couple or single loaders. Each part is
     * requested only when its URL is non-empty, and all three share the same index into the
     * resource list.
     */
    private void loadSeatMedia(MovieSelectImageBean movieSelectImageBean, int index, boolean couple) {
        Object[] args = {movieSelectImageBean, Integer.valueOf(index), Byte.valueOf(couple ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 354698)) {
            PatchProxy.accessDispatch(args, this, redirect, 354698);
            return;
        }
        if (!TextUtils.isEmpty(movieSelectImageBean.selectImageUrl)) {
            if (couple) {
                loadCoupleSelectImage(movieSelectImageBean.selectImageUrl, index);
            } else {
                loadSelectImage(movieSelectImageBean.selectImageUrl, index);
            }
        }
        if (!TextUtils.isEmpty(movieSelectImageBean.gifImageUrl)) {
            if (couple) {
                loadCoupleGif(movieSelectImageBean.gifImageUrl, index);
            } else {
                loadSelectGif(movieSelectImageBean.gifImageUrl, index);
            }
        }
        if (!TextUtils.isEmpty(movieSelectImageBean.voiceUrl)) {
            downloadVoiceAsync(movieSelectImageBean.voiceUrl, index, couple);
        }
    }

    /**
     * Sets the bitmap of primaryItems at index once it loads; empty URLs and negative indexes are
     * ignored. The check inside the callback runs at delivery time, so if the list has shrunk
     * meanwhile, for example to size 2 with index 3, the bitmap is dropped instead of throwing.
     */
    private void loadSelectImage(String url, final int index) {
        Object[] args = {url, Integer.valueOf(index)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11025368)) {
            PatchProxy.accessDispatch(args, this, redirect, 11025368);
        } else if (!TextUtils.isEmpty(url) && index >= 0) {
            this.imageLoader.loadTarget(url, new BitmapCallback() {
                @Override
                public final void onError(Exception e) {
                }

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    if (!SeatImageLoader.checkSelectImageMissing(SeatImageLoader.this, index)) {
                        SeatImageLoader.getSeatImages(SeatImageLoader.this).primaryItems.get(index).bitmap = bitmap;
                    }
                }
            });
        }
    }

    /**
     * Same as loadSelectImage, but writing into secondaryItems.
     */
    private void loadCoupleSelectImage(String url, final int index) {
        Object[] args = {url, Integer.valueOf(index)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7301982)) {
            PatchProxy.accessDispatch(args, this, redirect, 7301982);
        } else if (!TextUtils.isEmpty(url) && index >= 0) {
            this.imageLoader.loadTarget(url, new BitmapCallback() {
                @Override
                public final void onError(Exception e) {
                }

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    if (!SeatImageLoader.checkCoupleImageMissing(SeatImageLoader.this, index)) {
                        SeatImageLoader.getSeatImages(SeatImageLoader.this).secondaryItems.get(index).bitmap = bitmap;
                    }
                }
            });
        }
    }

    private void loadSelectGif(String url, int index) {
        Object[] args = {url, Integer.valueOf(index)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12582119)) {
            PatchProxy.accessDispatch(args, this, redirect, 12582119);
        } else if (!TextUtils.isEmpty(url) && index >= 0) {
            // The gif loader is looked up anew on each call, and the result is handed to
            // MovieGifAction together with the index.
            ServiceLoaderFacade.load(this.context, MovieImageLoader.class).loadGifImage(this.context, url, new MovieGifAction(this, index));
        }
    }

    private void loadCoupleGif(String url, int index) {
        Object[] args = {url, Integer.valueOf(index)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3621214)) {
            PatchProxy.accessDispatch(args, this, redirect, 3621214);
        } else if (!TextUtils.isEmpty(url) && index >= 0) {
            // Couple counterpart; the result is handed to MovieGifLoadAction with the index.
            ServiceLoaderFacade.load(this.context, MovieImageLoader.class).loadGifImage(this.context, url, new MovieGifLoadAction(this, index));
        }
    }

    /**
     * Stores the decoded gif Movie in the single-seat slot at index, skipping indexes the list no
     * longer holds.
     */
    void setSelectMovie(int index, Movie movie) {
        Object[] args = {Integer.valueOf(index), movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7979585)) {
            PatchProxy.accessDispatch(args, this, redirect, 7979585);
        } else if (!isSelectImageMissing(index)) {
            this.seatImages.primaryItems.get(index).gifMovie = movie;
        }
    }

    /**
     * Couple counterpart, writing into secondaryItems.
     */
    void setCoupleMovie(int index, Movie movie) {
        Object[] args = {Integer.valueOf(index), movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11959614)) {
            PatchProxy.accessDispatch(args, this, redirect, 11959614);
        } else if (!isCoupleImageMissing(index)) {
            this.seatImages.secondaryItems.get(index).gifMovie = movie;
        }
    }

    /**
     * Runs downloadVoice inside an Observable composed with RxSchedulers.ioToMainTransformer. The
     * next and error handlers are both empty, so the downloaded path is used only through its
     * write into the resource list. Empty URLs and negative indexes start nothing.
     */
    private void downloadVoiceAsync(String url, int index, boolean couple) {
        Object[] args = {url, Integer.valueOf(index), Byte.valueOf(couple ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, 4840241)) {
            if (!TextUtils.isEmpty(url) && index >= 0) {
                Observable.create(subscriber -> downloadVoice(url, index, couple, subscriber)).compose(RxSchedulers.ioToMainTransformer()).subscribe(Actions.empty(), Actions.empty());
            }
        } else {
            PatchProxy.accessDispatch(args, this, redirect, 4840241);
        }
    }

    /**
     * Body of the Observable. The subscriber receives no items here; the outcome is recorded only
     * in the resource list.
     */
    private void downloadVoice(String url, int index, boolean couple, Subscriber subscriber) {
        Object[] args = {url, Integer.valueOf(index), Byte.valueOf(couple ? (byte) 1 : 0), subscriber};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3769352)) {
            PatchProxy.accessDispatch(args, this, redirect, 3769352);
        } else {
            downloadVoiceFile(url, index, couple);
        }
    }

    /**
     * Downloads one voice clip and records its local path in the matching resource's key. Returns
     * null for an empty URL, a negative index, a non-200 response or a failed save.
     */
    private String downloadVoiceFile(String url, int index, boolean couple) {
        Object[] args = {url, Integer.valueOf(index), Byte.valueOf(couple ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14402975)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 14402975);
        }
        if (TextUtils.isEmpty(url) || index < 0) {
            return null;
        }
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        String path = null;
        try {
            // The connection is wrapped by TrafficUrlConnections before use. Any exception from
            // here on falls into the catch, and the finally block still closes the stream and
            // disconnects.
            httpURLConnection = (HttpURLConnection) TrafficUrlConnections.wrap(new URL(url).openConnection());
            httpURLConnection.connect();
            if (httpURLConnection.getResponseCode() == 200) {
                inputStream = httpURLConnection.getInputStream();
                // The file name comes from WindowInsetsUtils.md5 of the URL, so the same URL
                // always maps to the same file and a repeat download replaces it.
                path = saveStream(inputStream, WindowInsetsUtils.md5(url));
                // The key is overwritten only if the slot still exists. The path may be null here
                // when saving failed, and it is written anyway.
                if (couple) {
                    if (!isCoupleImageMissing(index)) {
                        SeatGifResource seatGifResource = this.seatImages.secondaryItems.get(index);
                        seatGifResource.key = path;
                    }
                } else if (!isSelectImageMissing(index)) {
                    this.seatImages.primaryItems.get(index).key = path;
                }
            }
        } catch (Exception ignored) {
            // a failed download returns whatever path was reached
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return path;
    }

    /**
     * True when there is no cache, no list, no element at index, or a null element. For example,
     * with three items, index 3 gives true because size 3 <= 3, while index 2 gives false if that
     * item is non-null.
     */
    private boolean isSelectImageMissing(int index) {
        Object[] args = {Integer.valueOf(index)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8863598)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 8863598)).booleanValue();
        } else if (this.seatImages == null || this.seatImages.primaryItems == null || this.seatImages.primaryItems.size() <= index || this.seatImages.primaryItems.get(index) == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as isSelectImageMissing, applied to secondaryItems.
     */
    private boolean isCoupleImageMissing(int index) {
        Object[] args = {Integer.valueOf(index)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10805406)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 10805406)).booleanValue();
        } else if (this.seatImages == null || this.seatImages.secondaryItems == null || this.seatImages.secondaryItems.size() <= index || this.seatImages.secondaryItems.get(index) == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the stream to voiceDir/fileName and returns the absolute path. Returns null when
     * voiceDir is empty, the file cannot be opened or copying fails, and deletes any existing file
     * of that name first. Past the voiceDir check, the input stream is closed here on every path.
     */
    private String saveStream(InputStream inputStream, String fileName) {
        Object[] args = {inputStream, fileName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1495953)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 1495953);
        }
        FileOutputStream fileOutputStream = null;
        if (TextUtils.isEmpty(this.voiceDir)) {
            return null;
        }
        File file = new File(this.voiceDir + "/" + fileName);
        if (fileExists(file.getPath())) {
            file.delete();
        }
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.getMessage();
            // Nulling the file makes the final check return null.
            file = null;
        }
        if (fileOutputStream != null) {
            try {
                copyStreamInt(inputStream, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                // A partially written file may remain on disk, but null is returned.
                file = null;
            } finally {
                closeQuietly(fileOutputStream);
            }
        }
        closeQuietly(inputStream);
        if (file == null) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Deletes everything inside voiceDir while keeping the directory itself. Exceptions, including
     * a failed deletion, are swallowed.
     */
    public final void clearVoiceCache() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16094583)) {
            PatchProxy.accessDispatch(args, this, redirect, 16094583);
        } else if (!TextUtils.isEmpty(this.voiceDir)) {
            File file = new File(this.voiceDir);
            try {
                if (file.exists() && file.isDirectory()) {
                    deleteDirectoryByPath(this.voiceDir);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Returns false instead of propagating exceptions from File.exists, such as a
     * SecurityException.
     */
    private boolean fileExists(String path) {
        Object[] args = {path};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 35010)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 35010)).booleanValue();
        }
        try {
            return new File(path).exists();
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Narrows the copied byte count to int. A count above Integer.MAX_VALUE, for example
     * 3,000,000,000 bytes, returns -1 after the whole stream has been written.
     */
    private int copyStreamInt(InputStream inputStream, OutputStream outputStream) throws IOException {
        Object[] args = {inputStream, outputStream};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8452545)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 8452545)).intValue();
        }
        long copied = copyStream(inputStream, outputStream);
        if (copied > 2147483647L) {
            return -1;
        }
        return (int) copied;
    }

    /**
     * Copies in 4096-byte chunks until read returns 0 or less. A 10,000-byte stream is read as
     * 4096, 4096 and 1808 bytes and returns 10000. The output is neither flushed nor closed here.
     */
    private long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        Object[] args = {inputStream, outputStream};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4918733)) {
            return ((Long) PatchProxy.accessDispatch(args, this, redirect, 4918733)).longValue();
        }
        byte[] buffer = new byte[4096];
        long total = 0;
        while (true) {
            int read = inputStream.read(buffer);
            if (read <= 0) {
                return total;
            }
            outputStream.write(buffer, 0, read);
            total += (long) read;
        }
    }

    /**
     * Closes a non-null resource and discards any IOException.
     */
    private void closeQuietly(Closeable closeable) {
        Object[] args = {closeable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8958767)) {
            PatchProxy.accessDispatch(args, this, redirect, 8958767);
        } else if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.getMessage();
            }
        }
    }

    /**
     * Entry point used by clearVoiceCache; it deletes the directory's contents, not the directory.
     */
    private void deleteDirectoryByPath(String path) throws IOException {
        Object[] args = {path};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11885422)) {
            PatchProxy.accessDispatch(args, this, redirect, 11885422);
        } else {
            deleteDirectoryContents(new File(path));
        }
    }

    /**
     * Deletes each child, continuing past failures, then rethrows the last IOException seen. A
     * missing path or a non-directory is rejected with IllegalArgumentException. A null listFiles
     * result, as when the directory cannot be read, deletes nothing.
     */
    private void deleteDirectoryContents(File file) throws IOException {
        Object[] args = {file};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15355708)) {
            PatchProxy.accessDispatch(args, this, redirect, 15355708);
            return;
        }
        if (!file.exists()) {
            StringBuilder sb = new StringBuilder();
            sb.append(file);
            sb.append(" does not exist");
            throw new IllegalArgumentException(sb.toString());
        } else if (!file.isDirectory()) {
            StringBuilder sb = new StringBuilder();
            sb.append(file);
            sb.append(" is not a directory");
            throw new IllegalArgumentException(sb.toString());
        } else {
            IOException lastException = null;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    try {
                        deleteEntry(child);
                    } catch (IOException e) {
                        lastException = e;
                    }
                }
                if (lastException != null) {
                    throw lastException;
                }
            }
        }
    }

    /**
     * Subdirectories are removed recursively through deleteDirectory, and files through
     * deleteWithRetry.
     */
    private void deleteEntry(File file) throws IOException {
        Object[] args = {file};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 74990)) {
            PatchProxy.accessDispatch(args, this, redirect, 74990);
        } else if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            // Existence is captured before deleting, via the canonical file, so a file that was
            // already gone raises no error when delete returns false.
            boolean exists = file.getCanonicalFile().exists();
            if (!deleteWithRetry(file) && exists) {
                StringBuilder sb = new StringBuilder();
                sb.append("File ");
                sb.append(file);
                sb.append(" unable to be deleted.");
                throw new IOException(sb.toString());
            }
        }
    }

    /**
     * Empties the directory and then removes it; a directory that no longer exists is skipped
     * without error.
     */
    private void deleteDirectory(File file) throws IOException {
        Object[] args = {file};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7907872)) {
            PatchProxy.accessDispatch(args, this, redirect, 7907872);
        } else if (file.exists()) {
            deleteDirectoryContents(file);
            if (!file.delete()) {
                StringBuilder sb = new StringBuilder();
                sb.append("Directory ");
                sb.append(file);
                sb.append(" unable to be deleted.");
                throw new IOException(sb.toString());
            }
        }
    }

    /**
     * Tries delete, and on failure waits 10 ms and tries once more; an interrupt during the wait
     * goes straight to the second attempt. Directories are refused with an IOException.
     */
    private static boolean deleteWithRetry(File file) throws IOException {
        Object[] args = {file};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15084187)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 15084187)).booleanValue();
        }
        if (file.isDirectory()) {
            StringBuilder sb = new StringBuilder();
            sb.append("File ");
            sb.append(file);
            sb.append(" isn't a file.");
            throw new IOException(sb.toString());
        } else if (file.delete()) {
            return true;
        } else {
            try {
                Thread.sleep(10);
                return file.delete();
            } catch (InterruptedException e) {
                return file.delete();
            }
        }
    }

    /**
     * Static bridges that set gif Movies and run the voice download on a given loader from outside
     * its instance methods.
     */
    public static void applySelectMovie(SeatImageLoader loader, int index, Movie movie) {
        loader.setSelectMovie(index, movie);
    }

    public static void runVoiceDownload(SeatImageLoader loader, String url, int index, boolean couple, Subscriber subscriber) {
        loader.downloadVoice(url, index, couple, subscriber);
    }

    public static void applyCoupleMovie(SeatImageLoader loader, int index, Movie movie) {
        loader.setCoupleMovie(index, movie);
    }
}

/*
 * Passes single logs from callers to a LogProcessor through a bounded producer–consumer queue.
 * Along the way it drops logs tagged catchexception once they pass an hourly cap, and it
 * blacklists tags that flood the queue. reportThtottle hands each log to the producer thread,
 * which runs throttleInner: count the log for loss statistics, drop blacklisted or rate-limited
 * tags, wait while the queue holds QUEUE_SIZE entries, then offer. A consumer thread started by
 * the constructor runs one endless task that waits on notEmpty, polls one log and passes it to the
 * processor. Both threads share logQueues, lock and its two conditions; a full queue triggers
 * judgeIsRefuse, which feeds the static blackList.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.android.common.kitefly.utils.ProcessLock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class Throttler {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Used by calSameTypeGap: a tag counts as bursty when its latest and earliest queued timestamps
   * differ by less than this.
   */
  public static final long smallGap = 30; // 相同类型的log相邻时间差，单位ms
  public OperateThread productor;
  public OperateThread mConsumer;
  public Context mContext;
  /**
   * Fair lock guarding the size checks, offers and polls on logQueues so that waits and signals on
   * notEmpty/notFull are not missed, even though the queue itself is concurrent.
   */
  public ReentrantLock lock;

  // log类型黑名单
  public static final Set<String> blackList = Collections.synchronizedSet(new HashSet<String>());
  /**
   * The producer signals notEmpty after each offer; the consumer signals notFull after each poll.
   */
  public Condition notEmpty;
  public Condition notFull;
  // log加工
  public LogProcessor mLogProcessor;
  /**
   * Held to at most QUEUE_SIZE entries by the wait loop in throttleInner, not by the queue type.
   */
  public ConcurrentLinkedQueue<Log> logQueues;
  /**
   * At 500 queued logs the producer blocks; calDiffTypeCounts uses half of this, 250, as its
   * dominance threshold.
   */
  public static final int QUEUE_SIZE = 500;

  /**
   * Stored rate-limit state for one tag: start of the current one-hour window and how many logs
   * have passed in it since the first.
   */
  static class TagInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long lastTime;
    public int count;

    private TagInfo() {
    }
  }

  public Throttler(Context instance, final LogProcessor logProcessor) {
    // When PatchProxy.isSupport reports a replacement, the call goes through accessDispatch and
    // the body is skipped; each method below opens with the same guard.
    if (PatchProxy.isSupport(new Object[]{instance, logProcessor}, this, changeQuickRedirect, false, "54de8b8a573f9b2e597a94df37a49298", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{instance, logProcessor}, this, changeQuickRedirect, false, "54de8b8a573f9b2e597a94df37a49298");
      return;
    }
    logQueues = new ConcurrentLinkedQueue<Log>();
    mContext = instance;
    lock = new ReentrantLock(true);
    notEmpty = lock.newCondition();
    notFull = lock.newCondition();
    // In a fresh instance both fields are null here, so each Throttler starts its own producer and
    // consumer thread.
    if (productor == null) {
      productor = new OperateThread("productor", logProcessor);
      productor.start();
      productor.prepareHandler();
    }
    if (mConsumer == null) {
      mConsumer = new OperateThread("consumer", logProcessor);
      mConsumer.start();
      mConsumer.prepareHandler();
      // A single task that loops for the life of the consumer thread, taking one log per
      // iteration.
      mConsumer.postTask(new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // These counters change only in debug mode and exist for the debug output below.
        public int count = 0;
        public int successCount = 0;
        public int failedCount = 0;

        @Override
        public void run() {
          if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8896dda8fb3c533bc26d68bb5f98296", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8896dda8fb3c533bc26d68bb5f98296");
            return;
          }
          try {
            while (true) {
              // Stays -1 unless debug mode is on, where it times one iteration.
              long sTime = -1;
              if (KiteFly.isDebug) {
                sTime = System.currentTimeMillis();
              }
              Log log = null;
              ReentrantLock lock = Throttler.this.lock;
              try {
                lock.lockInterruptibly();
              } catch (InterruptedException e) {
              }
              try {
                // A loop rather than an if, so a wakeup with nothing queued goes back to waiting
                // instead of polling null.
                while (logQueues.size() == 0) {
                  notEmpty.await();
                }
                log = Throttler.this.logQueues.poll();
                // Wakes a producer blocked in throttleInner on a full queue, since one slot was
                // just freed.
                notFull.signal();
              } finally {
                lock.unlock();
              }
              // Uses the logProcessor argument captured by this task, not the mLogProcessor field.
              if (log == null || logProcessor == null) {
                continue;
              }
              boolean success = false;
              // Only RuntimeException is caught per log, so the loop continues; any other
              // Throwable reaches the outer catch, which reports it and leaves the loop.
              try {
                success = logProcessor.process(log);
              } catch (RuntimeException e) {
                Logw.e("FLY_DEBUG", "Throttler mConsumer", e);
                if (mLogProcessor != null) {
                  mLogProcessor.reportSelf(e);
                }
              }
              if (KiteFly.isDebug) {
                if (success) {
                  successCount++;
                } else {
                  failedCount++;
                }
                Logw.i("FLY_DEBUG", "log tag:" + log.tag);
                Logw.i("FLY_DEBUG", "log info:" + log.log);
                Logw.i("FLY_DEBUG", "log count:" + ++count);
                Logw.i("FLY_DEBUG", "log success count:" + successCount);
                Logw.i("FLY_DEBUG", "log fail count:" + failedCount);
                Logw.i("FLY_DEBUG", "log duration:" + (System.currentTimeMillis() - sTime));
                Logw.i("FLY_DEBUG", "log end:" + System.currentTimeMillis());
                Logw.i("FLY_DEBUG", "log env:" + Thread.currentThread().getName());
              }
            }
          } catch (Throwable t) {
            Logw.e("FLY_DEBUG", "Throttler mConsumer", t);
            if (mLogProcessor != null) {
              mLogProcessor.reportSelf(t);
            }
          }
        }
      });
    }
    mLogProcessor = logProcessor;
  }

  /**
   * The log is handled on the producer thread, not on the caller's thread.
   */
  public void reportThtottle(final Log log) {
    if (PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "4faea09dcf5e3d479fdd4995b03c2f1e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "4faea09dcf5e3d479fdd4995b03c2f1e");
      return;
    }
    productor.postTask(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9fe5b64656b93c207e41b42dd7c0b82", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9fe5b64656b93c207e41b42dd7c0b82");
          return;
        }
        throttleInner(log);
      }
    });
  }

  /**
   * Order matters: the log is counted for loss statistics before any drop, so blacklisted and
   * rate-limited logs are still counted as having happened.
   */
  private void throttleInner(Log log) {
    if (PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "0a929467d4e6f6f3b0a94c68181d6efe", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "0a929467d4e6f6f3b0a94c68181d6efe");
      return;
    }
    if (log == null) {
      return;
    }
    try {
      happenStatistics(log);
      if (blackList.contains(log.tag)) {
        return;
      }
      if (needLimit(log.tag)) {
        return;
      }
      ReentrantLock lock = this.lock;
      try {
        lock.lockInterruptibly();
      } catch (InterruptedException e) {
      }
      try {
        Logw.i("FLY_DEBUG", "logQueues's length" + logQueues.size());
        // While full, judgeIsRefuse re-evaluates the blacklist and the producer then waits for a
        // free slot; this log has already passed the blacklist check, so it is queued even if its
        // tag was just blacklisted.
        while (QUEUE_SIZE == logQueues.size()) {
          judgeIsRefuse();
          notFull.await();
        }
        logQueues.offer(log);
        // Wakes the consumer if it is waiting on an empty queue.
        notEmpty.signal();
      } finally {
        lock.unlock();
      }
    } catch (Throwable t) {
      Logw.e("FLY_DEBUG", "Throttler productor", t);
      if (mLogProcessor != null) {
        mLogProcessor.reportSelf(t);
      }
    }
  }

  private void happenStatistics(Log log) {
    if (PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "fa0b29b1b91dc8f685379cf6ba949bb5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "fa0b29b1b91dc8f685379cf6ba949bb5");
      return;
    }
    try {
      // Only status values below 2 are counted; errors are swallowed so statistics can never stop
      // a log from being queued.
      if (log.status < 2) {
        LostRatioStatistics.newStatisticsInstance(mContext).statisticsHappenCount(log);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }

  }

  /**
   * @param tag
   * @return 是否需要限流
   */
  public boolean needLimit(String tag) {
    if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "24df0d69ac748ec0bf673d6a1c9df225", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "24df0d69ac748ec0bf673d6a1c9df225");
    }
    if (!("catchexception".equals(tag))) {
      // 只对crash限流
      return false;
    }
    // Each window lets 11 logs through. The first log finds an expired or missing window and
    // stores count 0. The next ten raise it to 10, and from then on every log is limited until an
    // hour after the window start.
    long now = System.currentTimeMillis();
    TagInfo value = obtainInitTime(tag);
    // A failed read is treated as over the limit, so the log is dropped.
    if (value == null) {
      return true;
    }
    long time = value.lastTime;
    int count = value.count;
    long duration = (now - time);
    // A window older than one hour (3600000 ms), or a clock that went backwards, restarts the
    // window at now with count 0 and lets this log through.
    if (duration < 0 || duration > (3600000)) {
      
      cacheInitTime(tag, System.currentTimeMillis(), 0);
      return false;
    }
    
    // Limited logs do not rewrite the file, so the window keeps its original start time.
    if (count >= 10) {
      return true;
    }
    cacheInitTime(tag, time, ++count);
    return false;
  }

  /**
   * One file per tag under cacheDir/kitefly, named from the tag as-is plus "_last_report".
   */
  private File getInitFile(String tag) {
    if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "06b881a83726baaa99fe6d5143becb55", 4611686018427387904L)) {
      return (File) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "06b881a83726baaa99fe6d5143becb55");
    }
    return new File(mContext.getCacheDir() + "/kitefly", tag + "_last_report");
  }

  /**
   * Reads window start and count while holding ProcessLock. A missing file yields start 0, which
   * needLimit sees as an expired window, and any error yields null.
   */
  private TagInfo obtainInitTime(String tag) {
    if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "fce295c0321d2d9801c476f2bcaeb812", 4611686018427387904L)) {
      return (TagInfo) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "fce295c0321d2d9801c476f2bcaeb812");
    }
    ProcessLock pLock = null;
    ObjectInputStream ois = null;
    FileInputStream fis = null;
    try {
      pLock = ProcessLock.lock(mContext);
      File file = getInitFile(tag);
      if (!file.exists()) {
        TagInfo info = new TagInfo();
        info.lastTime = 0;
        info.count = 0;
        return info;
      }
      fis = new FileInputStream(file);
      // The read order, a long then an int, must match what cacheInitTime writes.
      ois = new ObjectInputStream(fis);
      TagInfo info = new TagInfo();
      info.lastTime = ois.readLong();
      info.count = ois.readInt();
      return info;
    } catch (Throwable tr) {
      return null;
    } finally {
      if (ois != null) {
        try {
          ois.close();
        } catch (Throwable th) {
        }
      }
      if (fis != null) {
        try {
          fis.close();
        } catch (Throwable th) {
        }
      }
      if (pLock != null) {
        try {
          pLock.close();
        } catch (Throwable th) {
        }
      }
    }
  }

  /**
   * Rewrites the tag's file from scratch under ProcessLock: delete, create the parent directory
   * and file, then write the long and the int. Errors are swallowed, and without a file the next
   * read starts a new window.
   */
  private void cacheInitTime(String tag, long time, int count) {
    if (PatchProxy.isSupport(new Object[]{tag, Long.valueOf(time), count}, this, changeQuickRedirect, false, "74f6207470554db0cbd10079c6e98152", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{tag, Long.valueOf(time), count}, this, changeQuickRedirect, false, "74f6207470554db0cbd10079c6e98152");
      return;
    }
    ProcessLock pLock = null;
    ObjectOutputStream oos = null;
    FileOutputStream fos = null;
    File file = null;
    try {
      pLock = ProcessLock.lock(mContext);
      file = getInitFile(tag);
      if (file.exists()) {
        file.delete();
      }
      file.getParentFile().mkdirs();
      file.createNewFile();
      fos = new FileOutputStream(file);
      oos = new ObjectOutputStream(fos);
      oos.writeLong(time);
      oos.writeInt(count);
      oos.flush();
    } catch (Throwable tr) {
      // 写入失败时删除不完整的文件
      try {
        if (file != null && file.exists()) {
          file.delete();
        }
      } catch (Exception ee) {
      }
    } finally {
      if (oos != null) {
        try {
          oos.close();
        } catch (Throwable th) {
        }
      }
      if (fos != null) {
        try {
          fos.close();
        } catch (Throwable th) {
        }
      }
      if (pLock != null) {
        try {
          pLock.close();
        } catch (Throwable th) {
        }
      }
    }
  }

  // 相邻时间差
  private Set<String> calSameTypeGap(Queue<Log> logs) {
    if (PatchProxy.isSupport(new Object[]{logs}, this, changeQuickRedirect, false, "d206150ed2fb6db74e940541d7781c4e", 4611686018427387904L)) {
      return (Set<String>) PatchProxy.accessDispatch(new Object[]{logs}, this, changeQuickRedirect, false, "d206150ed2fb6db74e940541d7781c4e");
    }
    // Returns every tag whose queued logs span less than smallGap ms, latest minus earliest.
    // Example: timestamps 1000, 1010 and 1025 span 25 < 30, so the tag is added; a tag seen once
    // spans 0 and always qualifies.
    Set<String> typeQueue = new HashSet<String>();
    if (logs == null) {
      return typeQueue;
    }

    Iterator<Log> iterator = logs.iterator();
    HashMap<String, Long> timeStartPairs = new HashMap<String, Long>();
    HashMap<String, Long> timeEndPairs = new HashMap<String, Long>();
    while (iterator.hasNext()) {
      Log log = iterator.next();
      String tag = log.tag;
      // A log without a positive ts is stamped in place with the current time, so queued Log
      // objects change as a side effect.
      long ts = log.ts > 0 ? log.ts : System.currentTimeMillis();
      if (log.ts <= 0) {
        log.ts = ts;
      }
      Long startTime = timeStartPairs.get(tag);
      if (startTime == null) {
        timeStartPairs.put(tag, ts);
      } else if (ts < startTime) {
        timeStartPairs.put(tag, ts);
      }

      Long endTime = timeEndPairs.get(tag);
      if (endTime == null) {
        timeEndPairs.put(tag, ts);
      } else if (ts > endTime) {
        timeEndPairs.put(tag, ts);
      }
    }

    Iterator<Map.Entry<String, Long>> gapIterator = timeStartPairs.entrySet().iterator();
    while (gapIterator.hasNext()) {
      Map.Entry<String, Long> entry = gapIterator.next();
      String tag = entry.getKey();
      Long st = entry.getValue();
      Long et = timeEndPairs.get(tag);
      if (et != null && st != null) {
        long timeGap = (et - st);
        if (timeGap < smallGap) {
          typeQueue.add(tag);
        }
        Logw.i("FLY_DEBUG", "calSameTypeGap::" + tag + ":" + timeGap);
      }
    }

    return typeQueue;
  }

  // 类型个数
  private Set<String> calDiffTypeCounts(Queue<Log> logs) {
    if (PatchProxy.isSupport(new Object[]{logs}, this, changeQuickRedirect, false, "5b36b6afdb5a541481a4b2ba7ffb15ef", 4611686018427387904L)) {
      return (Set<String>) PatchProxy.accessDispatch(new Object[]{logs}, this, changeQuickRedirect, false, "5b36b6afdb5a541481a4b2ba7ffb15ef");
    }
    // Returns tags holding at least half the queue, 250 entries; empty or null tags are not
    // counted, so with a full queue at most two tags can qualify.
    Set<String> typeQueue = new HashSet<String>();
    if (logs == null) {
      return typeQueue;
    }
    HashMap<String, Integer> tagCountPairs = new HashMap<String, Integer>();
    for (Log log : logs) {
      String tag = log.tag;
      if (!TextUtils.isEmpty(tag)) {
        Integer count = tagCountPairs.get(tag);
        if (count == null) {
          tagCountPairs.put(tag, 1);
        } else {
          tagCountPairs.put(tag, ++count);
        }
      }
    }

    Set<Map.Entry<String, Integer>> entries = tagCountPairs.entrySet();
    for (Map.Entry<String, Integer> entry : entries) {
      int value = entry.getValue();
      int threshold = (QUEUE_SIZE / 2); // 1/2
      if (value >= threshold) {
        typeQueue.add(entry.getKey());
      }
      Logw.i("FLY_DEBUG", "calDiffTypeCounts::" + entry.getKey() + ":" + value);
    }
    return typeQueue;
  }

  /**
   * Called by the producer with the lock held while the queue is full. A tag is blacklisted only
   * if it holds at least half the queue and all of its entries span under smallGap ms. blackList
   * is static and shared by every instance, and nothing in this class removes entries.
   */
  private void judgeIsRefuse() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "649e1bb88c6bf56a58d1470071e5b93a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "649e1bb88c6bf56a58d1470071e5b93a");
      return;
    }
    Set<String> typeCounts = calDiffTypeCounts(logQueues);
    Set<String> typeGap = calSameTypeGap(logQueues);
    Set<String> temp = new HashSet<String>();
    temp.addAll(typeCounts);
    temp.retainAll(typeGap);
    blackList.addAll(temp);
    if (!blackList.isEmpty()) {
      Logw.i("FLY_DEBUG", "backlist is not empty~" + blackList.toString());
    }
  }
}

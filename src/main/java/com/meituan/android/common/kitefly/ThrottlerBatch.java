/*
 * Moves whole lists of logs from callers to a LogProcessor through a producer–consumer queue
 * capped at QUEUE_SIZE lists. reportThtottle posts each list to the producer thread, whose
 * throttleInner waits under lock while the queue is full, then offers the list and signals
 * notEmpty. A consumer thread started by the constructor runs one endless task: it waits for a
 * list, polls it, signals notFull and hands it to the processor. Unlike Throttler, there is no
 * blacklist, rate limit or loss counting; each non-null list is queued as one unit.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ThrottlerBatch {
  public static ChangeQuickRedirect changeQuickRedirect;
  public OperateThread productor;
  public OperateThread mConsumer;
  public Context mContext;
  public ReentrantLock lock;

  public Condition notEmpty;
  public Condition notFull;
  // log加工
  public LogProcessor mLogProcessor;
  public ConcurrentLinkedQueue<List<Log>> logQueues;
  /**
   * Counts lists, not logs: with five batches queued the producer blocks.
   */
  public static final int QUEUE_SIZE = 5;

  public ThrottlerBatch(Context instance, final LogProcessor logProcessor) {
    if (PatchProxy.isSupport(new Object[]{instance, logProcessor}, this, changeQuickRedirect, false, "398ef5db028228156f11f07f63df4a98", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{instance, logProcessor}, this, changeQuickRedirect, false, "398ef5db028228156f11f07f63df4a98");
      return;
    }
    logQueues = new ConcurrentLinkedQueue<List<Log>>();
    mContext = instance;
    // Fair lock guarding the size checks, offers and polls so that notEmpty/notFull signals are
    // not missed.
    lock = new ReentrantLock(true);
    notEmpty = lock.newCondition();
    notFull = lock.newCondition();
    if (productor == null) {
      productor = new OperateThread("productor", logProcessor);
      productor.start();
      productor.prepareHandler();
    }
    if (mConsumer == null) {
      mConsumer = new OperateThread("consumer", logProcessor);
      mConsumer.start();
      mConsumer.prepareHandler();
      // A single task that loops for the life of the consumer thread, taking one list per
      // iteration.
      mConsumer.postTask(new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
          if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62edebbf860bd91b80dd6b534dd47382", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62edebbf860bd91b80dd6b534dd47382");
            return;
          }
          try {
            while (true) {
              List<Log> log = null;
              ReentrantLock lock = ThrottlerBatch.this.lock;
              try {
                lock.lockInterruptibly();
              } catch (InterruptedException e) {
              }
              try {
                // A loop rather than an if, so a wakeup with nothing queued goes back to waiting.
                while (logQueues.size() == 0) {
                  notEmpty.await();
                }
                log = ThrottlerBatch.this.logQueues.poll();
                // Frees a slot for a producer blocked in throttleInner.
                notFull.signal();
              } finally {
                lock.unlock();
              }
              if (log == null) {
                continue;
              }
              // Any Throwable from processing is caught per batch, so the loop keeps running; only
              // failures while locking or waiting reach the outer catch and end the loop.
              if (logProcessor != null) {
                try {
                  logProcessor.process(log);
                } catch (Throwable t) {
                  Logw.e("FLY_DEBUG", "Throttler mConsumer", t);
                  if (mLogProcessor != null) {
                    mLogProcessor.reportSelf(t);
                  }
                }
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

  private void judgeIsRefuse() {

  }

  /**
   * The list is handled on the producer thread, not on the caller's thread.
   */
  public void reportThtottle(final List<Log> logs) {
    if (PatchProxy.isSupport(new Object[]{logs}, this, changeQuickRedirect, false, "4235e7b80600bee560b482af452b64b8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{logs}, this, changeQuickRedirect, false, "4235e7b80600bee560b482af452b64b8");
      return;
    }
    productor.postTask(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6bffbb518c75a744aec3541c0238f01", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e6bffbb518c75a744aec3541c0238f01");
          return;
        }
        throttleInner(logs);
      }
    });
  }

  private void throttleInner(List<Log> logs) {
    if (PatchProxy.isSupport(new Object[]{logs}, this, changeQuickRedirect, false, "5c998d237a50d6faf7ae2cdc2f6befe1", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{logs}, this, changeQuickRedirect, false, "5c998d237a50d6faf7ae2cdc2f6befe1");
      return;
    }
    // Null lists are dropped; an empty list is still queued and passed to the processor.
    if (logs == null) {
      return;
    }
    try {
      ReentrantLock lock = this.lock;
      try {
        lock.lockInterruptibly();
      } catch (InterruptedException e) {
      }
      try {
        Logw.i("FLY_DEBUG", "logQueues's length" + logQueues.size());
        // While five lists are queued, the producer waits on notFull until the consumer polls one.
        while (QUEUE_SIZE == logQueues.size()) {
          judgeIsRefuse();
          notFull.await();
        }
        logQueues.offer(logs);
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
}

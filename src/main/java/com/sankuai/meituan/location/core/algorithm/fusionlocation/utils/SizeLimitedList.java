/*
 * A bounded FIFO list in which every method synchronizes on the instance. add appends at the tail
 * and trims from the head so only the newest maxSize elements remain, and getList hands out a copy
 * for iteration outside the lock.
 */
package com.sankuai.meituan.location.core.algorithm.fusionlocation.utils;

import com.sankuai.meituan.location.core.logs.LocateLog;

import java.util.LinkedList;
import java.util.List;

/**
 * 可控制容量的链表
 */
public class SizeLimitedList<E> {

    public int maxSize;
    public List<E> backingList;

    public SizeLimitedList(int maxSize) {
        this.maxSize = maxSize;
        backingList = new LinkedList<>();
    }

    public synchronized E get(int loc){
        return backingList.get(loc);
    }

    public synchronized void add(E e){
        backingList.add(e);
        try {
            // Drops the oldest entries from the head; with maxSize 3, adding a fourth element
            // removes the first, and a maxSize of 0 or less leaves the list empty.
            while (backingList.size() > maxSize) {
                backingList.remove(0);
            }
        } catch (Throwable throwable) {
            // Failures are reported and swallowed, so trimming never makes add throw.
            LocateLog.reportException(getClass().getName(),throwable);
        }
    }

    public synchronized int size(){
        return backingList.size();
    }

    public synchronized boolean contains(E e){
        return backingList.contains(e);
    }

    public synchronized void remove(int pos){
        // Indexes at or past the end are ignored instead of throwing.
        if(pos < backingList.size()) {
            backingList.remove(pos);
        }
    }

    public synchronized void clear(){
        backingList.clear();
    }

    /**
     * Returns a snapshot copy, so later changes to this list do not affect it.
     */
    public synchronized LinkedList<E> getList(){
        return new LinkedList<>(backingList);
    }
}

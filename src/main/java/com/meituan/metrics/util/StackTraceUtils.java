/*
 * Turns stack traces into text. mergeStackTraces reduces several sampled stacks to one
 * representative stack by walking them from the outermost frame inward. At each depth it keeps the
 * largest group of stacks that agree on that frame, and chooseBetterGroup settles ties between
 * equal groups. formatThreadStacks and formatStackTrace print stacks one frame per line.
 */
package com.meituan.metrics.util;

import com.meituan.metrics.laggy.ThreadStackInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StackTraceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将list里面的多个stacktrace合并生成一个，尽量保持原来的堆栈不被混淆，<br/>
     * 该算法主要遵循一下原则：<br/>
     * 1：加工后的堆栈尽量保持最多组堆栈的原始排列顺序 <br/>
     * 2：加工后的堆栈如果数目太少（没意义），且有堆栈在当前层结束，
     *      那就直接返回该堆栈<br/>
     *
     * @param stackTraceElements 可能包含多行的堆栈
     * @return 返回合并后的新堆栈字符串
     */
    public static String mergeStackTraces(List<StackTraceElement[]> stackTraceElements) {
        if (PatchProxy.isSupport(new Object[]{stackTraceElements}, null,
                StackTraceUtils.changeQuickRedirect,
                7186821)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{stackTraceElements}, null,
                    StackTraceUtils.changeQuickRedirect,
                    7186821);
        }
        // Every line this method emits has the form "at " + frame + newline.
        StringBuilder newStack = new StringBuilder();

        if (CollectionUtils2.isListEmpty(stackTraceElements)) {
            return newStack.toString();
        }

        // With one or two stacks no majority can form, so the first stack is printed unchanged.
        if (stackTraceElements.size() <= 2) {
            StackTraceElement[] first = stackTraceElements.get(0);
            for (StackTraceElement element : first) {
                newStack.append("at ").append(element.toString()).append('\n');
            }
            return newStack.toString();
        }

        int maxDepth = 0;
        for (StackTraceElement[] stackTraceElement : stackTraceElements) {
            if (stackTraceElement.length > maxDepth) {
                maxDepth = stackTraceElement.length;
            }
        }

        // The list is replaced by the surviving group each time it narrows, so keepSize always
        // matches the current list and group indexes refer to positions in it.
        int keepSize = stackTraceElements.size();
        // Depth i counts from the end of each array, so i = 1 is the last element (the outermost
        // caller) and stacks are compared root first.
        for (int i = 1; i <= maxDepth; i++) {
            Map<String, List<Integer>> sameStackTrace = new HashMap<>();
            for (int k = 0; k < keepSize; k++) {
                StackTraceElement[] stackTraceElement = stackTraceElements.get(k);
                // A stack shorter than i has no frame at this depth and joins no group.
                if (i > stackTraceElement.length) {
                    continue;
                }
                String stackTraceString = stackTraceElement[stackTraceElement.length - i].toString();
                List<Integer> sameNumIndexList = sameStackTrace.get(stackTraceString);
                if (sameNumIndexList == null) {
                    sameNumIndexList = new ArrayList<>();
                    sameStackTrace.put(stackTraceString, sameNumIndexList);
                    sameNumIndexList.add(k);
                } else {
                    sameNumIndexList.add(k);
                }
            }

            int maxCount = 0;
            List<Integer> targetKeepList = null;
            for (List<Integer> sameNumIndexList: sameStackTrace.values()) {
                int count = sameNumIndexList.size();
                // The largest group wins. For example, frames A, A, B at this depth give groups
                // {0,1} and {2}, so {0,1} is kept.
                if (count > maxCount || targetKeepList == null) {
                    targetKeepList = sameNumIndexList;
                    maxCount = count;
                } else if (count == maxCount) {
                    // Equal sizes go to chooseBetterGroup, which decides by deeper agreement and
                    // then by lowest index, so the outcome does not hang on HashMap iteration
                    // order.
                    targetKeepList = chooseBetterGroup(i, maxDepth, targetKeepList, sameNumIndexList, stackTraceElements);
                }
            }

            if (!CollectionUtils2.isListEmpty(targetKeepList)) {
                final StackTraceElement[] reserveStack;
                List<StackTraceElement[]> keepList = new ArrayList<>(targetKeepList.size());
                StackTraceElement[] uselessKeep = null;
                // Stacks that go past depth i can still be narrowed further; stacks whose last
                // frame is at depth i end here, and uselessKeep remembers the last of them.
                for (Integer index: targetKeepList) {
                    StackTraceElement[] stackTraceElement  = stackTraceElements.get(index);
                    if (i < stackTraceElement.length) {
                        keepList.add(stackTraceElement);
                    } else {
                        uselessKeep = stackTraceElement;
                    }
                }
                // Narrowing goes on while at least half the group continues. A group of lengths 5,
                // 2, 2 at i = 2 has 1 < 1.5 continuing, so the length-2 stack at index 2 is
                // returned. A group of lengths 5, 2 has 1 >= 1.0, so only the longer stack goes
                // on. A lone stack is returned at the depth where it ends, since 0 < 0.5.
                if (keepList.size() >= targetKeepList.size() * 0.5f) {
                    stackTraceElements = keepList;
                    keepSize = stackTraceElements.size();
                    continue;
                } else if (uselessKeep != null) {
                    reserveStack = uselessKeep;
                } else {
                    continue;
                }
                for (StackTraceElement element : reserveStack) {
                    newStack.append("at ").append(element.toString()).append('\n');
                }
                return newStack.toString();
            }
        }

        // Reached only when the depth loop finishes without returning; the first remaining stack
        // is printed.
        if (!CollectionUtils2.isListEmpty(stackTraceElements)) {
            StackTraceElement[] first = stackTraceElements.get(0);
            for (StackTraceElement element : first) {
                newStack.append("at ").append(element.toString()).append('\n');
            }
        }
        return newStack.toString();
    }

    /**
     * Chooses between two groups of equal size at depth currentNum by scoring how far each group
     * keeps agreeing below that depth, falling back to the group that holds the lower list index.
     */
    private static List<Integer> chooseBetterGroup(int currentNum, int maxDepth, List<Integer> indexes1, List<Integer> indexes2, List<StackTraceElement[]> stackTraceElements) {
        if (PatchProxy.isSupport(new Object[]{new Integer(currentNum), new Integer(maxDepth), indexes1, indexes2, stackTraceElements}, null, changeQuickRedirect, 11229652)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Integer(currentNum), new Integer(maxDepth), indexes1, indexes2, stackTraceElements}, null, changeQuickRedirect, 11229652);
        }

        // counts every matching frame below the current depth until the first mismatch
        int equalCount1 = 0;
        start1: for (int i = currentNum + 1; i <= maxDepth; i++) {
            String targetString = null;
            boolean stopCheck = false;
            for (Integer index1: indexes1) {
                StackTraceElement[] stackTraceElement1 = stackTraceElements.get(index1);
                if (i > stackTraceElement1.length) {
                    stopCheck = true;
                    break;
                }
                String curString = stackTraceElement1[stackTraceElement1.length - i].toString();
                if (targetString == null) {
                    targetString = curString;
                } else if (targetString.equals(curString)) {
                    equalCount1 ++;
                } else {
                    stopCheck = true;
                    break;
                }
            }
            if (stopCheck) {
                break start1;
            }
        }

        // Same scoring for the second group, walked independently of the first.
        int equalCount2 = 0;
        start2: for (int i = currentNum + 1; i <= maxDepth; i++) {
            String targetString = null;
            boolean stopCheck = false;
            for (Integer index2: indexes2) {
                StackTraceElement[] stackTraceElement2 = stackTraceElements.get(index2);
                if (i > stackTraceElement2.length) {
                    stopCheck = true;
                    break;
                }
                String curString = stackTraceElement2[stackTraceElement2.length - i].toString();
                if (targetString == null) {
                    targetString = curString;
                } else if (targetString.equals(curString)) {
                    equalCount2 ++;
                } else {
                    stopCheck = true;
                    break;
                }
            }
            if (stopCheck) {
                break start2;
            }
        }

        // The higher score wins. A group of three whose members agree on two more frames scores 4,
        // two per level, while a group of one never increments and scores 0.
        if (equalCount1 > equalCount2) {
            return indexes1;
        } else if (equalCount1 < equalCount2) {
            return indexes2;
        } else {
            // On equal scores the group with the smaller minimum index wins: {0,3} against {1,2}
            // keeps {0,3}. The groups are disjoint, so their minimums differ.
            int min1 = Integer.MAX_VALUE;
            int min2 = Integer.MAX_VALUE;
            for (int i: indexes1) {
                if (i < min1) {
                    min1 = i;
                }
            }
            for (int i: indexes2) {
                if (i < min2) {
                    min2 = i;
                }
            }

            if (min2 < min1) {
                return indexes2;
            }
            return indexes1;
        }
    }

    /**
     * Prints each entry as a header "ThreadStack<n> ts: <timestamp>", with n counting from 1 in
     * list order, followed by its frames as "at" lines; null frames are skipped.
     */
    public static String formatThreadStacks(List<ThreadStackInfo> threadStackInfoList) {
        if (PatchProxy.isSupport(new Object[]{threadStackInfoList}, null,
                StackTraceUtils.changeQuickRedirect,
                4377804)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{threadStackInfoList}, null,
                    StackTraceUtils.changeQuickRedirect,
                    4377804);
        }
        // An empty list yields null, not the empty string that mergeStackTraces returns.
        if (CollectionUtils2.isListEmpty(threadStackInfoList)) {

            return null;
        }

        int index = 1;
        StringBuilder builder = new StringBuilder();
        for (ThreadStackInfo threadStackInfo : threadStackInfoList) {
            builder.append("ThreadStack").append(index++).append(' ').append("ts: ").append(threadStackInfo.timestamp).append('\n');
            StackTraceElement[] stackTraceElements = threadStackInfo.stackTrace;

            for (StackTraceElement element : stackTraceElements) {
                if (element != null) {
                    builder.append("at ").append(element.toString()).append('\n');
                }
            }
        }
        return builder.toString();
    }

    /**
     * Prints frames one per line without the "at " prefix used by the other methods; a null or
     * empty array yields null.
     */
    public static String formatStackTrace(StackTraceElement[] stackTraceElements) {
        if (PatchProxy.isSupport(new Object[]{stackTraceElements}, null,
                StackTraceUtils.changeQuickRedirect,
                12356420)) {
            return (String) PatchProxy.accessDispatch(
                    new Object[]{stackTraceElements}, null,
                    StackTraceUtils.changeQuickRedirect,
                    12356420);
        }
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            StringBuilder stackTrace = new StringBuilder();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                // append(Object) goes through String.valueOf, so a null element prints as "null".
                stackTrace.append(stackTraceElement).append('\n');
            }
            return stackTrace.toString();
        }

        return null;
    }
}

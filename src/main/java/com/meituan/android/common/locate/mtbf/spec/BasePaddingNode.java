/*
 * Links nodes into a singly linked chain that handles one task in link order. processing runs this
 * node's proceed on the task and then hands the same task to nextNode, until a node with no
 * successor ends the walk.
 */
package com.meituan.android.common.locate.mtbf.spec;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BasePaddingNode<T> implements PaddingNode<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BasePaddingNode nextNode;

    public void setNextNode(BasePaddingNode nextNode) {
        this.nextNode = nextNode;
    }

    /**
     * The chain must not loop back on itself, because each node calls into nextNode recursively
     * and a cycle would never end.
     */
    public void processing(T iTestTask) {
        // If PatchProxy reports a redirect for this method, the call goes to accessDispatch and
        // neither proceed nor the next node runs.
        if (PatchProxy.isSupport(new Object[]{iTestTask}, this, changeQuickRedirect, false, "b2534b40cb7aacf983db6c79f65a0066", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{iTestTask}, this, changeQuickRedirect, false, "b2534b40cb7aacf983db6c79f65a0066");
            return ;
        }
        proceed(iTestTask);
        if (nextNode != null) {
            nextNode.processing(iTestTask);
        }
    }
}

/*
 * Runnable that performs one of two actions on a TreeNode, chosen by kind.
 */
package app.core;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final TreeNode target;

    public final void run() {
        int i = this.kind;
        TreeNode leafNode = this.target;
        // Kind 0 calls update(). Every other value calls apply with state.current as it reads when
        // the task runs, not when it was built.
        switch (i) {
            case 0:
                leafNode.update();
                break;
            default:
                leafNode.apply(leafNode.state.current);
                break;
        }
    }

    public DeferredRunnable(TreeNode leafNode, int i) {
        this.kind = i;
        this.target = leafNode;
    }
}

/*
 * Runnable posted by cancelScroll that scrolls by the negated scrollOffset, undoing the move made
 * by ScrollDownTask.
 */
package cn.dalrelia.smk;

import android.view.View;

/**
 * 撤销滚动到光标时产生的偏移
 */
final class ScrollUpTask implements Runnable {

    private EditOperationsImpl owner;

    ScrollUpTask(final EditOperationsImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The scrollView is chosen over the parent, the same target ScrollDownTask picks.
        if (owner.edit.scrollView != null) {
            owner.edit.scrollView.scrollBy(0, -owner.edit.scrollOffset);
        } else {
            ((View) owner.edit.getParent()).scrollBy(0, -owner.edit.scrollOffset);
        }
    }
}

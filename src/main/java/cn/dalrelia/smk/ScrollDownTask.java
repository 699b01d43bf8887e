/*
 * Runnable posted by scrollToCursor that scrolls the field's scrollView, or else its parent View,
 * down by the recorded scrollOffset.
 */
package cn.dalrelia.smk;

import android.view.View;

/**
 * 将光标滚动到文本显示区
 */
final class ScrollDownTask implements Runnable {

    private EditOperationsImpl owner;

    ScrollDownTask(final EditOperationsImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // With a negative offset no scrolling happens.
        if (owner.edit.scrollOffset >= 0) {
            if (owner.edit.scrollView != null) {
                owner.edit.scrollView.scrollBy(0, owner.edit.scrollOffset);
            } else {
                ((View) owner.edit.getParent()).scrollBy(0, owner.edit.scrollOffset);
            }
        }
    }
}

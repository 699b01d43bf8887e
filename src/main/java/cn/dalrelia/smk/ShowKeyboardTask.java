/*
 * Posted when the field gains focus; it shows the keyboard only if the field still has focus,
 * still has a keyboard and is attached to a window.
 */
package cn.dalrelia.smk;

/**
 * 输入框获得焦点后弹出键盘（等输入框挂到窗口上之后）
 */
final class ShowKeyboardTask implements Runnable {

    private DalreLiaEdit edit;

    ShowKeyboardTask(final DalreLiaEdit edit) {
        this.edit = edit;
    }

    @Override
    public final void run() {
        if (edit.keyboard != null && edit.isFocused() && edit.getWindowToken() != null) {
            edit.keyboard.show();
        }
    }
}

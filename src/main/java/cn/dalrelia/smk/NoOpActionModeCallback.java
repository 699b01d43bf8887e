/*
 * Action mode callback that refuses every action mode, which keeps text-selection menus from
 * opening wherever it is installed.
 */
package cn.dalrelia.smk;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class NoOpActionModeCallback implements ActionMode.Callback {

    /**
     * The DalreLiaEdit argument is not stored.
     */
    NoOpActionModeCallback(final DalreLiaEdit ignore) {
    }

    @Override
    public final boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
        // Returning false here aborts the action mode before any menu is shown.
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(final ActionMode actionMode) {
    }
}

package cn.hz.dalrelia;

import android.view.View;

/**
 * Runnable that scrolls the edit text's scroll view, or else its parent view,<br>
 * back by the edit text's scroll offset<br>
 */
 
final class ScrollRunnable2 implements Runnable {

    private EditTextOperator owner ;
    ScrollRunnable2( EditTextOperator e ) { this.owner = e ; }

    @Override
    public final void run() {
        if ( owner.editText.scrollView != null ) {
            owner.editText.scrollView.scrollBy( 0 , -owner.editText.scrollOffset ) ;
        } else {
            ( ( View ) owner.editText.getParent() ).scrollBy( 0 , -owner.editText.scrollOffset ) ;
        }
    }

}

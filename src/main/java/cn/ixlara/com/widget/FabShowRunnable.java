/*
 * Runnable that calls show() on the FABMenu's toolbar each time it is run.
 */
package cn.ixlara.com.widget;

final class FabShowRunnable implements Runnable {

    final FABMenu menu;

    FabShowRunnable(FABMenu menu) {
        this.menu = menu;
    }

    @Override public final void run() {
        menu.toolbar.show();
    }
}

/*
 * Runnable that returns the menu listener's activity to its shelf state when run.
 */
package cn.ixlara.com.main;

final class RefreshShelfTask implements Runnable {
    final MainMenuListener owner;

    RefreshShelfTask(MainMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.resetToShelf();
    }
}

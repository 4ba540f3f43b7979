package cn.ixlara.com.base;

/**
 * A screen's presenter: start() loads what the screen first shows.
 */
public interface BasePresenter {

    void start();
}

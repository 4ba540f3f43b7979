package cn.ixlara.com.base;

/**
 * The view side of a presenter: an {@link IMreadView} that an activity (IMreadActivity) is.
 */
public interface BaseView extends IMreadView {
}

package cn.ixlara.com.util;

/**
 * Told when the user has gone past a guide page (ClickUtil.showGuiding).
 */
public interface ClickListener {
    void onClick();
}

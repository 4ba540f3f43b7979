/*
 * WeChat reply handler registered by WeChatTimelineShareTask. For any result, it reports the share
 * through shareOkAchieve with the helper's activity, type and contentId.
 */
package cn.ixlara.com.util;

import cn.ixlara.com.wxapi.BackExecutor;
import cn.ixlara.com.wxapi.BaseResult;

final class WeChatTimelineShareCallback implements BackExecutor {
    final WeChatTimelineShareTask task;

    WeChatTimelineShareCallback(WeChatTimelineShareTask task) {
        this.task = task;
    }

    @Override
    public void backData(BaseResult baseResult) {
        ShareHelper.shareOkAchieve(this.task.parent.shareHelper.activity, this.task.parent.shareHelper.type, this.task.parent.shareHelper.contentId);
    }
}

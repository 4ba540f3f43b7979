package com.ixlara.corelibrary.downLoadManager;

/**
 * Gives each download task its id: the MD5 of its URL, so one URL is one task.
 */
public class DownloadTaskIdCreator {
    public String createId(String url) {
        return com.ixlara.corelibrary.utils.IntUtil.md5(url);
    }
}

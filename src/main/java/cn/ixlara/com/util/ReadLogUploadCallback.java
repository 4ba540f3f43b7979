package cn.ixlara.com.util;

import cn.ixlara.com.bean.ReadLogEntity;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class ReadLogUploadCallback implements JsonResultListener {
    final ReadLogUploader uploader;
    final Database database;

    ReadLogUploadCallback(ReadLogUploader uploader, Database database) {
        this.uploader = uploader;
        this.database = database;
    }

    @Override
    public final void onErrorMsg(final int requestCode, ErrorVo error) {

    }

    @Override
    public final void onJsonError(int requestCode, Object o) {

    }

    @Override
    public final void onSuccess(final int requestCode, final JSONObject result) {
        // Deletes the rows up to the last one sent; a row written while the upload was in flight
        // stays for the next upload. The error callbacks keep all rows for a later upload.
        int lastId = 0;
        for (ReadLogEntity entity : uploader.readLogEntities) {
            lastId = Math.max(lastId, entity.getId());
        }
        database.deleteByWhere(ReadLogEntity.class, "id <= ?", lastId);
    }

    @Override
    public final void onNetError(int requestCode, String msg) {

    }
}

/*
 * Uploads reading logs from a worker thread: it opens "imread.db", loads the rows SqlBuilder
 * selects as not yet uploaded, serializes them to JSON and posts them as the single form field
 * "readLog". The loaded list stays in readLogEntities, which ReadLogUploadCallback reads on
 * success to delete rows up to the highest id sent.
 */
package cn.ixlara.com.util;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.bean.ReadLogEntity;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ReadLogUploader implements Runnable {
    /** the rows this upload sends */
    List<ReadLogEntity> readLogEntities;

    @Override
    public final void run() {
        Logger.e("uploadReadLog for server");
        Database db = Database.create(IMReadApplication.getInstance().getContext(), "imread.db");
        // The field must be filled before the post below, because the callback reads it to decide
        // which rows to delete.
        readLogEntities = db.findAllByWhere(ReadLogEntity.class, SqlBuilder.sqlReadLogNotUpload());
        String readLog = JsonUtils.getInstance().paserToString(readLogEntities);
        Map<String, String> params = new HashMap<>();
        params.put("readLog", readLog);
        HttpFactory.getInstance().post(null, ApiUrls.ReadLogUpload(), 0, params,
                ApiUrls.getMapHeaders(null), new ReadLogUploadCallback(this, db));
    }
}

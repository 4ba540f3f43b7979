package com.ixlara.reader;

import com.ixlara.corelibrary.BaseApplication;

/**
 * BaseApplication for the reader's tests: Robolectric ends every test with onTerminate, whose
 * System.exit would end the test run.
 */
public class ReaderTestApp extends BaseApplication {

    @Override
    public void onTerminate() {
    }
}

/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.listener;

import java.io.File;

/** Result of a download; every method runs on the main thread. */
public interface OnDownloadListener {

    /** Percent of the file received, 0..100 (only when the server gives the length). */
    void onDownloadProgressChange(File file, int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail(File file, Throwable throwable);
}

/*
 * Abstract download hooks; onDownloadFail takes a long totalSize instead of the usual int code.
 */
package com.syrovio.garden.android.presenter.iview;

import com.jalletia.devring.http.support.body.ProgressInfo;

public interface IDownView extends IBaseView {

    void onDownloading(ProgressInfo progressInfo);

    void onDownloadSuccess(String fileId);

    void onDownloadFail(long totalSize, String errMsg);
}

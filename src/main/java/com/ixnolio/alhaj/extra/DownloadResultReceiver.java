/*
 * Passes a download outcome to a callback: the result code sent through this ResultReceiver
 * selects onError or onSuccess, delivered on the Handler given to the constructor.
 */
package com.ixnolio.alhaj.extra;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

public class DownloadResultReceiver extends ResultReceiver {
    private DownloadCallback downloadCallback;

    public DownloadResultReceiver(Handler handler, DownloadCallback context) {
        super(handler);
        this.downloadCallback =  context;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Result codes other than the two DownloadService constants reach neither callback method.
        switch (resultCode) {
            case DownloadService.DOWNLOAD_ERROR:
                // An error result needs a non-null resultData, since its "reason" string is read
                // here for the log.
                Log.e("reason", resultData.getString("reason"));
                downloadCallback.onError();
                break;
            case DownloadService.DOWNLOAD_SUCCESS:
                downloadCallback.onSuccess();
                break;
        }
        super.onReceiveResult(resultCode, resultData);
    }

    public interface DownloadCallback {
        void onError();
        void onSuccess();
    }
}

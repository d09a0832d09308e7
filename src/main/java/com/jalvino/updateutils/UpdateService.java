/*
 * Runs one update download in the background and opens the package when it finishes.
 * onStartCommand starts the download through DownLoadUtils and stores the returned id. The
 * receiver is registered in onCreate and removed in onDestroy. It listens for DownloadManager
 * completion broadcasts, and when the broadcast id matches it calls openApk and stops the service.
 */
package com.jalvino.updateutils;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * 下载更新包：用DownloadManager下载"download"指定的文件，下载完成后打开安装
 */
public class UpdateService extends Service {

    /**
     * Holds -1 until onStartCommand runs. A later start overwrites it, so only the newest
     * download's completion is acted on.
     */
    private long downloadId = -1;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == downloadId) {
                DownLoadUtils.getInstance(getApplicationContext()).openApk(id);
                stopSelf();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownLoadBean bean = (DownLoadBean) intent.getSerializableExtra("download");
        downloadId = DownLoadUtils.getInstance(getApplicationContext()).toDownLoad(bean);
        // START_NOT_STICKY means a killed process doesn't restart the service, so onStartCommand
        // is not called again with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

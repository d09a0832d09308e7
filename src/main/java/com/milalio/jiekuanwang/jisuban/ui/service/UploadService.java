/*
 * Android service that does no work: onCreate only chains to the superclass, and onBind returns
 * null, so no client can bind to it.
 */
package com.milalio.jiekuanwang.jisuban.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class UploadService extends Service {


    @Override
    public void onCreate() {
        super.onCreate();

    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

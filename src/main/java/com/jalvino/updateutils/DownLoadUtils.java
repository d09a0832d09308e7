package com.jalvino.updateutils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 下载工具类
 */

public  class DownLoadUtils {
    private Context context;
    private static DownLoadUtils utils;
    private DownloadManager manager;

    private DownLoadUtils(Context context) {
        this.context=context;
    }
    /**
     * The first caller's context is kept for every later caller; contexts passed afterwards are
     * ignored.
     */
    public static DownLoadUtils getInstance( Context context) {
        if (utils==null){
            utils = new DownLoadUtils(context);
        }
        return utils;
    }

    /**
     * 下载
     * @param bean
     */
    public long toDownLoad(DownLoadBean bean){
        manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(bean.getDownUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);

        //设置类型
        request.setMimeType("application/vnd.android.package-archive");
        //下载之后的路径
        File folders=new File(bean.getFolder());
        if (!folders.exists()||!folders.isDirectory()){
            folders.mkdirs();
        }
        // The file is saved under the public external directory named by the folder, with the
        // bean's file name.
        request.setDestinationInExternalPublicDir(bean.getFolder(),bean.getFileName());

        //设置显示的内容
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        //设置标题
        request.setTitle(bean.getTitle());


        //将下载请求放进队列
        return manager.enqueue(request);
    }

    public void openApk(long downid){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = manager.getUriForDownloadedFile(downid);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);

    }
}

/*
 * Checks a server for a newer APK of this app and, when one exists, shows an update dialog and
 * hands the download to UpdateService. checkoutUpdate sends the request with this object as the
 * callback. isOk compares the package name and version code, keeps the bean and posts showDialog
 * to the main thread. The same object listens to the dialog's buttons, so onClick reads the bean
 * that isOk stored.
 */
package com.jalvino.updateutils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UpdateUtil extends HttpUtil.NewCallBack<ApkersBean> implements DialogInterface.OnClickListener {

    private static final String REQUEST_URL = "/api/app/version/getupdate?channel=";
    private Context context;
    private static UpdateUtil instance;
    private UpdateDialog dialog;
    private ApkersBean bean;
    private UpdateUtil(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        initDialog();
    }

    /**
     * The first context is kept until relese clears the instance; the dialog is built only once,
     * in the constructor.
     */
    public static UpdateUtil getInstence(Context context) {
        if (instance==null){
            instance = new UpdateUtil(context);
        }
        return instance;
    }

    private Handler handler;

    private void initDialog() {
        UpdateDialog.Builder builder = new UpdateDialog.Builder(context);
        builder.setNextButton("立即更新",this);
        builder.setNoneButton("忽略更新",this);
        dialog=builder.create();

    }

    /**
     * 检测更新
     *
     * @param host
     * @param channel 渠道号
     */
    public void checkoutUpdate(String host, String channel) {

        // The URL is the host, then the fixed path, then the channel; a null channel is appended
        // as the text null.
        HttpUtil.doGet(host + REQUEST_URL + channel, this);
    }


    /**
     * Reads the UMENG_CHANNEL meta-data entry from the manifest; returns null when the package
     * lookup fails.
     */
    public String getUmengChannel() {
        String channel = null;
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = ai.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }finally {
            return channel;
        }
    }

    private int getLocalVersionCode() {
        // Stays -1 if the lookup fails, so any remote code of zero or more then counts as newer.
        int code = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }finally {
            return code;
        }
    }

    @Override
    protected void isOk(ApkersBean apkersBean) {
        int lCode = getLocalVersionCode();
        int rCode = apkersBean.versionCode;

        // A reply for another package is only logged, and the dialog is not shown.
        if (!context.getPackageName().equals(apkersBean.packageName)){
            Log.e("UPDATE","包名不一致"+context.getPackageName()+">>>"+apkersBean.packageName);
        }else{
            Log.e("Version=",lCode+">>>"+rCode);
            // For example, a local code of 2 and a remote code of 3 show the dialog; equal codes
            // do nothing.
            if (lCode < rCode) {
                bean = apkersBean;
                // isOk runs on OkHttp's worker thread, so the dialog is shown through the
                // main-looper handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                });

            }
        }



    }

    @Override
    void isNot() {

    }

    private void showDialog() {

        // Skips show when the dialog is already visible, for example after a second check finds
        // the same update.
        if (!dialog.isShowing())
          dialog.show();

    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(context, UpdateService.class);
        // The update button packs the download details into a DownLoadBean and sends it to
        // UpdateService under the extra key download; the ignore button only dismisses the dialog.
        if (which==DialogInterface.BUTTON_POSITIVE){
            DownLoadBean  downLoadBean = new DownLoadBean();
            downLoadBean.setDownUrl(bean.url);
            downLoadBean.setFolder(Environment.DIRECTORY_DOWNLOADS);
            downLoadBean.setFileName("uptate.apk");
            downLoadBean.setTitle("应用更新");

            intent.putExtra("download", downLoadBean);
            context.startService(intent);
            dialog.dismiss();

        }else if (which==DialogInterface.BUTTON_NEGATIVE){
            dialog.dismiss();
        }
    }

    public static void relese() {
        instance = null;
    }
}

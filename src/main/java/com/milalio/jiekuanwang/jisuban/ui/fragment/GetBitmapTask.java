/*
 * Downloads each path in the first list passed to execute, on AsyncTask's background thread, with
 * a fixed host put in front of each path. It decodes each body into a Bitmap and hands the list to
 * the BannerHolder on the main thread.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import top.daltelix.widget.bannerholder.BannerHolder;

public class GetBitmapTask extends AsyncTask<List<String>,Void,List<Bitmap>> {

    private BannerHolder bannerHolder;
    public GetBitmapTask(BannerHolder bannerHolder){
        this.bannerHolder=bannerHolder;
    }
    @Override
    protected List<Bitmap> doInBackground(List<String>... params) {

        // Only params[0] is read. A path that fails with IOException is skipped, so the result can
        // be shorter than the input and later images shift forward. An undecodable body adds null,
        // because decodeStream returns null in that case.
        List<Bitmap> bitmaps = new ArrayList<>();
        //循环遍历所有的Url 生成对应的Bitmap组
        for (String imgUrl : params[0]) {
            //连接网络的客户端
            OkHttpClient client = new OkHttpClient();
            //连接的方式
            Request request = new Request.Builder().url("http://api.loanhub.example" + imgUrl).build();
            //生成一个请求链接的对象
            Call call = client.newCall(request);
            try {
                //同步的请求图片资源
                Response response = call.execute();
                //拿到网络资源的输入流,将输入流转换成Bitmap然后存储到对应集合中
                InputStream in = response.body().byteStream();
                bitmaps.add(BitmapFactory.decodeStream(in));
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmaps;
    }

    @Override
    protected void onPostExecute(List<Bitmap> bitmaps) {
        // Runs on the main thread and passes whatever was collected, even an empty list.
        bannerHolder.setBanners(bitmaps);

    }
}

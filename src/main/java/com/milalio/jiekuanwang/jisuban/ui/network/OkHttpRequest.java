package com.milalio.jiekuanwang.jisuban.ui.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Wraps one shared OkHttpClient. Listener callbacks are posted to the main looper so they can
 * update views.
 */
public class OkHttpRequest {

    private static OkHttpRequest instance;

    private OkHttpClient okHttpClient = null;

    private final static long CONNECT_TIME = 10;
    private final static long WRITE_TIME = 10;
    private final static long READ_TIME = 10;

    private String successString = "数据获取成功";
    private String failedString = "网络错误";

    private OkHttpRequest(long connectTimeout, long readTimeout, long writeTimeout) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Lazily creates the single instance with 10-second connect, read and write timeouts.
     */
    public static synchronized OkHttpRequest getInstance() {
        if (instance == null)
            instance = new OkHttpRequest(CONNECT_TIME, READ_TIME, WRITE_TIME);
        return instance;
    }

    /**
     * Timeouts apply only if this call creates the instance. Once one exists, the arguments are
     * ignored and the existing client is kept.
     */
    public static synchronized OkHttpRequest getInstance(long connectTimeout, long readTimeout, long writeTimeout) {
        if (instance == null)
            instance = new OkHttpRequest(connectTimeout, readTimeout, writeTimeout);
        return instance;
    }

    /**
     * get请求
     *
     * @param url
     * @param tClass
     * @param tRequestRespose
     * @param <T>
     */
    public <T> void doGet(String url, Class<T> tClass, OkHttpRespose<T> tRequestRespose) {
        // Uses the default success and failure messages.
        doGet(url, tClass, tRequestRespose, successString, failedString);
    }

    /**
     * get请求
     *
     * @param url
     * @param tClass
     * @param tRequestRespose
     * @param succedToast
     * @param failedToast
     * @param <T>
     */
    public <T> void doGet(String url, Class<T> tClass, OkHttpRespose<T> tRequestRespose, String succedToast, String failedToast) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        doRequest(request, tClass, tRequestRespose, succedToast, failedToast);
    }

    /**
     * post 请求
     *
     * @param url
     * @param tClass
     * @param requestBody
     * @param requestRespose
     * @param <T>
     */
    public <T> void doPost(String url, Class<T> tClass, RequestBody requestBody, OkHttpRespose<T> requestRespose) {
        doPost(url, tClass, requestBody, requestRespose, successString, failedString);
    }

    /**
     * post 请求
     *
     * @param url
     * @param tClass
     * @param requestBody
     * @param requestRespose
     * @param succedToast
     * @param failedToast
     * @param <T>
     */
    public <T> void doPost(String url, Class<T> tClass, RequestBody requestBody, OkHttpRespose<T> requestRespose, String succedToast, String failedToast) {
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        doRequest(request, tClass, requestRespose, succedToast, failedToast);
    }

    /**
     * get 和 post 请求
     *
     * @param request
     * @param tClass
     * @param requestRespose
     * @param succedToast
     * @param failedToast
     * @param <T>
     */
    private <T> void doRequest(Request request, final Class<T> tClass, final OkHttpRespose<T> requestRespose, final String succedToast, final String failedToast) {

        // enqueue runs the call asynchronously, and its callbacks arrive on an OkHttp worker
        // thread rather than the UI thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Switch to the main thread before notifying, because the listener is UI code.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        requestRespose.okHttpFailed(failedToast);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A Void target class means the body is never parsed: it is closed, and the
                // listener receives null on the main thread.
                if (tClass.getName().equals("java.lang.Void")) {
                    response.close();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            requestRespose.okHttpSucced(null, succedToast);
                        }
                    });
                } else {
                    try {
                        // An error status, an unreadable body or one that is not JSON of tClass
                        // is reported as a failure. The body can only be consumed once.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("HTTP " + response.code());
                        }
                        final T t = new Gson().fromJson(response.body().string(), tClass);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                requestRespose.okHttpSucced(t, succedToast);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        onFailure(call, new IOException(e));
                    }
                }
            }
        });
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Returns a new builder on every call, for form-encoded POST bodies.
     */
    public FormBody.Builder getFormBody() {
        return new FormBody.Builder();
    }

    /**
     * Both methods receive the toast text that was passed to doGet or doPost.
     */
    public interface OkHttpRespose<T> {
        void okHttpSucced(T t, String msg);

        void okHttpFailed(String msg);
    }

}

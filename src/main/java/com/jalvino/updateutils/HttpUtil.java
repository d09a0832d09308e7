/*
 * Performs an asynchronous GET with OkHttp and maps the JSON reply onto a bean through reflection.
 * doGet queues the call. When a response arrives, only a body whose status is 1 becomes a bean.
 * Its type is the callback's type argument, found by getTClass, and jsonToBean fills it from
 * fields marked with RequestField. The callback's isOk runs on OkHttp's worker thread, not on the
 * main thread.
 */
package com.jalvino.updateutils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    private static HttpUtil instance;
    private static OkHttpClient client;

    static {
        instance = new HttpUtil();
        client = new OkHttpClient();
    }

    public static <T> void doGet(String url, final NewCallBack<T> callBack) {
        Request.Builder rBuilder = new Request.Builder();
        rBuilder.url(url);
        Call call = client.newCall(rBuilder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Any other status, or a body that is not JSON, ends here without calling the
                    // callback.
                    if (jsonObject.getInt("status")==1){

                        Class<T> tc = callBack.getTClass();
                        T t = jsonToBean(jsonObject, tc);
                        // Null means the bean could not be created or a field was missing, so isOk
                        // is skipped.
                        if (t!=null){
                            callBack.isOk(t);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Only public fields are seen, and only String and int fields are set; annotated fields of
     * other types keep their defaults. A missing key throws JSONException, which makes the method
     * return null.
     */
    private static <V>V jsonToBean(JSONObject job, Class<V> c) {
            Field[] fields = c.getFields();
            try {
                V o = c.newInstance();
                for (Field field : fields) {
                    if (field.isAnnotationPresent(RequestField.class)) {
                        RequestField rf = field.getAnnotation(RequestField.class);
                        String name = field.getType().getName();
                        String reqf = rf.reqField();
                        if (name.equals("java.lang.String")) {
                            field.set(o, job.getString(reqf));
                        } else if (name.equals("int")) {
                            field.set(o, job.getInt(reqf));
                        }
                    }
                }
                return o;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;

    }

    public static abstract class NewCallBack<T> {
        protected abstract void isOk(T t);
        abstract void isNot();

        /**
         * Requires the concrete class to extend NewCallBack directly with a real type. For
         * example, UpdateUtil extends NewCallBack<ApkersBean>, so this yields ApkersBean.class.
         */
        private Class getTClass() {
            Type type = this.getClass().getGenericSuperclass();
            ParameterizedType pt = (ParameterizedType) type;
            Class clazz = (Class) pt.getActualTypeArguments()[0];
            return clazz;
        }
    }
}

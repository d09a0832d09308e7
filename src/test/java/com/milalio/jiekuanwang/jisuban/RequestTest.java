package com.milalio.jiekuanwang.jisuban;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.milalio.jiekuanwang.jisuban.ui.entity.BaseBean;
import com.milalio.jiekuanwang.jisuban.ui.network.OkHttpRequest;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The shared request helper that the screens' calls rest on */
public class RequestTest extends AppTest {

    /** Sends a GET and returns the listener's one answer: on the main thread or not, and its text */
    private static <T> String answer(String url, Class<T> type) {
        List<String> answers = new CopyOnWriteArrayList<>();
        OkHttpRequest.getInstance().doGet(url, type, new OkHttpRequest.OkHttpRespose<T>() {
            @Override
            public void okHttpSucced(T t, String msg) {
                answers.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "worker ") + msg);
            }

            @Override
            public void okHttpFailed(String msg) {
                answers.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "worker ") + msg);
            }
        });
        TestServer.waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void answersReachTheMainThreadAndErrorsAreFailures() {
        assertEquals("main 数据获取成功", answer("http://new.loanapp.example/api/statistic/setstatis?id=9", Void.class));
        // an error status, and a body that is not JSON
        assertEquals("main 网络错误", answer("http://new.loanapp.example/api/no/such/call", BaseBean.class));
        assertEquals("main 网络错误", answer("http://images.example/images/card_1.png", BaseBean.class));
    }
}

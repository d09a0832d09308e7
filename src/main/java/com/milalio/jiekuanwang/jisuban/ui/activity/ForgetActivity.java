/*
 * Drives a password-reset screen: when it is created it downloads an image from the server to get
 * a session cookie, then the user requests an SMS code and submits phone, new password and code.
 * All three network calls share the session string and send it as a Cookie header, so the image
 * request has to finish before the later requests carry that session. A text watcher enables the
 * submit button only when all three fields are filled and the password is 6 to 16 characters long.
 * A successful SMS request starts a 60-second countdown, run by a background thread through two
 * handlers. After a successful reset the phone and password are saved locally and the screen
 * closes.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.dialog.LoadDialog;
import com.milalio.jiekuanwang.jisuban.ui.entity.UserEntity;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;
import com.milalio.jiekuanwang.jisuban.ui.utils.TelNumMatch;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own text watcher, click listener and check-change listener, so one set of callbacks
 * serves every field, icon and button registered in onCreate.
 */
public class ForgetActivity extends Activity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private EditText et_phone, et_pass, et_yanzheng;

    private ImageView img_back, img_phone_delete, img_pass_delete;
    private CheckBox img_pass_show;
    private Button btn_change;
    private TextView tv_yanzheng;

    /**
     * Filled by the getTuxingma response, decoded from the downloaded image stream.
     */
    private Bitmap bitmap;


    //载入动画
    private LoadDialog loadDialog;

    //Cookie的获取与保存
    private String session = null;

    //记录验证码获取按钮的所剩时间
    private int num = 60;


    /**
     * getTuxingma appends the eight-digit string from getDateNumbers after t=, so requests on the
     * same day use the same URL.
     */
    private String URL_TuXing = "https://service.example/servlet/validateCodeServlet?t=";
    private String URL_DuanXin = "https://service.example/api/user/getSMSCode";
    private String URL_Change = "https://service.example/api/user/resetpasswd";


    //验证码做完后的动作
    private Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 2, which is posted after a successful SMS request, starts the
            // countdown; a message with any other what does nothing here.
            switch (msg.what) {

                case 2:
                    tv_yanzheng.setEnabled(false);
                    // The worker sleeps one second per step and posts each new num, so 60 steps
                    // take about a minute; num is both the loop counter and the value
                    // countdownHandler reads.
                    new Thread() {
                        @Override
                        public void run() {
                            while (num != 0) {
                                try {
                                    Thread.sleep(1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                num--;
                                countdownHandler.sendEmptyMessage(num);
                            }
                        }

                    }.start();
                    break;
            }

        }
    };

    /**
     * Each tick updates the label: while num is above zero the label stays disabled and shows the
     * remaining seconds, e.g. 59 after the first second; at 0 it is re-enabled and num is reset to
     * 60 for the next request.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (num != 0) {
                //等60秒
                tv_yanzheng.setEnabled(false);
                tv_yanzheng.setText(num + "后再次获取");
            } else {
                tv_yanzheng.setEnabled(true);
                tv_yanzheng.setText("获取验证码");
                num = 60;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        loadDialog = new LoadDialog(this);

        et_phone= (EditText) findViewById(R.id.forget_phone_et_phone);
        et_pass = (EditText) findViewById(R.id.forget_pass_et_pass);
        et_yanzheng = (EditText) findViewById(R.id.forget_tuxing_et_yanzhengma);

        btn_change = (Button) findViewById(R.id.forget_button_change);
        img_back = (ImageView) findViewById(R.id.activity_forget_img_back);
        img_phone_delete = (ImageView) findViewById(R.id.forget_phone_img_delet);
        img_pass_delete = (ImageView) findViewById(R.id.forget_pass_img_delet);

        img_pass_show = (CheckBox) findViewById(R.id.forget_pass_img_show);

        tv_yanzheng = (TextView) findViewById(R.id.forget_tuxing_tv_yanzhengma);


        // Sent first so that its Set-Cookie value can be in session before the SMS or reset
        // request goes out.
        getTuxingma();
        tv_yanzheng.setText("获取验证码");

        et_phone.addTextChangedListener(this);

        et_pass.addTextChangedListener(this);

        et_yanzheng.addTextChangedListener(this);


        img_back.setOnClickListener(this);

        tv_yanzheng.setOnClickListener(this);

        img_phone_delete.setOnClickListener(this);

        img_pass_delete.setOnClickListener(this);

        img_pass_show.setOnCheckedChangeListener(this);
        btn_change.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        //验证判定
        boolean flag1, flag2, flag3, flag4;


        // Every flag is recomputed from all three fields, not from s, because all three fields
        // share this one watcher.
        flag1 = et_phone.getText().length() > 0 ? true : false;
        flag2 = et_pass.getText().length() > 0 ? true : false;
        flag3 = et_yanzheng.getText().length() > 0 ? true : false;
        // This uses the untrimmed length, e.g. 5 characters keeps the button disabled and 16
        // enables it.
        flag4 = et_pass.getText().length() < 17 && et_pass.getText().length() > 5 ? true : false;


        if (flag1) {
            img_phone_delete.setVisibility(View.VISIBLE);
        } else {
            img_phone_delete.setVisibility(View.INVISIBLE);
        }

        if (flag2) {
            img_pass_delete.setVisibility(View.VISIBLE);
        } else {
            img_pass_delete.setVisibility(View.INVISIBLE);
        }

        // The delete icons depend only on whether phone and password are empty, while the button
        // needs all four conditions.
        if (flag1 && flag2 && flag3 && flag4) {
            btn_change.setEnabled(true);
        } else {
            btn_change.setEnabled(false);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_forget_img_back:
                this.finish();
                break;

            case R.id.forget_phone_img_delet:
                et_phone.setText("");
                break;

            case R.id.forget_pass_img_delet:
                et_pass.setText("");
                break;

            case R.id.forget_tuxing_tv_yanzhengma:
                // The SMS request is sent only if the phone number passes TelNumMatch;
                // checkPhoneNumber shows its own toast when it fails.
                if (checkPhoneNumber()) {
                    getDuanxinCode();
                }
                break;

            case R.id.forget_button_change:
                // checkPass trims before it measures, so a password padded with spaces can enable
                // the button and still be refused here with a toast, and no request is sent.
                if (!checkPass()) {
                    ToastUtils.say(this, "密码长度必须是6-16位~");
                } else {
                    if (checkPass() && checkPhoneNumber()) {
                        doChange();
                    }
                }
                break;
        }

    }

    /***
     * 获取短信验证码
     */

    private void getDuanxinCode() {
        loadDialog.setLoadingText("网络加载中");
        loadDialog.show();

        // The trimmed phone number is the one sent to the server.
        final String phone = et_phone.getText().toString().trim();

        OkHttpClient client = new OkHttpClient();
        RequestBody body;

        FormBody.Builder builder = new FormBody.Builder();
        // The form has three fields, and validcode and type are fixed values in this request.
        builder.add("phone", phone)
                .add("validcode", "0000")
                .add("type", "2");
        body = builder.build();


        final Request.Builder request = new Request.Builder();


        //添加Cookie
        if (session != null) {
            request.addHeader("Cookie", session);
        }

        request.url(URL_DuanXin);
        request.post(body);


        // OkHttp runs this callback off the main thread. On status 1 it posts what=2 to smsHandler
        // to start the countdown, and it shows the server's msg whatever the status.
        client.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.say(ForgetActivity.this, "网络连接错误~");
                loadDialog.dismiss();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once as a string. A body that is not JSON, or that has no
                    // status or msg, goes to the catch block, which only hides the loading dialog.
                    JSONObject json = new JSONObject(response.body().string().trim());
                    int status = json.getInt("status");
                    String msg = json.getString("msg");

                    if (status == 1) {

                        smsHandler.sendEmptyMessage(2);
                    }
                    ToastUtils.say(ForgetActivity.this, msg);
                    loadDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadDialog.dismiss();

                }
            }
        });

    }

    /***
     * 当天日期(yyyyMMdd)，用作图形验证码请求参数
     */

    private String getDateNumbers() {
        // A new formatter is built on each call, and the result uses the device's local date, as
        // yyyyMMdd.
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String date = formatter.format(now);
        return date;
    }

    //获取图形验证码的Cookie值
    private void getTuxingma() {
        loadDialog.setLoadingText("网络加载中");
        loadDialog.show();
        String newTime = getDateNumbers();


        OkHttpClient client = new OkHttpClient();
        final Request.Builder request = new Request.Builder();

        //添加Cookie
        if (session != null) {
            request.addHeader("Cookie", session);
        }

        request.url(URL_TuXing + newTime);

        client.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                ToastUtils.say(ForgetActivity.this, "网络连接错误~");
                loadDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // OkHttp's headers().get returns null when the header is missing. In that case
                // session becomes null and later requests are sent without a Cookie header.
                session = response.headers().get("Set-Cookie");
                InputStream inputStream = response.body().byteStream();//获取数据流
                bitmap = BitmapFactory.decodeStream(inputStream);
                // decodeStream reads the stream before the response is closed.
                response.close();

                smsHandler.sendEmptyMessage(1);
                loadDialog.dismiss();
            }
        });
    }

    /**
     * 重置密码请求
     */

    private void doChange() {
        loadDialog.setLoadingText("网络加载中");
        loadDialog.show();


        String phone = et_phone.getText().toString().trim();
        // passwd is final because the callback saves it after a successful reset.
        final String passwd = et_pass.getText().toString().trim();
        String checknum = et_yanzheng.getText().toString().trim();

        OkHttpClient client = new OkHttpClient();
        RequestBody body;

        FormBody.Builder builder = new FormBody.Builder();
        // Sends the trimmed phone, the new password and the SMS code typed into et_yanzheng, with
        // a fixed validcode field.
        builder.add("phone", phone)
                .add("passwd", passwd)
                .add("checknum", checknum)
                .add("validcode", "0000");
        body = builder.build();


        final Request.Builder request = new Request.Builder();


        //添加Cookie
        if (session != null) {
            request.addHeader("Cookie", session);
        }

        request.url(URL_Change);
        request.post(body);


        client.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.say(ForgetActivity.this, "网络连接错误~");
                loadDialog.dismiss();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string().trim());
                    int status = json.getInt("status");
                    String msg = json.getString("msg");

                    // On status 1 the phone and new password are stored through AccountManage and
                    // the activity finishes. The toast with the server's msg is shown for any
                    // status.
                    if (status == 1) {
                        UserEntity entity = new UserEntity();
                        entity.setUserNumber(phone);
                        entity.setUserPasswd(passwd);
                        AccountManage.saveUserEntity(ForgetActivity.this, entity);
                        ForgetActivity.this.finish();
                    }

                    ToastUtils.say(ForgetActivity.this, msg);
                    loadDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadDialog.dismiss();

                }
            }
        });

    }

    /***
     * 密码是否可以显示
     */

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (isChecked) {
            et_pass.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            et_pass.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
    }

    //检验手机号码是否正确
    private boolean checkPhoneNumber() {
        boolean isOkay = true;

        String phone = et_phone.getText().toString().trim();


        // TelNumMatch decides what counts as valid, and failure shows a toast as well as returning
        // false.
        if (!TelNumMatch.isValidPhoneNumber(phone)) {
            ToastUtils.say(ForgetActivity.this, "请输入正确的手机号");
            isOkay = false;
        }

        return isOkay;
    }

    private boolean checkPass() {
        boolean isOkay = true;
        String pass = et_pass.getText().toString().trim();
        // Accepts trimmed lengths from 6 to 16: 5 fails, 6 and 16 pass, 17 fails.
        boolean flag4 = pass.length() < 17 && pass.length() > 5 ? true : false;

        if (flag4) {
            isOkay = true;
        } else {
            isOkay = false;
        }
        return isOkay;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The same page name is ended in onPause, so each visible period is counted as one page
        // visit with its duration.
        MobclickAgent.onPageStart("重置密码");
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume. It must use the same name, or the page's time is not
        // closed off.
        MobclickAgent.onPageEnd("重置密码");
        MobclickAgent.onPause(this);
    }
}

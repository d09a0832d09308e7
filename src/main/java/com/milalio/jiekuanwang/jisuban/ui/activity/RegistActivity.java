/*
 * Registration screen: it fetches an image-code bitmap on open and keeps that response's cookie,
 * then sends the SMS-code and registration requests as OkHttp form posts that carry the cookie. On
 * a successful registration it saves the account and opens MainActivity. Text watchers enable the
 * register button and show the clear icons as the fields fill, and both network actions first pass
 * the password-length and phone checks in onClick. OkHttp callbacks run off the main thread, so a
 * successful SMS request reaches the UI through smsHandler, whose worker thread counts num down
 * from 60 and updates the label through countdownHandler. The MobclickAgent calls record the
 * screen as a page in onResume and onPause.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.content.Intent;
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

//注册页面
public class RegistActivity extends Activity implements TextWatcher, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * et_yanzheng holds the typed verification code, which doRegist sends as checknum.
     */
    private EditText et_phone, et_pass, et_yanzheng, et_yaoqing;
    private ImageView img_phone_delete;
    private ImageView img_pass_delete;
    private Button btn_regist;
    private ImageView img_back;
    private CheckBox img_pass_show;
    /**
     * The tappable "获取验证码" label; the countdown drives its text and whether it is enabled.
     */
    private TextView tv_yanzheng;
    private LoadDialog loadDialog;

    /**
     * session keeps the Set-Cookie value from the image-code response; the SMS and registration
     * requests send it back as a Cookie header whenever it is not null.
     */
    private String session = null, URL_Regist, URL_TuXing, URL_DuanXin;

    /**
     * Seconds left in the resend lockout, where 60 is the idle value. The countdown thread lowers
     * it, and countdownHandler reads it and resets it.
     */
    private int num = 60;

    /**
     * Created while the activity is built on the main thread, so its messages run there and may
     * touch tv_yanzheng. It reads the field num, not msg.what. With num at 59 the label reads
     * "59后再次获取"; at 0 the label and tap are restored and num goes back to 60 for the next
     * countdown.
     */
    private Handler countdownHandler = new Handler() {
                public void handleMessage(Message msg) {
                    if (num != 0) {
                        tv_yanzheng.setEnabled(false);
                        tv_yanzheng.setText(num + "后再次获取");
                    } else {
                        tv_yanzheng.setEnabled(true);
                        tv_yanzheng.setText("获取验证码");
                        num = 60;
                    }
                };
            };

    /**
     * Receives message 1 from getTuxingma once the image-code bitmap has been decoded.
     */
    private Handler imageCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    /**
     * Carries work from the OkHttp callback thread to the main thread. getDuanxinCode posts 1 here
     * after a successful SMS request, and any other value falls to default and does nothing.
     */
    private Handler smsHandler = new Handler() {
                public void handleMessage(Message msg) {
                    switch (msg.what) {

                    case 1:
                        // Lowers num once per second and posts each new value to countdownHandler.
                        // The loop ends once num reaches 0, and that last message resets the button,
                        // so 60 ticks give about a one-minute lockout. The button is off from the
                        // start, so a second tap cannot start a second countdown.
                        tv_yanzheng.setEnabled(false);
                        new Thread() {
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
                            };
                        }.start();
                        break;

                    default:
                        break;
                    }
                };
            };

    /**
     * Latest image-code bitmap, written from the OkHttp callback thread in getTuxingma.
     */
    private Bitmap bitmap;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        loadDialog = new LoadDialog(this);

        URL_Regist = "https://api.lender.example/api/user/register";
        // Ends in "t=" so that getTuxingma can append the date string as the query value.
        URL_TuXing = "https://api.lender.example/servlet/validateCodeServlet?t=";
        URL_DuanXin = "https://api.lender.example/api/user/getSMSCode";

        //绑定控件
        et_phone = (EditText) findViewById(R.id.regist_phone_et_phone);
        et_pass = (EditText) findViewById(R.id.regist_pass_et_pass);
        et_yanzheng = (EditText) findViewById(R.id.regist_tuxing_et_yanzhengma);
        et_yaoqing = (EditText) findViewById(R.id.regist_yaoqingma_et_yaoqingma);


        btn_regist = (Button) findViewById(R.id.regist_button_regist);
        img_back = (ImageView) findViewById(R.id.activity_regist_img_back);
        img_phone_delete = (ImageView) findViewById(R.id.regist_phone_img_delet);
        img_pass_delete = (ImageView) findViewById(R.id.regist_pass_img_delet);
        img_pass_show = (CheckBox) findViewById(R.id.regist_pass_img_show);
        tv_yanzheng = (TextView) findViewById(R.id.regist_tuxing_tv_yanzhengma);
        // Fetched on open; its response supplies the session cookie that the later SMS and
        // registration requests send.
        getTuxingma();
        tv_yanzheng.setText("获取验证码");

        //添加输入监听事件
        et_phone.addTextChangedListener(this);
        et_pass.addTextChangedListener(this);
        et_yanzheng.addTextChangedListener(this);

        //添加点击事件
        img_back.setOnClickListener(this);
        tv_yanzheng.setOnClickListener(this);
        btn_regist.setOnClickListener(this);
        img_phone_delete.setOnClickListener(this);
        img_pass_delete.setOnClickListener(this);

        img_pass_show.setOnCheckedChangeListener(this);
    }

    //获取当前日期
    private String getDateNumbers() {
        Date date = new Date();
        // Gives eight digits in year, month, day order, using the device's default time zone.
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");
        String nowdate = s.format(date);
        return nowdate;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The register button is enabled only when the phone, password and code are non-empty and the
     * password is 6 to 16 characters long. Here that length counts the raw text, spaces included,
     * while checkPass re-checks the trimmed text before anything is sent. A clear icon becomes
     * INVISIBLE, which keeps its layout space, when its field is empty.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean tel = et_phone.getText().length() > 0;
        boolean pass = et_pass.getText().length() > 0;
        boolean tuxing = et_yanzheng.getText().length() > 0;
        boolean passlength = et_pass.getText().length() < 17
                && et_pass.getText().length() > 5;
        if(tel){
            img_phone_delete.setVisibility(View.VISIBLE);
        }else{
            img_phone_delete.setVisibility(View.INVISIBLE);
        }

        if(pass){
            img_pass_delete.setVisibility(View.VISIBLE);
        }else{
            img_pass_delete.setVisibility(View.INVISIBLE);
        }

        if (tel && pass && tuxing && passlength) {
            btn_regist.setEnabled(true);
        } else {
            btn_regist.setEnabled(false);
        }
    }

    public void afterTextChanged(Editable s) {

    }

    /**
     * TelNumMatch does the matching; on a rejection the toast is shown here and false is returned.
     */
    private boolean checkPhoneNumber() {
        String phoneString = et_phone.getText().toString().trim();
        //正则判断是否为手机号
        if (!TelNumMatch.isValidPhoneNumber(phoneString)) {
            ToastUtils.say(this, "请输入正确的手机号");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_regist_img_back:
                finish();
                break;
            case R.id.regist_phone_img_delet:
                et_phone.setText("");
                break;
            case R.id.regist_pass_img_delet:
                et_pass.setText("");
                break;
            case R.id.regist_tuxing_tv_yanzhengma: //点击获取验证码的事件
                // The password is checked before the phone number, so a tap shows at most one
                // toast; the SMS request goes out only when both checks pass.
                if (!checkPass()) {
                    ToastUtils.say(this, "密码长度必须是6-16位~");
                } else if (checkPass() && checkPhoneNumber()) {
                    getDuanxinCode(); //获取短信验证码
                }
                break;

            case R.id.regist_button_regist: //点击注册的点击事件
                // Same gate as the code label; the empty-field conditions are already enforced by
                // onTextChanged, which disables the button until they hold.
                if (!checkPass()) {
                    ToastUtils.say(this, "密码长度必须是6-16位~");
                } else if (checkPass() && checkPhoneNumber()) {
                    doRegist(); //注册方法
                }
                break;
        }

    }

    //检查密码长度
    private boolean checkPass() {
        // The length bounds are 6 to 16 inclusive, counted on the trimmed text that is sent.
        String pass = et_pass.getText().toString().trim();
        boolean passlength = pass.length() < 17 && pass.length() > 5;
        if (!passlength) {
            return false;
        } else {
            return true;
        }
    }

    //获取短信验证码
    private void getDuanxinCode() {
        // The callbacks below dismiss this dialog on network failure, on a parsed reply and on a
        // JSON error.
        loadDialog.setLoadingText("网络加载中");
        loadDialog.show();
        final String phoneNumber = et_phone.getText().toString().trim();
        OkHttpClient client = new OkHttpClient();
        // FormBody sends these pairs URL-encoded as the POST body.
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("phone", phoneNumber).add("validcode", "0000").add("type", "1");
        RequestBody requestBody = formBody.build();
        Request.Builder request = new Request.Builder();
        if (session != null) {
            request.addHeader("Cookie", session);
        }
        request.url(URL_DuanXin);
        request.post(requestBody);
        Request re = request.build();
        Call call = client.newCall(re);
        // enqueue runs the request and its callbacks off the main thread, which is why the
        // countdown is started through smsHandler rather than directly.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.say(RegistActivity.this, "网络连接错误~");
                loadDialog.dismiss();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jb = new JSONObject(response.body().string().trim());
                    int status = jb.getInt("status");
                    // Only status 1 starts the resend countdown, but the server's msg is toasted
                    // either way. A missing status or msg key throws JSONException, which
                    // dismisses the dialog without a toast.
                    if (status == 1) {
                        smsHandler.sendEmptyMessage(1);
                    }
                    ToastUtils.say(RegistActivity.this, jb.getString("msg"));
                    loadDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadDialog.dismiss();
                }
            }

        });
    }

    //获取图形验证码
    private void getTuxingma() {
        loadDialog.setLoadingText("网络加载中");
        loadDialog.show();
        String newTime = getDateNumbers();
        OkHttpClient client = new OkHttpClient();
        Request.Builder request = new Request.Builder();
        if (session != null) {
            request.addHeader("Cookie", session);
        }
        // The final URL is URL_TuXing followed by the eight-digit date from getDateNumbers.
        request.url(URL_TuXing + newTime);
        Call call = client.newCall(request.build());
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Overwrites session with this response's Set-Cookie, or with null if the header
                // is absent, in which case later requests send no Cookie.
                session = response.headers().get("Set-Cookie");
                InputStream inputStream = response.body().byteStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                // Closed after decoding to release the response body and its connection.
                response.close();
                imageCodeHandler.sendEmptyMessage(1);
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.say(RegistActivity.this, "网路连接错误~");
                loadDialog.dismiss();
            }

        });
    }

    //注册
    private void doRegist() {
        loadDialog.setLoadingText("网络加载中");
        loadDialog.show();
        final String phoneNumber = et_phone.getText().toString().trim();
        String password = et_pass.getText().toString().trim();
        String checknum = et_yanzheng.getText().toString().trim();
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        // checknum carries the typed code from et_yanzheng; phone and passwd are the trimmed texts
        // that onClick has already validated.
        formBody.add("phone", phoneNumber).add("passwd", password).add("checknum", checknum).add("validcode", "0000").add("type", "0").add("channel","2");
        RequestBody body = formBody.build();
        Request.Builder request = new Request.Builder();
        if (session != null) {
            request.addHeader("Cookie", session);
        }
        request.url(URL_Regist);
        request.post(body);
        Request re = request.build();
        Call call = client.newCall(re);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.say(RegistActivity.this, "网络连接错误~");
                loadDialog.dismiss();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jb = new JSONObject(response.body().string().trim());
                    int status = jb.getInt("status");
                    String msg = jb.getString("msg");
                    // On status 1 the returned userid is saved with the phone number through
                    // AccountManage, MainActivity opens and this screen finishes, and the server's
                    // msg is still toasted. A success reply without userid throws JSONException
                    // and takes the catch path.
                    if (status == 1) {
                        int userid = jb.getInt("userid");
                        UserEntity loginMember = new UserEntity();
                        loginMember.setUserNumber(phoneNumber);
                        loginMember.setUserId("" + userid);
                        AccountManage.saveLoginMember(RegistActivity.this, loginMember);
                        Intent intent = new Intent(RegistActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    ToastUtils.say(RegistActivity.this, msg);
                    loadDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike getDuanxinCode, a JSON error here also shows the generic
                    // network-error toast.
                    ToastUtils.say(RegistActivity.this, "网络连接错误~");
                    loadDialog.dismiss();
                }
            }

        });
    }

    //checkbox的选择事件
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (isChecked) {
            et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause under the same label, so each
        // visit is counted as one page view.
        MobclickAgent.onPageStart("注册");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);
    }

}

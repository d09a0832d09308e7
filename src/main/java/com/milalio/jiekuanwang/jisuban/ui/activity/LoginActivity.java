/*
 * Handles phone and password sign-in. Text watchers keep the clear icons visible and the login
 * button enabled only while the fields are non-empty. A tap then checks password length and phone
 * format before doLogin posts the form with OkHttp. On status 1 a UserEntity is saved through
 * AccountManage, and the tag extra decides whether the screen just closes or first opens the url
 * extra in a web view. The activity also registers as an account listener, and onLogin routes the
 * entity through a Handler to fill the phone field.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.milalio.jiekuanwang.jisuban.ui.utils.ToIntent;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AccountManage.OnAccountListenner {
    private TextView tv_forget, tv_regist;

    private EditText et_phone, et_pass;
    private ImageView img_phone_delet, img_pass_delet, img_back;
    private CheckBox img_pass_show;
    private Button btn_login;

    private LoadDialog loadDialog;
    private String URL_Login = "https://new.loan-api.example/api/user/login";
    /**
     * Filled from the login response and copied into the saved entity as text.
     */
    private int userid;
    /**
     * Read from the launching extras. 1 closes after a successful login, 2 opens the url extra
     * first, and any other value leaves the screen open.
     */
    private int tag;
    /**
     * Kept so the url extra can be read inside the network callback.
     */
    private Bundle bundle;

    /**
     * The only message code the handler acts on; other codes are ignored.
     */
    private static final int REFRESH = 0x11;
    /**
     * Created during activity construction, so it is bound to that thread's looper and runs
     * handleMessage there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REFRESH:
                    // msg.obj is the UserEntity that onLogin attached.
                    UserEntity entity = (UserEntity) msg.obj;
                    et_phone.setText(entity.getUserNumber());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loadDialog = new LoadDialog(this);
        tv_forget = (TextView) findViewById(R.id.login_tv_forget);
        tv_regist = (TextView) findViewById(R.id.login_tv_regist);
        et_phone = (EditText) findViewById(R.id.login_phone_et_phone);
        et_pass = (EditText) findViewById(R.id.login_pass_et_pass);
        img_phone_delet = (ImageView) findViewById(R.id.login_phone_img_delet);
        img_pass_delet = (ImageView) findViewById(R.id.login_pass_img_delet);
        img_pass_show = (CheckBox) findViewById(R.id.login_pass_img_show);
        btn_login = (Button) findViewById(R.id.login_button_login);
        img_back = (ImageView) findViewById(R.id.activity_login_img_back);
        tv_forget.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_phone_delet.setOnClickListener(this);
        img_pass_delet.setOnClickListener(this);
        img_pass_show.setOnCheckedChangeListener(this);
        et_phone.addTextChangedListener(this);
        et_pass.addTextChangedListener(this);
        // Registered so later login events reach onLogin.
        AccountManage.registAccountListenner(this);
        // Prefills the phone field with the stored account's number.
        UserEntity entity = AccountManage.getUserEntitiy(this);
        et_phone.setText(entity.getUserNumber());

        bundle = getIntent().getExtras();
        // getExtras() must return a bundle here. getInt yields 0 when tag is absent, and 0 matches
        // neither branch in doLogin.
        tag = bundle.getInt("tag");

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One watcher is attached to both fields, so any edit re-evaluates both of them.
        boolean isPhone = (et_phone.getText().length() > 0) ? true : false;
        boolean isPass = (et_pass.getText().length() > 0) ? true : false;
        if (isPhone) {
            img_phone_delet.setVisibility(View.VISIBLE);
        } else {
            img_phone_delet.setVisibility(View.INVISIBLE);
        }
        if (isPass) {
            img_pass_delet.setVisibility(View.VISIBLE);
        } else {
            img_pass_delet.setVisibility(View.INVISIBLE);
        }

        // Login is enabled only when both fields hold at least one character. For example, phone
        // "1" with an empty password leaves it disabled.
        if (isPhone & isPass) {
            btn_login.setEnabled(true);
        } else {
            btn_login.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Trims the phone text and validates it with TelNumMatch; an invalid number shows a toast and
     * returns false.
     */
    private boolean checkPhoneNumber() {
        boolean telResult = true;
        String phoneNumber = et_phone.getText().toString().trim();
        if (!TelNumMatch.isValidPhoneNumber(phoneNumber)) {
            ToastUtils.say(this, "请输入正确的手机号");
            telResult = false;
        }
        return telResult;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_img_back:
                finish();
                break;
            case R.id.login_phone_img_delet:
                et_phone.setText("");
                break;
            case R.id.login_pass_img_delet:
                et_pass.setText("");
                break;
            case R.id.login_button_login:
                // A bad length shows a toast here. checkPass is evaluated again in the condition,
                // and checkPhoneNumber runs only when the length is valid, so a tap shows at most
                // one toast.
                if (!checkPass()) {
                    ToastUtils.say(this, "密码长度必须是6-16位~");
                }
                if (checkPass() && checkPhoneNumber()) {
                    doLogin();
                }
                break;
            case R.id.login_tv_forget:
                Intent intent = new Intent(LoginActivity.this, ForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.login_tv_regist:
                Intent intent1 = new Intent(LoginActivity.this, RegistActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private void doLogin() {
        loadDialog.setLoadingText("网络加载中");
        loadDialog.show();
        // Both values are trimmed before sending, while checkPass measured the untrimmed password.
        // For example, "12345 " passes the 6-16 check but sends five characters.
        final String phone = et_phone.getText().toString().trim();
        final String passwd = et_pass.getText().toString().trim();
        // A new client is built for each attempt. enqueue runs the call asynchronously and
        // delivers its callbacks on OkHttp's worker threads.
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("phone", phone)
                .add("passwd", passwd);
        RequestBody body = builder.build();
        Request.Builder request = new Request.Builder();
        request.url(URL_Login);
        request.post(body);
        Call call = client.newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDialog.dismiss();
                ToastUtils.say(LoginActivity.this, "网络连接失败~");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The whole body is read and parsed. getInt and getString throw JSONException
                    // when status or msg is missing, which lands in the catch below.
                    JSONObject jb = new JSONObject(response.body().string().trim());
                    int status = jb.getInt("status");
                    String msg = jb.getString("msg");
                    if (status == 1) {
                        UserEntity entity = new UserEntity();
                        // userid is read only on status 1. The entity holds it as text together
                        // with the trimmed phone and password, and is handed to AccountManage.
                        userid = jb.getInt("userid");
                        entity.setUserId(userid + "");
                        entity.setUserNumber(phone);
                        entity.setUserPasswd(passwd);
                        AccountManage.saveLoginMember(LoginActivity.this, entity);
                        if (tag == 1) {
                            finish();
                        } else if (tag == 2) {
                            String url = bundle.getString("url");
                            ToIntent toIntent = new ToIntent();
                            toIntent.toWebView(LoginActivity.this, url);
                            finish();
                        }
                    }
                    // The server's msg is shown for every status, and the dialog is dismissed for
                    // every parsed reply.
                    ToastUtils.sayToast(LoginActivity.this, msg);
                    loadDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that fails to parse is reported with the same message as a connection
                    // failure.
                    ToastUtils.say(LoginActivity.this, "网络连接失败~");
                    loadDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (b) {
            et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private boolean checkPass() {
        boolean result = true;
        // Accepts 6 to 16 characters inclusive: length 5 fails, 6 and 16 pass, and 17 fails.
        if (et_pass.getText().length() > 5 && et_pass.getText().length() < 17) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onLogin(UserEntity entity) {
        // Passes the entity as a REFRESH message, so the handler rather than the caller sets
        // et_phone.
        Message msg=new Message();
        msg.what=REFRESH;
        msg.obj=entity;
        handler.sendMessage(msg);
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onRefresh(UserEntity entity) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause under the same page name.
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }
}

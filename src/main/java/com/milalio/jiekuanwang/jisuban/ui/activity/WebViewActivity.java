/*
 * Displays a web page inside the app. onCreate reads "title" and "url" from the Intent extras,
 * sets the title bar and loads the URL into a WebView with JavaScript enabled. The back key walks
 * the page history before it closes the screen.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;

/**
 * 网页：显示传入的url（"url"），标题为传入的"title"
 */
public class WebViewActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // getExtras returns null when the Intent carries no extras, so callers must always pass a
        // Bundle.
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.back_title_title)).setText(bundle.getString("title"));
        findViewById(R.id.back_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面中打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle.getString("url"));
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while history exists, and only at the first page does
        // it close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}

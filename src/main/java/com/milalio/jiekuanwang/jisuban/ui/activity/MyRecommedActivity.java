/*
 * Shares a fixed link, image and text to the WEIXIN or WEIXIN_CIRCLE target through the Umeng
 * share library. onCreate sets the library's global Config and builds one ShareAction with the
 * content; doShare only picks the platform and calls share.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.milalio.jiekuanwang.jisuban.R;

/**
 * 我要推荐
 */

public class MyRecommedActivity extends Activity{

	//返回
	@BindView(R.id.back_title_back)
	ImageView imgBack;
	//标题
	@BindView(R.id.back_title_title)
	TextView tvTitle;
	//分享微信好友
	@BindView(R.id.my_recommend_friend)
	LinearLayout linFriend;
	//分享微信朋友圈
	@BindView(R.id.my_recommend_friendzoom)
	LinearLayout linFriendZoom;
	//分享管理
	private ShareAction shareAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_recommend);
		ButterKnife.bind(this);
		tvTitle.setText("邀请好友");

		//设置弹窗
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("分享");
		dialog.setMessage("正在打开微信，请等待~");
		//设置弹窗
		Config.dialog=dialog;
		//关闭日志
		Log.LOG=false;
		//取消toast
		Config.IsToastTip=false;

		//分享处理类
		shareAction=new ShareAction(this);
		// Content is set once here; each doShare reuses this action and changes only the platform.
		shareAction.withTargetUrl("http://loanapp.example/dkw/HTML/home/home.html")
				.withMedia(new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.jkw_lgoyh)))
				.withText("借款王--一款无门槛的借钱神器");
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MyRecommedActivity.this.finish();
			}
		});
	}

	@OnClick({R.id.my_recommend_friend, R.id.my_recommend_friendzoom})
	public void doShare(LinearLayout linearLayout) {
		// Only the two bound ids map to a platform; any other id leaves share_media null.
		SHARE_MEDIA share_media = null;
		switch (linearLayout.getId()) {
			case R.id.my_recommend_friend:
				//微信好友分享
				share_media = SHARE_MEDIA.WEIXIN;
				break;
			case R.id.my_recommend_friendzoom:
				//微信朋友圈
				share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
				break;
		}
		//开始分享
		shareAction.setPlatform(share_media).share();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//将结果交给友盟分享处理
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}

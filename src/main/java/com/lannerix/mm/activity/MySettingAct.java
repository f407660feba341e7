/*
 * Settings screen: one shared click handler toggles a push-switch image, opens the feedback or
 * about screens, starts a ShareSDK share sheet, asks the Umeng update agent for an update, places
 * a call to a fixed number, or clears login data and closes. onCreate runs initBar before it
 * touches the inherited action-bar fields, and initView looks up every view before setPushView and
 * getVersion use them. The push flag lives only in this instance and starts true; nothing shown
 * here stores it.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lannerix.mm.R;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.update.UmengUpdateAgent;

/**
 * 设置
 */
public class MySettingAct extends BaseActivity implements View.OnClickListener {
	private ImageView iv_push_switch;// 推送开关
	private RelativeLayout rl_share, rl_feedback, rl_about, rl_update, rl_kf_phone;
	/**
	 * Kept for building Intents inside onClick, where this would not mean the activity.
	 */
	private Context context = this;
	/**
	 * Only flipped by a tap on the switch, so each new instance starts with the open image.
	 */
	private boolean push_open = true;
	private Button btn_exit;
	private TextView versionName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mysetting);
		// Called before the inherited bg_actionbar_side, actionbar_side_name and
		// iv_actionbar_side_left fields are used, the same order every BaseActivity screen here
		// follows.
		initBar();
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
		actionbar_side_name.setText("设置");
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		// The back arrow shares this activity's onClick and is handled by its
		// iv_actionbar_side_left case.
		iv_actionbar_side_left.setOnClickListener(this);
		initView();
	}

	private void initView() {
		iv_push_switch = (ImageView) findViewById(R.id.iv_push_switch);
		iv_push_switch.setOnClickListener(this);

		rl_share = (RelativeLayout) findViewById(R.id.rl_um_share);
		rl_share.setOnClickListener(this);
		rl_feedback = (RelativeLayout) findViewById(R.id.rl_feedback);
		rl_feedback.setOnClickListener(this);
		rl_kf_phone = (RelativeLayout) findViewById(R.id.rl_kf_phone);
		rl_kf_phone.setOnClickListener(this);
		rl_about = (RelativeLayout) findViewById(R.id.rl_about);
		rl_about.setOnClickListener(this);
		rl_update = (RelativeLayout) findViewById(R.id.rl_update);
		rl_update.setOnClickListener(this);

		// setPushView needs iv_push_switch, which is assigned above.
		setPushView();
		getVersion();
		btn_exit = (Button) findViewById(R.id.btn_exit);
		btn_exit.setOnClickListener(this);

		if (Api.false_data) {
		}
	}

	/**
	 * Reads this package's PackageInfo and shows the code followed by the name, so code 12 and
	 * name "2.1" display as 当前版本:12.2.1. If the lookup throws NameNotFoundException it is
	 * swallowed, the versionName field stays null, and the label keeps its layout text.
	 */
	private void getVersion() {
		String pName = "com.lannerix.mm";
		try {
			PackageInfo pinfo = getPackageManager().getPackageInfo(pName, PackageManager.GET_CONFIGURATIONS);
			String appversionName = pinfo.versionName;
			LogUtils.d("--------------versionName=" + appversionName);
			int appversionCode = pinfo.versionCode;
			versionName = (TextView) findViewById(R.id.versionName);
			versionName.setText("当前版本:" + appversionCode + "." + appversionName);
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	private void setPushView() {
		// Chooses the drawable from the flag alone, so it must be called again after each change
		// to push_open.
		if (push_open) {
			iv_push_switch.setBackgroundResource(R.drawable.push_open);
		} else {
			iv_push_switch.setBackgroundResource(R.drawable.push_close);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_push_switch:
			push_open = !push_open;
			setPushView();
			break;
		case R.id.rl_feedback:
			startActivity(new Intent(context, MyFeedbackAct.class));
			break;
		case R.id.rl_um_share:
			showShare();
			break;
		case R.id.rl_update:
			// The update check is run by the Umeng agent with this activity as its context.
			UmengUpdateAgent.update(this);
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			break;
		case R.id.rl_kf_phone:
			// ACTION_CALL places the call at once instead of opening the dialer, and Android
			// requires the CALL_PHONE permission for it.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0000-00000000"));
			startActivity(intent);
			break;
		case R.id.rl_about:
			startActivity(new Intent(context, AboutAct.class));
			break;
		case R.id.btn_exit:
			// 清空该账号登录信息
			clearLogininfo();
			// Only this activity is finished after the login info is cleared.
			finish();
			break;
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		}
	}

	private void showShare() {

		// ShareSDK is initialised on every share tap, before the OnekeyShare sheet is built and
		// shown.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(getString(R.string.app_name));
		// text是分享文本
		oks.setText("提供个性化的婴幼儿早期指导方案");
		// 分享链接
		oks.setUrl("http://download.example/app");
		// comment是对这条分享的评论
		oks.setComment("提供个性化的婴幼儿早期指导方案,http://download.example/app");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://download.example/app");
		// 启动分享GUI
		oks.show(this);

	}

}

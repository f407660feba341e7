/*
 * Signs a user in. initView fills in the last accepted user name and applies the stored
 * password-visibility flag. The login button runs initLogin, which checks for empty fields and
 * then either opens StartActivity directly when Api.false_data is set or posts the credentials
 * through loadingLogin. A resultCode of "0" stores parentSchoolId, userId, the baby list, the
 * chosen babyId and the user name, then finishes; any other code shows the server's msg. onCreate
 * also starts an Umeng update check.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lannerix.mm.R;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.util.Tool;
import com.lannerix.mm.util.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private Context context = this;
	public EditText num;
	public EditText pwd;

	private String username;
	private String password;
	private String parentSchoolId;
	/** 宝贝数据集合 */
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	/**
	 * Set when the saved babyId matches an "ID" in the returned list; only then is the saved
	 * babyId kept.
	 */
	private boolean isbabyid = false;
	private ImageView isShowPass;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		initBar();
		
		UmengUpdateAgent.update(this);
		// Passing false lets the update check run on any network, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false); 

		actionbar_side_name.setText("登录");
		tv_actionbar_side_right.setVisibility(View.VISIBLE);
		tv_actionbar_side_right.setText("注册");
		tv_actionbar_side_right.setOnClickListener(this);

		initView();

	}

	public void initView() {
		// 帐号密码
		num = (EditText) findViewById(R.id.maimiaoPhone);
		pwd = (EditText) findViewById(R.id.maimiaoPwd);
		// Only a successful login writes "username", so this shows the last name the server
		// accepted, with the cursor placed after it.
		num.setText(fileHelperCache.getShareProf("username"));
		num.setSelection(num.getText().toString().length());
		// 密码可见
		isShowPass = (ImageView) findViewById(R.id.isShowPass);
		isShowPass.setOnClickListener(this);

		// 登录 、忘记密码
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_forgotPWD).setOnClickListener(this);

		// 初始化密码 可见或者不可见
		initIsShowPass();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.isShowPass:
			// Any stored value other than "1", including none, counts as hidden, so the first tap
			// stores "1" and reveals the password.
			if ("1".equals(fileHelperCache.getShareProf(Config.IS_PASSWORD_SHOW))) {
				fileHelperCache.putShareProf(Config.IS_PASSWORD_SHOW, "0");
			} else {
				fileHelperCache.putShareProf(Config.IS_PASSWORD_SHOW, "1");
			}
			initIsShowPass();
			break;
		case R.id.btn_login:
			initLogin();
			break;
		case R.id.btn_forgotPWD:
			intent = new Intent(this, ForgotPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_actionbar_side_right:
			intent = new Intent(this, PostActivity.class);
			startActivity(intent);
			break;
		}
	}

	/** 判断输入 登录 */
	private void initLogin() {
		// Trimming makes input of spaces only count as empty; loadingLogin sends the trimmed
		// values.
		username = num.getText().toString().trim();
		password = pwd.getText().toString().trim();
		if (username.equals("") || password.equals("")) {
			showToast("请输入手机号账号或密码");
		} else {
			// With Api.false_data set, no request is made and StartActivity replaces this screen.
			if (Api.false_data) {
				Intent it = new Intent(context, StartActivity.class);
				startActivity(it);
				finish();
			} else {
				loadingLogin();
			}
		}

	}

	/** 登陆request */
	private void loadingLogin() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userName", username);
		params.addBodyParameter("password", password);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_login, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure only closes the dialog and logs, leaving the user on
						// the form with no message.
						progressDialog.closeProgress();
						LogUtils.d(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("----------登陆---------" + responseInfo.result);

						JSONObject jsonObject = Tool
								.getJsonObject(responseInfo.result);
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {

							parentSchoolId = Tool.getString(jsonObject,
									"parentSchoolId");

							fileHelperCache.putShareProf("parentSchoolId",
									parentSchoolId);
							fileHelper.putShareProf("userId",
									Tool.getString(jsonObject, "userId"));

							data.addAll(Tool.getListMapByJsonArrayString(Tool
									.getString(jsonObject, "dataList")));
							// The returned entries are also saved as one string under "babyList"
							// via Utils.listString.
							fileHelper.putShareProf("babyList",
									Utils.listString(data));

							// Choosing babyId: an empty list stores ""; with none saved, the first
							// entry's "ID" is used; a saved id is kept only if some entry has it,
							// otherwise the first entry wins. Example: saved "7" with IDs "3","7"
							// keeps "7"; with "3","5" it becomes "3".
							if (data.size() == 0) {
								fileHelper.putShareProf("babyId", "");
							} else if ("".equals(fileHelper
									.getShareProf("babyId"))) {
								fileHelper.putShareProf("babyId",
										data.get(0).get("ID"));
							} else {
								if (data.size() > 0) {
									for (int i = 0; i < data.size(); i++) {
										if (fileHelper.getShareProf("babyId")
												.equals(data.get(i).get("ID"))) {
											isbabyid = true;
										}
									}
								}
								if (!isbabyid) {
									fileHelper.putShareProf("babyId",
											data.get(0).get("ID"));
								}
							}

							showToast("感谢您的参与，您将开启观察和读懂、科学养育孩子的新历程！");
							//记住用户名
							fileHelperCache.putShareProf("username", username);
							LoginActivity.this.finish();
						} else {
							showToast(Tool.getString(jsonObject, "msg"));
						}
					}
				});
	}

	/** 根据保存的设置显示或隐藏密码 */
	private void initIsShowPass() {
		// Both pwd and isShowPass must already be looked up. Stored "1" gives a visible-password
		// input type and the show_pass02 icon; anything else masks input and shows show_pass01.
		if ("1".equals(fileHelperCache.getShareProf(Config.IS_PASSWORD_SHOW))) {
			isShowPass.setImageResource(R.drawable.show_pass02);
			pwd.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			isShowPass.setImageResource(R.drawable.show_pass01);
			pwd.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

}

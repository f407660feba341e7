/*
 * Handles the second step of resetting a password. It reads the phone number and verification code
 * passed by ForgotPwdActivity and asks for the new password twice. When both entries are non-empty
 * and equal, it POSTs them as userName, password, authenticationCode and codeType "1". On
 * resultCode "0" it closes itself and opens StartActivity; any other result shows the server's
 * message.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lannerix.mm.R;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.util.Tool;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

/**
 * 忘记密码第二步
 *
 */
public class ForgotPwd_FinishActivity extends BaseActivity implements View.OnClickListener{

	private Context context =  this;
	/**
	 * This button field does not hide the activity's finish() method, because fields and methods
	 * are looked up separately in Java.
	 */
	private Button finish;
	private EditText pwd1;
	private EditText pwd2;
	private String password1;
	private String password2;
	/**
	 * Both values are read from the extras in initView and sent unchanged in the request.
	 */
	private String _phoneNum;
	private String _checkCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwdback_finish);
		initBar();
		actionbar_side_name.setText("输入新密码");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		initView();
	}
	private void initView(){
		Intent intent = getIntent();
		_phoneNum = intent.getStringExtra("phone_num");
		_checkCode = intent.getStringExtra("authenticationCode");
		pwd1 = (EditText) findViewById(R.id.new_pwd1);
		pwd2 = (EditText) findViewById(R.id.new_pwd02);
		finish = (Button) findViewById(R.id.btn_pwdback_finish);
		finish.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// When Api.false_data is set, the button does nothing.
				if(!Api.false_data){
					password1 = pwd1.getText().toString().trim();
					password2 = pwd2.getText().toString().trim();
					// Both entries are trimmed before the comparison, so "abc " and "abc" count as
					// equal; only the first entry is checked for emptiness, and the match check
					// covers the second.
					if ("".equals(password1))
						showToast("密码不能为空");
					else if (!password1.equals(password2))
						showToast("密码不一致");

					else
						// 请求网络
						loadingRegister();
				}
			}
		});
	}
	/**
	 * Reads the password1 value that the click handler stores just before it calls this method.
	 */
	private void loadingRegister() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userName", _phoneNum);
		params.addBodyParameter("password", password1);
		params.addBodyParameter("authenticationCode", _checkCode);
		// codeType "1" marks this request; the code request on the first screen used "2".
		params.addBodyParameter("codeType", "1");

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				Api.api_forgetpassword,
				params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.d(msg);
						// Unlike a rejected reply, a transport failure shows a fixed failure
						// toast.
						showToast("密码更改失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d("----------改密---------"+ responseInfo.result);
						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						if(Tool.getString(jsonObject, "resultCode").equals("0")){
							// finish only schedules this screen to close, so startActivity and
							// showToast still run on the same activity afterwards.
							ForgotPwd_FinishActivity.this.finish();
							startActivity(new Intent(context, StartActivity.class));
							showToast("密码更改完成");
						}else{
							showToast(Tool.getString(jsonObject, "msg"));
						}

					}
				});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		default:
			break;
		}
	}
}

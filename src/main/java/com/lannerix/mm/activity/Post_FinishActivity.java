/*
 * Second registration step: it takes the phone number and code that PostActivity put in the
 * Intent, shows the number, and asks for the password twice. The agreement checkbox turns the
 * finish button on or off. Finish posts the phone, password and code to Api.api_regist; on
 * resultCode "0" it stores userId, resets babyId and stores parentSchoolId, then opens
 * StartActivity. The eye icon flips a show-password flag kept in fileHelperCache, and
 * initIsShowPass applies it to both password fields, so the choice lasts beyond this screen.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.lannerix.mm.R;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.util.Tool;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

//注册第二步
public class Post_FinishActivity extends BaseActivity implements View.OnClickListener{

	private EditText num,pwd1,pwd2;
	private Button finish;
	private Button textview;
	private CheckBox checkbox;
	private String password1,password2;
	private ImageView isShowPass;
	
	/**
	 * Read from the Intent in initView. The request sends these values, not the text in the phone
	 * field.
	 */
	private String _checkCode,_phoneNum;
	private Context context=this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_finish);
		initBar();
		
		actionbar_side_name.setText("注册");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		
		initView();
	}

	private void initView() {
		Intent intent=getIntent();
		_phoneNum=intent.getStringExtra("phone_num");//获取用户手机号
		_checkCode=intent.getStringExtra("authenticationCode");//获取验证码
		
		num=(EditText)findViewById(R.id.et_Num);//手机号
		// The field only displays the number: loadingRegister sends _phoneNum, so editing this
		// field changes nothing that is sent.
		num.setText(_phoneNum);
		pwd1=(EditText)findViewById(R.id.et_Pwd1);//密码
		pwd2=(EditText)findViewById(R.id.et_Pwd2);//确认密码
		finish=(Button)findViewById(R.id.btn_finish);
		textview=(Button)findViewById(R.id.btn_textview);
		isShowPass=(ImageView)findViewById(R.id.isShowPass);
		checkbox=(CheckBox)findViewById(R.id.check);
		isShowPass.setOnClickListener(this);
		textview.setOnClickListener(this);
		checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The finish button is enabled only while the box is checked. Before the first
					// tap its state is whatever the layout sets.
					if(checkbox.isChecked()!=true){
					finish.setEnabled(false);
					showToast("未同意此服务协议");
				}else{
					finish.setEnabled(true);
				}
			}
		});
		finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With false_data set, a tap on finish does nothing.
				if(!Api.false_data){
					password1 = pwd1.getText().toString().trim();
					password2 = pwd2.getText().toString().trim();
					// The match is checked before emptiness: "" and "abc" gives 密码不一致, while two
					// empty fields pass this check and hit 请输入密码. Both values are trimmed, so " a"
					// and "a" match.
					if(!password1.equals(password2)){
						showToast("密码不一致");
						return;
					}if("".equals(password1)){
						showToast("请输入密码");
						return;
					}else{
						loadingRegister();
					}
				}
			}
		});
		
		initIsShowPass();
	}

	/**
	 * Sends password1 as set by the finish click just before, together with the number and code
	 * from the Intent.
	 */
	private void loadingRegister() {
		RequestParams params=new RequestParams();
		params.addBodyParameter("userName", _phoneNum);
		params.addBodyParameter("password", password1);
		params.addBodyParameter("authenticationCode", _checkCode);
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_regist, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				LogUtils.d(msg);
				// Unlike step one, a network failure is also shown to the user as a toast.
				showToast("注册失败");
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d("-------------------"+responseInfo.result);
				JSONObject jsonObject=Tool.getJsonObject(responseInfo.result);
				if(Tool.getString(jsonObject, "resultCode").equals("0")){
					// userId and babyId go to fileHelper while parentSchoolId goes to
					// fileHelperCache; babyId is set to an empty string.
					fileHelper.putShareProf("userId", Tool.getString(jsonObject, "userId"));
					fileHelper.putShareProf("babyId", "");
					fileHelperCache.putShareProf("parentSchoolId", Tool.getString(jsonObject, "parentSchoolId"));
					// StartActivity is started, this screen is finished, and the welcome toast is
					// shown after that.
					startActivity(new Intent(context, StartActivity.class));
					finish();
					showToast("感谢您的参与，您将开启观察和读懂、科学养育孩子的新历程！");
				}else{
					showToast(Tool.getString(jsonObject, "msg"));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.isShowPass:
			// Only "1" means shown: a missing or other value counts as hidden and is flipped to
			// "1".
			if ("1".equals(fileHelperCache.getShareProf(Config.IS_PASSWORD_SHOW))) {
				fileHelperCache.putShareProf(Config.IS_PASSWORD_SHOW, "0");
			} else {
				fileHelperCache.putShareProf(Config.IS_PASSWORD_SHOW, "1");
			}
			initIsShowPass();
			break;
		case R.id.btn_textview:
			startActivity(new Intent(context, TextViewActivity.class));
			break;
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		}
	}
	/**
	 * Run at the end of initView, so the stored flag takes effect when the screen opens. Shown
	 * uses the visible-password input variation, and hidden uses the masked password variation.
	 */
	private void initIsShowPass() {
		if ("1".equals(fileHelperCache.getShareProf(Config.IS_PASSWORD_SHOW))) {
			isShowPass.setImageResource(R.drawable.show_pass02);
			pwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			pwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			isShowPass.setImageResource(R.drawable.show_pass01);
			pwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}

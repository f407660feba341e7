/*
 * First registration step: the user enters a phone number and taps the code button, which checks
 * the number, posts it to Api.api_getvrrify with codeType "1", and starts a 60-second countdown
 * that locks the button once the server replies resultCode "0". The next button hands the phone
 * and the typed code to Post_FinishActivity through Intent extras and finishes this screen. The
 * code is not checked here; it travels to the next step and goes out with the registration
 * request. With Api.false_data set, no code request is sent.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lannerix.mm.R;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.util.Tool;
import com.lannerix.mm.util.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

//注册第一步
public class PostActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Shared between the code button's listener and loadingGetVerify, which sends it as
	 * phoneNumber, so it must be set before that call.
	 */
	String this_num;
	private Button regist_next;
	private Button verification_code;
	/**
	 * Created in initView and cancelled in onDestroy.
	 */
	private TimeCount time;
	private Context context=this;
	private EditText phone_num,confirm_code;
	private String verify_code="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post);
		initBar();
		
		actionbar_side_name.setText("注册");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		
		initView();
	}

	private void initView() {
		phone_num=(EditText)findViewById(R.id.PhoneNum);
		confirm_code=(EditText)findViewById(R.id.code);
		regist_next=(Button)findViewById(R.id.btn_next);
		regist_next.setOnClickListener(this);
		
		 //计时器
		time = new TimeCount(60000, 1000);
		
		verification_code=(Button)findViewById(R.id.verification_code);
		verification_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//文本加上下划线
		verification_code.getPaint().setAntiAlias(true);//抗锯齿
		verification_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is read again and trimmed on every tap, so edits made after an
				// earlier send are used.
				this_num=phone_num.getText().toString().trim();
				if("".equals(this_num)){
					showToast("请输入手机号");
					return;
				}else if(!Utils.isPhoneNum(this_num)){
					showToast("手机号码格式错误");
					return;
				}else{
					// Validation still runs when false_data is set, but then no request is sent
					// and the countdown never starts.
					if (!Api.false_data) {
						loadingGetVerify();
					}
				}
			}
		});
	}

	/**
	 * Each call builds a new HttpUtils and posts the number with codeType "1".
	 */
	private void loadingGetVerify() {
		RequestParams params=new RequestParams();
		params.addBodyParameter("phoneNumber", this_num);
		params.addBodyParameter("codeType", "1");
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_getvrrify, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				// A failure is only logged: no toast is shown and the countdown does not start, so
				// the button stays tappable.
				LogUtils.d(msg);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d("---------获取验证码----------");
				JSONObject jsonObject=Tool.getJsonObject(responseInfo.result);
				// Only resultCode "0" counts as success. The countdown starts only after the
				// server accepts, so a refused request can be retried at once; otherwise the
				// server's msg is shown.
				if(Tool.getString(jsonObject, "resultCode").equals("0")){
					time.start();
				}else{
					showToast(Tool.getString(jsonObject, "msg"));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			verify_code=confirm_code.getText().toString().trim();//获取验证码输入框
			this_num=phone_num.getText().toString().trim();
			// Only emptiness is checked here, not the Utils.isPhoneNum format check the code
			// button applies.
			if("".equals(this_num)){
				showToast("请输入手机号");
				return;
			}
			if("".equals(verify_code)){
				showToast("请输入验证码");
			}else{
				// The keys "phone_num" and "authenticationCode" must match the ones
				// Post_FinishActivity reads.
				Intent intent=new Intent(context, Post_FinishActivity.class);
				intent.putExtra("phone_num", this_num);
				intent.putExtra("authenticationCode", verify_code);
				startActivity(intent);
				// This screen is finished, so going back from step two does not return here.
				finish();
			}
			break;
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		}
	}
	
	 /* 定义一个倒计时的内部类 */  
    class TimeCount extends CountDownTimer {  
        /**
         * Built in initView with 60000 ms in total and a 1000 ms tick.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {  
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
        }  
        @Override  
        public void onFinish() {//计时完毕时触发  
        	// Called when the full 60 s have elapsed; it restores the button so a new code can be
        	// requested.
        	verification_code.setText("重新获取");  
        	verification_code.setClickable(true);//重新获得点击  
        }  
        @Override  
        public void onTick(long millisUntilFinished){//计时过程显示  
        	// Each tick sets the button unclickable again, so it cannot be tapped while the
        	// countdown runs.
        	verification_code.setClickable(false);//防止重复点击  
        	// Integer division floors the seconds, so 59800 ms left shows 59秒.
        	verification_code.setText(millisUntilFinished/1000+"秒");
        }  
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks after the activity is gone, since onTick writes to verification_code;
		// time is never null here because initView creates it in onCreate.
		time.cancel();
	}
}

/*
 * Shows one teacher's introduction and leads to the reservation form. onCreate sets up the action
 * bar and copies the teacher's picture URL, identifier, name, state and price from the launching
 * intent. initView then reads the teacher type and, unless Api.false_data is set, posts a details
 * request whose reply fills the title and brief text. The copied extras are kept only so the
 * reservation button can pass them on unchanged to Earlyedu_TeacherSelected_Regist.
 */
package com.lannerix.mm.fragment.earlyedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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

public class Earlyedu_TeacherIntro_Details extends BaseActivity implements View.OnClickListener {
	private Context context = this;
	/**
	 * Parsed from the "type" extra in initView; 1 selects the early-education presentation, and
	 * any other value selects the parent-child one with the reservation button hidden.
	 */
	int teacherType;
	private String imgurl, identify, price, name, state;
	private TextView tv, title;
	private Button button;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.earlyedu_teacher_intro_details);
		initBar();
		actionbar_side_name.setText("早教老师介绍");		
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top3));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		
		// None of these extras is displayed here; they are held in fields and forwarded as-is when
		// the reservation button is tapped.
		Intent intent=getIntent();
		imgurl = intent.getStringExtra("imgurl");//老师图片地址
		identify = intent.getStringExtra("identify");//该老师标识符
		name = intent.getStringExtra("name");//老师名字
		state = intent.getStringExtra("state");
		price = intent.getStringExtra("price");//价格
		
		initView();
		
	}

	private void initView() {
		String type = getIntent().getStringExtra("type");
		// The "type" extra must hold a decimal integer: a missing value or text such as "a" makes
		// parseInt throw NumberFormatException, and onCreate fails.
		teacherType=Integer.parseInt(type);
		LogUtils.d("------------------老师类型标识符=" + type);
		
		tv=(TextView)findViewById(R.id.text_intro);
		title=(TextView)findViewById(R.id.teacher_title);
		button=(Button)findViewById(R.id.btn_reservation_immediately);
		button.setOnClickListener(this);
		
		if(Api.false_data){
			setFalseData();
		} else {
			LoadingTeacherIntroDetails();
		}
	}

	private void setFalseData() {
		
	}

	private void LoadingTeacherIntroDetails() {

		final RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));//用户主键
		params.addBodyParameter("identify", identify);//老师主键
		// ealyType is always sent as "4", the same code the registration screen passes on as
		// typeId.
		params.addBodyParameter("ealyType", "4");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_early_edu, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				progressDialog.showProgress();
				LogUtils.d("conn...");
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On a network failure the dialog is closed and the error is only logged, so the
				// title and brief keep their layout text.
				progressDialog.closeProgress();
				LogUtils.d(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> objectResponseInfo) {
				progressDialog.closeProgress();
				LogUtils.d("---------老师详情介绍--------" + objectResponseInfo.result);
				JSONObject jsonObject = Tool.getJsonObject(objectResponseInfo.result);
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
					// The reply's resultCode must be "0". Then type 1 keeps the button and shows
					// the early-education title, while type 2 hides the button and shows the
					// parent-child title; both read the same brief field.
					if(teacherType==1){
						title.setText("早教老师介绍");
						tv.setText(Tool.getString(jsonObject, "brief"));
					}else if(teacherType!=1){
						title.setText("亲子老师介绍");
						button.setVisibility(View.GONE);
						tv.setText(Tool.getString(jsonObject, "brief"));
					}
				} else {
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
			
		// Passes on the five extras received in onCreate under the same keys that the list screen
		// uses when it opens the registration screen.
		case R.id.btn_reservation_immediately:
			Intent intent=new Intent();
			intent.putExtra("imgurl", imgurl);
			intent.putExtra("name", name);
			intent.putExtra("state", state);
			intent.putExtra("price", price);
			intent.putExtra("identify", identify);
			intent.setClass(context, Earlyedu_TeacherSelected_Regist.class);
			context.startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;

		default:
			break;
		}
	}
}

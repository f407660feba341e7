/*
 * Shows the details of one same-city interpretation activity, picked by the "activityId" extra
 * that the list screen passes in. onCreate reads that id, styles the inherited action bar and
 * calls initView, which binds the views and sets up the image loader. Then it shows either fixed
 * sample content or the result of a POST that sends userId, activityId and typeId "2". The back
 * icon finishes the activity.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannerix.mm.MyApplication;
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

public class MyCityInterpretationDetailsAct extends BaseActivity implements View.OnClickListener {

	private Context context = this;
	private MyApplication myApp;
	/**
	 * Overwritten in onCreate by getStringExtra, which returns null when the intent has no such
	 * extra.
	 */
	private String activityId = ""; // id
	private ImageView iv_activity;//图片
	private TextView tv_activity_title;//标题
	private TextView activity_details_time;//时间：2015.02.05-2015.05.04
	private TextView tv_activity_details_time_count;//时长：2小时
	private TextView tv_activity_details_type;// 类型: 金融
	private TextView tv_activity_details_people_count;// 人数:不限 (已有48人参与)
	private TextView tv_activity_details_status;// 状态:进行中
	private TextView tv_activity_details_introduction; // 简介

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mycity_interpretation_details);
		myApp = (MyApplication) getApplication();
		initBar();

		// Must be read before initView, because the request built there sends activityId.
		activityId = getIntent().getStringExtra("activityId");
		
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
		actionbar_side_name.setText("同城解读");
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		initView();
	}

	private void initView() {
		iv_activity = (ImageView) findViewById(R.id.iv_activity);
		tv_activity_title = (TextView) findViewById(R.id.tv_activity_title);
		activity_details_time = (TextView) findViewById(R.id.activity_details_time);
		tv_activity_details_time_count = (TextView) findViewById(R.id.tv_activity_details_time_count);
		
		tv_activity_details_type = (TextView) findViewById(R.id.tv_activity_details_type);
		tv_activity_details_people_count = (TextView) findViewById(R.id.tv_activity_details_people_count);
		tv_activity_details_status = (TextView) findViewById(R.id.tv_activity_details_status);
		tv_activity_details_introduction = (TextView) findViewById(R.id.tv_activity_details_introduction);
		// The loader is set up before the request because onSuccess displays the image through
		// imageLoader.
		MyApplication.initImageLoader(context);
		if (Api.false_data) {
			setFalseData();
		} else {
			loadingMyCityInterpretation();
		}
	}

	private void setFalseData() {
		// Sample mode uses a bundled drawable as the view background instead of loading an image
		// URL.
		iv_activity.setBackgroundResource(R.drawable.spring);
		tv_activity_title.setText("花花世界踏青去");
		activity_details_time.setText("时间: 2015.02.05-2015.05.04");
		tv_activity_details_time_count.setText("时长: 2小时");
		tv_activity_details_type.setText("类型: 金融");
		tv_activity_details_people_count.setText("人数: 不限(已有48人参与\ufe0f)");
		tv_activity_details_status.setText("状态: 进行中");
		tv_activity_details_introduction.setText("本次演讲的内容是");
	}

	private void loadingMyCityInterpretation() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("activityId", activityId);
		params.addBodyParameter("typeId", "2");// 活动类型(1:户外体验 2:同城解读)
		HttpUtils http = new HttpUtils();
		// The reply is read as one flat JSON object whose top-level fields fill the views
		// directly.
		http.send(HttpRequest.HttpMethod.POST, Api.api_outDoorActivityDetails, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// Closes the dialog opened in onStart so a failed request does not leave it
				// showing.
				progressDialog.closeProgress();
				LogUtils.d(msg);
			}

			@Override
			public void onStart() {
				progressDialog.showProgress();
				LogUtils.d("conn...");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				progressDialog.closeProgress();
				LogUtils.d("--------同城解读 活动详情-----------" + responseInfo.result);
				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
					// Status and introduction are not set from the response and keep their layout
					// text; the type view is reused here for the venue ("zone").
					imageLoader.displayImage(Tool.getString(jsonObject, "imageURL"), iv_activity);
					tv_activity_title.setText(Tool.getString(jsonObject, "activityName"));
					activity_details_time.setText("时间: "+Tool.getString(jsonObject, "timeStamp"));
					tv_activity_details_time_count.setText("时长: "+Tool.getString(jsonObject, "howlong"));
					tv_activity_details_type.setText("会场: "+Tool.getString(jsonObject, "zone"));
					tv_activity_details_people_count.setText("人数: "+Tool.getString(jsonObject, "amountJoined"));
				} else {
					// On a non-zero resultCode the views keep their layout defaults and only the
					// server message is shown.
					showToast(Tool.getString(jsonObject, "msg"));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is registered with this listener; any other id falls through to
		// default.
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;

		default:
			break;
		}
	}
}

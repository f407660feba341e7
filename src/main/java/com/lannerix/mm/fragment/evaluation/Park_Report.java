/*
 * Shows one in-park evaluation report. onCreate sets up the action bar and calls initView, which
 * reads reportId from the launching intent and, unless Api.false_data is set, posts it to the
 * report-details endpoint. When resultCode is "0", the labelled evaluation date and the report
 * contents fill the two text views; otherwise the server's msg appears as a toast. The back arrow
 * finishes the screen.
 */
package com.lannerix.mm.fragment.evaluation;

import android.os.Bundle;
import android.view.View;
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

/**
 * 评测-园内报告-报告详情
 */
public class Park_Report extends BaseActivity implements View.OnClickListener {

	private String reportId;
	private TextView dateTime;
	private TextView report_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation_park_report);

		initBar();
		actionbar_side_name.setText("园内报告");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);

		initView();

	}

	private void initView() {
		// Null if the launching intent has no "reportId" extra; the value is sent as-is in the
		// request.
		reportId = getIntent().getStringExtra("reportId");
		LogUtils.d("--------reportId----------" + reportId);
		
		dateTime = (TextView) findViewById(R.id.evo_date);
		report_text = (TextView) findViewById(R.id.report_text);
		

		// In mock mode no request is made and both views keep their layout text.
		if (!Api.false_data) {
			loadingChildDetails();
		}

	}

	private void loadingChildDetails() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("reportId", reportId);

		HttpUtils http = new HttpUtils();
		// The progress dialog is shown in onStart and closed on both failure and success, so it
		// never stays open after a reply.
		http.send(HttpRequest.HttpMethod.POST, Api.api_report_details, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				progressDialog.showProgress();
				LogUtils.d("conn...");
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				progressDialog.closeProgress();
				LogUtils.d(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				progressDialog.closeProgress();
				LogUtils.d("--------孩子成长详情-----------" + responseInfo.result);

				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
					// The timeStamp is shown exactly as the server sends it, after the 评测日期 label,
					// with no formatting.
					dateTime.setText("评测日期： " + Tool.getString(jsonObject, "timeStamp"));
					report_text.setText(Tool.getString(jsonObject, "contents"));	
						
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
		default:
			break;
		}
	}
}

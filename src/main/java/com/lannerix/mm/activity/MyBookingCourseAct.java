/*
 * Shows the current baby's courses that have a given class status, with their count and total
 * price, plus either a payment bar or a course button. The caller passes typeName, used as the
 * title, and classStatus through the Intent. A classStatus of "0" shows the payment panel; any
 * other value shows the course panel with a button labelled typeName. The list is fetched with the
 * stored babyId and that status, or, when Api.false_data is set, filled with four sample rows and
 * fixed totals.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyBookingCourseAct extends BaseActivity implements View.OnClickListener {
	/**
	 * Field copy of the activity so the view creator can inflate rows with it.
	 */
	private Context context = this;
	private ListView lv_booking_course_list;
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	private HolderAdapter<HashMap<String, String>> mAdapter;

	private TextView tv_classcount;

	private TextView tv_totalprice;

	private Button btn_go_pay, btn_close_pay;
	private LinearLayout ll_course, ll_zhifu;
	private Button btn_go_course;

	/**
	 * Both start empty, but onCreate replaces them with the Intent extras, which are null when
	 * missing.
	 */
	private String classStatus = "";
	private String typeName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_booking_course);
		typeName = getIntent().getStringExtra("typeName");
		classStatus = getIntent().getStringExtra("classStatus");
		initBar();
		bg_actionbar_side.setBackgroundColor(getResources().getColor(
				R.color.bg_main_top5));
		actionbar_side_name.setText(typeName);
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);

		initView();
	}

	private void initView() {  
		 
		btn_go_pay = (Button) findViewById(R.id.btn_go_pay);
		btn_close_pay = (Button) findViewById(R.id.btn_close_pay);
		btn_close_pay.setOnClickListener(this);
		btn_go_pay.setOnClickListener(this);
		lv_booking_course_list = (ListView) findViewById(R.id.lv_booking_course_list);
		btn_go_course = (Button) findViewById(R.id.btn_go_course);
		btn_go_course.setOnClickListener(this);

		tv_classcount = (TextView) findViewById(R.id.tv_classcount);
		tv_totalprice = (TextView) findViewById(R.id.tv_totalprice);

		ll_course = (LinearLayout) findViewById(R.id.ll_course);
		ll_zhifu = (LinearLayout) findViewById(R.id.ll_zhifu);

		// classStatus must be present in the Intent; a null here throws before any panel is set
		// up.
		if (classStatus.equals("0")) {
			ll_course.setVisibility(View.GONE);
			ll_zhifu.setVisibility(View.VISIBLE);
		} else {
			ll_course.setVisibility(View.VISIBLE);
			ll_zhifu.setVisibility(View.GONE);
			
			// The course button reuses the screen title text.
			btn_go_course.setText(typeName);
		}
		createAdapter();
		if (Api.false_data) {
			// Sample mode sets the count and total here, separately from the rows that
			// setFalseData adds.
			tv_classcount.setText("2");
			tv_totalprice.setText("200元");
			setFalseData();
		} else {
			loadingWaitforPay();
		}
	}

	private void setFalseData() {
		// Clears first so that calling this again does not append duplicate rows. Each row carries
		// only the className and classPrice keys that updateView reads.
		data.clear();
		HashMap<String, String> infomap = new HashMap<String, String>();
		infomap.put("className", "《课程三》");
		infomap.put("classPrice", "50");
		data.add(infomap);

		HashMap<String, String> infomap1 = new HashMap<String, String>();
		infomap1.put("className", "《课程四》");
		infomap1.put("classPrice", "50");
		data.add(infomap1);

		HashMap<String, String> infomap2 = new HashMap<String, String>();
		infomap2.put("className", "《课程六》");
		infomap2.put("classPrice", "50");
		data.add(infomap2);

		HashMap<String, String> infomap3 = new HashMap<String, String>();
		infomap3.put("className", "《课程八》");
		infomap3.put("classPrice", "50");
		data.add(infomap3);

		mAdapter.update(data);
	}

	private void createAdapter() {

		HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {
 
			@Override
			public View createView(LayoutInflater inflater, int position,
					HashMap<String, String> map) {
				return LayoutInflater.from(context).inflate(
						R.layout.item_my_booking_list, null);
			}

			@Override
			public void updateView(View view, int position,
					HashMap<String, String> map) {
				TextView booking_name = (TextView) view
						.findViewById(R.id.booking_name);
				TextView booking_money = (TextView) view
						.findViewById(R.id.booking_money);
				booking_name.setText(map.get("className"));
				// The price string is shown as received with 元 appended, so "50" shows as "50元".
				booking_money.setText(map.get("classPrice") + "元");

			}
		};
		mAdapter = new HolderAdapter<HashMap<String, String>>(
				getLayoutInflater(), creator);
		lv_booking_course_list.setAdapter(mAdapter);
		mAdapter.update(data);
	}

	// 待支付
	private void loadingWaitforPay() {
		RequestParams params = new RequestParams();
		// The current baby is the one saved in the shared "babyId" preference, the value that
		// MyBabyListAct's switch action writes.
		params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
		params.addBodyParameter("classstatus", classStatus);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_waitforpay, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure only closes the progress dialog and logs the message,
						// leaving the list as it was.
						progressDialog.closeProgress();
						LogUtils.d(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("-----------待支付--------"
								+ responseInfo.result);
						JSONObject jsonObject = Tool
								.getJsonObject(responseInfo.result);
						// On resultCode "0", the rows, classCount and totalPrice all come from the
						// same response. Otherwise the server's msg is shown as a toast and the
						// screen keeps its current values.
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							data.clear();
							data.addAll(Tool.getListMapByJsonArrayString(Tool
									.getString(jsonObject, "dataList")));
							mAdapter.update(data);
							tv_classcount.setText(Tool.getString(jsonObject,
									"classCount"));
							tv_totalprice.setText(Tool.getString(jsonObject,
									"totalPrice") + "元");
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
		case R.id.btn_go_pay:
			// Opens the payment screen with no extras.
			startActivity(new Intent(context, MyPayAct.class));
			break;
		case R.id.btn_close_pay:
			// Closing the payment bar leaves the screen, the same as the back arrow.
			finish();
			break;
		default:
			break;
		}

	}

}

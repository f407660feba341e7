/*
 * Shows a list of bookable courses and opens a details screen for the course the user taps.
 * onCreate sets up the title bar. initView then wires the item click and builds the adapter over
 * the shared data list. It fills that list with built-in sample rows when Api.false_data is set,
 * and otherwise from a POST to Api.api_make_course. Each row is a string map: the adapter reads
 * className, classOldPrice and classNewPrice, and the click handler forwards className,
 * classDetail, classNewPrice and id to Earlyedu_Course_Details.
 */
package com.lannerix.mm.fragment.earlyedu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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

public class Earlyedu_Course extends BaseActivity implements View.OnClickListener {
	private ListView lv_booking_course_list;
	/**
	 * Rows backing the list. The same list is handed to the adapter and indexed by the click
	 * handler, so a tapped position maps straight to its row.
	 */
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	private HolderAdapter<HashMap<String, String>> mAdapter;
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.earlyedu_booking_course);
		// 初始化标题
		initBar();
		actionbar_side_name.setText("预约课程");
		bg_actionbar_side.setBackgroundColor(this.getResources().getColor(
				R.color.bg_main_top3));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		initView();
	}

	private void initView() {
		lv_booking_course_list = (ListView) findViewById(R.id.lv_booking_course_list);
		lv_booking_course_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						// Earlyedu_Course_Details parses the "couse_Newprice" extra with
						// Float.parseFloat, so classNewPrice must hold a number string such as
						// "50".
						intent.putExtra("course_Name",
								data.get(position).get("className"));
						intent.putExtra("couse_Details",
								data.get(position).get("classDetail"));
						intent.putExtra("couse_Newprice",
								data.get(position).get("classNewPrice"));
						intent.putExtra("classId", data.get(position).get("id"));
						intent.setClass(context, Earlyedu_Course_Details.class);
						context.startActivity(intent);
						overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
					}
				});

		// The adapter must exist before either loader runs, since both of them call
		// mAdapter.update.
		createAdapter();
		if (Api.false_data) {
			setFalseData();
		} else {
			loadingMakeCourse();
		}
	}

	private void setFalseData() {
		// The list is cleared first so that a second call replaces the five sample rows instead of
		// adding five more.
		data.clear();
		HashMap<String, String> infomap = new HashMap<String, String>();
		infomap.put("name", "《课程名称1》");
		infomap.put("money", "50元");
		data.add(infomap);
		infomap = new HashMap<String, String>();
		infomap.put("name", "《课程名称2》");
		infomap.put("money", "50元");
		data.add(infomap);
		infomap = new HashMap<String, String>();
		infomap.put("name", "《课程名称3》");
		infomap.put("money", "50元");
		data.add(infomap);
		infomap = new HashMap<String, String>();
		infomap.put("name", "《课程名称4》");
		infomap.put("money", "50元");
		data.add(infomap);
		infomap = new HashMap<String, String>();
		infomap.put("name", "《课程名称5》");
		infomap.put("money", "50元");
		data.add(infomap);
		mAdapter.update(data);
	}

	/**
	 * 预约课程用http请求 */
	private void loadingMakeCourse() {
		RequestParams params = new RequestParams();
		// Both ids are read from shared preferences through fileHelper and sent as form body
		// fields.
		params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_make_course, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						// The progress dialog opened here is closed in both onFailure and
						// onSuccess.
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}

					@Override
					public void onFailure(HttpException error, String message) {
						progressDialog.closeProgress();
						LogUtils.d(message);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("---------课程预约----------"
								+ responseInfo.result);
						JSONObject jsonObject = Tool
								.getJsonObject(responseInfo.result);
						// resultCode ==0为成功
						String resultCode = Tool.getString(jsonObject,
								"resultCode");
						// On resultCode "0" the rows in dataList replace the whole list. An empty
						// dataList leaves the list blank and shows a toast.
						if (resultCode.equals("0")) {
							data.clear();
							data.addAll(Tool.getListMapByJsonArrayString(Tool
									.getString(jsonObject, "dataList")));
							mAdapter.update(data);
							if (data.size() == 0) {
								showToast("对不起，你所在的地区没有麦苗公学");
							}
						} else {
							// Any other code shows the server's msg field as a toast and leaves
							// the current rows untouched.
							String msg = Tool.getString(jsonObject, "msg");
							showToast(msg);
						}
					}
				});
		

	}

	/**
	 * 绑定适配器 */
	private void createAdapter() {
		HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {
			@SuppressLint("InflateParams")
			@Override
			public View createView(LayoutInflater inflater, int position,
					HashMap<String, String> map) {
				// The row is inflated with a null parent, which is why the InflateParams lint
				// warning is suppressed.
				return LayoutInflater.from(context).inflate(
						R.layout.item_earlyedu_course_list, null);
			}

			@Override
			public void updateView(View view, int position,
					HashMap<String, String> map) {
				TextView course_name = (TextView) view
						.findViewById(R.id.booking_name);
				TextView course_oldprice = (TextView) view
						.findViewById(R.id.Old_Price);
				// setFlags replaces every paint flag with strike-through alone, so anti-aliasing
				// has to be switched back on in the next line.
				course_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				course_oldprice.getPaint().setAntiAlias(true);
				TextView course_newprice = (TextView) view
						.findViewById(R.id.New_Price);
				// For className "Art", classOldPrice "80" and classNewPrice "50", the row shows
				// 《Art》, then 80元 struck through, then 50 without a unit.
				course_name.setText("《" + map.get("className") + "》");
				course_oldprice.setText(map.get("classOldPrice") + "元");
				course_newprice.setText(map.get("classNewPrice"));
			}
		};
		mAdapter = new HolderAdapter<HashMap<String, String>>(getLayoutInflater(),
				creator);
		lv_booking_course_list.setAdapter(mAdapter);
		// Binds the list as it stands, which is empty until a loader fills it.
		mAdapter.update(data);
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's back arrow is registered with this listener, and it closes the
		// screen.
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;

		default:
			break;
		}

	}

}

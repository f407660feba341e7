/*
 * Shows the signed-in user's list of same-city interpretation activities, one row each, and opens
 * the detail screen for a tapped row. onCreate styles the inherited action bar, then initView
 * wires the ListView, builds a HolderAdapter over the shared data list, and fills that list either
 * with fixed sample rows or from a POST request. Every path refills the same data instance and
 * passes it to mAdapter.update, so the click handler's position lookup matches what is shown. The
 * back icon finishes the activity.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.MyApplication;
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

public class MyCityInterpretationAct extends BaseActivity implements View.OnClickListener {

	private Context context = this;
	private MyApplication myApp;
	/**
	 * Single backing list for the adapter; it is cleared and refilled in place rather than
	 * replaced, and the item click handler indexes into it by position.
	 */
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	private HolderAdapter<HashMap<String, String>> mAdapter;
	private ListView lv_city_interpretation_list;//同城解读列表
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mycity_interpretation);
		myApp = (MyApplication) getApplication();
		initBar();
		
		// The header views come from BaseActivity and are styled only after initBar() has run.
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
		actionbar_side_name.setText("同城解读");
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		
		initView();
	}

	private void initView() {
		lv_city_interpretation_list = (ListView) findViewById(R.id.lv_city_interpretation_list);
		lv_city_interpretation_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context,MyCityInterpretationDetailsAct.class);
				// Sample rows carry no "activityId" key, so in that mode HashMap.get yields null
				// and the detail screen receives a null extra.
				intent.putExtra("activityId", data.get(position).get("activityId"));
				startActivity(intent);
			}});
		// The adapter must exist before either branch, since both end in mAdapter.update(data).
		createAdapter();
		if (Api.false_data) {
			setFalseData();
			mAdapter.update(data);
		} else {
			loadingMyCityInterpretation();
		}
		
	}
	
	/**
	 * Builds four fixed rows using only the activityName, activityStartTime and activityEndTime
	 * keys that updateView reads.
	 */
	private void setFalseData(){
		data.clear();
		
		HashMap<String, String> infomap = new HashMap<String, String>();
		infomap.put("activityName", "会场:金华***教育中心");
		infomap.put("activityStartTime", "2015-06-12 9:00");
		infomap.put("activityEndTime", "2015-06-16 9:00");
		data.add(infomap);
		
		HashMap<String, String> infomap1 = new HashMap<String, String>();
		infomap1.put("activityName", "会场:金华***教育中心");
		infomap1.put("activityStartTime", "2015-06-12 10:00");
		infomap1.put("activityEndTime", "2015-06-16 9:00");
		data.add(infomap1);
		
		HashMap<String, String> infomap2 = new HashMap<String, String>();
		infomap2.put("activityName", "会场:金华***教育中心");
		infomap2.put("activityStartTime", "2015-06-15 12:00");
		infomap2.put("activityEndTime", "2015-06-16 9:00");
		data.add(infomap2);
		
		HashMap<String, String> infomap3 = new HashMap<String, String>();
		infomap3.put("activityName", "会场:金华***教育中心");
		infomap3.put("activityStartTime", "2015-06-16 9:00");
		infomap3.put("activityEndTime", "2015-06-16 9:00");
		data.add(infomap3);
		
		mAdapter.update(data);
	}
	
	private void createAdapter() {
		// 创建一个ViewCreator用来根据Object生成所要显示的view
		HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {
			// Every position inflates the same item layout; pos and obj do not affect the result.
			public View createView(LayoutInflater mInflater, int pos,
					HashMap<String, String> obj) {
				// 可以根据不同的pos或者去数据对象来生成不同的view
				// 这里为了简单的展示只弄了一个
				return LayoutInflater.from(context).inflate(
						R.layout.item_evo_samecity, null);
			}

			// The parameter named data shadows the activity's data field and holds only the row at
			// pos.
			public void updateView(View convertView,
					int pos,
					HashMap<String, String> data) {
				TextView name = (TextView) convertView
						.findViewById(R.id.Address);
				TextView time = (TextView) convertView
						.findViewById(R.id.DateTime);
				name.setText(data.get("activityName"));
				// For the first sample row this gives "时间: 2015-06-12 9:00   2015-06-16 9:00",
				// start and end separated by three spaces.
				time.setText("时间: " +  data.get("activityStartTime") + "   " +  data.get("activityEndTime"));
			}
		};
		mAdapter = new HolderAdapter<HashMap<String, String>>(getLayoutInflater(),
				creator);
		lv_city_interpretation_list.setAdapter(mAdapter);
		mAdapter.update(data);
	}

	private void loadingMyCityInterpretation() {
		RequestParams params = new RequestParams();
		// The user id is read from shared preferences through fileHelper and sent as a form body
		// field.
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_myevaluation, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// The progress dialog opened in onStart is closed on both failure and success.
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
				LogUtils.d("--------同城解读-----------" + responseInfo.result);
				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				// Only resultCode "0" replaces the list; any other code leaves the current rows
				// and toasts the server's msg.
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
					data.clear();
					// dataList arrives as a JSON array string and is turned into one map per row.
					data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject, "dataList")));
					mAdapter.update(data);
					if (data.size()==0) {
						showToast("对不起，您还没有报名当地同城解读，马上去报名～");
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

		default:
			break;
		}
	}
}

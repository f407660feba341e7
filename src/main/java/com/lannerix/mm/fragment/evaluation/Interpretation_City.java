/*
 * Lists same-city interpretation sessions for the area chosen in GetAreasAct, reading that area
 * from the cached fullPath and areaName. onRestart sets the right action-bar label from the cache
 * and rebuilds the list through initView, and onCreate calls it directly, so the list loads on
 * first open and again each time the screen comes back, such as after an area is picked. Each row
 * shows a time and a venue, and tapping one opens Interpretation_City_Detail with that row's
 * activityId.
 */
package com.lannerix.mm.fragment.evaluation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.activity.GetAreasAct;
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

/**
 * description：评测 -同城解读
 */
public class Interpretation_City extends BaseActivity implements View.OnClickListener {
	private ListView samecity_listview;
	private HolderAdapter<HashMap<String,String>> mAdapter;
	private List<HashMap<String,String>> data=new ArrayList<HashMap<String,String>>();
	private Context context=this;

	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluation_interpretation_city);
        initBar();
        actionbar_side_name.setText("同城解读");
        bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));
        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        iv_actionbar_side_left.setOnClickListener(this);
        // Calling onRestart here sets the area label and runs the first load during creation,
        // including its super.onRestart call.
        onRestart();
        tv_actionbar_side_right.setVisibility(View.VISIBLE);
        // The right text view is looked up again by id before its click listener is attached;
        // onRestart above has already written its label.
        tv_actionbar_side_right = (TextView) findViewById(R.id.tv_actionbar_side_right);
		tv_actionbar_side_right.setOnClickListener(this);
    }
    
    protected void onRestart() {
    	super.onRestart();
    	if("".equals(fileHelperCache.getShareProf("fullPath"))){
    		tv_actionbar_side_right.setText("选择地区");
		}else{
			tv_actionbar_side_right.setText(fileHelperCache.getShareProf("areaName"));
		}
    	// initView runs on every restart, so each return sets a fresh click listener and adapter
    	// and sends a new request.
    	initView();
    }
	private void initView() {
		samecity_listview = (ListView) findViewById(R.id.samecity_listview);
		samecity_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The row at the clicked position supplies activityId, which is passed on as the
			// ActivityId extra.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("ActivityId", data.get(position).get("activityId"));
				intent.setClass(context, Interpretation_City_Detail.class);
				context.startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}

		});
		createAdapter();
		if (Api.false_data) {
			setFalseData();
		} else {
			loadingInterpretationCity();
		}

	}
    
	/**
	 * Three sample rows with the keys the adapter reads, "timeStamp" and "position".
	 */
	private void setFalseData() {
		data.clear();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeStamp", "2015-03-01 9点 ");
		map.put("position", "金华市xx教育中心");
		data.add(map);

		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("timeStamp", "2015-03-01 9点 ");
		map1.put("position", "金华市xx教育中心");
		data.add(map1);

		HashMap<String, String> map2 = new HashMap<String, String>();
		map2.put("timeStamp", "2015-03-01 9点 ");
		map2.put("position", "金华市xx教育中心");
		data.add(map2);

		mAdapter.update(data);
	}
	
	String areaSelect="";
	String activityId="";
	/**
	 * Posts userId with typeId fixed at "2"; location is added only when the cached fullPath is
	 * not empty, so with no area chosen the request carries no location.
	 */
	private void loadingInterpretationCity() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId",fileHelper.getShareProf("userId"));
		params.addBodyParameter("typeId", "2");
		if("".equals(fileHelperCache.getShareProf("fullPath"))){
		}else{
			params.addBodyParameter("location",fileHelperCache.getShareProf("fullPath"));
		}
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,Api.api_interpration_city,
				params,
				new RequestCallBack<String>() {
					public void onStart() {
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}
					public void onFailure(HttpException error, String msg) {
						progressDialog.closeProgress();
						LogUtils.d(msg);
					}
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("--------评测-同城解读--------" + responseInfo.result);
						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						String resultCode = Tool.getString(jsonObject,"resultCode");
						// Only "0" replaces the rows from dataList; any other code shows the
						// server's msg and keeps the list.
						if (resultCode.equals("0")) {
							data.clear();
							data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject,"dataList")));
							mAdapter.update(data);
							// This toast shows only after a "0" reply whose dataList is empty.
							if(data.size()==0){
								showToast("对不起，你所在的地区没有麦苗公学。");
							}
						}else{
							showToast(Tool.getString(jsonObject, "msg"));
						}
					}
				});
	}
	
	private void createAdapter() {
		// Rows inflate item_evo_samecity and fill DateTime and Address behind label prefixes.
		HolderAdapter.ViewCreator<HashMap<String,String>> creator = new HolderAdapter.ViewCreator<HashMap<String,String>>(){
			@SuppressLint("InflateParams")
			@Override
			public View createView(LayoutInflater inflater, int position, HashMap<String,String> bean) {
				return LayoutInflater.from(context).inflate(R.layout.item_evo_samecity, null);
			}
			@SuppressLint("InflateParams")
			@Override
			public void updateView(View view, int position, HashMap<String,String> bean) {
				TextView date_time=(TextView) view.findViewById(R.id.DateTime);
				TextView address=(TextView) view.findViewById(R.id.Address);
				// Rows read the "position" and "timeStamp" keys, as the local sample rows set them.
				address.setText("会场:  "+bean.get("position"));
				date_time.setText("时间:  "+bean.get("timeStamp"));
			}
		};
		mAdapter=new HolderAdapter<HashMap<String,String>>(getLayoutInflater(), creator);
		samecity_listview.setAdapter(mAdapter);
		mAdapter.update(data);
	}

    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		case R.id.tv_actionbar_side_right:
			// Opens the area picker; when this screen comes back, onRestart re-reads the cache and
			// reloads the list with the new location.
			startActivity(new Intent(context,GetAreasAct.class));
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		}
	}
}

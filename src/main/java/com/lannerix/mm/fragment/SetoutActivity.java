/*
 * Shows the same-city parent-child tab: a list of activities and a grid of categories.
 * onViewCreated finds the views and calls initView. initView sets both click listeners, builds
 * both adapters over empty lists, and then fills them, either from sample data or from a single
 * POST that returns "activityList" and "categoryList". The backing lists are shared by position
 * between each adapter and its click listener. A list click opens the activity details with its
 * "activityId", and a grid click opens that category's screen with its "categoryId" and "name".
 */
package com.lannerix.mm.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseFragment;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.fragment.setout.SetoutInterpretationAct;
import com.lannerix.mm.fragment.setout.SetoutInterpretationAct_Details;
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
 * 同城亲子
 */
public class SetoutActivity extends BaseFragment implements View.OnClickListener {

	private ListView listview;
	/**
	 * Built in createAdapter and createAdapterGrid. Both fill paths call update on them, so they
	 * have to exist before any data loads.
	 */
	HolderAdapter<HashMap<String, String>> mAdapter;
	HolderAdapter<HashMap<String, String>> mAdapter_grid;
	/**
	 * Activity rows. updateView reads "activityName", "timestamp", "amountJoined", "imageURL",
	 * "status" and "userJoinedStatus" from them.
	 */
	private List<HashMap<String, String>> data=new ArrayList<HashMap<String,String>>();
	/**
	 * Category cells keyed "name", "imageUrl" and "categoryId".
	 */
	private List<HashMap<String, String>> data_grid=new ArrayList<HashMap<String,String>>();
	private GridView gridview;
	private int i;
	/**
	 * Made visible only once data is filled, by either the sample path or a successful response.
	 */
	private TextView login_view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_setout, container,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		actionbar_side_name.setText("同城亲子");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top4));
		
		listview = (ListView) view.findViewById(R.id.setout_listview);
		gridview = (GridView) view.findViewById(R.id.category_gridview);
		login_view = (TextView) view.findViewById(R.id.login_view);
		initView();
	}

	private void initView() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(getActivity(),SetoutInterpretationAct_Details.class);
				// The clicked position indexes the same list the adapter was last updated with.
				intent.putExtra("activityId", data.get(position).get("activityId"));
				startActivity(intent);
			}
		});
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LogUtils.d("----------------------------");
				 Intent intent = new Intent(getActivity(), SetoutInterpretationAct.class);
			     // The category screen gets both the id and the display name of the tapped cell.
			     intent.putExtra("categoryId", data_grid.get(position).get("categoryId"));
			     intent.putExtra("name", data_grid.get(position).get("name"));
				 startActivity(intent);
			}
		});
		
		// The adapters are created before loading because setFalseData, setFalseDataGrad and
		// loadingSetout all call update on them.
		createAdapterGrid();
		createAdapter();
		
		if (Api.false_data) {
			setFalseDataGrad();
			setFalseData();
			login_view.setVisibility(View.VISIBLE);
		}else {
			loadingSetout();	
		}
		
	}
	/**
	 * Sample rows carry "status" and "userJoinedStatus" as "0", because updateView parses both
	 * values.
	 */
	private void setFalseData() {
		data.clear();
		// All seven rows are alike and have no "activityId" or "timestamp" keys. A tap puts a null
		// activityId into the intent, and the time text is set from a missing key.
		for (int i = 0; i < 7; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("activityName", "花花世界踏青去");
			map.put("join", "参加人数:");
			map.put("amountJoined", "47");
			map.put("regist", "报名");
			map.put("status", "0");
			map.put("userJoinedStatus", "0");
			data.add(map);
		}
		mAdapter.update(data);
	}
	private void setFalseDataGrad() {
		data_grid.clear();
		for (int i = 0; i < 7; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", "花花世界踏青去");
			map.put("imageUrl", "http://images.example/uploads/category/sample.jpg");
			// Sample category ids run from "1" to "7".
			map.put("categoryId", ( i+1 )+"");
			data_grid.add(map);
		}
		mAdapter_grid.update(data_grid);
	}

	private void createAdapterGrid() {
		HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String,String>>() {
			
			@SuppressLint("InflateParams")
			@Override
			public View createView(LayoutInflater inflater, int position,
					HashMap<String, String> item) {
				
				// Inflated without a parent, which is why the lint check is suppressed; updateView
				// then binds the item to the view.
				return LayoutInflater.from(getActivity()).inflate(R.layout.item_grid_setout, null);
			}

			@Override
			public void updateView(View view, int position,
					HashMap<String, String> item) {
				ImageView img_btn_parents = (ImageView) view.findViewById(R.id.img_btn_parents);
				TextView tv_title_parents = (TextView) view.findViewById(R.id.tv_title_parents);
				// Grid items use the key "imageUrl", while list rows use "imageURL".
				imageLoader.displayImage(item.get("imageUrl"),img_btn_parents,Config.iv_options);
				tv_title_parents.setText(item.get("name"));
			}
		};
		mAdapter_grid = new HolderAdapter<HashMap<String, String>>(getActivity().getLayoutInflater(), creator);
		gridview.setAdapter(mAdapter_grid);
		mAdapter_grid.update(data_grid);
	}

	private void createAdapter() {
		
		HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {

			@SuppressLint("InflateParams")
			@Override
			public View createView(LayoutInflater inflater, int position,
					HashMap<String, String> item) {
				return LayoutInflater.from(getActivity()).inflate(R.layout.item_main_setout_list, null);
			}

			@Override
			public void updateView(View view, int position,
					HashMap<String, String> item) {
				ImageView spring = (ImageView) view.findViewById(R.id.activityImage);
				TextView activity_name = (TextView) view.findViewById(R.id.activity_name);
				TextView timestamp = (TextView) view.findViewById(R.id.avtivity_time);
				TextView amountJoined = (TextView) view.findViewById(R.id.num);
				TextView text_state = (TextView) view.findViewById(R.id.text_state);
				
				// In sample mode the bundled spring drawable is used instead of loading a URL.
				if (Api.false_data) {
					spring.setBackgroundResource(R.drawable.spring);
				}else {
					imageLoader.displayImage(item.get("imageURL"),spring,Config.iv_options);
				}
				activity_name.setText(item.get("activityName"));
				timestamp.setText(item.get("timestamp"));
				amountJoined.setText(item.get("amountJoined"));
				// Both values are parsed with Integer.valueOf, so a missing or non-numeric entry
				// throws. A nonzero userJoinedStatus always shows "已报名". Otherwise status 0, 1 and
				// 2 give "报名中", "已过期" and "已满员". For example, status 1 with userJoinedStatus 0
				// shows "已过期". Any other status leaves the text as it was.
				int  state = Integer.valueOf(item.get("status"));
				int userJoinedStatus = Integer.valueOf(item.get("userJoinedStatus"));
				if (userJoinedStatus!=0) {
					text_state.setText("已报名");
				}else {
					if (state==0) {
						text_state.setText("报名中");
					}else if(state==1){
						text_state.setText("已过期");
					}else if(state==2){
						text_state.setText("已满员");
					}
				}
			}
		};
		mAdapter = new HolderAdapter<HashMap<String, String>>(getActivity().getLayoutInflater(), creator);
		listview.setAdapter(mAdapter);
		mAdapter.update(data);
	}
	
	private void loadingSetout() {
		RequestParams params = new RequestParams();
		// The request body carries only the stored userId.
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_outdoorcontent, params,
			new RequestCallBack<String>() {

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
				LogUtils.d("---------出发----------"+responseInfo.result);
				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {  //成功
					// The lists are cleared first, so a load after the view is recreated
					// replaces the rows instead of adding to them. It runs once per
					// onViewCreated.
					data.clear();
					data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject,"activityList")));
					mAdapter.update(data);
					
					data_grid.clear();
					data_grid.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject,"categoryList")));
					mAdapter_grid.update(data_grid);
					
					login_view.setVisibility(View.VISIBLE);
				
				}else {
					// On failure the rows already shown stay as they are and login_view is left
					// unchanged.
					showToast(Tool.getString(jsonObject, "msg"));
				}
				
			}

		});
	}

	@Override
	public void onClick(View v) {
		// Every view id falls through to default, so a click routed here has no effect.
		switch (v.getId()) {
		
		default:
			break;
		}
	}

}

/*
 * Lists the activities of one category and opens the details screen for a tapped row. onCreate
 * reads the category id and the screen title from the launching intent and sets up the action bar.
 * initView then wires the row click and builds the adapter. After that it fills the shared data
 * list either with placeholder rows or from a POST to the outdoor-activity endpoint. The adapter
 * and the click handler read that same list, so a row position maps straight to the map that holds
 * its activityId and price.
 */
package com.lannerix.mm.fragment.setout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SetoutInterpretationAct extends BaseActivity implements View.OnClickListener{

	/**
	 * The activity's context, kept so the anonymous listener and the view creator can inflate
	 * layouts and build intents.
	 */
	private Context context = this;
	private ListView setout_listview;
	HolderAdapter<HashMap<String, String>> mAdapter;
	/**
	 * Backing list for the adapter; each map is one activity, with string values keyed by the JSON
	 * field names that updateView and the click handler read.
	 */
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String,String>>();
	private String categoryId = "1";
	private String name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_setout);
		initBar();
		// getStringExtra returns null when the extra is absent, so this line replaces the "1"
		// default whatever the intent holds.
		categoryId = getIntent().getStringExtra("categoryId");
		name = getIntent().getStringExtra("name");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(
				R.color.bg_main_top4));
		actionbar_side_name.setText(name);
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		
		// This activity handles the click itself; onClick finishes the screen when the id is the
		// back arrow.
		iv_actionbar_side_left.setOnClickListener(this);
		
		initView();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		setout_listview = (ListView) findViewById(R.id.lv_setout);
		setout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent intent = new Intent(context,SetoutInterpretationAct_Details.class);
				// position indexes data directly because the adapter was last updated with this
				// same list. The price is forwarded so the details screen has a value before its
				// own request answers.
				intent.putExtra("activityId", data.get(position).get("activityId"));
				intent.putExtra("price", data.get(position).get("price"));
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		// The adapter must exist before either branch runs, since both branches end in
		// mAdapter.update.
		createAdapter();
		if (Api.false_data) {
			setFalseData();
		}else {
			loadingOutdoorAct();
		}
		
	}
	/**
	 * 设置假数据
	 */
	private void setFalseData () {
		// Seven identical placeholder rows; only "status" and "userJoinedStatus" ("0") match the
		// keys updateView reads.
		for (int i = 0; i < 7; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("activity","花花世界踏青去");
			map.put("join","参加人数:");
			map.put("num", "47");
			map.put("regist","报名中");
			map.put("status", "0");
			map.put("userJoinedStatus", "0");
			data.add(map);
		}
		mAdapter.update(data);
	}
	
	/**
	 * 创建adapter
	 */
	@SuppressLint("InflateParams")
	private void createAdapter(){
		
		HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String,String>>() {
            
            @Override
            public View createView(LayoutInflater inflater, int position,HashMap<String, String> item) {
                // With a null root, the row's root layout_ attributes are not applied against the
                // list; the lint warning about this is suppressed on the method.
                return LayoutInflater.from(context).inflate(
                        R.layout.item_main_setout_list, null);
            }

            @Override
            public void updateView(View view, int position,HashMap<String, String> item) {
            	ImageView spring = (ImageView) view.findViewById(R.id.activityImage);
            	TextView activity_name = (TextView) view.findViewById(R.id.activity_name);
            	TextView avtivity_time = (TextView) view.findViewById(R.id.avtivity_time);
            	TextView amountJoined = (TextView) view.findViewById(R.id.num);
            	TextView text_state = (TextView) view.findViewById(R.id.text_state);
            	// 具体业务逻辑 如 ：ImageView -> imageLoader.displayImage
            	if (Api.false_data) {
            		spring.setBackgroundResource(R.drawable.spring);
				}else{
					// Real data loads the cover from the imageURL field with the shared display
					// options; placeholder mode uses a bundled drawable instead.
					imageLoader.displayImage(item.get("imageURL"), spring, Config.iv_options);
				}
            	activity_name.setText(item.get("activityName"));
            	avtivity_time.setText(item.get("timestamp"));
            	amountJoined.setText(item.get("amountJoined"));

				// Both flags are parsed as integers, so each row map must carry numeric "status"
				// and "userJoinedStatus" strings.
				int state = Integer.valueOf(item.get("status"));//当前活动的状态
				int userJoinedStatus = Integer.valueOf(item.get("userJoinedStatus"));//用户是否报名此活动
				
            	
				// A joined user overrides the activity state, so status 2 with userJoinedStatus 1
				// shows "已报名", not "已满员". Status 0, 1 and 2 map to "报名中", "已过期" and "已满员"; any
				// other value leaves the text as it was.
				if (userJoinedStatus !=0 ) {
					text_state.setText("已报名");
				}else {
					if (state == 0) {
						text_state.setText("报名中");

					}else if(state == 1){
						text_state.setText("已过期");

					}else if(state == 2){
						text_state.setText("已满员");
					}
					
				}
            }
        };
        
       mAdapter = new HolderAdapter<HashMap<String,String>>(getLayoutInflater(), creator);
       setout_listview.setAdapter(mAdapter);
       // Binds the list as it stands, which is still empty at this point.
       mAdapter.update(data);	
	}

	/**
	 * 加载园内读经会
	 */
	private void loadingOutdoorAct() {
		
		RequestParams params = new RequestParams();
		// The stored user id is sent along with the category, and each returned row carries the
		// userJoinedStatus that updateView reads.
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("categoryId", categoryId);
		HttpUtils http = new HttpUtils();
		
		http.send(HttpRequest.HttpMethod.POST, Api.api_outdooractivity, params,
				new RequestCallBack<String>() {

					// 启动
					@Override
					public void onStart() {
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}

					// 失败
					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure the dialog closes and the list stays as it was, with no
						// message to the user.
						progressDialog.closeProgress();
						LogUtils.d(msg);
					}

					// 成功
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("---------出发---园学读经会-------" + responseInfo.result);
						JSONObject jsonObject = Tool
								.getJsonObject(responseInfo.result);
						// A resultCode of "0" marks success; any other code shows the server's msg
						// text instead.
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							// Rows are appended to the list, which starts empty because this is
							// the only load. A success with an empty activityList leaves the size
							// at 0 and triggers the toast below.
							data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject, "activityList")));
							mAdapter.update(data);
							if (data.size() == 0) {
								showToast("对不起，当前板块没有活动");
							}
						}else{
							showToast(Tool.getString(jsonObject, "msg"));
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow is routed here; other ids fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;

		default:
			break;
		}
	}
}

/*
 * Shows a list of evaluation reports for the typeId passed in the starting intent, with a popup
 * that filters them by time range. initView wires the list, builds the adapter, then either fills
 * local sample rows or posts to the report endpoint, and last builds the filter popup. The shared
 * data list feeds the adapter through update and is read by the item click handler, which takes a
 * row's taskId and posts it for details. A successful details reply is handed on raw to
 * EvaluationReportAct, and this activity then finishes. The timeType field carries the chosen
 * range into each report request; it starts at 4, so the first request sends no range.
 */
package com.lannerix.mm.fragment.evaluation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.activity.EvaluationReportAct;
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
import java.util.Map;

import org.json.JSONObject;

/**
 * description：评测报告
 */
public class Evaluation_Report extends BaseActivity implements View.OnClickListener{
	private ListView lv;
	private String name;
	private PopupWindow pw;
	/**
	 * Rows parsed from dataList; read by the click handler through data.get(position), and cleared
	 * and refilled by both the list reply and the details reply.
	 */
	private List<HashMap<String,String>> data=new ArrayList<HashMap<String,String>>();
	private Context context=this;
	private HolderAdapter<HashMap<String,String>> mAdapter;
	private String taskId;
	private String typeId="";//评测类型
	
    /**
     * The extras are read before initView, so the first report request already carries typeId; the
     * right action-bar text opens the filter popup through onClick.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        Intent intent=getIntent();
        name=intent.getStringExtra("name");
        typeId=intent.getStringExtra("typeId");
        initBar();
        actionbar_side_name.setText(name);
        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));
        iv_actionbar_side_left.setOnClickListener(this);
        tv_actionbar_side_right.setVisibility(View.VISIBLE);
        tv_actionbar_side_right.setText("筛选");
        tv_actionbar_side_right.setOnClickListener(this);
        initView();
    }

    /**
     * On return to this screen the right label is reset from the cached fullPath and areaName
     * pair: an empty fullPath gives back 筛选, otherwise areaName is shown, replacing any time-range
     * label the popup had set.
     */
    protected void onRestart() {
    	super.onRestart();
    	if("".equals(fileHelperCache.getShareProf("fullPath"))){
    		tv_actionbar_side_right.setText("筛选");
		}else{
			tv_actionbar_side_right.setText(fileHelperCache.getShareProf("areaName"));
		}
    }
    
	private void initView() {
		lv=(ListView) findViewById(R.id.listview);
		// position indexes data directly, so data needs one map per visible row; the slide
		// animation is applied at once, before the details request answers.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				taskId=data.get(position).get("taskId");
				loadingEvaluationReportDetails();
				overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
		});
		// The adapter must exist before any request starts, since the report reply calls
		// mAdapter.update; in sample mode setFalseData then puts its own adapter on the list.
		createAdapter();
		if(Api.false_data){
			setFalseData();
		}else{
			loadingEvaluationReport();
		}
		// pw has to be built here before the right action-bar text is tapped, because onClick
		// calls pw.isShowing directly.
		showPopWindow();
	}
	
	
	/**
	 * Posts the clicked row's taskId; on resultCode "0" it refills data from dataList and, even
	 * when that list is empty and the toast shows, still opens EvaluationReportAct with T "1", the
	 * raw reply and typeId, then finishes this screen. Any other code only shows the server's msg,
	 * and a network failure only closes the progress dialog and logs.
	 */
	private void loadingEvaluationReportDetails() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("taskId", taskId);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,Api.api_parenting_report_details,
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
						LogUtils.d("---------家长-报告详情-------" + responseInfo.result);
						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						String resultCode = Tool.getString(jsonObject,"resultCode");
						if (resultCode.equals("0")) {
							data.clear();
							data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject,"dataList")));
							if(data.size()==0){
								showToast("请先做成长测评，稍后出测评报告");
							}
							Intent intent=new Intent(context,EvaluationReportAct.class);
							intent.putExtra("T", "1");
							intent.putExtra("responseInfo", responseInfo.result);
							intent.putExtra("typeId", typeId);
							startActivity(intent);
							finish();
						} else {
							showToast(Tool.getString(jsonObject, "msg"));
						}
					}
				});
	}

	/**
	 * Inflates the filter layout once; each of its four buttons sets timeType to 0, 1, 2 or 3,
	 * writes the matching label on the right action-bar text, reloads the list and dismisses the
	 * popup. For example, 一个月内 sets timeType 1, so the next request sends timeType "1".
	 */
	private void showPopWindow(){
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myView = mLayoutInflater.inflate(R.layout.evaluation_report_screening, null);
		Button inOneWeek=(Button) myView.findViewById(R.id.btn_in_one_week);
		inOneWeek.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeType=0;
				tv_actionbar_side_right.setText("一周以内");
				loadingEvaluationReport();
				pw.dismiss();
			}
		});
		Button inOneMonth=(Button) myView.findViewById(R.id.btn_in_one_month);
		inOneMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeType=1;
				tv_actionbar_side_right.setText("一个月内");
				loadingEvaluationReport();
				pw.dismiss();
			}
		});
		Button inThreeMonth=(Button) myView.findViewById(R.id.btn_in_three_months);
		inThreeMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeType=2;
				tv_actionbar_side_right.setText("三个月内");
				loadingEvaluationReport();
				pw.dismiss();
			}
		});
		Button outThreeMonth=(Button) myView.findViewById(R.id.btn_out_three_months);
		outThreeMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeType=3;
				tv_actionbar_side_right.setText("三个月外");
				loadingEvaluationReport();
				pw.dismiss();
			}
		});
		// Created at 0 by 0 and then widened to fill the parent both ways; it is focusable and
		// takes outside touches, so a tap outside can close it.
		pw = new PopupWindow(myView, 0, 0, true);
		pw.setFocusable(true);
		pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
		pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		pw.setOutsideTouchable(true);
	}
	
	/**
	 * Builds rows straight from local arrays, bypassing the HolderAdapter; the shared data list
	 * gets one map per row, with no taskId, for the click handler. Time, Result and ItemImage must
	 * have equal lengths, or indexing past the shorter one throws.
	 */
	private void setFalseData() {
		String[] Time={"2015-06-12","2015-06-11","2015-06-10","2015-06-09","2015-06-08"};
		String[] Result={"本体感发展良好","本体感发展良好","本体感发展良好","本体感发展良好","本体感发展良好"};
		int[] ItemImage={R.drawable.good,R.drawable.verygood,R.drawable.good,R.drawable.to_strengthen,R.drawable.verygood};
		List<Map<String, Object>> Items = new ArrayList<Map<String, Object>>();
		for (int i=0;i<ItemImage.length;i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("ItemImage", ItemImage[i]);
			item.put("Time", Time[i]);
			item.put("Result", Result[i]);
			Items.add(item);
		}
		// Rows are inflated up front and kept in views; getView returns the prebuilt view for each
		// position and ignores convertView.
		final List<View> views=new ArrayList<View>();
		for (int i = 0; i < Time.length; i++) {
			View view_=LayoutInflater.from(this).inflate(R.layout.item_evo_report, null);
			ImageView itemImage=(ImageView) view_.findViewById(R.id.ItemImage);
			itemImage.setImageResource(ItemImage[i]);
			TextView time=(TextView) view_.findViewById(R.id.Time);
			time.setText(Time[i]);
			TextView result=(TextView) view_.findViewById(R.id.Result);
			result.setText(Result[i]);
			views.add(view_);
			// An empty map per row keeps data the same size as views, so the click handler's
			// data.get(position) finds a row, though one without taskId.
			data.add(new HashMap<String, String>());
			// A new adapter over the growing views list is set on every pass; after the fifth pass
			// it shows all five rows.
			lv.setAdapter(new BaseAdapter() {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					return views.get(position);
				}
				@Override
				public long getItemId(int position) {
					return 0;
				}
				@Override
				public Object getItem(int position) {
					return null;
				}
				@Override
				public int getCount() {
					return views.size();
				}
			});
		}
	}
	
	/**
	 * The body depends on timeType: 4 sends only userId and typeId, 0 to 3 also send timeType as
	 * that same digit, and any other value leaves the body empty.
	 */
	private void loadingEvaluationReport() {
		RequestParams params = new RequestParams();
		if(timeType==4){
			LogUtils.d("---------------timeType="+timeType);
			params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
			params.addBodyParameter("typeId", typeId);
		}else if(timeType==0){
			LogUtils.d("---------------timeType="+timeType);
			params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
			params.addBodyParameter("timeType","0");
			params.addBodyParameter("typeId", typeId);
		}else if(timeType==1){
			LogUtils.d("---------------timeType="+timeType);
			params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
			params.addBodyParameter("timeType","1");
			params.addBodyParameter("typeId", typeId);
		}else if(timeType==2){
			LogUtils.d("---------------timeType="+timeType);
			params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
			params.addBodyParameter("timeType","2");
			params.addBodyParameter("typeId", typeId);
		}else if(timeType==3){
			LogUtils.d("---------------timeType="+timeType);
			params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
			params.addBodyParameter("timeType","3");
			params.addBodyParameter("typeId", typeId);
		}
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,Api.api_parenting_report,
				params, 
				new RequestCallBack<String>() {
					public void onStart() {
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}
					public void onFailure(HttpException error,String msg) {
						progressDialog.closeProgress();
						LogUtils.d(msg);
					}
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("-------评测报告--------" + responseInfo.result);
						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						String resultCode = Tool.getString(jsonObject,"resultCode");
						if (resultCode.equals("0")) {
							data.clear();
							data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject,"dataList")));
							mAdapter.update(data);
						}
						// This check runs whatever the resultCode, so after a code other than "0"
						// the toast depends on the rows already held, which stay as they were.
						if(data.size()==0){
							showToast("没有记录了");
						}
					}
				});
	}
	
	@SuppressLint("InflateParams")
	private void createAdapter() {
		// Each row inflates item_evo_report and fills Time and Result from the taskTime and
		// taskResult keys behind label prefixes; updateView does not set the item image.
		HolderAdapter.ViewCreator<HashMap<String,String>> creator = new HolderAdapter.ViewCreator<HashMap<String,String>>(){
			@Override
			public View createView(LayoutInflater inflater, int position, HashMap<String,String> bean) {
				return LayoutInflater.from(context).inflate(R.layout.item_evo_report, null);
			}
			@Override
			public void updateView(View view, int position, HashMap<String,String> bean) {
				TextView time=(TextView) view.findViewById(R.id.Time);//评测时间
				TextView result=(TextView) view.findViewById(R.id.Result);//评测结果
				time.setText("评测时间: "+ bean.get("taskTime"));
				result.setText("评测结果: "+bean.get("taskResult"));
			}
		};
		mAdapter = new HolderAdapter<HashMap<String,String>>(getLayoutInflater(), creator);
		lv.setAdapter(mAdapter);
		// The first update runs on the still-empty list; rows appear when a report reply calls
		// update again.
		mAdapter.update(data);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		case R.id.tv_actionbar_side_right:
			// The right action-bar text toggles the popup, dropping it below the action bar
			// background view.
			if(pw.isShowing()){
				pw.dismiss();
			}else{
				pw.showAsDropDown(bg_actionbar_side);
				pw.update();						
			}
			break;
		}
	}

	/**
	 * At 4 loadingEvaluationReport leaves timeType out; the popup buttons set 0 to 3, and the
	 * chosen value stays for every later reload.
	 */
	int timeType=4;//默认面板之前 等于4
}

/*
 * Shows the details of one evaluation report, identified by the taskId extra: a title line above a
 * list of name and suggestion rows. initView reads taskId and attaches a HolderAdapter to
 * reports_listview. It then either calls setFalseData or posts taskId to
 * Api.api_parenting_report_details. When resultCode is "0", resultBrief goes into tv_title and
 * dataList replaces the contents of the shared data list. An empty list brings a toast saying the
 * teacher has not finished the evaluation yet.
 */
package com.lannerix.mm.fragment.evaluation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

public class Sensory_Assessment extends BaseActivity implements View.OnClickListener{

	/**
	 * Lets the anonymous view creator inflate rows from the activity.
	 */
	private Context context = this;
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	private ListView lv;
	/**
	 * Set from the intent in initView and null if the extra is absent; it is the only body
	 * parameter of the request.
	 */
	String taskId;
	private HolderAdapter<HashMap<String, String>> mAdapter;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluation_parents_report);
        initBar();
        actionbar_side_name.setText("报告详情");
        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));
        iv_actionbar_side_left.setOnClickListener(this);
        initView();
    }
	
	private void initView() {
		// Read before the request is built, since loadingEvaluationReportDetails sends it.
		taskId = getIntent().getStringExtra("taskId");
		lv = (ListView) findViewById(R.id.reports_listview);
		// The adapter must exist before the callback calls mAdapter.update.
		creadAdapter();
		if (Api.false_data) {
			setFalseData();
		}else {
			loadingEvaluationReportDetails();
		}
	}
	
	private void setFalseData() {
		
	}
	
	/** 家长-评测报告头详情*/
	private void loadingEvaluationReportDetails() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("taskId", taskId);
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_parenting_report_details, params, new RequestCallBack<String>() {
			
			@Override public void onStart() {
				// Closed again in both onFailure and onSuccess.
				progressDialog.showProgress();
				LogUtils.d("conn...");
			}
			
			@Override public void onFailure(HttpException error, String msg) {
				// Failure is only logged, leaving the title and list as laid out.
				progressDialog.closeProgress();
				LogUtils.d(msg);
			}
			
			@Override public void onSuccess(ResponseInfo<String> responseInfo) {
				progressDialog.closeProgress();
				LogUtils.d("---------家长-报告详情-------" + responseInfo.result);
				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
					// tv_title belongs to the evaluation_parents_report layout set in onCreate, so
					// it is looked up only when a successful response arrives.
					TextView tv_title = (TextView)findViewById(R.id.tv_title);
					tv_title.setText(Tool.getString(jsonObject, "resultBrief"));
					// Clearing first means a repeated call replaces the rows instead of appending
					// duplicates.
					data.clear();
					data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject, "dataList")));
					mAdapter.update(data);
					// Checked after update, so the list is already empty on screen when the toast
					// appears.
					if (data.size()==0) {
						showToast("老师还没有评估完毕，请耐心等候!");
					}
				}else{
					// A resultCode other than "0" shows the server's msg as a toast.
					showToast(Tool.getString(jsonObject, "msg"));
				}
			}
		});
	}
	
	/** 创建适配器 */
	private void creadAdapter(){
		HolderAdapter.ViewCreator< HashMap<String, String> > creator = new HolderAdapter.ViewCreator< HashMap<String, String> >() {
			@SuppressLint("InflateParams") @Override
			public View createView(LayoutInflater inflater, int position, HashMap<String, String> map) {
				// Each row is inflated fresh from item_reports_details; updateView then fills it.
				return LayoutInflater.from(context).inflate(R.layout.item_reports_details, null);
			}
			@Override
			public void updateView(View view, int position, HashMap<String, String> map) {
				TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
				TextView tv_content = (TextView)view.findViewById(R.id.tv_content);
				tv_name.setText(map.get("name"));
				// Reads the key sugesstion exactly as spelled; each map needs that key and name.
				tv_content.setText(map.get("sugesstion"));
			}
		};
		
		mAdapter = new HolderAdapter< HashMap<String, String> >(getLayoutInflater(), creator);
		lv.setAdapter(mAdapter);
		// data is empty here, and rows appear once the response is applied.
		mAdapter.update(data);
	}
	
	@Override public void onClick(View v) {
		switch (v.getId()) {
			// The back icon in the action bar finishes the activity.
			case R.id.iv_actionbar_side_left: finish(); break;
			default: break;
		}
	}
	
}

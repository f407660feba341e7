/*
 * Lists the baby's reports and opens Park_Report for the tapped one, passing its reportId.
 * initView finds the ListView, attaches the click listener and creates the adapter. It then fills
 * data either with four fixed rows when Api.false_data is set, or from a POST carrying the stored
 * babyId. The data list is shared by the adapter, the click listener and both loaders. It is
 * cleared and refilled in place, never replaced, so a tap's position indexes the same rows the
 * adapter was last given.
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
 * 评测：儿童报告
 */
public class Evaluation_Child_Report extends BaseActivity implements View.OnClickListener{

	private Context context = this;
	private ListView lv;
	
	private HolderAdapter<HashMap<String, String>> mAdapter;
	/**
	 * Each row is a map of string fields: the adapter reads "report" for the label and the click
	 * listener reads "reportId".
	 */
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String,String>>();	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.list_view);
		this.initBar();
		this.bg_actionbar_side.setBackgroundColor(this.getResources().getColor(R.color.bg_main_top2));
		this.actionbar_side_name.setText("园内报告");
		this.iv_actionbar_side_left.setVisibility(View.VISIBLE);
		this.iv_actionbar_side_left.setOnClickListener(this);
		this.initView();		
	}

	private void initView() {
		lv = (ListView) this.findViewById(R.id.listview);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//园内报告详情页面
				Intent intent = new Intent(context, Park_Report.class);
				// position is used directly as an index into data, which lines up because the
				// adapter is updated with this same list after every change.
				intent.putExtra("reportId", data.get(position).get("reportId"));
				startActivity(intent);
			}
		});
		// createAdapter runs here, after lv is found and before either loader, because it sets
		// lv's adapter and creates the mAdapter that both loaders call update on.
		this.createAdapter();
		if(Api.false_data){
			this.setFalseData();
		}else{
			this.loadingHomeCollageReport();	
		}
	}

	private void setFalseData() {
		this.data.clear();
		HashMap<String, String> infomap = new HashMap<String, String>();
		// These rows set only "report" and no "reportId", so tapping one opens Park_Report with a
		// null reportId.
		infomap.put("report", "2015年3月15日测评报告");
		this.data.add(infomap);
		
		HashMap<String, String> infomap1 = new HashMap<String, String>();
		infomap1.put("report", "2015年3月15日测评报告");
		this.data.add(infomap1);	
		
		HashMap<String, String> infomap2 = new HashMap<String, String>();
		infomap2.put("report", "2015年3月15日测评报告");
		this.data.add(infomap2);	
		
		HashMap<String, String> infomap3 = new HashMap<String, String>();
		infomap3.put("report", "2015年3月15日测评报告");
		this.data.add(infomap3);	
		mAdapter.update(this.data);		
	}

	private void loadingHomeCollageReport() {	
		RequestParams params = new RequestParams();
		params.addBodyParameter("babyId", this.fileHelper.getShareProf("babyId"));
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_home_child_report, params,new RequestCallBack<String>() {

					@Override
					public void onStart() {
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}

					@Override
					public void onFailure(HttpException e, String msg) {
						progressDialog.closeProgress();
						LogUtils.d(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						progressDialog.closeProgress();
						LogUtils.d("---------家长来了----------"+info.result);
						JSONObject json = Tool.getJsonObject(info.result);
						if(Tool.getString(json, "resultCode").equals("0")){
							data.clear();
							// dataList is a JSON array string that Tool turns into one map per
							// element; those maps become the rows, so row labels come from each
							// element's "report" and taps from its "reportId".
							data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(json, "dataList")));
							mAdapter.update(data);	
							// An empty dataList still counts as success: the list is cleared, the
							// adapter shows nothing, and a toast asks the user to take an
							// evaluation first.
							if(data.size()==0){
								showToast("未做过测评无成长报告时：请先做成长测评，稍后出测评报告");
							}
						}else{
							showToast(Tool.getString(json, "msg"));
						}
					}
			});

	}

	private void createAdapter() {
		HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {

			@SuppressLint("InflateParams")
			@Override
			public View createView(LayoutInflater layoutInflater, int position,
					HashMap<String, String> item) {
				return LayoutInflater.from(Evaluation_Child_Report.this)
						.inflate(R.layout.item_evo_park_report, null);
			}

			@Override
			public void updateView(View view, int position,
					HashMap<String, String> item) {
				TextView date = (TextView) view.findViewById(R.id.ItemDate);
				// A row without a "report" key gets null here, which shows as empty text.
				date.setText(item.get("report"));
			}
		};
		// The adapter starts from the same data list, which is still empty at this point because
		// neither loader has run yet.
		mAdapter = new HolderAdapter<HashMap<String, String>>(getLayoutInflater(),creator);
		lv.setAdapter(mAdapter);
		mAdapter.update(this.data);	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			this.finish();
			break;

		default:
			break;
		}
	}

}

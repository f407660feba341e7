/*
 * Shows a three-item grid of parent observation report types and opens Evaluation_Report for the
 * chosen one. onCreate sets up the action bar and calls initView, which sends a request unless
 * Api.false_data is set. It then builds the grid from the paired itemName and imageRes arrays
 * through a SimpleAdapter. The request's reply is used only to report errors; a successful reply
 * changes nothing on screen.
 */
package com.lannerix.mm.fragment.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 测评：家长观察报告
 */
public class Evaluation_Parents_Report extends BaseActivity implements View.OnClickListener{

	private GridView gv;			
	/**
	 * itemName and imageRes are paired by index, and the grid loop runs over itemName's length, so
	 * imageRes needs at least as many entries.
	 */
	private String[] itemName = new String[] {"敏感期观察报告","感觉统合观察报告","智能特征观察报告"};
	private int[] imageRes = new int[]{
				R.drawable.evo_con4_icon1,
				R.drawable.evo_con4_icon2,
				R.drawable.evo_con4_icon3};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.evaluation_parent_report);
		this.initBar();
		this.actionbar_side_name.setText("家长观察报告");
		this.bg_actionbar_side.setBackgroundColor(this.getResources().getColor(R.color.bg_main_top2));
		this.iv_actionbar_side_left.setVisibility(View.VISIBLE);
		this.iv_actionbar_side_left.setOnClickListener(this);			
		this.initView();
		gv = (GridView) findViewById(R.id.gridview);
		List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();	
		for (int i = 0,len = this.itemName.length; i < len; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImageView", this.imageRes[i]);			
			map.put("ItemTextView", this.itemName[i]);
			data.add(map);
		}
		// SimpleAdapter binds each map key to the view id at the same position in the two arrays:
		// ItemImageView gets the drawable id and ItemTextView the label.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, data,
				R.layout.item_evo_parenting, new String[] { "ItemImageView",
					"ItemTextView" }, new int[] { R.id.ItemImageView,
					R.id.ItemTextView });
		this.gv.setAdapter(simpleAdapter);
		this.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				// Each position passes its own index as typeId, "0" to "2", together with a report
				// title; there is no default case, which matches the three grid items.
				switch (position) {
				case 0://敏感期观察报告
					intent = new Intent(Evaluation_Parents_Report.this, Evaluation_Report.class);
					intent.putExtra("typeId", "0");
					intent.putExtra("name", "敏感期捕捉报告");
					startActivity(intent);
					// The incoming screen slides in from the right while this one slides out to
					// the left.
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
					break;
				case 1://感觉统合观察报告
					intent = new Intent(Evaluation_Parents_Report.this, Evaluation_Report.class);
					intent.putExtra("typeId", "1");
					intent.putExtra("name", "感官综合测评报告");
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					break;
				case 2://智能特征观察报告
					intent = new Intent(Evaluation_Parents_Report.this, Evaluation_Report.class);
					intent.putExtra("typeId", "2");
					intent.putExtra("name", "智能领域发现报告");
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					break;
				}
			}
		});	
	}

	private void initView() {
		// With false data only the request is skipped; the grid is still built and its taps still
		// work.
		if(!Api.false_data){
			this.loadingHomeCollageReport();	
		}
	}

	private void loadingHomeCollageReport() {	
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", this.fileHelper.getShareProf("userId"));
		// Sends the stored userId with fixed identify 1 and ealyType 4 to the same
		// Api.api_early_edu endpoint that Earlyedu_Understand calls with ealyType 2.
		params.addBodyParameter("identify", "1");
		params.addBodyParameter("ealyType", "4");
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_early_edu, params,new RequestCallBack<String>() {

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
						LogUtils.d("---------老师详情介绍--------"+info.result);
						JSONObject json = Tool.getJsonObject(info.result);
						// Only a non-zero resultCode has a visible effect, a toast with the
						// server's msg; the progress dialog is closed before either outcome.
						if(!Tool.getString(json, "resultCode").equals("0")){
							showToast(Tool.getString(json, "msg"));
						}
					}
			});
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

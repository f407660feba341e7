/*
 * Lists early-education teachers for the current user and baby and routes a tap to booking.
 * initView builds the row adapter over the shared data list. It then either fills that list with
 * built-in sample rows (Api.false_data) or posts a request whose dataList reply replaces the
 * list's contents. Each bound row also installs the list's item-click listener, which finds the
 * tapped row in data by position. Depending on that row's status, the listener shows a
 * full-schedule toast or opens Earlyedu_TeacherSelected_Regist with the row's fields. onRestart
 * refreshes the action-bar area label from the cache.
 */
package com.lannerix.mm.fragment.earlyedu;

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
import com.lannerix.mm.util.ParseUtils;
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

public class Earlyedu_TeacherSelect extends BaseActivity implements View.OnClickListener{
	private Context context = this;
	private ListView lv;

	private HolderAdapter<HashMap<String, String>> mAdapter;
	/**
	 * A single list shared by the adapter and the click listener; it is cleared and refilled in
	 * place, never replaced, so both always see the current rows.
	 */
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	/**
	 * Holds the image view of whichever row was bound last, because updateView reassigns it for
	 * every row.
	 */
	private ImageView picture;
	private String status;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.earlyedu_listview);
		initBar();
		actionbar_side_name.setText("选择早教指导师");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top3));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		initView();
	}
	@Override
	protected void onRestart(){
		super.onRestart();
		// An empty cached fullPath means no area has been chosen, so the label prompts for one;
		// otherwise it shows the cached areaName.
		if ("".equals(fileHelperCache.getShareProf("fullPath"))) {
			tv_actionbar_side_right.setText("选择地区");
		} else {
			tv_actionbar_side_right.setText(fileHelperCache.getShareProf("areaName"));
		}
	}

	private void initView() {
		
		lv = (ListView) findViewById(R.id.earlyedu_listview);
		// The adapter must exist before either branch below runs, since both end in
		// mAdapter.update.
		createAdapter();
		if (Api.false_data) {
			setFalseData();
			mAdapter.update(data);
		}else{//请求老师列表
			loadingTeacherSelect();
		}
	}

	private void setFalseData() {
		
		// Clearing first lets repeated calls rebuild the sample set instead of appending to it.
		data.clear();
		HashMap<String, String> infomap = new HashMap<String, String>();
		
		infomap.put("name", "Emily");
		infomap.put("occ", "高级育婴师");
		infomap.put("details", "早教指导老师介绍,擅长领域");
		data.add(infomap);
		
		HashMap<String, String> infomap1 = new HashMap<String, String>();
		infomap1.put("name", "Emily");
		infomap1.put("occ", "高级育婴师");
		infomap1.put("details", "早教指导老师介绍,擅长领域");
		 
		HashMap<String, String> infomap2 = new HashMap<String, String>();
		infomap2.put("name", "Alice");
		infomap2.put("occ", "高级育婴师");
		infomap2.put("details", "早教指导老师介绍,擅长领域");
		data.add(infomap2);
		
		HashMap<String, String> infomap3 = new HashMap<String, String>();
		infomap3.put("name", "Emily");
		infomap3.put("occ", "高级育婴师");
		infomap3.put("details", "早教指导老师介绍,擅长领域");
		data.add(infomap3);
		
		mAdapter.update(data);
	}
	private void loadingTeacherSelect(){
		final RequestParams params = new RequestParams();
		// Both IDs are read from shared preferences through fileHelper; the reply is parsed as
		// JSON with resultCode, msg and dataList.
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_teacher_select, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				progressDialog.showProgress();
				LogUtils.d("conn...");
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A failed request only logs, leaving whatever rows the list already held.
				progressDialog.closeProgress();
				LogUtils.d("---------选择老师----请求失败------" + msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> objectResponseInfo) {
				progressDialog.closeProgress();
				LogUtils.d("---------选择老师----------" + objectResponseInfo.result);
				JSONObject jsonObject = Tool.getJsonObject(objectResponseInfo.result);
				
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
					//老师列表
					data.clear();
					// dataList arrives as a JSON array string and becomes one map per teacher,
					// with keys such as teacherName, breif, imageUrl, status, identify and price
					// as read below.
					data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject,
							"dataList")));
					mAdapter.update(data);
					// The empty-result toast comes after the update, so the list is visibly
					// cleared as well.
					if (data.size() == 0) {
						showToast("对不起，你所在的地区没有麦苗公学");
					}
				} else {
					showToast(Tool.getString(jsonObject, "msg"));
				}
			}

		});
		
	}

	private void createAdapter() {
		HolderAdapter.ViewCreator<HashMap<String, String>> viewCreator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {
			@SuppressLint("InflateParams") @Override
			public View createView(LayoutInflater inflater, int position, HashMap<String, String> item) {
				// The row is inflated with no parent, ignoring the inflater argument; updateView
				// fills it afterwards.
				return LayoutInflater.from(context).inflate(R.layout.item_earlyedu_teacher_select, null);
			}

			@Override
			public void updateView(View convertView, int position, HashMap<String, String> item) {

				picture = (ImageView) convertView.findViewById(R.id.teacherPic);
				picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
				TextView name = (TextView) convertView.findViewById(R.id.teacherName);
				TextView details = (TextView) convertView.findViewById(R.id.details);
				// Sample mode uses a bundled drawable, since the sample rows carry no imageUrl.
				if (Api.false_data) {
					picture.setImageResource(R.drawable.childteacher);
				} else {
					imageLoader.displayImage(item.get("imageUrl"), picture, Config.iv_option);
				}

				name.setText(item.get("teacherName"));
				details.setText(item.get("breif"));
				// Set again on every bind, each time replacing the previous listener; the tapped
				// row is taken from data by the click's own position, not the bound row's.
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						status = data.get(position).get("status"); //0:有名额   1:无名额
						LogUtils.d("-----------ssssss------" + status);
						// A missing or non-numeric status (as in the sample rows) reads as 0, a
						// free teacher. Values other than 0 and 1 do nothing on tap.
						int statusCode = ParseUtils.string2int(status);
						LogUtils.d("---------TTTTTTTTT-----" + statusCode);
						// For example, status "1" shows the full-schedule toast, while "0" opens
						// registration.
						if(statusCode==1)
						{
							showToast("当前早教指导师档期已满");
						}
						else if(statusCode==0)
						{
							Intent intent=new Intent();
							// Row keys are renamed to the extra keys the registration screen
							// reads: imageUrl to imgurl, teacherName to name, breif to state.
							intent.putExtra("identify", data.get(position).get("identify"));
							intent.putExtra("imgurl", data.get(position).get("imageUrl"));
							intent.putExtra("name", data.get(position).get("teacherName"));
							intent.putExtra("state", data.get(position).get("breif"));
							intent.putExtra("price", data.get(position).get("price"));
							intent.setClass(context, Earlyedu_TeacherSelected_Regist.class);
							context.startActivity(intent);
							overridePendingTransition(R.anim.in_from_right,
									R.anim.out_to_left);
						}
					}
				});
			}
		};
		mAdapter = new HolderAdapter<HashMap<String, String>>(getLayoutInflater(), viewCreator);
		lv.setAdapter(mAdapter);
		// data is still empty at this point, so the list starts with no rows until one of the
		// branches in initView fills it.
		mAdapter.update(data);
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

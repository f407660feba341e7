/*
 * Lists teachers and opens Earlyedu_TeacherIntro_Details for the teacher the user taps. initView
 * wires the item click and builds the adapter. It then fills the shared data list with built-in
 * sample rows when Api.false_data is set, and otherwise from a POST to Api.api_teacher_select,
 * whose dataList replaces the rows. Each row is a string map: the adapter shows teacherName,
 * breif, a photo and a label chosen from the numeric type field. The click forwards several of
 * those fields under new extra names.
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

public class Earlyedu_TeacherIntro extends BaseActivity implements
		View.OnClickListener {
	private ListView lv;
	/**
	 * Rows shown by the list. The click handler indexes this same list by position.
	 */
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	private HolderAdapter<HashMap<String, String>> mAdapter;
	private Context context = this;
	/**
	 * Rewritten on every row bind, so it only holds the type of the row bound last.
	 */
	private int teacherType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.earlyedu_listview);
		// 初始化标题
		initBar();
		actionbar_side_name.setText("老师介绍");
		bg_actionbar_side.setBackgroundColor(this.getResources().getColor(
				R.color.bg_main_top3));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		initView();
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.earlyedu_listview);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context,
						Earlyedu_TeacherIntro_Details.class);
				// Several keys are renamed on the way: imageUrl goes as "imgurl", teacherName as
				// "name" and breif as "state".
				intent.putExtra("type", data.get(position).get("type"));
				intent.putExtra("identify", data.get(position).get("identify"));
				intent.putExtra("imgurl", data.get(position).get("imageUrl"));
				intent.putExtra("name", data.get(position).get("teacherName"));
				intent.putExtra("state", data.get(position).get("breif"));
				intent.putExtra("price", data.get(position).get("price"));
				startActivity(intent);

			}
		});

		createAdapter();
		
		if (Api.false_data) {
			setFalseData();
			// setFalseData only fills the list, so the adapter is refreshed here. The network path
			// refreshes it in its success callback instead.
			mAdapter.update(data);
		} else {
			loadingTeacherIntro();
		}
	}

	/**
	 * Sample rows use the keys updateView reads, "teacherName" and "breif" ("occ" is not shown), and
	 * a numeric "type": 1 for an early-education teacher, 2 for a parent-child teacher.
	 */
	private void setFalseData() {
		data.clear();
		HashMap<String, String> infomap = new HashMap<String, String>();
		infomap.put("teacherName", "Emily");
		infomap.put("occ", "高级育婴师");
		infomap.put("breif", "早教指导老师介绍,擅长领域");
		infomap.put("type", "1");
		data.add(infomap);
		infomap = new HashMap<String, String>();
		infomap.put("teacherName", "Emily");
		infomap.put("occ", "高级育婴师");
		infomap.put("breif", "早教指导老师介绍,擅长领域");
		infomap.put("type", "1");
		data.add(infomap);
		infomap = new HashMap<String, String>();
		infomap.put("teacherName", "Alice");
		infomap.put("occ", "高级育婴师");
		infomap.put("breif", "早教指导老师介绍,擅长领域");
		infomap.put("type", "2");
		data.add(infomap);
		infomap = new HashMap<String, String>();
		infomap.put("teacherName", "Emily");
		infomap.put("occ", "高级育婴师");
		infomap.put("breif", "早教指导老师介绍,擅长领域");
		infomap.put("type", "1");
		data.add(infomap);
	}

	/**
	 * 老师介绍用http请求 */
	private void loadingTeacherIntro() {
		RequestParams params = new RequestParams();
		// contentId is always "2" for this screen. userId and babyId come from shared preferences
		// through fileHelper.
		params.addBodyParameter("contentId", "2");
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
		HttpUtils http = new HttpUtils();
		LogUtils.d("--------早教老师介绍---------"+Api.api_teacher_select);
		http.send(HttpRequest.HttpMethod.POST, Api.api_teacher_select, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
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
						// The dialog shown in onStart is closed on failure and on success alike.
						progressDialog.closeProgress();
						LogUtils.d("--------早教老师介绍---------"
								+ responseInfo.result);
						JSONObject jsonObject = Tool
								.getJsonObject(responseInfo.result);
						// resultCode ==0为成功
						String resultCode = Tool.getString(jsonObject,
								"resultCode");
						// Success replaces every row with dataList, and an empty result shows a
						// toast. A non-zero code shows the server's msg field instead.
						if (resultCode.equals("0")) {
							data.clear();
							data.addAll(Tool.getListMapByJsonArrayString(Tool
									.getString(jsonObject, "dataList")));
							mAdapter.update(data);
							if (data.size() == 0) {
								showToast("对不起，你所在的地区没有麦苗公学");
							}
						} else {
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
				// The row is inflated with a null parent, hence the suppressed InflateParams lint
				// warning.
				return LayoutInflater.from(context).inflate(
						R.layout.item_earlyedu_teacher_intro, null);
			}
			@Override
			public void updateView(View view, int position,
					HashMap<String, String> map) {
				ImageView picture = (ImageView) view
						.findViewById(R.id.teacherPic);
				TextView name = (TextView) view.findViewById(R.id.teacherName);
				TextView details = (TextView) view.findViewById(R.id.details);
				TextView type = (TextView) view.findViewById(R.id.teacher_type);
				// Sample rows carry no imageUrl, so a bundled drawable is set as the background.
				// Otherwise imageLoader fetches imageUrl with the Config.iv_option display
				// settings.
				if (Api.false_data) {
					picture.setBackgroundResource(R.drawable.childteacher);
				} else {
					LogUtils.d("------------------------------------="+map.get("imageUrl"));
					imageLoader.displayImage(map.get("imageUrl"), picture,
							Config.iv_option);
				}
				name.setText(map.get("teacherName"));// 老师名称
				details.setText(map.get("breif"));// 老师介绍
				
				String typeValue = map.get("type");// 类型
				// 类型转换,字符串转化成整形
				
				teacherType = Integer.parseInt(typeValue);
				// Type "1" shows 早教老师. "2" or any other integer falls to the second branch and
				// shows 亲子老师.
				if (teacherType == 1) {
					type.setText("早教老师");
				} else if (!(teacherType == 1)) {
					type.setText("亲子老师");
				}
			}
		};
		mAdapter = new HolderAdapter<HashMap<String, String>>(getLayoutInflater(),
				creator);
		lv.setAdapter(mAdapter);
		// Binds the list as it is now, which is empty until setFalseData or the request fills it.
		mAdapter.update(data);
	}



	@Override
	public void onClick(View v) {
		// Only the back arrow in the title bar uses this listener, and it closes the screen.
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		default:
			break;
		}
	}

}

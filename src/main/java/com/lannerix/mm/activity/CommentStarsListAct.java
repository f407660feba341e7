/*
 * Shows the list of reviews for one class, identified by the "classId" extra. onCreate sets up the
 * action bar and then initView, which first builds the adapter over the shared data list and only
 * then fills that list. The list is filled either from ten generated rows when Api.false_data is
 * set, or from a POST to the review endpoint whose "dataList" rows are appended to the list. The
 * right-hand "评论" button appears only when the "ifsendSug" extra is not "1", and it opens
 * CommentStarsAct with the same classId.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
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

/**
 * 评价列表
 */
public class CommentStarsListAct extends BaseActivity implements View.OnClickListener{

	/**
	 * The activity itself, used by the row inflater and by the Intent in onClick.
	 */
	private Context context = this;
	
	private ListView lv_commentstars_list;
	/**
	 * One list backs the adapter and is written by both loaders: setFalseData clears it first,
	 * while loadingReadEvaluation appends to it, so a second request would add its rows after the
	 * existing ones.
	 */
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String,String>>();
	private HolderAdapter<HashMap<String, String>> mAdapter;
	
	private String ifsendSug = "";
	private String classId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_comment_stars_list);
		// getStringExtra returns null when the extra is absent, so this replaces the "" defaults
		// with null in that case.
		ifsendSug = getIntent().getStringExtra("ifsendSug");
		classId = getIntent().getStringExtra("classId");
		
		initBar();
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
		actionbar_side_name.setText("课程详情");
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		// The literal is on the left, so a null ifsendSug is accepted and the review button is
		// shown for it as for any value other than "1".
		if(!"1".equals(ifsendSug)){
			tv_actionbar_side_right.setVisibility(View.VISIBLE);
			tv_actionbar_side_right.setText("评论");
			tv_actionbar_side_right.setOnClickListener(this);
		}
		initView();
	}
	
	private void initView() {
		lv_commentstars_list = (ListView) findViewById(R.id.lv_commentstars_list);
		// The adapter must exist before either branch below, because both of them call
		// mAdapter.update.
		createAdapter();
		if(Api.false_data){
			setFalseData();
			mAdapter.update(data);
		}else{
			loadingReadEvaluation();
		}
	}
	
	/**
	 *获取评论
	 */
	private void loadingReadEvaluation(){
		// The only request parameter is classId, sent as a POST body field.
		RequestParams params = new RequestParams();
		params.addBodyParameter("classId", classId);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_readEvaluation, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						// The progress dialog opened here is closed in both onFailure and
						// onSuccess.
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
						LogUtils.d("---------获取评论-------"+ responseInfo.result);
						progressDialog.closeProgress();
						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						// A resultCode of "0" means the rows are valid; any other code shows the
						// server's "msg" text instead.
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							
							// The "dataList" string is parsed into one map per review, using the
							// keys read by updateView.
							data.addAll(Tool.getListMapByJsonArrayString(Tool
									.getString(jsonObject, "dataList")));
							mAdapter.update(data);
							// Because rows are appended, this toast appears only when the whole
							// list is still empty after the update.
							if (data.size() == 0) {
								showToast("服务器没有数据");
							}
						} else {
							showToast(Tool.getString(jsonObject, "msg"));
						}
					}
				});
	}
		
	private void setFalseData() {
		// Clearing first makes repeated calls leave exactly ten rows, userName "Tom0" to "Tom9".
		data.clear();
		for (int i = 0; i < 10; i++) {
			HashMap<String, String> infomap = new HashMap<String, String>();
			infomap.put("userName", "Tom"+i);
			infomap.put("userImg", "http://img.example/UpLoads/User/Pic201506091212121.jpg");
			infomap.put("sugTime", "2015-06-23");
			infomap.put("sugContent", "数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据数据"+i);
			// No "sugGrade" key is added, so updateView passes null to ParseUtils.string2float for
			// these rows.
			data.add(infomap);
		}
	}

	private void createAdapter() {
        // createView only inflates a fresh row, and updateView binds one map onto it each time the
        // row is shown.
        HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>(){

			@Override
			public View createView(LayoutInflater layoutInflater, int index,
					HashMap<String, String> bean) {
				// The supplied layoutInflater is not used here; the row is inflated from the
				// activity context with no parent.
				return LayoutInflater.from(context).inflate(R.layout.item_comment_stars_list, null);
			}

			@Override
			public void updateView(View convertView, int index,
					HashMap<String, String> bean) {
				// Child views are looked up again on every bind, so this code keeps no per-row
				// cache.
				TextView tv_stars_name = (TextView) convertView.findViewById(R.id.tv_stars_name);
				TextView tv_stars_time = (TextView) convertView.findViewById(R.id.tv_stars_time);
				TextView tv_stars_content = (TextView) convertView.findViewById(R.id.tv_stars_content);
				ImageView iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
				RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
				
				tv_stars_name.setText(bean.get("userName"));
				tv_stars_time.setText(bean.get("sugTime"));
				tv_stars_content.setText(bean.get("sugContent"));
				// The avatar URL is loaded through the inherited imageLoader using the shared
				// Config.iv_options.
				imageLoader.displayImage(bean.get("userImg"), iv_face, Config.iv_options);
				// "sugGrade" is a numeric string that is converted to the star count, for example
				// "4" gives four stars.
				ratingBar.setRating(ParseUtils.string2float(bean.get("sugGrade")));
			}
		};
		mAdapter = new HolderAdapter<HashMap<String,String>>(getLayoutInflater(), creator);
		lv_commentstars_list.setAdapter(mAdapter);
		// At this point data is still empty, so the list starts blank until one of the loaders
		// runs.
		mAdapter.update(data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		case R.id.tv_actionbar_side_right:
			// The review screen receives the same classId that this list was loaded for.
			Intent intent = new Intent(context,CommentStarsAct.class);
			intent.putExtra("classId", classId);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}

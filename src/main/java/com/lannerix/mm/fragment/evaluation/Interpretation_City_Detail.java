/*
 * Shows the details of one same-city interpretation activity and lets the user go on to sign up
 * for it. onCreate sets up the action bar and calls initView, which reads the activity id from the
 * launching intent, binds the views and, unless Api.false_data is set, posts userId, activityId
 * and typeId "2" to the joined-info endpoint. The success callback fills the views, keeps the
 * name, brief, price, venue text and time text in fields, and sets up the sign-up button from the
 * user's joined status. Tapping that button forwards those fields to Interpretation_City_Regist,
 * so they carry values only after a successful response has arrived.
 */
package com.lannerix.mm.fragment.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.util.PhoneHelper;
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
 * 同城解读-报名-详情
 */
public class Interpretation_City_Detail extends BaseActivity implements View.OnClickListener {
	/**
	 * The activity itself, used as the Context for reading the screen width and for building the
	 * sign-up intent.
	 */
	private Context context = this;
	HolderAdapter<HashMap<String, String>> mAdapter; // 适配器

	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	private Button regist_act;
	private ImageView iv_activity;
	private TextView tv_activity_title; // 标题
	private TextView activity_details_time; //时间
	private TextView tv_activity_details_time_count;// 时长
	private TextView tv_activity_details_type; // 会场
	private TextView tv_activity_details_people_count; // 人数
	private TextView tv_activity_details_introduction; // 简介
	int State;
	/**
	 * Replaced in initView by the "ActivityId" extra (capital A), which is null if the extra is
	 * missing; it is forwarded under the lower-case key "activityId".
	 */
	String activityId = "";
	/**
	 * Address and Time hold the full label text read back from the views, prefix included, and are
	 * forwarded to the sign-up screen.
	 */
	private String Address;
	private String Time;
	private String activityName;
	private String activityDetails;
	private String activityMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.evaluation_interpretation_city_sign_up);

		initBar();
		actionbar_side_name.setText("同城解读");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);

		initView();
	}

	private void initView() {
		activityId = getIntent().getStringExtra("ActivityId");
		LogUtils.d("----------------ActivityId-" + activityId);
		// 找到控件
		tv_activity_title = (TextView) findViewById(R.id.AcitivityName);
		activity_details_time = (TextView) findViewById(R.id.sign_up_Time);
		tv_activity_details_time_count = (TextView) findViewById(R.id.sign_up_Long);
		tv_activity_details_type = (TextView) findViewById(R.id.sign_up_Address);
		tv_activity_details_people_count = (TextView) findViewById(R.id.sign_up_Num);
		width = PhoneHelper.getScreenWidth(context);

		iv_activity = (ImageView) findViewById(R.id.iv_activity);
		// FIT_XY stretches the picture to the view's bounds without keeping its aspect ratio.
		iv_activity.setScaleType(ImageView.ScaleType.FIT_XY);
		regist_act = (Button) findViewById(R.id.Register_Now);
		regist_act.setOnClickListener(this);

		// 获取数据
		if (Api.false_data) {
			setFalseData();
		} else {
			loadingSameCityDetails();
		}
	}

	/**
	 * 模拟数据
	 */
	private void setFalseData() {
			
	}

	/**
	 * 获取同城解读详情
	 */
	private void loadingSameCityDetails() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("activityId", activityId);
		// The same typeId "2" is sent again by the sign-up screen and passed on to payment.
		params.addBodyParameter("typeId", "2");

		HttpUtils http = new HttpUtils();
		// The request runs asynchronously; onStart shows the progress dialog and both onFailure
		// and onSuccess close it, so the dialog is dismissed on every outcome.
		http.send(HttpRequest.HttpMethod.POST, Api.api_activityjoinedinfo, params, new RequestCallBack<String>() {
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
				LogUtils.d("---------评测-同城解读-详情-------" + responseInfo.result);

				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				// Only resultCode "0" counts as success; any other code shows the server's msg as
				// a toast and leaves the views unchanged.
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
					String ActivityPicture = Tool.getString(jsonObject, "imageURL");
					activityName = Tool.getString(jsonObject, "activityName");
					activityDetails = Tool.getString(jsonObject, "brief");
					activityMoney = Tool.getString(jsonObject, "price");
					String AcitvityTime = Tool.getString(jsonObject, "timeStamp");
					String AcitvityAddress = Tool.getString(jsonObject, "zone");
					String HowLong = Tool.getString(jsonObject, "howlong");
					String AcitvityPnum = Tool.getString(jsonObject, "amountJoined");
					Tool.getInt(jsonObject, "isJoin");

					data.clear();

					imageLoader.displayImage(ActivityPicture, iv_activity);
					tv_activity_title.setText(activityName);
					activity_details_time.setText("时间: " + AcitvityTime);
					tv_activity_details_time_count.setText("时长:" + HowLong);
					tv_activity_details_type.setText("会场: " + AcitvityAddress);
					tv_activity_details_people_count.setText("人数: " + AcitvityPnum);
					// Reading the text back includes the label, e.g. zone "A" gives Address "会场:
					// A" and timeStamp "10:00" gives Time "时间: 10:00".
					Address = tv_activity_details_type.getText().toString().trim();
					Time = activity_details_time.getText().toString().trim();

					// userJoinedStatus "1" shows 已报名 and turns clicks off; setClickable(false)
					// must follow the earlier setOnClickListener, which made the button clickable.
					// "0" shows 马上报名, and any other value hides the button.
					if ("1".equals(Tool.getString(jsonObject, "userJoinedStatus"))) {
						regist_act.setVisibility(View.VISIBLE);
						regist_act.setText("已报名");
						regist_act.setClickable(false);
					} else if ("0".equals(Tool.getString(jsonObject, "userJoinedStatus"))) {
						regist_act.setVisibility(View.VISIBLE);
						regist_act.setText("马上报名");
					} else {
						regist_act.setVisibility(View.GONE);
					}
				} else {
					showToast(Tool.getString(jsonObject, "msg"));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The extra keys must match those Interpretation_City_Regist reads: address, time,
		// activityId, activityName, activityMoney and activityDetails.
		case R.id.Register_Now: // 马上报名
			Intent intent = new Intent(context, Interpretation_City_Regist.class);
			intent.putExtra("activityId", activityId);
			intent.putExtra("address", Address);
			intent.putExtra("time", Time);
			intent.putExtra("activityName", activityName);
			intent.putExtra("activityMoney", activityMoney);
			intent.putExtra("activityDetails", activityDetails);
			startActivity(intent);
			// Slide-in-from-right transition, matching the other screens that open a follow-up
			// page.
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		}

	}
}

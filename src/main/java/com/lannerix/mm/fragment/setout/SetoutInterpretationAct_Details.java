/*
 * Shows one activity's details fetched from the server and leads either to registration or to the
 * comment list. onCreate takes activityId and price from the intent and prepares the action bar.
 * initView binds the views and then either fills in fixed placeholder text or posts to the
 * joined-info endpoint. A successful response stores name, type, price, status and contentURL in
 * fields, builds the bottom web area that loads contentURL, fills the labels, and sets the
 * register button from status and userJoinedStatus. The register click forwards those stored
 * fields, so their values depend on that response having arrived.
 */
package com.lannerix.mm.fragment.setout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.activity.CommentListAct;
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

import java.util.HashMap;

import org.json.JSONObject;

public class SetoutInterpretationAct_Details extends BaseActivity implements View.OnClickListener {

	private ImageView iv_activity;
	private Button regist_act;
	private Context context = this;
	private TextView activity_name;
	private TextView activity_details_time;
	private TextView tv_activity_details_time_count;
	private TextView tv_activity_details_type;
	private TextView tv_activity_details_people_count;
	private TextView tv_activity_details_status;
	/**
	 * This view is looked up only while the bottom web area is built, so it stays null until a
	 * detail load succeeds.
	 */
	private WebView setout_webview;//出发类的详情用来显示内容
	private String activityName;
	private String activityId = "";
	private String activityType;
	/**
	 * Starts with the value passed by the list screen and is replaced by the server's price on
	 * success.
	 */
	private String price;
	/**
	 * Set from the detail response. initBottomWebView reads it, so it must be assigned before
	 * initBottomWeb runs.
	 */
	private String contentURL;
	HolderAdapter<HashMap<String, String>> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setout_interpretation_city_details);
		initBar();
		// The list screen supplies both extras; activityId is the only one of them sent in the
		// detail request.
		activityId = getIntent().getStringExtra("activityId");
		price = getIntent().getStringExtra("price");
		actionbar_side_name.setText("活动详情");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(
				R.color.bg_main_top4));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		// Shows the comment entry; the back arrow, the comment entry and the register button take
		// this activity as click listener.
		tv_actionbar_side_right.setVisibility(View.VISIBLE);
		tv_actionbar_side_right.setOnClickListener(this);

		initView();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		// setOnClickListener also makes the button clickable; the detail response may later turn
		// that off with setClickable(false).
		regist_act = (Button) findViewById(R.id.btn_RegistAct); // 马上报名
		regist_act.setOnClickListener(this);
		iv_activity = (ImageView) findViewById(R.id.iv_activity); // 活动封面
		activity_name = (TextView) findViewById(R.id.activity_name); // 活动名称
		activity_details_time = (TextView) findViewById(R.id.activity_details_time);// 活动时间
		tv_activity_details_time_count = (TextView) findViewById(R.id.tv_activity_details_time_count);// 活动时长 ,地点
		tv_activity_details_type = (TextView) findViewById(R.id.tv_activity_details_type);		  //活动类型
		tv_activity_details_people_count = (TextView)findViewById(R.id.tv_activity_details_people_count);   //人数
		tv_activity_details_status = (TextView)findViewById(R.id.tv_activity_details_status);  //状态
		if (Api.false_data) {
			setFalseData();
		}else{
			loadingActivityJoinedInfo();
		}
		
		

	}
	
	//初始化底下的webview
		public void initBottomWeb() {
			// The web layout is inflated into the bottom container first, so it is already in the
			// hierarchy when initBottomWebView looks up the WebView. Each call adds another copy
			// of the layout, and it is called once per successful load.
			main_setout_details = (RelativeLayout) findViewById(R.id.main_setout_details);
			bottom_webview = (LinearLayout) findViewById(R.id.bottom_webview);
			View view = getLayoutInflater().inflate(R.layout.setout_bottom_webview, null);
			bottom_webview.addView(view);
			initBottomWebView();
		}
		
		/**
		 * 出发展示详细地点的定义
		 */
		private void initBottomWebView() {
			setout_webview = (WebView) findViewById(R.id.setout_webview);
			setout_webview.loadUrl(contentURL); // 加载webview的地址
			LogUtils.d("-----------UUURRRLLL"+contentURL);
			// Loading the URL in the same view and returning true keeps tapped links inside this
			// WebView instead of handing them to another app.
			setout_webview.setWebViewClient(new WebViewClient() { //点击后还是在当前的webview
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);//表示在当前webView中加载网页
					return true;
				}
			});
		}

		/**
		 * Activity state from the detail response. The button logic below treats 1 as ended and 2
		 * as full.
		 */
		int status;
		RelativeLayout main_setout_details;
		LinearLayout bottom_webview;
		private void setFalseData() {
			iv_activity.setBackgroundResource(R.drawable.spring);
			// width comes from the base activity, and the cover height is a third of it, so a
			// width of 1080 gives a height of 360.
			iv_activity.getLayoutParams().width = width;
			iv_activity.getLayoutParams().height = width / 3;
			activity_details_time.setText("时间: 2015.02.05-2015.05.04");// 活动时间
			tv_activity_details_time_count.setText("时长: 2小时");// 活动时长 ,地点
			tv_activity_details_type.setText("类型: 金融");		  //活动类型
			tv_activity_details_people_count.setText("人数: 不限(已有48人参与️)");   //人数
			tv_activity_details_status.setText("状态: 进行中");  //状态
			
		}
		
		
		/**
		 * 园内读经会详情数据
		 */
		private void loadingActivityJoinedInfo() {
			RequestParams params = new RequestParams();
			// Sends the stored user id, the activity id from the intent and a fixed typeId of "1".
			params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
			params.addBodyParameter("activityId", activityId);
			params.addBodyParameter("typeId", "1");
			HttpUtils http = new HttpUtils();
			
			http.send(HttpRequest.HttpMethod.POST, Api.api_activityjoinedinfo, params, new RequestCallBack<String>() {

				// 启动
				@Override
				public void onStart() {
					progressDialog.showProgress();
					LogUtils.d("conn...");
				}

				// 失败
				@Override
				public void onFailure(HttpException error, String msg) {
					progressDialog.closeProgress();
					LogUtils.d(msg);
				}

				// 成功
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					progressDialog.closeProgress();
					LogUtils.d("---------出发-活动详情-------" + responseInfo.result);
					JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
					// A resultCode of "0" is success; otherwise the server's msg is shown as a
					// toast and the views stay unfilled.
					if (Tool.getString(jsonObject, "resultCode").equals("0")) {
						String ActivityPicture = Tool.getString(jsonObject, "imageURL");
						String AcitvityTime = Tool.getString(jsonObject, "timeStamp");
						String AcitvityAddress = Tool.getString(jsonObject, "zone");
						activityName= Tool.getString(jsonObject, "activityName");
						activityType = Tool.getString(jsonObject, "type");
						price = Tool.getString(jsonObject, "price");
						String AcitvityPnum = Tool.getString(jsonObject, "amountJoined");
						// Both flags are read as ints; userJoinedStatus stays local while status
						// is kept in a field.
						status = Tool.getInt(jsonObject, "status");
						int userJoinedStatus = Tool.getInt(jsonObject, "userJoinedStatus");
						LogUtils.d("-------------s=" + status + "----------u=" + userJoinedStatus);
						contentURL = Tool.getString(jsonObject, "contentURL");
						
						// contentURL was assigned just above, and the web view needs it before it
						// loads.
						initBottomWeb();
						
						imageLoader.displayImage(ActivityPicture, iv_activity);//表示活动图片
						activity_name.setText(activityName);   //活动名称
						activity_details_time.setText("时间: "+AcitvityTime);
						tv_activity_details_time_count.setText("地点："+AcitvityAddress);//地点
						tv_activity_details_type.setText("类型: "+activityType);      //类型，金融活动
						tv_activity_details_people_count.setText("人数: "+AcitvityPnum);//人数，
						// Ended (1) and full (2) both show a disabled-looking button that cannot
						// be clicked, and the status label only reports whether the user has
						// registered.
						if (status == 1) {
							regist_act.setText("活动已结束");
							regist_act.setVisibility(View.VISIBLE);
							regist_act.setBackgroundResource(R.drawable.disregeist);
							regist_act.setClickable(false);
							if (userJoinedStatus == 0) {
								tv_activity_details_status.setText("状态: 未报名");//状态显示
							}else {
								tv_activity_details_status.setText("状态: 已经报名");
							}
						}else if(status == 2){
							regist_act.setText("活动已满员");
							regist_act.setVisibility(View.VISIBLE);
							regist_act.setBackgroundResource(R.drawable.disregeist);
							regist_act.setClickable(false);
							if (userJoinedStatus == 0) {
								tv_activity_details_status.setText("状态: 未报名");//状态显示
							}else {
								tv_activity_details_status.setText("状态: 已经报名");
							}
							
						}else if("".equals(status)){
							regist_act.setVisibility(View.GONE);
						}else{
							// Status 0 lands here. A user who has not registered sees "立即报名" and
							// the button stays clickable; a registered user sees "已经报名" and the
							// button is disabled.
							if (userJoinedStatus == 0) {
								tv_activity_details_status.setText("状态: 未报名");//状态显示
								regist_act.setText("立即报名");
								regist_act.setVisibility(View.VISIBLE);
								regist_act.setBackgroundResource(R.drawable.button_common_normal1);
							}else {
								regist_act.setText("已经报名");
								regist_act.setVisibility(View.VISIBLE);
								regist_act.setBackgroundResource(R.drawable.button_common_normal1);
								regist_act.setClickable(false);
								tv_activity_details_status.setText("状态: 已经报名");
							}
						}
					}else{
						showToast(Tool.getString(jsonObject, "msg"));
					}
				}
			});
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_actionbar_side_left:
				finish();
				break;
			case R.id.tv_actionbar_side_right:// 评论
				// The comment screen is started without extras, so it gets no activity id from
				// here.
				Intent intent1 = new Intent(context, CommentListAct.class);
				startActivity(intent1);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
			case R.id.btn_RegistAct: //报名
					// Passes the name and type from the detail response and the price from that
					// response or from the intent. In placeholder mode the name and type were
					// never set, so they go through as null.
					Intent intent = new Intent();
					intent.putExtra("activityName", activityName);
					intent.putExtra("activityType", activityType);
					intent.putExtra("activityId", activityId);
					intent.putExtra("price", price);
					intent.setClass(context,SetoutInterpretationAct_Regist.class);
					context.startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			default:
				break;
			}
		}
}

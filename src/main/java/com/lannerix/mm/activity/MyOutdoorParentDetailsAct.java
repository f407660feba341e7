/*
 * Shows the detail screen for one activity whose id arrives in the launching intent. onCreate
 * styles the action bar and calls initView, which binds the views. When Api.false_data is set,
 * initView fills them with fixed sample values; otherwise it posts userId, activityId and typeId
 * to the details endpoint. On a "0" resultCode the response fields fill the views, and
 * initBottomWeb inflates a layout holding a WebView into the bottom container and loads the
 * returned contentURL. Any other code shows the response's msg as a toast, and the back arrow
 * finishes the activity.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannerix.mm.MyApplication;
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

import org.json.JSONObject;

/**
 * -----------同城解读 活动 详情------简介里内嵌webview----------------
 * 
 */
public class MyOutdoorParentDetailsAct extends BaseActivity implements View.OnClickListener {
	private Context context = this;
	private MyApplication myApp;

	/**
	 * -------------------同城解读-------------
	 */
	private ImageView iv_activity;
	private TextView tv_activity_title, activity_details_time,
			tv_activity_details_time_count, tv_activity_details_type,
			tv_activity_details_people_count, tv_activity_details_status,
			tv_activity_details_introduction;
	
	//活动简介的url 拿回来后动态添加到webview
	private String contentURL;
	
	/**
	 * Replaced in onCreate by the intent extra before any request is built, so the request sends
	 * the extra rather than this empty default.
	 */
	private String activityId = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myhome_interpretation_city_details);
		myApp = (MyApplication) getApplication();
		
		// Read before initView, because initView may start the request that sends this id.
		activityId = getIntent().getStringExtra("activityId");

		initBar();
		// These action-bar views belong to BaseActivity and are styled here only after initBar has
		// run.
		bg_actionbar_side.setBackgroundColor(getResources().getColor(
				R.color.bg_main_top5));
		actionbar_side_name.setText("活动详情");
		iv_actionbar_side_left.setVisibility(View.VISIBLE);

		iv_actionbar_side_left.setOnClickListener(this);
		initView();

	}

	/**
	 * 初始化 界面
	 */
	private void initView() {

		/**
		 * --------------同城解读------------
		 */
		iv_activity = (ImageView) findViewById(R.id.iv_activity);
		tv_activity_title = (TextView) findViewById(R.id.activity_name); // 活动名称标题
		activity_details_time = (TextView) findViewById(R.id.activity_details_time); // 时间
		tv_activity_details_time_count = (TextView) findViewById(R.id.tv_activity_details_time_count); // 时长
		tv_activity_details_type = (TextView) findViewById(R.id.tv_activity_details_type); // 类型
		tv_activity_details_people_count = (TextView) findViewById(R.id.tv_activity_details_people_count); // 人数
		tv_activity_details_status = (TextView) findViewById(R.id.tv_activity_details_status); // 状态
		tv_activity_details_introduction = (TextView) findViewById(R.id.tv_activity_details_introduction); // 简介
		// Runs before the request is sent, since the success handler uses imageLoader to show the
		// activity image.
		MyApplication.initImageLoader(context);
		if (Api.false_data) {
			setFalseData();
		} else {
			loadingMyCityInterpretation(); // 同城解读--------------------
		}
	}

	/**
	 * ---------------------------------------------------------
	 * 这一部分是把详情的bottom_webview动态加载进来
	 */
	RelativeLayout main_setout_details;
	/**
	 * Found only inside the layout that initBottomWeb inflates, so this stays null until a
	 * successful response triggers that method.
	 */
	private WebView setout_webview;
	private LinearLayout bottom_webview;
	
	/**
	 * 加载 同城解读的活动简介
	 */
	public void initBottomWeb() {

		main_setout_details = (RelativeLayout) findViewById(R.id.main_setout_details);

		bottom_webview = (LinearLayout) findViewById(R.id.bottom_webview);

		// Inflated with no parent; the view is attached to the container only by the addView call
		// below.
		View view = getLayoutInflater().inflate(
				R.layout.setout_bottom_webview, null);

		// 把xml 文件中的 线性布局 加到 首页布局文件中 当 LinearLayout 中的子控件
		/**
		 * 该函数 参数 必须 是 View
		 */
		bottom_webview.addView(view);

		// Must follow addView, because the WebView is inside the inflated layout and findViewById
		// locates it only once it is attached.
		initBottomWebView(); // 初始化 同城解读详情页 简介里面的webview-----------
	}

	/**
	 * 初始化 同城解读 的活动简介 webview
	 */
	private void initBottomWebView() {
		setout_webview = (WebView) findViewById(R.id.setout_webview);
		// Loads whatever contentURL the last successful response stored; onSuccess assigns it just
		// before calling initBottomWeb.
		setout_webview.loadUrl(contentURL); // --设置加载的url 地址---------
		LogUtils.d("-----------UUURRRLLL"+contentURL);
		setout_webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps every clicked link inside this
				// WebView.
				view.loadUrl(url); // ------设置在当前webview 中打开网址----------
				return true;
			}

		});
	}
	
	// 假数据 处理 同城解读的数据
	private void setFalseData() {
		iv_activity.setBackgroundResource(R.drawable.spring);
		tv_activity_title.setText("花花世界踏青去");
		activity_details_time.setText("时间: 2015.02.05-2015.05.04");
		tv_activity_details_time_count.setText("时长: 2小时");
		tv_activity_details_type.setText("类型: 金融");
		tv_activity_details_people_count.setText("人数: 不限(已有48人参与\ufe0f)");
		tv_activity_details_status.setText("状态: 进行中");
		tv_activity_details_introduction.setText("本次演讲的内容是");
	}

	/**
	 * 调用 同城解读 活动详情 数据 的接口
	 */
	private void loadingMyCityInterpretation() { // 加载同城解读的 活动数据------------------

		RequestParams params = new RequestParams();
		// The user id comes from values stored through the inherited fileHelper.
		params.addBodyParameter("userId", fileHelper.getShareProf("userId")); // 用户ID
		params.addBodyParameter("activityId", activityId); //活动ID  
		// The publish type is always sent as "1" from this screen.
		params.addBodyParameter("typeId", "1"); // 发布类型
		HttpUtils http = new HttpUtils();

		http.send(HttpRequest.HttpMethod.POST, Api.api_outDoorActivityDetails, params,
				new RequestCallBack<String>() {

					public void onStart() {

						// The progress dialog opened here is closed in both onFailure and
						// onSuccess, so every finished request dismisses it.
						progressDialog.showProgress();

						LogUtils.d("conn...");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						progressDialog.closeProgress();

						// A failure is only logged, so the views keep whatever the layout shows by
						// default.
						LogUtils.d(msg);

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						progressDialog.closeProgress();
						LogUtils.d("--------同城解读 活动详情-----------"
								+ responseInfo.result);
						JSONObject jsonObject = Tool
								.getJsonObject(responseInfo.result);

						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							
							imageLoader.displayImage(Tool.getString(jsonObject, "imageURL"),iv_activity);
							tv_activity_title.setText(Tool.getString(jsonObject, "activityName"));
							activity_details_time.setText("时间: "+Tool.getString(jsonObject, "timeStamp"));
							tv_activity_details_time_count.setText("时长: "+Tool.getString(jsonObject, "howlong"));
							tv_activity_details_type.setText("类型: "+Tool.getString(jsonObject, "type"));
							tv_activity_details_people_count.setText("人数: "+Tool.getString(jsonObject, "amountJoined"));
							// Stored before initBottomWeb runs, because initBottomWebView reads
							// this field to pick the page it loads.
							contentURL = Tool.getString(jsonObject, "contentURL");

							initBottomWeb();
							// The join status maps "0" to not joined and an empty value to a bare
							// label; any other value, for example "1", shows joined.
							if(Tool.getString(jsonObject, "userJoinedStatus").equals("0")){
								//0表示未报名
								tv_activity_details_status.setText("状态: 未报名");
								
							}else if(Tool.getString(jsonObject, "userJoinedStatus").equals("")){
								
								tv_activity_details_status.setText("状态: ");
								
							}else{
								
								tv_activity_details_status.setText("状态: 已经报名");
							}

						} else {
							// Any resultCode other than "0", for example "1", shows the server's
							// msg and leaves the views and WebView untouched.
							showToast(Tool.getString(jsonObject, "msg"));
						}

					}

				});

	}

	@Override
	public void onClick(View v) {
		// Only the back arrow is registered with this listener, so it is the only case handled.
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left: // 左上角返回键 退出
			this.finish();
			break;

		}
	}

}

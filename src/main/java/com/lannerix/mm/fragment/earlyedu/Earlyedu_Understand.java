/*
 * Shows one page of content, an image and a text, fetched from the server, or a bundled background
 * drawable when Api.false_data is set. onCreate builds the action bar and calls initView, which
 * finds the views and then picks one of the two paths. On the network path, loadingEarlyedu posts
 * the request and its callback fills img and text_content. The back arrow is the only click this
 * activity handles, and it closes the screen.
 */
package com.lannerix.mm.fragment.earlyedu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.util.PhoneHelper;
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
 * 了解上门早教
 */
public class Earlyedu_Understand extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private ImageView img;
    private TextView text_content;
	
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.earlyedu_understand);
		this.initBar();
		this.actionbar_side_name.setText("了解上门早教");
		this.bg_actionbar_side.setBackgroundColor(this.getResources().getColor(R.color.bg_main_top3));
		this.iv_actionbar_side_left.setVisibility(View.VISIBLE);
		this.iv_actionbar_side_left.setOnClickListener(this);
		this.initView();
	}

	
	private void initView() {
		width = PhoneHelper.getScreenWidth(context);
		
		this.img = (ImageView) this.findViewById(R.id.image_content);
		// FIT_XY stretches the loaded picture to fill the view, ignoring its aspect ratio.
		this.img.setScaleType(ImageView.ScaleType.FIT_XY);
		this.text_content = (TextView) this.findViewById(R.id.course);
		// The views are found first because both branches write into them: the network callback
		// sets img and text_content.
		if(Api.false_data){
			this.setFalseData();
		}else{
			this.loadingEarlyedu();
		}
	}

	private void setFalseData() {
		// Sets the background rather than the image content, so the FIT_XY scale type set in
		// initView does not apply to it.
		this.img.setBackgroundResource(R.drawable.img_bg);
	}

	private void loadingEarlyedu() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", this.fileHelper.getShareProf("userId"));
		// Besides the stored userId, the body always sends the fixed values contentId 1 and
		// ealyType 2.
		params.addBodyParameter("contentId", "1");
		params.addBodyParameter("ealyType", "2");
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_early_edu, params, new RequestCallBack<String>() {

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
					// The progress dialog opened in onStart is closed first in both onSuccess and
					// onFailure.
					progressDialog.closeProgress();
					LogUtils.d("--------了解上门早教---------"+info.result);
					JSONObject json = Tool.getJsonObject(info.result);
					// Only resultCode 0 fills the page; any other code shows the server's msg as a
					// toast and leaves the views as they were.
					if(Tool.getString(json, "resultCode").equals("0")){
						imageLoader.displayImage(Tool.getString(json, "imageUrl"), img, Config.no_iv_option);
						text_content.setText(Tool.getString(json, "content"));
					}else{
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

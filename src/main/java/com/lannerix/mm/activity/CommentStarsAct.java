/*
 * Rates a class with stars and a written suggestion, then posts both with the stored babyId and
 * the classId from the launching Intent. Moving the bar only changes the label text. Pressing 发布
 * reads the bar and the text into fields, and loadingCommentStars sends those fields. A "0"
 * resultCode shows a success toast and finishes; any other code shows the server message.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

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

public class CommentStarsAct extends BaseActivity implements View.OnClickListener {
	private Context context = this;
	private RatingBar ratingBar;
	private EditText ed_suggest;
	private TextView tv_rating;
	/**
	 * Set from the bar only when 发布 is pressed, just before the request reads it.
	 */
	private int grade;
	/**
	 * Trimmed text of the input, captured at the same moment as grade; the request must not be
	 * sent before onClick fills it.
	 */
	private String suggtion;
	/**
	 * getStringExtra returns null when the extra is absent, and that value is then posted as
	 * classId.
	 */
	private String classId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_comment_stars);
		initBar();
		classId = getIntent().getStringExtra("classId");
		actionbar_side_name.setText("评论");
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		tv_actionbar_side_right.setVisibility(View.VISIBLE);
		tv_actionbar_side_right.setText("发布");
		tv_actionbar_side_right.setOnClickListener(this);

		initView();
	}

	private void initView() {
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		tv_rating = (TextView) findViewById(R.id.tv_rating);
		ed_suggest = (EditText) findViewById(R.id.ed_suggest);

		ratingBar
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						// Labels exist only for exactly 1, 2 and 3 stars; any other rating, such
						// as 0 or 4, leaves the previous label in place.
						if (1.0f == rating) {
							tv_rating.setText("差");
						} else if (2.0f == rating) {
							tv_rating.setText("一般");
						} else if (3.0f == rating) {
							tv_rating.setText("好");
						}

					}
				});
	}

	// 发布评论
	private void loadingCommentStars() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
		params.addBodyParameter("classId", classId);
		// Sent as text, e.g. grade 3 becomes "3".
		params.addBodyParameter("grade", grade + "");
		params.addBodyParameter("suggtion", suggtion);

		LogUtils.d("-------------------grade=" + grade);
		LogUtils.d("-------------------suggtion=" + suggtion);

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_classsuggest, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {

						progressDialog.showProgress();
						LogUtils.d("conn...");
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						
						progressDialog.closeProgress();
						LogUtils.d(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("---------课程评价---发布评论----"
								+ responseInfo.result);
						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						// Success toasts and finishes; failure keeps the screen open with the
						// input intact so it can be sent again.
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							showToast("评论成功");
							finish();
						} else {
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
		case R.id.tv_actionbar_side_right:
			// The cast drops any fraction, so 2.5 stars is sent as 2.
			grade = (int) ratingBar.getRating();
			suggtion = ed_suggest.getText().toString().trim();
			// In sample mode the button reads the inputs but sends nothing and stays on screen.
			if (!Api.false_data) {
				// A blank or whitespace-only suggestion blocks the request with a prompt.
				if ("".equals(suggtion))
					showToast("请输入信息");
				else
					loadingCommentStars();
			}

			break;
		}
	}

}

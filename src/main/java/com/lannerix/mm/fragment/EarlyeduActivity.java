/*
 * Shows an early-education screen as a fragment with four image tiles sized from the screen width,
 * each tap opening its own activity. onViewCreated sizes the tiles, then fills them either through
 * setFalseData or through a POST to Api.api_early_edu. The reply's dataList is parsed into the
 * data list. Its first four entries supply the tile images and the titles of the two lower tiles.
 * The tiles keep their layout content until such a reply arrives.
 */
package com.lannerix.mm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannerix.mm.MyApplication;
import com.lannerix.mm.R;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseFragment;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_Course;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_TeacherIntro;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_TeacherSelect;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_Understand;
import com.lannerix.mm.util.DensityUtil;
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

public class EarlyeduActivity extends BaseFragment implements View.OnClickListener {
	private ImageView under, intro, teacher, occ;
	private TextView teacher_title, occ_title;
	private MyApplication myApp;
	/**
	 * Parsed dataList entries from the last successful reply, one map of string fields per tile;
	 * written only in onSuccess.
	 */
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_earlyedu, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		myApp = (MyApplication) getActivity().getApplication();
		actionbar_side_name.setText("上门早教");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top3));

		// These click targets are the same four image views that are sized below; onClick tells
		// them apart by id.
		view.findViewById(R.id.under_earlyedu).setOnClickListener(this);
		view.findViewById(R.id.teacher_intro).setOnClickListener(this);
		view.findViewById(R.id.appiont_teacher).setOnClickListener(this);
		view.findViewById(R.id.make_course).setOnClickListener(this);

		int width = PhoneHelper.getScreenWidth(getActivity());

		// The top two tiles span the screen less a 24dp margin at a 2:1 ratio; e.g. a width of
		// 1080 with dip2px(24) giving 72 yields 1008 by 504.
		under = (ImageView) view.findViewById(R.id.under_earlyedu);
		under.getLayoutParams().width = width - DensityUtil.dip2px(getActivity(), 24);
		under.getLayoutParams().height = (width - DensityUtil.dip2px(getActivity(), 24)) / 2;
		intro = (ImageView) view.findViewById(R.id.teacher_intro);
		intro.getLayoutParams().width = width - DensityUtil.dip2px(getActivity(), 24);
		intro.getLayoutParams().height = (width - DensityUtil.dip2px(getActivity(), 24)) / 2;
		// The lower tiles each take half the screen less 18dp, with height at 148/286 of width;
		// multiplying before the integer division keeps precision, e.g. 540 - 54 = 486 wide gives
		// 148 * 486 / 286 = 251 high.
		teacher = (ImageView) view.findViewById(R.id.appiont_teacher);
		teacher.getLayoutParams().width = width / 2 - DensityUtil.dip2px(getActivity(), 18);
		teacher.getLayoutParams().height = 148 * (width / 2 - DensityUtil.dip2px(getActivity(), 18)) / 286;
		occ = (ImageView) view.findViewById(R.id.make_course);
		occ.getLayoutParams().width = width / 2 - DensityUtil.dip2px(getActivity(), 18);
		occ.getLayoutParams().height = 148 * (width / 2 - DensityUtil.dip2px(getActivity(), 18)) / 286;

		teacher_title = (TextView) view.findViewById(R.id.appoint_teacher);
		occ_title = (TextView) view.findViewById(R.id.appoint_course);

		// The image loader is set up before the request whose callback displays the tile images.
		MyApplication.initImageLoader(getActivity());
		// With Api.false_data set, setFalseData runs instead of the request, and its body is
		// empty, so the tiles keep their layout images.
		if (Api.false_data) {
			setFalseData();
		} else {
			loadingEarlyedu();
		}
	}

	private void setFalseData() {
	}

	/**
	 * Sends the stored userId from fileHelper.getShareProf and ealyType 1 as POST body fields; the
	 * send is asynchronous, and results arrive only through the callback below.
	 */
	private void loadingEarlyedu() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("ealyType", "1");

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_early_edu, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						// The progress dialog is closed in both onFailure and onSuccess, so
						// neither outcome leaves it showing.
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						progressDialog.closeProgress();
						// A failure is only logged; the user sees no message and the tiles stay as
						// they were.
						LogUtils.d(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("--------上门早教---------" + responseInfo.result);
						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						// A resultCode of "0" means success; any other code shows the reply's msg
						// as a toast.
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							// Items replace earlier ones, so a second load shows its own four
							// entries.
							data.clear();
							data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject, "dataList")));
							// Uses four entries in dataList, taken in order: 0 understand, 1 intro,
							// 2 teacher, 3 course; fewer entries leave the layout's tiles.
							if (data.size() < 4) {
								return;
							}
							// Each entry's ImageUrl goes to its tile with the shared
							// Config.iv_options display settings.
							imageLoader.displayImage(data.get(0).get("ImageUrl"), under, Config.iv_options);
							imageLoader.displayImage(data.get(1).get("ImageUrl"), intro, Config.iv_options);
							imageLoader.displayImage(data.get(2).get("ImageUrl"), teacher, Config.iv_options);
							imageLoader.displayImage(data.get(3).get("ImageUrl"), occ, Config.iv_options);
							// Only the two lower tiles have title views, so entries 0 and 1 supply
							// images alone.
							teacher_title.setText(data.get(2).get("title"));
							occ_title.setText(data.get(3).get("title"));
							LogUtils.d(" --------------------- " + data.get(0).get("ImageUrl"));
							LogUtils.d(" --------------------- " + data.get(1).get("ImageUrl"));
							LogUtils.d(" --------------------- " + data.get(2).get("ImageUrl"));
							LogUtils.d(" --------------------- " + data.get(3).get("ImageUrl"));
						} else {
							showToast(Tool.getString(jsonObject, "msg"));
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Each tile id opens a separate activity with no extras; any other id matches no case and
		// does nothing.
		switch (v.getId()) {
		case R.id.under_earlyedu://了解早教
			startActivity(new Intent(getActivity(), Earlyedu_Understand.class));
			break;
		case R.id.teacher_intro://名师介绍
			startActivity(new Intent(getActivity(), Earlyedu_TeacherIntro.class));
			break;
		case R.id.appiont_teacher://预约老师
			startActivity(new Intent(getActivity(), Earlyedu_TeacherSelect.class));
			break;
		case R.id.make_course://定制课程
			startActivity(new Intent(getActivity(), Earlyedu_Course.class));
			break;
		}
	}
}

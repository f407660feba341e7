/*
 * Adds or edits a child's profile: intent extras fill the name, sex, region and birthday, and a
 * babyId of "0" means a new child. The region travels through the fileHelperCache keys "fullPath"
 * and "areaName". onCreate seeds them, the right action-bar text opens GetAreasAct, and onRestart
 * relabels that text from the cache. The DatePicker's listener keeps date in yyyy-MM-dd form. On
 * confirm, age, name and region are checked in that order before loadingAddbaby posts the form;
 * success selects tab 4 and finishes.
 */
package com.lannerix.mm.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.lannerix.mm.MyApplication;
import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.util.ParseUtils;
import com.lannerix.mm.util.Tool;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 添加孩子
 * 
 */
public class MyAddBabyAct extends BaseActivity implements View.OnClickListener {

	private Context context = this;

	private EditText ed_baby_name;
	private ImageView iv_boy;
	private ImageView iv_girl;

	/** 性别 男:1 女:0，默认0 */
	private int isex = 0;
	/** 默认系统出生日期 */
	private String date = "2015-06-30";
	/**
	 * Turns picker selections into the yyyy-MM-dd text kept in date, which is sent as "birthday"
	 * and stripped of hyphens for the age check.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	private Button confirm;
	DatePicker dp_date;
	private ListView lv_list;
	/** 当前babyId 修改孩子用到：如果babyId == “0” 不是修改孩子 */
	private String babyId = "0";
	private String babyName = "";
	/** 宝贝数据集合 */
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	private HolderAdapter<HashMap<String, String>> mAdapter;
	private String area = "";
	private String areaName = "";
	private String babyBirthDay = "";
	String state = "0";
	MyApplication myApp;
	private String mdate;

	/** 当前日期 */
	private String now;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mybaby_add);

		fileHelperCache.putShareProf("fullPath", "");
		// The babyId extra replaces the "0" default, so the add-or-edit branch in initView depends
		// on what the caller sends.
		babyId = getIntent().getStringExtra("babyId");
		babyName = getIntent().getStringExtra("babyName");
		isex = getIntent().getIntExtra("isex", 0);
		area = getIntent().getStringExtra("area");
		areaName = getIntent().getStringExtra("areaName");
		babyBirthDay = getIntent().getStringExtra("babyBirthDay");

		// 保存区域名和区域路径
		fileHelperCache.putShareProf("areaName", areaName);
		// fullPath is first cleared and then set from the area extra. Holding the child's current
		// region here lets an edit be saved without reopening the region picker, and
		// loadingAddbaby sends it as "area".
		fileHelperCache.putShareProf("fullPath", area);

		initBar();
		bg_actionbar_side.setBackgroundColor(getResources().getColor(
				R.color.bg_main_top5));
		actionbar_side_name.setText("我的宝贝");

		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);

		tv_actionbar_side_right.setVisibility(View.VISIBLE);
		tv_actionbar_side_right.setText("选择地区");
		tv_actionbar_side_right.setOnClickListener(this);

		initView();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs when the screen comes back, such as after GetAreasAct. An empty fullPath restores
		// the prompt; otherwise the cached areaName is shown.
		if ("".equals(fileHelperCache.getShareProf("fullPath"))) {
			tv_actionbar_side_right.setText("选择地区");
		} else {
			tv_actionbar_side_right.setText(fileHelperCache
					.getShareProf("areaName"));
		}
	}

	private void initView() {
		myApp = (MyApplication) context.getApplicationContext();

		ed_baby_name = (EditText) findViewById(R.id.ed_baby_name);
		ed_baby_name.setText(babyName);

		iv_boy = (ImageView) findViewById(R.id.iv_boy);
		iv_girl = (ImageView) findViewById(R.id.iv_girl);
		iv_boy.setOnClickListener(this);
		iv_girl.setOnClickListener(this);

		setViewSex();

		// Here the label is chosen by testing areaName, whereas onRestart tests fullPath.
		if (fileHelperCache.getShareProf("areaName").equals("")) {
			tv_actionbar_side_right.setText("选择地区");
		} else {
			tv_actionbar_side_right.setText(fileHelperCache
					.getShareProf("areaName"));
		}

		confirm = (Button) findViewById(R.id.confirm);
		confirm.setOnClickListener(this);

		dp_date = (DatePicker) findViewById(R.id.dp_date);

		// This first init sets a date with no listener before the dividers are styled; each branch
		// below calls init again.
		dp_date.init(2015, 2, 2, null);
		setDatePickerDividerColor(dp_date);

		if ("0".equals(babyId)) {
			// DatePicker months are zero-based, so month 5 shows June: the picker starts on the
			// field date's default.
			dp_date.init(2015, 5, 30, new DatePicker.OnDateChangedListener() {
				@Override
				public void onDateChanged(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					// getInstance carries the current time of day, but only year, month and day
					// survive the format.
					Calendar calendar = Calendar.getInstance();
					calendar.set(year, monthOfYear, dayOfMonth);
					date = format.format(calendar.getTime());
				}
			});
		} else {
			// Birthdays arrive as "year/month/day" with months from 1; the picker counts months
			// from 0, and date starts from the stored birthday. With fewer than three parts the
			// picker keeps its earlier date.
			String[] timeStamps = babyBirthDay.split("/");
			if (timeStamps.length >= 3) {
				dp_date.init(ParseUtils.string2int(timeStamps[0]),
						ParseUtils.string2int(timeStamps[1]) - 1,
						ParseUtils.string2int(timeStamps[2]),
						new DatePicker.OnDateChangedListener() {
							@Override
							public void onDateChanged(DatePicker view,
									int year, int monthOfYear, int dayOfMonth) {
								Calendar calendar = Calendar.getInstance();
								calendar.set(year, monthOfYear, dayOfMonth);
								date = format.format(calendar.getTime());
							}
						});
				// date is rebuilt from the picker so it matches what is shown, adding 1 back to
				// the month: parts "3" and "5" give picker month 2 and a date ending "-03-05".
				date = String.format("%04d-%02d-%02d", dp_date.getYear(), dp_date.getMonth() + 1, dp_date.getDayOfMonth());
			}
		}
	}

	/**
	 * 添加宝宝 Request
	 */
	private void loadingAddbaby() {
		RequestParams params = new RequestParams();
		// userId comes from fileHelper, as stored at login; gender is "1" or "0", and babyId "0"
		// asks for a new child.
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("name", ed_baby_name.getText().toString()
				.trim());
		params.addBodyParameter("gender", "" + isex);
		params.addBodyParameter("birthday", date);
		params.addBodyParameter("babyId", babyId);
		params.addBodyParameter("area", fileHelperCache.getShareProf("fullPath"));

		LogUtils.d("--------添加宝宝  请求参数-----------babyId = " + babyId);
		LogUtils.d("--------添加宝宝  请求参数-----------userId = "
				+ fileHelper.getShareProf("userId"));
		LogUtils.d("--------添加宝宝  请求参数-----------name = "
				+ ed_baby_name.getText().toString().trim());
		LogUtils.d("--------添加宝宝  请求参数-----------gender = " + isex);
		LogUtils.d("--------添加宝宝  请求参数-----------birthday = " + date);
		LogUtils.d("--------添加宝宝  请求参数-----------area = "
				+ fileHelperCache.getShareProf("fullPath"));

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_addBaby, params,
				new RequestCallBack<String>() {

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
						LogUtils.d("--------添加宝宝-----------" + responseInfo.result);

						JSONObject jsonObject = Tool
								.getJsonObject(responseInfo.result);
						if (Tool.getString(jsonObject, "resultCode")
								.equals("0")) {

							// If no default babyId is stored yet, the first returned entry's
							// "babyId" becomes the default; an existing default is left as it is.
							data.addAll(Tool.getListMapByJsonArrayString(Tool
									.getString(jsonObject, "dataList")));

							if (data.size() != 0) {
								if (fileHelper.getShareProf("babyId").equals("")) {
									fileHelper.putShareProf("babyId", data
											.get(0).get("babyId"));
								}
							}
							showToast("添加成功");
							// Selects index 4 of the application's tab host before this screen
							// closes.
							myApp.mTabView.setCurrentTab(4);
							finish();
						} else {
							showToast(Tool.getString(jsonObject, "msg"));
						}
					}
				});
	}

	/**
	 * 设置日期控件分割线颜色
	 * 
	 * @param datePicker
	 */
	private void setDatePickerDividerColor(DatePicker datePicker) {
		// Relies on the picker's spinner layout: its first child LinearLayout holds another
		// LinearLayout whose children are the NumberPickers.
		LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
		LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
		for (int i = 0; i < mSpinners.getChildCount(); i++) {
			NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
			// The divider is a private NumberPicker field, so reflection finds it by name and
			// makes it accessible before replacing it with a date_line ColorDrawable.
			Field[] pickerFields = NumberPicker.class.getDeclaredFields();
			for (Field pf : pickerFields) {
				if (pf.getName().equals("mSelectionDivider")) {
					pf.setAccessible(true);
					try {
						// 设置颜色
						pf.set(picker, new ColorDrawable(getResources()
								.getColor(R.color.date_line)));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Stops at the first field with that name; an exception while setting it is
					// printed, and the next picker is still handled.
					break;
				}
			}
		}
	}

	/** 设置背景 */
	private void setViewSex() {
		// 1 marks the boy image as selected; any other value, including the default 0, marks girl.
		if (isex == 1) {
			iv_boy.setBackgroundResource(R.drawable.ic_boy_select);
			iv_girl.setBackgroundResource(R.drawable.ic_girl_default);
		} else {
			iv_boy.setBackgroundResource(R.drawable.ic_boy_default);
			iv_girl.setBackgroundResource(R.drawable.ic_girl_select);
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_boy:
			// 选择性别男孩
			isex = 1;
			setViewSex();
			break;
		case R.id.iv_girl:
			// 选择性别女孩
			isex = 0;
			setViewSex();
			break;
		case R.id.confirm:
			// 确定按钮
			if (Api.false_data) {
				// With Api.false_data set, confirm only closes the screen, skipping the checks and
				// the request.
				finish();
			} else {
				// now is today as yyyyMMdd and m is the birthday in the same form, so both compare
				// as plain integers.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				now = sdf.format(new Date());
				String mdate = date.replace("-", "");
				int m = Integer.parseInt(mdate);
				int n = Integer.parseInt(now);
				LogUtils.d("---------------m=" + m);
				LogUtils.d("---------------n=" + n);
				// yyyyMMdd 相减小于 60000 即未满六周岁
				if (n - m < 60000 && m < n) {
					// The age test needs m < n, so a birthday of today or later is refused. A
					// birthday exactly six years before today differs by 60000 and is refused,
					// while one a day later differs by less and passes. Name, then region, are
					// checked only after that.
					if ("".equals(ed_baby_name.getText().toString().trim())) {
						showToast("请输入名字");
					} else if ("".equals(fileHelperCache
							.getShareProf("fullPath"))) {
						showToast("请选择地区");
					} else {
						loadingAddbaby();
					}
				} else {
					showToast("不好意思，您的孩子已超出六周岁,已经不在麦苗的观察服务范围内了");
				}
			}
			break;
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		case R.id.tv_actionbar_side_right:
			// The chosen region comes back through the cache, and onRestart shows it.
			Intent mIntent = new Intent(context, GetAreasAct.class);
			startActivity(mIntent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		}
	}
}

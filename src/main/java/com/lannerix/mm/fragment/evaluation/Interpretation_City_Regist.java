/*
 * Collects the child's name, contact person and phone number for a same-city interpretation
 * sign-up and passes them, together with the activity details received from
 * Interpretation_City_Detail, to MyPayAct. initView reads the extras, fills the time, venue and
 * price views, and attaches a click handler to the pay button. That handler checks the input in a
 * fixed order: all three fields filled, then the phone format, then both names passing
 * Utils.isChinese. The first failing check shows a toast and stops. The handler also holds a
 * method that posts the sign-up and opens MyPayAct with the joinId the server returns.
 */
package com.lannerix.mm.fragment.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.activity.MyPayAct;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.util.Tool;
import com.lannerix.mm.util.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

/**
 * 同城解读-报名
 */
public class Interpretation_City_Regist extends BaseActivity implements View.OnClickListener {
	private Context context = this;
	private Button Regist_Pay;

	private TextView ThisTime;
	private TextView ThisAddress;
	private TextView Money;

	private String activityId;
	private String babyName;
	private String contactPerson;
	private String contact;
	/**
	 * Sent as the typeId request parameter and forwarded to payment; it matches the "2" used by
	 * the detail screen.
	 */
	private String typeId = "2";
	private String joinId;
	private String activityName;
	private String activityDetails;
	private String activityMoney;
	/**
	 * These empty defaults are overwritten by getStringExtra, which yields null when the extra is
	 * absent.
	 */
	String ActivityAddress = "";
	String ActivityTime = "";

	EditText baby;
	EditText phone;
	EditText person;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.evaluation_interpretation_city_regist);

		initBar();
		actionbar_side_name.setText("同城解读");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);

		initView();

	}

	private void initView() {
		//接收数据
		Intent intent = getIntent();
		// address and time arrive with their labels already prefixed by the detail screen, e.g.
		// "会场: A", so they are shown as received.
		ActivityAddress = intent.getStringExtra("address");
		ActivityTime = intent.getStringExtra("time");
		activityId = intent.getStringExtra("activityId");
		activityName = intent.getStringExtra("activityName");
		activityMoney = intent.getStringExtra("activityMoney");
		activityDetails = intent.getStringExtra("activityDetails");

		
		ThisAddress = (TextView) findViewById(R.id.address);
		ThisAddress.setText(ActivityAddress);

		ThisTime = (TextView) findViewById(R.id.time);
		ThisTime.setText(ActivityTime);

		Money = (TextView) findViewById(R.id.evo_price);
		Money.setText(activityMoney);

		baby = (EditText) findViewById(R.id.et_babyName);
		phone = (EditText) findViewById(R.id.et_phoneNumber);
		person = (EditText) findViewById(R.id.et_contactPerson);

		Regist_Pay = (Button) findViewById(R.id.Register_Now_Pay);
		Regist_Pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input is read and checked only when Api.false_data is false; in mock mode the
				// tap does nothing.
				if (!Api.false_data) {
					babyName = baby.getText().toString().trim();
					contact = phone.getText().toString().trim();
					contactPerson = person.getText().toString().trim();

					// Values are trimmed first, so a field holding only spaces counts as empty.
					// This check comes first so the later phone and name checks never see blank
					// input.
					if ("".equals(babyName) || "".equals(contact) || "".equals(contactPerson)) {
						showToast("请完善您的信息");
					} else if (!Utils.isPhoneNum(contact)) {
						showToast("手机号码格式错误");
					} else if (!Utils.isChinese(contactPerson)  || !Utils.isChinese(babyName)) {
						showToast("请正确输入姓名");
					} else {
						// The payment intent carries the fixed description 同城解读报名 as payDetails
						// and the contact data under contact_person and contact_num. It carries no
						// joinId.
						Intent intent = new Intent();
						intent.putExtra("typeId", "2");
						intent.putExtra("payTitle", activityName);
						intent.putExtra("payDetails", "同城解读报名");
						intent.putExtra("payMoney", activityMoney);
						intent.putExtra("activityId", activityId);
						intent.putExtra("babyName", babyName);
						intent.putExtra("contact_person", contactPerson);
						intent.putExtra("contact_num", contact);
						intent.setClass(context, MyPayAct.class);
						context.startActivity(intent);
						
						
					}
				}
			}

			/**
			 * 获取同城解读报名
			 */
			private void loadingInterpretation_City_Regist() {
				// The field names differ from the parameter names: contactPerson is sent as
				// "contact" and the phone number held in contact is sent as "cellNumber".
				RequestParams params = new RequestParams();
				params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
				params.addBodyParameter("activityId", activityId);
				params.addBodyParameter("typeId", typeId);
				params.addBodyParameter("babyName", babyName);
				params.addBodyParameter("contact", contactPerson);
				params.addBodyParameter("cellNumber", contact);

				HttpUtils http = new HttpUtils();
				// The progress dialog opens in onStart and closes in both onFailure and onSuccess.
				http.send(HttpRequest.HttpMethod.POST, Api.api_activity_regist, params, new RequestCallBack<String>() {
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
						LogUtils.d("-------同城解读-报名-------" + responseInfo.result);

						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							// On resultCode "0", the server's joinId is stored and forwarded to
							// MyPayAct together with the activity brief as payDetails. Any other
							// code shows the server's msg.
							joinId = Tool.getString(jsonObject, "joinId");

							Intent intent = new Intent();
							intent.putExtra("joinId", joinId);
							LogUtils.d("----------------joinId=" + joinId);
							intent.putExtra("typeId", typeId);
							intent.putExtra("payTitle", activityName);
							LogUtils.d("----------------payTitle=" + activityName);
							intent.putExtra("payDetails", activityDetails);
							LogUtils.d("----------------payDetails=" + activityDetails);
							intent.putExtra("payMoney", activityMoney);
							LogUtils.d("----------------payMoney=" + activityMoney);
							intent.setClass(context, MyPayAct.class);
							context.startActivity(intent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

						} else {
							showToast(Tool.getString(jsonObject, "msg"));
						}
					}
				});
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Only the back arrow is handled here, because the pay button has its own anonymous
		// listener.
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;

		}
	}
}

/*
 * Collects contact details for an activity and hands them, together with the activity data from
 * the details screen, to the payment screen. initView reads activityId, name, type and price from
 * the intent, shows the name and price, and wires the pay button. That button validates the two
 * input fields before starting MyPayAct.
 */
package com.lannerix.mm.fragment.setout;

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
import com.lannerix.mm.util.Utils;

public class SetoutInterpretationAct_Regist extends BaseActivity implements View.OnClickListener {

	private Context context = this;
	/**
	 * Fixed type sent to the payment screen; it is the same "1" that the details request uses.
	 */
	private String typeId = "1";
	private String activityName;
	private String activityType;
	private String activityId;
	private Button regist_act;
	private String joinId;
	private String price;
	private TextView money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setout_regist_act);
		initBar();
		actionbar_side_name.setText("活动详情");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(
				R.color.bg_main_top4));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		initView();
	}

	private EditText contactNum;
	private EditText contactPerson;
	private String  contact_num;
	private String  contact_person;
	
	/**
	 * 报名
	 */
	private void initView() {
		Intent intent = getIntent();
		activityId = intent.getStringExtra("activityId");
		activityName = intent.getStringExtra("activityName");
		activityType = intent.getStringExtra("activityType");
		price = intent.getStringExtra("price");
	
		TextView Name=(TextView) findViewById(R.id.activityName);
		Name.setText(activityName);
		
		money=(TextView) findViewById(R.id.price);
		money.setText(price);
		contactNum = (EditText) findViewById(R.id.your_content);
		contactPerson = (EditText) findViewById(R.id.content_person);
		
		regist_act = (Button) findViewById(R.id.Register_Now_Pay);
		// This button has its own listener, so the activity's onClick only ever receives the back
		// arrow.
		regist_act.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// In placeholder mode a tap on the button does nothing.
				if (!Api.false_data) {
					 contact_num = contactNum.getText().toString().trim();
					contact_person = contactPerson.getText().toString().trim();
					// The checks run in order and stop at the first failure: an empty field, then
					// the phone format, then the name passing Utils.isChinese. Only input that
					// passes all three reaches payment.
					if ("".equals(contact_num) || "".equals(contact_person)) {
						showToast("请输入完整的信息");
					}else if (!Utils.isPhoneNum(contact_num)) {
						showToast("手机号码格式错误");
					}else if(!Utils.isChinese(contact_person)){
						showToast("请正确输入姓名");
					}else {
						Intent intent = new Intent(context, MyPayAct.class);
						// price goes out as payMoney and activityType as payDetails, both as the
						// strings received from the details screen.
						intent.putExtra("typeId",typeId );
						intent.putExtra("payTitle", activityName);
						intent.putExtra("payMoney", price);
						intent.putExtra("payDetails", activityType);
						intent.putExtra("contact_num", contact_num);
						intent.putExtra("contact_person", contact_person); 
						intent.putExtra("activityId", activityId); 
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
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

		default:
			break;
		}
	}
}

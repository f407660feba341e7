/*
 * Shows the chosen teacher and collects the booking details before payment. initView fills the
 * picture, name, description and price from the launching intent's imgurl, name, state and price
 * extras, and wires the confirm button. On confirm, the four typed fields are trimmed and checked
 * in turn. Only input that passes every check goes to MyPayAct, together with the teacher
 * identifier, type code and price.
 */
package com.lannerix.mm.fragment.earlyedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannerix.mm.MyApplication;
import com.lannerix.mm.R;
import com.lannerix.mm.activity.MyPayAct;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.util.Utils;

public class Earlyedu_TeacherSelected_Regist extends BaseActivity implements View.OnClickListener{
	private Context context=this;
	EditText baby;
	EditText phone;
	EditText person;
	EditText address;
	String babyName;
	String contact_num;
	String contact_person;
	String detailedAddress;

	private Button button;
	private MyApplication myApp;
	TextView Teacher;
	TextView Details;
	TextView Money;
	private ImageView picture;
	/**
	 * Kept as received and forwarded unchanged as payMoney, so the amount paid is the one the
	 * previous screen supplied.
	 */
	private String Price;
	private String identify;
	private String joinId;
	/**
	 * A fixed type code sent to the payment screen; it matches the ealyType that the teacher
	 * details request sends.
	 */
	private String typeId="4";
	private String activityDetails;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.earlyedu_teacher_select_details);
		initBar();
		actionbar_side_name.setText("选择早教老师");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top3));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		MyApplication.initImageLoader(context);
		initView();
	}

	private void initView() {
		
		Intent intent=getIntent();
		identify=getIntent().getStringExtra("identify");
		String Img=intent.getStringExtra("imgurl");
		String Name=intent.getStringExtra("name");
		String State=intent.getStringExtra("state");
		Price=intent.getStringExtra("price");
		picture=(ImageView)findViewById(R.id.teacherPic);
		imageLoader.displayImage(Img, picture, Config.iv_option);
		Teacher=(TextView)findViewById(R.id.teacherName);
		Teacher.setText(Name);
		Details=(TextView)findViewById(R.id.details);
		Details.setText(State);
		Money=(TextView)findViewById(R.id.appoint_price);
		Money.setText(Price);
		
		baby=(EditText)findViewById(R.id.baby_name);
		phone=(EditText)findViewById(R.id.contact_information); 
		person=(EditText)findViewById(R.id.contact_person);
		address=(EditText)findViewById(R.id.detailed_address);
		
		button=(Button)findViewById(R.id.ConfirmReservation);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// With Api.false_data set, the button does nothing.
				if(!Api.false_data){
					babyName =baby.getText().toString().trim();
					contact_num=phone.getText().toString().trim();
					contact_person=person.getText().toString().trim();
					detailedAddress=address.getText().toString().trim();
					
					// Checks run in this order and stop at the first failure: any empty field,
					// then the phone format, then both names through Utils.isChinese. Input made
					// only of spaces counts as empty after trim.
					if("".equals(babyName)||"".equals(contact_num)||"".equals(contact_person)||"".equals(detailedAddress)){
						showToast("请完善您的信息");
					}else{
						if(!Utils.isPhoneNum(contact_num)){
							showToast("手机号码格式错误");
						}else{
							// Either name failing is enough to reject; the address is checked only
							// for being non-empty.
							if(!Utils.isChinese(contact_person)||!Utils.isChinese(babyName)){
								showToast("请正确输入姓名");
							}else{
								// The payment screen receives the form values, the teacher
								// identifier as identifyId, the type code and the price; the title
								// and details extras carry the same label.
								Intent intent=new Intent(context,MyPayAct.class);
								intent.putExtra("contact_num",contact_num);
								intent.putExtra("contact_person",contact_person);
								intent.putExtra("address",detailedAddress);
								intent.putExtra("identifyId",identify);
								intent.putExtra("babyName",babyName);
								intent.putExtra("joinId",joinId);
								
								
								intent.putExtra("typeId",typeId);
								intent.putExtra("payTitle","预约早教指导老师");
								intent.putExtra("payDetails","预约早教指导老师");
								intent.putExtra("payMoney",Price);
								startActivity(intent);
								overridePendingTransition(R.anim.in_from_right,
										R.anim.out_to_left);
							}
						}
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

/*
 * Shows one course's name and details, and lets the user pick how many lessons to buy while
 * keeping a running total. The price, name, details and class id arrive as intent extras. The plus
 * and minus buttons write a new count into the text field, and the text watcher on that field
 * turns the text into num and recomputes result as num times price. The pay button then hands
 * classId, num, result, a fixed typeId and the course text to MyPayAct.
 */
package com.lannerix.mm.fragment.earlyedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.activity.MyPayAct;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.util.ParseUtils;
import com.lidroid.xutils.util.LogUtils;

public class Earlyedu_Course_Details extends BaseActivity implements View.OnClickListener {
	/**
	 * price is the per-lesson price from the intent. result is the last computed total, which the
	 * pay button sends as payMoney.
	 */
	float price, result;
	private EditText time;
	private Button addBt, subBt, Pay;
	private TextView result_dis, course_name, couser_details;
	/**
	 * Lesson count. The watcher and the buttons keep it at 1 or more.
	 */
	int num = 1;
	private String couserName, couserDetails, AddPrice,classId;
	private Context context = this;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.earlyedu_course_details);
		// 初始化标题
		initBar();
		actionbar_side_name.setText("课程详情");
		bg_actionbar_side.setBackgroundColor(this.getResources().getColor(
				R.color.bg_main_top3));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		initView();
	}

	private void initView() {
		Intent intent = getIntent();
		AddPrice = intent.getStringExtra("couse_Newprice");
		couserName = intent.getStringExtra("course_Name");
		couserDetails = intent.getStringExtra("couse_Details");
		classId = intent.getStringExtra("classId");
		// The "couse_Newprice" extra must be a number string, because Float.parseFloat throws on
		// null or non-numeric text.
		price = Float.parseFloat(AddPrice);// 将String类型转换为Float类型
		addBt = (Button) findViewById(R.id.Btn_Plus);
		subBt = (Button) findViewById(R.id.Btn_Reduction);
		result_dis = (TextView) findViewById(R.id.add_price);
		course_name = (TextView) findViewById(R.id.course_name);
		course_name.setText(couserName);
		couser_details = (TextView) findViewById(R.id.course_details);
		couser_details.setText(couserDetails);
		time = (EditText) findViewById(R.id.course_time);
		Pay = (Button) findViewById(R.id.btn_pay);
		Pay.setOnClickListener(this);
		addBt.setOnClickListener(new OnButtonClickListener());
		subBt.setOnClickListener(new OnButtonClickListener());
		// The watcher is attached before the field is set to "1" below. That first setText
		// therefore already computes result and fills in the total.
		time.addTextChangedListener(new OnTextChangeListener());
		addBt.setTag("+");
		subBt.setTag("-");
		// Requests numeric input for the lesson count field.
		time.setInputType(InputType.TYPE_CLASS_NUMBER);
		time.setText(String.valueOf(num));

		if (Api.false_data) {
			setFalseData();
		} else {
			loadingCourseDetails();
		}
	}

	private void setFalseData() {
		
	}

	
	/**
	 * 课程详情用http请求 */
	private void loadingCourseDetails() {
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		case R.id.btn_pay:
			Intent intent = new Intent(context,
					MyPayAct.class);
			intent.putExtra("classId", classId);
			// The period sent is num, the lesson count the total was computed for, so an empty or
			// zero field sends 1.
			intent.putExtra("classPeriod", String.valueOf(num));
			intent.putExtra("typeId", "3");
			LogUtils.d("----------------joinId=3");
			intent.putExtra("payTitle", couserName);
			LogUtils.d("----------------payTitle="+couserName);
			// For price 50 and num 3, the watcher has left result at 150.0, so "150.0" is sent.
			intent.putExtra("payMoney", String.valueOf(result));
			LogUtils.d("----------------payMoney="+result);
			intent.putExtra("payDetails", couserDetails);
			LogUtils.d("----------------payDetails="+couserDetails);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		default:
			break;
		}
	}

	// 给文本框添加变化监听事件
	class OnTextChangeListener implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			// 文本改变后执行的 回调
			String numString = s.toString();
			// Empty text, or a count below 1, resets num to 1 but leaves the field as typed, so
			// the shown total is one lesson's price.
			if (numString != null && !numString.equals("")) {
				// Input type is numeric; a value past the int range is clamped by string2int.
				int numInt = ParseUtils.string2int(numString);
				if (numInt < 1) {
					num = 1;
					showToast("课程时不能小于1");
				} else {
					// Keeps the cursor at the end of the text after a valid entry.
					time.setSelection(time.getText().toString().length());
					num = numInt;
				}
			} else {
				num = 1;
			}
			// 按更新后的课时计算总价
			result = num * price;
			result_dis.setText(String.valueOf(result));
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// 文本改变前执行的 回调

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// 文本改变中执行的 回调

		}
	}

	// 给按钮添加点击事件
	class OnButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The field text is only checked for emptiness here. The count itself comes from num,
			// which the watcher sets on each text change.
			String numString = time.getText().toString();
			
			if((numString == null ) || (numString.equals("")) ){
				num = 1;
				time.setText("1");
			}else{

			if (v.getTag().equals("+")) {
				num++;
				if (num <= 1) {
					num--;
					showToast("亲,再点就没有课时了...");
				} else {
					time.setText(String.valueOf(num));
				}

			} else if (v.getTag().equals("-")) {

				// At num 1, a minus press drops num to 0 and then undoes it, so only the toast
				// appears and the field is not rewritten.
				num--;
				if (num < 1) {
					num++;

					showToast("亲,再点就没有课时了...");
				} else {
					// Writing the field fires afterTextChanged, which re-reads the number and
					// updates result and the shown total.
					time.setText(String.valueOf(num));
				}

			}
			}
		}

	}
}

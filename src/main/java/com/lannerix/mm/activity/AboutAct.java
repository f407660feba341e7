/*
 * Shows the about page. initBar runs before the inherited action bar views are used; they then get
 * a background colour, a title and a visible back icon. The icon's click finishes the activity.
 */
package com.lannerix.mm.activity;

import android.os.Bundle;
import android.view.View;

import com.lannerix.mm.R;
import com.lannerix.mm.base.BaseActivity;

public class AboutAct extends BaseActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about);
		initBar();
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
		actionbar_side_name.setText("关于麦苗公学");
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		initView();
	}

	private void initView() {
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

/*
 * Comment-posting screen with a back arrow and a 发布 button in the title bar. Both buttons only
 * close the activity: no text is read or sent. initView does nothing in either mode.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lannerix.mm.R;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;

public class CommentAct extends BaseActivity implements View.OnClickListener {
	private Context context=this;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_comment);
		initBar();
		actionbar_side_name.setText("评论");
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		tv_actionbar_side_right.setVisibility(View.VISIBLE);
		tv_actionbar_side_right.setText("发布");
		tv_actionbar_side_right.setOnClickListener(this);
		
		initView();
	}

	private void initView(){
		
		// Sample-data branch with no body, so both modes leave the layout exactly as inflated.
		if(Api.false_data){
			
		}
		
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		// Publishing closes the screen just as back does; nothing is submitted.
		case R.id.tv_actionbar_side_right:
			finish();
			break;
		}
	}




}

/*
 * Lists comments, each a map with "name", "time" and "content" keys, drawn into item_comment_list
 * rows by a HolderAdapter. Rows exist only in sample mode; there is no request, so in live mode
 * the list stays empty. The right-hand title button opens CommentAct for writing a comment, and
 * the back arrow finishes.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentListAct extends BaseActivity implements View.OnClickListener {
	private Context context=this;
	private ListView lv_comment_list;
    private HolderAdapter<HashMap<String, String>> mAdapter;
    /**
     * Filled in place by setFalseData; the adapter receives it once empty in createAdapter and
     * again once filled.
     */
    private List<HashMap<String,String>> data=new ArrayList<HashMap<String,String>>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_comment_list);
		initBar();
		actionbar_side_name.setText("活动详情");
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		tv_actionbar_side_right.setVisibility(View.VISIBLE);
		tv_actionbar_side_right.setText("评论");
		tv_actionbar_side_right.setOnClickListener(this);
				
		initView();
	}

	private void initView(){
		lv_comment_list=(ListView)findViewById(R.id.lv_comment_list);
		createAdapter();
		// No else branch: outside sample mode nothing ever fills the list.
		if(Api.false_data){
			setFalseData();
			mAdapter.update(data);
		}
		
	}
	//测试数据
	private void setFalseData(){
		data.clear();
		// Makes ten rows, names Tom0 to Tom9, all with the same time, and content that is a fixed
		// text with the row index appended.
		for(int i=0;i<10;i++){
			HashMap<String,String> infomap=new HashMap<String, String>();
			infomap.put("name", "Tom"+i);
			infomap.put("time", "2015-06-23");
			infomap.put("content", "\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e\u6570\u636e"+i);
			
			data.add(infomap);
		}
	}
	private void createAdapter(){
        HolderAdapter.ViewCreator<HashMap<String, String>> creator=new HolderAdapter.ViewCreator<HashMap<String, String>>() {
            @Override
            public View createView(LayoutInflater inflater, int position, HashMap<String, String> data) {
                return LayoutInflater.from(context).inflate(R.layout.item_comment_list,null);
            }
            @Override
            public void updateView(View view, int position, HashMap<String, String> map) {
                // Views are looked up on every bind; the maps' values are shown as-is, so a
                // missing key gives null text.
                final TextView tv_name=(TextView)view.findViewById(R.id.tv_name);
                final TextView tv_time=(TextView)view.findViewById(R.id.tv_time);
                final TextView tv_content=(TextView)view.findViewById(R.id.tv_content);
                final ImageView iv_face=(ImageView)view.findViewById(R.id.iv_face);
                
                tv_name.setText(map.get("name"));
                tv_time.setText(map.get("time"));
                tv_content.setText(map.get("content"));
                // Every row gets the same face drawable, whatever the row's data.
                iv_face.setBackgroundResource(R.drawable.feeling);
               

            }
        };
        // The adapter is created and attached before any data exists, so initView only has to call
        // update.
        mAdapter=new HolderAdapter<HashMap<String, String>>(getLayoutInflater(), creator);
        lv_comment_list.setAdapter(mAdapter);
        mAdapter.update(data);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		// Starts CommentAct on top of this list; nothing here refreshes when it returns.
		case R.id.tv_actionbar_side_right://发布评论
			startActivity(new Intent(context,CommentAct.class));
			break;
		}
	}




}

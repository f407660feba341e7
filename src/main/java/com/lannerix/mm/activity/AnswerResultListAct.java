/*
 * Shows a read-only list of questions with the answer given to each. The rows come from the list
 * that the questionnaire cached under "answerlist" just before submitting. In sample mode nothing
 * is loaded, so the list stays empty.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnswerResultListAct extends BaseActivity implements View.OnClickListener {
	private Context context=this;
	private ListView lv_answer_list;
    private HolderAdapter<HashMap<String, String>> mAdapter;
    /**
     * Replaced wholesale in initView rather than filled in place, so the adapter only sees the
     * cached rows through the update call that follows.
     */
    private List<HashMap<String,String>> data=new ArrayList<HashMap<String,String>>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_answer_result_list);
		initBar();
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));
		actionbar_side_name.setText("评测题目");
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		initView();
	}

	private void initView(){
		lv_answer_list=(ListView)findViewById(R.id.lv_answer_result_list);
		createAdapter();
		// Only the non-sample path reads the cache; createAdapter has already bound the empty
		// list.
		if(!Api.false_data){
			data=Utils.stringList(fileHelperCache.getString("answerlist"));
			mAdapter.update(data);
		}
		
	}
	
	private void createAdapter(){
        HolderAdapter.ViewCreator<HashMap<String, String>> creator=new HolderAdapter.ViewCreator<HashMap<String, String>>() {
            @Override
            public View createView(LayoutInflater inflater, int position, HashMap<String, String> data) {
                return LayoutInflater.from(context).inflate(R.layout.item_answer_result_list,null);
            }
            @Override
            public void updateView(View view, final int position, HashMap<String, String> map) {
                final TextView answer_index=(TextView)view.findViewById(R.id.answer_index);
                final TextView answer_question=(TextView)view.findViewById(R.id.answer_topic);
                final TextView answer_answer=(TextView)view.findViewById(R.id.answer_answer);
                              
                // Turns the 0-based position into a 1-based label, e.g. position 0 shows "1. ".
                answer_index.setText(position+1+". ");
                answer_question.setText(map.get("question"));
                // "0" means the can option was chosen. Every other value, "1" or a missing answer
                // alike, shows the negative label.
                if("0".equals(map.get("answer")))
                	answer_answer.setText("能够");
                else
                	answer_answer.setText("不能够");
            }
        };
        mAdapter=new HolderAdapter<HashMap<String, String>>(getLayoutInflater(), creator);
        lv_answer_list.setAdapter(mAdapter);
        mAdapter.update(data);
	}
	
	/**
	 * Only the back arrow is wired; it just closes the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		}
	}

}

/*
 * Shows an evaluation report from a JSON string that the caller passes in the "responseInfo"
 * extra; this class makes no request of its own. The "T" extra decides whether the "测题" button is
 * shown, and "typeId" decides the layout. A "typeId" of "2" feeds each row's "point" and shortened
 * "name" into the HistogramView, while any other value lists each row's name and suggestion
 * through a HolderAdapter. In both cases the header shows the baby's name, age in months, test
 * date and result summary. The buttons open teacher selection, the answer list, or close the
 * screen.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_TeacherSelect;
import com.lannerix.mm.util.DensityUtil;
import com.lannerix.mm.util.ParseUtils;
import com.lannerix.mm.util.Tool;
import com.lannerix.mm.widget.HistogramView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 测评报告
 */
public class EvaluationReportAct extends BaseActivity implements View.OnClickListener{

	private Context context = this;
	private HistogramView histogramView;
	private LinearLayout ll_histogram;
	Button button_teacherInport;
	/**
	 * Filled from "babyName" with "的评测结果" appended.
	 */
	private TextView tv_baby_name;//宝宝姓名
	private TextView tv_time_count;//月份
	private TextView tv_time_date;//日期
	private TextView tv_content;
	/**
	 * Holds the complete report JSON handed over by the caller; setViewJson parses it.
	 */
	private String responseInfo = "";
	private String typeId = "";
	private ListView lv_mylist;
	private ScrollView scrollView;//滑动到顶部
	private HolderAdapter<HashMap<String, String>> mAdapter;
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	/**
	 * Set in onCreate to 140dp converted to pixels.
	 */
	private int leaf_height = 0;
	private int[] text = new int[9];

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_evaluation_report);
		String T = getIntent().getStringExtra("T");
		// Integer.parseInt throws if the "T" extra is missing or not a number, so callers must
		// always supply it.
		int t = Integer.parseInt(T);
		initBar();
		actionbar_side_name.setText("测评报告");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		tv_actionbar_side_right.setText("测题");
		tv_actionbar_side_right.setOnClickListener(this);
		
		// Values other than 0 or 1 leave the button's visibility as the layout defines it.
		if(t == 1){
			tv_actionbar_side_right.setVisibility(View.GONE);
		}else if(t == 0){
			tv_actionbar_side_right.setVisibility(View.VISIBLE);
		}
		leaf_height = DensityUtil.dip2px(context, 140);
		responseInfo = getIntent().getStringExtra("responseInfo");
		typeId = getIntent().getStringExtra("typeId");
		initView();
	}
	
	private void initView() {
		ll_histogram = (LinearLayout) findViewById(R.id.ll_histogram);
		histogramView = (HistogramView) findViewById(R.id.histogram);
		lv_mylist = (ListView) findViewById(R.id.lv_mylist);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		
		tv_baby_name = (TextView) findViewById(R.id.tv_baby_name);
		
		tv_time_count = (TextView) findViewById(R.id.tv_time_count);
		tv_time_date = (TextView) findViewById(R.id.tv_time_date);
		tv_content = (TextView) findViewById(R.id.tv_content);
		button_teacherInport = (Button) findViewById(R.id.btn_teacher_inport);
		button_teacherInport.setOnClickListener(this);
	
		// Api.false_data selects setViewLeaf; otherwise the views are filled from the responseInfo
		// JSON.
		if(Api.false_data){
			setViewLeaf();
		}else{
			setViewJson();
		}
	}
	
	private void setViewLeaf() {
	
	}

	/**
	 * Sized to the number of "dataList" rows each time setViewJson runs.
	 */
	private int[] _data;
	private String[] _name;
	private void setViewJson() {
		JSONObject jsonObject = Tool.getJsonObject(responseInfo);
		// Clearing before adding means the list holds only the rows of this JSON.
		data.clear();
		data.addAll(Tool.getListMapByJsonArrayString(Tool
				.getString(jsonObject, "dataList")));
		// Only the exact string "2" selects the histogram; any other value, including null, uses
		// the list.
		if("2".equals(typeId)){//直方图
			_data = new int[data.size()];
			_name = new String[data.size()];
			// These two arrays stay all zero and are passed with the names to histogramView.init.
			int[] _text = new int[data.size()];
			int[] _aniProgress = new int[data.size()];
			for(int i=0;i<data.size();i++){
				// Each row's "point" string becomes the bar value, for example "85" gives 85.
				_data[i] = ParseUtils.string2int(data.get(i).get("point"));
				_text[i]=0;
				_aniProgress[i]=0;
				// Names longer than two characters are cut to the first two characters, so "语言能力"
				// becomes "语言"; shorter names are kept as they are.
				if(2<data.get(i).get("name").length()){
					_name[i] = data.get(i).get("name").substring(0, 2);
                }else{
                	_name[i] = data.get(i).get("name");
                }
			}
			// init receives the labels and the zeroed arrays first, and setProgress then receives
			// the parsed points.
			histogramView.init(_name,_text,_aniProgress);
			histogramView.setProgress(_data);
			ll_histogram.setVisibility(View.VISIBLE);
		}else{
			ll_histogram.setVisibility(View.GONE);
			// The adapter is created only on this branch, so mAdapter stays null when the
			// histogram is shown.
			createAdapter();
		}
		
		// These header texts are set for both layouts.
		tv_baby_name.setText(Tool.getString(jsonObject, "babyName")+"的评测结果");
		tv_time_count.setText(Tool.getString(jsonObject, "babyMonth"));
		tv_time_date.setText("评测日期:" + Tool.getString(jsonObject, "timeStamp"));
		tv_content.setText("评定结果:" + Tool.getString(jsonObject, "resultBrief"));
		Tool.getString(jsonObject, "resultCode");
		// Scrolls back to the top once the content is filled.
		scrollView.smoothScrollTo(0, 0);
	}

	private void createAdapter() {
		HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {

			@Override
			public View createView(LayoutInflater layoutInflater, int index,
					HashMap<String, String> bean) {
				return LayoutInflater.from(context).inflate(
						R.layout.item_list_evaluation, null);
			}

			@Override
			public void updateView(View convertView, int index,
					HashMap<String, String> bean) {
				TextView tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				TextView tv_suggest = (TextView) convertView
						.findViewById(R.id.tv_suggest);
				tv_name.setText((bean.get("name")));
				// Reads the key "sugesstion" exactly as it is spelled in the row maps.
				tv_suggest.setText(bean.get("sugesstion"));
			}
		};
		mAdapter = new HolderAdapter<HashMap<String, String>>(
				getLayoutInflater(), creator);
		lv_mylist.setAdapter(mAdapter);
		mAdapter.update(data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_teacher_inport:
			startActivity(new Intent(context, Earlyedu_TeacherSelect.class));
			break;
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		case R.id.tv_actionbar_side_right:
			startActivity(new Intent(context, AnswerResultListAct.class));
			break;
		default:
			break;
		}
	}
	

}

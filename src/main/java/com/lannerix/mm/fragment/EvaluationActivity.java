/*
 * Shows a discovery screen as a fragment with seven tiles, each tap launching another activity.
 * onViewCreated sets the shared header and calls initView. It then binds every tile to onClick.
 * onClick picks the target activity by view id and adds a typeId extra for three of the tiles.
 */
package com.lannerix.mm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannerix.mm.R;
import com.lannerix.mm.activity.AnswerAct;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseFragment;
import com.lannerix.mm.fragment.earlyedu.Earlyedu_TeacherSelect;
import com.lannerix.mm.fragment.evaluation.Evaluation_Child_Report;
import com.lannerix.mm.fragment.evaluation.Evaluation_Parents_Report;
import com.lannerix.mm.fragment.evaluation.Interpretation_City;
import com.lannerix.mm.fragment.evaluation.Sensitive;

public class EvaluationActivity extends BaseFragment implements View.OnClickListener {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_evaluation, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		actionbar_side_name.setText("发现");
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));

		// initView branches on Api.false_data, but setFalseData and loadingEvaluation both have
		// empty bodies, so no data is loaded either way.
		initView();

		view.findViewById(R.id.Sensitive_phase_capture).setOnClickListener(this);
		view.findViewById(R.id.Sensory_evaluation).setOnClickListener(this);
		view.findViewById(R.id.Intelligent_field_discovery).setOnClickListener(this);
		view.findViewById(R.id.Parent_evaluation_report).setOnClickListener(this);
		view.findViewById(R.id.Child_growth_report).setOnClickListener(this);
		view.findViewById(R.id.City_interpretation).setOnClickListener(this);
		view.findViewById(R.id.Come_to_read).setOnClickListener(this);

	}

	private void initView() {
		if (Api.false_data) {
			setFalseData();
		} else {
			loadingEvaluation();
		}
	}

	private void setFalseData() {
	}

	private void loadingEvaluation() {

	}

	@Override
	public void onClick(View v) {
		// AnswerAct is reached from two tiles with typeId "0" or "2", so that extra is all that
		// separates them; "1" goes to Sensitive.
		switch (v.getId()) {
		case R.id.Sensitive_phase_capture://敏感期捕捉
			Intent intent0=new Intent(getActivity(), AnswerAct.class);
			// The extra is put as a String, so the receiving activity must read it with
			// getStringExtra, not getIntExtra.
			intent0.putExtra("typeId", "0");
			startActivity(intent0);
			break;
		case R.id.Sensory_evaluation://感统评测
			Intent intent1=new Intent(getActivity(), Sensitive.class);
			intent1.putExtra("typeId", "1");
			startActivity(intent1);
			break;
		case R.id.Intelligent_field_discovery://智能领域发育
			Intent intent2=new Intent(getActivity(), AnswerAct.class);
			intent2.putExtra("typeId", "2");
			startActivity(intent2);
			break;
		case R.id.Parent_evaluation_report://家长评估报告
			startActivity(new Intent(getActivity(), Evaluation_Parents_Report.class));
			break;
		case R.id.Child_growth_report://孩子成长报告系统
			startActivity(new Intent(getActivity(), Evaluation_Child_Report.class));
			break;
		case R.id.City_interpretation://城市报告故事解读
			startActivity(new Intent(getActivity(), Interpretation_City.class));
			break;
		case R.id.Come_to_read://来筒读书
			// This tile opens Earlyedu_TeacherSelect, the same activity as the teacher tile in
			// EarlyeduActivity.
			startActivity(new Intent(getActivity(), Earlyedu_TeacherSelect.class));
			break;
		}
	}
}

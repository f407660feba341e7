/*
 * Runs a one-question-at-a-time evaluation quiz. Questions are fetched by POST, or filled locally
 * when Api.false_data is set, into data, and the answers are posted back. position is the shared
 * cursor: the two answer images store an answer at position and advance it, the "上一题" text steps
 * it back, and setCheck redraws the bar and question from it. When position reaches data.size(),
 * setCheck submits every answer with the taskId from the load response. A successful submit opens
 * EvaluationReportAct and closes this screen.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannerix.mm.R;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AnswerAct extends BaseActivity implements View.OnClickListener {

	/**
	 * Kept so the anonymous HTTP callback can build its Intent with this activity as the context.
	 */
	private Context context = this;
	/**
	 * Questions in server order; each map carries "id", "question" and, once answered, "answer"
	 * ("0" or "1").
	 */
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	private TextView answer_topic, answer_index;
	private ImageView rb_can, rb_nocan;
	private Button btn_submit;
	/**
	 * Ranges from 0 to data.size(); the value data.size() means every question has been answered
	 * and makes setCheck submit.
	 */
	private int position = 0; // 当前题数索引
	/**
	 * Set from the load response's taskId and posted with the results when submitting.
	 */
	private String taskId = "";
	private String typeId = "";
	private String situationId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_answer);
		initBar();
		// typeId must be a decimal integer string, since initView passes it to Integer.parseInt,
		// which throws on null or non-numeric text.
		typeId = this.getIntent().getStringExtra("typeId");
		situationId = this.getIntent().getStringExtra("situationId");

		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));
		actionbar_side_name.setText("答题");
		iv_actionbar_side_left.setVisibility(View.GONE);
		iv_actionbar_side_left.setOnClickListener(this);

		tv_actionbar_side_left.setVisibility(View.GONE);
		tv_actionbar_side_left.setText("上一题");
		tv_actionbar_side_left.setOnClickListener(this);

		tv_actionbar_side_right.setVisibility(View.VISIBLE);
		tv_actionbar_side_right.setText("退出答题");
		tv_actionbar_side_right.setOnClickListener(this);
		initView();

	}

	private void initView() {

		answer_topic = (TextView) findViewById(R.id.answer_topic);
		rb_can = (ImageView) findViewById(R.id.rb_can);
		rb_nocan = (ImageView) findViewById(R.id.rb_nocan);
		// Types 0, 1 and 2 each pick a different image pair for the two answer buttons; any other
		// value keeps the layout's images.
		int type = Integer.parseInt(typeId);
		LogUtils.d("------------------" + type);
		if (type == 0) {
			rb_nocan.setImageResource(R.drawable.select_dis);
			rb_can.setImageResource(R.drawable.select_true);
		} else if (type == 1) {
			rb_nocan.setImageResource(R.drawable.select_no);
			rb_can.setImageResource(R.drawable.select_yes);
		} else if (type == 2) {
			rb_nocan.setImageResource(R.drawable.select_cant);
			rb_can.setImageResource(R.drawable.select_can);
		}
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		// With Api.false_data set, data is filled locally and the quiz starts at once with no
		// request; otherwise setCheck and setAnswer run from the load callback.
		if (Api.false_data) {
			setFalseData();
			setCheck(rb_can, rb_nocan);
			setAnswer();
		} else {
			loadingStartevaluation();
		}
	}

	private void setFalseData() {
		data.clear();
		// Twenty entries with ids "1" to "20", identical question text and an empty answer each.
		for (int i = 0; i < 20; i++) {
			HashMap<String, String> infomap = new HashMap<String, String>();
			infomap.put("id", "" + (i + 1));
			infomap.put("question", "我们常用“一叶知什么”来比喻通过个别的细微的迹象，可以看到整个形势的发展趋向与结果");
			infomap.put("answer","");
			data.add(infomap);
		}
	}

	private void setAnswer() {
		// rb_can records "0" and rb_nocan records "1" for the current question.
		rb_can.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stores only while position points at a question, then advances, stopping at
				// data.size(); e.g. answering question 20 of 20 moves position from 19 to 20, and
				// setCheck then submits.
				if (position != data.size()) {
					data.get(position).put("answer", "0");
				}
				if (position <= data.size() - 1) {
					position += 1;
				}
				setCheck(rb_can, rb_nocan);

			}
		});

		rb_nocan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (position != data.size()) {
					data.get(position).put("answer", "1");
				}
				if (position <= data.size() - 1) {
					position += 1;
				}
				setCheck(rb_can, rb_nocan);
			}
		});
	}

	/**
	 * Serialises answers as a flat JSON object keyed by question id, e.g. ids 1 and 2 answered "0"
	 * and "1" give {"1":"0","2":"1"}; values are not escaped and a missing answer is written as
	 * the text null.
	 */
	private String intListJson() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		for (HashMap<String, String> v : data) {
			sb.append("\"").append(v.get("id")).append("\"").append(":")
					.append("\"").append(v.get("answer")).append("\"")
					.append(",");
		}
		sb.deleteCharAt(sb.lastIndexOf(","));
		sb.append("}");
		return sb.toString();
	}

	// 获取答题
	private void loadingStartevaluation() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
		// situationId is only sent for typeId "1"; userId and babyId come from fileHelper's stored
		// preferences.
		if ("1".equals(typeId)) {
			params.addBodyParameter("situationId", situationId);
			LogUtils.d("---------------situationId=" + situationId);
		}
		params.addBodyParameter("typeId", typeId);
		LogUtils.d("---------------userId=" + fileHelper.getShareProf("userId"));
		LogUtils.d("---------------babyId=" + fileHelper.getShareProf("babyId"));
		LogUtils.d("---------------typeId=" + typeId);

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				Api.api_startevaluation,
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						progressDialog.closeProgress();
						LogUtils.d("--------获取答题-----请求失败------" + msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("--------获取答题-----------"
								+ responseInfo.result);
						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						// resultCode "0" is success: dataList replaces data, taskId is kept for
						// submission, and only then are the answer listeners attached; any other
						// code shows the server's msg.
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							data.clear();
							data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(
									jsonObject, "dataList")));
							// An empty list only shows a toast; setCheck then takes its position 0
							// branch, which is tested before the size check, so nothing is
							// submitted.
							if(data.size()==0){
								showToast("暂时没有合适的测试题目");
							}
							taskId = Tool.getString(jsonObject, "taskId");
							setCheck(rb_can, rb_nocan);
							setAnswer();
						} else {
							showToast(Tool.getString(jsonObject, "msg"));
						}
					}
				});
	}

	// 提交答题
	private void loadingEvaluationresultsSubmit() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("taskId", taskId);
		params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
		// results is the JSON object built by intListJson from every entry in data.
		params.addBodyParameter("results", intListJson());
		LogUtils.d("------------userId --------"
				+ fileHelper.getShareProf("userId"));
		LogUtils.d("------------taskId --------"+taskId);
		LogUtils.d("------------babyId --------" + fileHelper.getShareProf("babyId"));
		LogUtils.d("------------list转json --------" + intListJson());

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				Api.api_evaluationresultsSubmit,
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						progressDialog.showProgress();
						LogUtils.d("conn...");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						progressDialog.closeProgress();
						LogUtils.d("--------提交答题-----请求失败------" + msg);
						showToast("提交答题失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						progressDialog.closeProgress();
						LogUtils.d("--------提交答题-----------"
								+ responseInfo.result);
						JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
						// On success the raw response goes to EvaluationReportAct with typeId and
						// "T" set to "0", and finish() removes the quiz from the back stack.
						if (Tool.getString(jsonObject, "resultCode").equals("0")) {
							Intent intent = new Intent(context,EvaluationReportAct.class);
							intent.putExtra("responseInfo", responseInfo.result);
							intent.putExtra("T", "0");
							intent.putExtra("typeId", typeId);
							startActivity(intent);
							finish();
						} else {
							showToast(Tool.getString(jsonObject, "msg"));
						}
					}
				});
	}

	/**
	 * At position 0 the finishing back icon shows instead of "上一题", for middle questions the
	 * reverse, and at data.size() the answers are cached under "answerlist" and submitted.
	 */
	private void setCheck(ImageView rb_can, ImageView rb_nocan) {
		if (position == 0) {// 第一题
			iv_actionbar_side_left.setVisibility(View.VISIBLE);
			tv_actionbar_side_left.setVisibility(View.GONE);
			btn_submit.setVisibility(View.GONE);
		} else if (data.size() == position) {
			btn_submit.setVisibility(View.GONE);
			fileHelperCache.putShareProf("answerlist", Utils.listString(data));
			intListJson();
			loadingEvaluationresultsSubmit();
		} else {// 其他题
			iv_actionbar_side_left.setVisibility(View.GONE);
			tv_actionbar_side_left.setVisibility(View.VISIBLE);
			btn_submit.setVisibility(View.GONE);
		}

		// Title and question text change only while position indexes a question, e.g. position 4
		// of 20 shows "第5题/共20题".
		if (data.size() - 1 >= position) {
			actionbar_side_name.setText("第" + (position + 1) + "题/" + "共"
					+ data.size() + "题");
			answer_topic.setText(data.get(position).get("question"));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_side_left:
			finish();
			break;
		case R.id.tv_actionbar_side_left:
			// Position never goes below 0; stepping back keeps the earlier stored answer until
			// that question is answered again, which overwrites it.
			if (position == 0) {// 第一题
				tv_actionbar_side_left.setVisibility(View.GONE);
			} else {
				tv_actionbar_side_left.setVisibility(View.VISIBLE);
				position -= 1;
				setCheck(rb_can, rb_nocan);
			}
			break;
		// Collects the 1-based numbers of questions with no "answer" key, e.g. 3 and 5 unanswered
		// give "你还有3,5,未答题"; only when none are missing does the text equal "你还有未答题", and the
		// answers are cached and submitted.
		case R.id.btn_submit:
			StringBuilder builder = new StringBuilder();
			builder.append("你还有");
			for (int j = 0; j < data.size(); j++) {
				if (data.get(j).get("answer") == null) {
					builder.append(j + 1).append(",");
				}
			}
			builder.append("未答题");
			if (!builder.toString().equals("你还有未答题")) {
				showToast(builder.toString());
			} else {
				fileHelperCache.putShareProf("answerlist", Utils.listString(data));
				intListJson();
				loadingEvaluationresultsSubmit();
			}
			break;
		// "退出答题" leaves without submitting anything.
		case R.id.tv_actionbar_side_right:
			finish();
			break;

		default:
			break;
		}
	}
}

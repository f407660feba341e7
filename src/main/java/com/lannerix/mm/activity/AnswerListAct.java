/*
 * Runs a yes/no questionnaire: each question is a map with "id", "question" and "answer" keys, and
 * tapping a radio button writes "0" or "1" into that row's map. Questions come from local sample
 * rows when Api.false_data is set. Otherwise they come from a start-evaluation POST, whose reply
 * also supplies the taskId. The submit button sits only on the last row. It checks every answer,
 * caches the list, posts the answers as a JSON string and, on success, opens EvaluationReportAct
 * with the server reply.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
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

public class AnswerListAct extends BaseActivity implements View.OnClickListener {
	/**
	 * Points at the activity itself; used to inflate rows and to build the report Intent.
	 */
	private Context context=this;
	private ListView lv_answer_list;
    private HolderAdapter<HashMap<String, String>> mAdapter;
    /**
     * The one list shared by the adapter, the radio listeners and the submit check. Answers are
     * written into these maps in place, so the next bind of a row reads the choice back from here.
     */
    private List<HashMap<String,String>> data=new ArrayList<HashMap<String,String>>();
    /**
     * Filled only by a successful start request and sent back with the submission; stays "" in
     * sample mode or if the start request fails.
     */
    private String taskId="";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_answer_list);
		initBar();
		bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));
		actionbar_side_name.setText("答题");
		iv_actionbar_side_left.setVisibility(View.VISIBLE);
		iv_actionbar_side_left.setOnClickListener(this);
		initView();
	}

	private void initView(){
		lv_answer_list=(ListView)findViewById(R.id.lv_answer_list);
		createAdapter();
		// createAdapter has already pushed the still-empty list. Sample rows are shown right away
		// here, while server rows arrive later in the request callback.
		if(Api.false_data){
			setFalseData();
			mAdapter.update(data);
		}else{
			loadingStartevaluation();
		}
		
	}
	//测试数据
	private void setFalseData(){
		data.clear();
		// Builds 20 identical questions with ids "1" to "20" and an empty answer.
		for(int i=0;i<20;i++){
			HashMap<String,String> infomap=new HashMap<String, String>();
			infomap.put("id", (i+1)+"");
			infomap.put("question", "我们常用“一叶知什么”来比喻通过个别的细微的迹象，可以看到整个形势的发展趋向与结果");
			infomap.put("answer", "");
			data.add(infomap);
		}
	}
	private void createAdapter(){
        HolderAdapter.ViewCreator<HashMap<String, String>> creator=new HolderAdapter.ViewCreator<HashMap<String, String>>() {
            @Override
            public View createView(LayoutInflater inflater, int position, HashMap<String, String> data) {
                return LayoutInflater.from(context).inflate(R.layout.item_answer_list,null);
            }
            @Override
            public void updateView(View view, final int position, HashMap<String, String> map) {
                final TextView answer_index=(TextView)view.findViewById(R.id.answer_index);
                final TextView answer_question=(TextView)view.findViewById(R.id.answer_topic);
                final RadioButton rb_can=(RadioButton)view.findViewById(R.id.rb_can);
                final RadioButton rb_nocan=(RadioButton)view.findViewById(R.id.rb_nocan);
                Button btn_submit=(Button)view.findViewById(R.id.btn_submit);
                
                // Only the last position gets the button, e.g. position 19 of 20 rows. The else
                // branch hides it because a recycled row view could still show it from an earlier
                // bind.
                if(data.size()-1==position){
                	btn_submit.setVisibility(View.VISIBLE);
                	btn_submit.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							StringBuilder answer=new StringBuilder();
							answer.append("你还有");
							// Appends the 1-based index of every row whose answer is null. For
							// example, with rows 3 and 5 unanswered the text becomes "你还有3,5,未答题".
							// With none missing it is exactly "你还有未答题", which is what the test
							// below looks for.
							for(int i=0;i<data.size();i++){
								int index=i+1;
								if(null==data.get(i).get("answer")){
									answer.append(index).append(",");
								}
							}
							answer.append("未答题");
							if(!answer.toString().equals("你还有未答题")){
								showToast(answer.toString());
							}else{
								// Stores the answered list under "answerlist", the key
								// AnswerResultListAct reads to show the results.
								fileHelperCache.putShareProf("answerlist", Utils.listString(data));
								intListJson();
								loadingEvaluationresultsSubmit();
							}
						}
					});
                }else{
                	btn_submit.setVisibility(View.GONE);
                }
                
                // Listeners are set on every bind so they capture this bind's position rather than
                // that of a recycled view's earlier row; "0" and "1" are the only values setCheck
                // recognises.
                rb_can.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	data.get(position).put("answer", "0");
                    	setCheck(position,rb_can,rb_nocan);
                    }
                });
                rb_nocan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	data.get(position).put("answer", "1");
                    	setCheck(position,rb_can,rb_nocan);
                    }
                });
                // Resyncs both buttons from the map on every bind; without this a recycled view
                // would keep the checks of the row it last showed.
                setCheck(position,rb_can,rb_nocan);

              
                answer_index.setText("第"+(position+1)+"题: ");
                answer_question.setText(map.get("question"));
            }
        };
        mAdapter=new HolderAdapter<HashMap<String, String>>(getLayoutInflater(), creator);
        lv_answer_list.setAdapter(mAdapter);
        mAdapter.update(data);
	}
	
	//json转换
	private String intListJson(){
		StringBuilder sb=new StringBuilder();
		sb.append("{");
		for(HashMap<String, String> map:data){
			sb.append("\"").append(map.get("id")).append("\":\"").append(map.get("answer")).append("\"").append(",");
		}
		// Removes the comma after the last pair so the object closes cleanly.
		sb.deleteCharAt(sb.lastIndexOf(","));
		sb.append("}");
		return sb.toString();
	}
	
	//开始评测
	private void loadingStartevaluation(){
		// Sends the stored userId and babyId with typeId "2", the same type later passed to the
		// report screen.
		RequestParams params=new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
		params.addBodyParameter("typeId", "2");
		
		HttpUtils http=new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, Api.api_startevaluation, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            	progressDialog.showProgress();
                LogUtils.d("conn...");
            }
            @Override
            public void onFailure(HttpException exception, String msg) {
            	progressDialog.closeProgress();
               LogUtils.d("--------获取答题-----请求失败------"+msg);
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            	progressDialog.closeProgress();
               LogUtils.d("--------获取答题-----------"+responseInfo.result);
               JSONObject jsonObject=Tool.getJsonObject(responseInfo.result);
               // A resultCode of "0" replaces the whole list with the rows parsed from "dataList";
               // any other code shows the server's "msg" and leaves the current rows untouched.
               if(Tool.getString(jsonObject, "resultCode").equals("0")){
            	   data.clear();
            	   data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject, "dataList")));
            	   taskId=Tool.getString(jsonObject, "taskId");
            	   mAdapter.update(data);
			}else{
				showToast(Tool.getString(jsonObject, "msg"));
			}
            }
        });
	}
	//提交答题
	private void loadingEvaluationresultsSubmit(){
		RequestParams params=new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		params.addBodyParameter("taskId", taskId);
		params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
		// The same string is built again on the next line only for the log.
		params.addBodyParameter("results", intListJson());
		LogUtils.d("------------list转json --------"+intListJson());
		
		HttpUtils http=new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, Api.api_evaluationresultsSubmit, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            	progressDialog.showProgress();
                LogUtils.d("conn...");
            }
            @Override
            public void onFailure(HttpException exception, String msg) {
            	progressDialog.closeProgress();
               LogUtils.d("--------提交答题-----请求失败------"+msg);
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            	progressDialog.closeProgress();
               LogUtils.d("--------提交答题-----------"+responseInfo.result);
               JSONObject jsonObject=Tool.getJsonObject(responseInfo.result);
               if(Tool.getString(jsonObject, "resultCode").equals("0")){
            	   // Opens the report with the raw reply plus T "0" and typeId "2"; this screen is
            	   // not finished, so back returns to the answered list.
            	   Intent intent=new Intent(context,EvaluationReportAct.class);
            	   intent.putExtra("responseInfo",responseInfo.result);
            	   intent.putExtra("T", "0");
            	   intent.putExtra("typeId", "2");
            	   startActivity(intent);
			}else{
				showToast(Tool.getString(jsonObject, "msg"));
			}
            }
        });
	}
    /**
     * Clears both buttons, then checks rb_can for "0" or rb_nocan for "1". Any other answer,
     * including null or "", leaves both unchecked; the else branch repeats the clear.
     */
    private void setCheck(int position,RadioButton rb_can,RadioButton rb_nocan){
    	//设置初始值
    	rb_can.setChecked(false);
    	rb_nocan.setChecked(false);
    	if("0".equals(data.get(position).get("answer")))
    		rb_can.setChecked(true);
    	else if("1".equals(data.get(position).get("answer")))
        	rb_nocan.setChecked(true);
    	else{
    		rb_can.setChecked(false);
        	rb_nocan.setChecked(false);
    	}
    		
    }
	
	/**
	 * Only the back arrow is handled; it closes the screen without submitting.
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

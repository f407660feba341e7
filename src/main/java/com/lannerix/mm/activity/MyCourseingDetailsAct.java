/*
 * Shows the introduction of a class that has not finished yet; MyComeEarlyAct opens it for status
 * codes 0, 1 and 2. onCreate reads classId and classStatus from the intent and initView posts
 * classId to Api.api_classdetail unless Api.false_data is set. A successful response puts
 * classIntroduce into tv_content. The status button is hidden at start and, if clicked, opens
 * MyCourseDetailsAct.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.util.Tool;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

/**
 * @说明 课程详情
 */
public class MyCourseingDetailsAct extends BaseActivity implements View.OnClickListener {

    private TextView tv_content;
    private Button   btn_status;
    private String   status;
    private Context context = this;
    /**
     * Starts as "0" (not reviewed); nothing in this screen changes it.
     */
    private String  ifsendSug = "0"; //是否已评价 0：未评价，1：已评价
    private String  classId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sourse_details);

        initBar();
        // Read before initView so the detail request sends the class passed by the list screen.
        classId = getIntent().getStringExtra("classId"); 
        bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
        actionbar_side_name.setText("课程详情");
        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        iv_actionbar_side_left.setOnClickListener(this);
        status = getIntent().getStringExtra("classStatus"); //状态 0:未分配，1：等待上课，2：上课中，3：已结束
        initView();

    }

    private void initView() {
        btn_status = (Button) findViewById(R.id.btn_status);
        btn_status.setOnClickListener(this);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // Hidden from the start; this screen shows only the introduction text.
        btn_status.setVisibility(View.GONE);
        // With sample data on, no request is made and tv_content keeps its layout text.
        if (!Api.false_data) {
            loadingCourseDetails();
        }
    }

    private void loadingCourseDetails() {
        RequestParams params = new RequestParams();
        // Unlike the finished-class summary request, only classId is sent, with no user id.
        params.addBodyParameter("classId", classId);

        HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST, Api.api_classdetail, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                progressDialog.showProgress();
                LogUtils.d("conn...");
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                progressDialog.closeProgress();
                LogUtils.d(message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                progressDialog.closeProgress();
                LogUtils.d("--------课程介绍------" + responseInfo.result);
                JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
                // resultCode "0" shows the class introduction; any other code toasts the server's
                // msg and leaves the text unchanged.
                if (Tool.getString(jsonObject, "resultCode").equals("0")) {
                    tv_content.setText(Tool.getString(jsonObject, "classIntroduce"));
                }
                else {
                    showToast(Tool.getString(jsonObject, "msg"));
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
            case R.id.btn_status:
                // Starts MyCourseDetailsAct with a plain intent that has no extras attached.
                Intent intent = new Intent(context,MyCourseDetailsAct.class);
                startActivity(intent);
                break;
        }

    }
}

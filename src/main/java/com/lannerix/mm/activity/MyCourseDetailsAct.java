/*
 * Shows the summary of a finished class and holds the review state for it. onCreate reads
 * classStatus and classId from the launching intent, and initView requests the summary unless
 * Api.false_data is set. On success the response fills tv_content and sets ifsendSug. The review
 * button starts hidden; when clicked it forwards ifsendSug and classId to CommentStarsListAct.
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
public class MyCourseDetailsAct extends BaseActivity implements View.OnClickListener {

    private TextView tv_content;
    private Button   btn_status;
    private String   status;
    private Context context = this;
    /**
     * Defaults to "0" (not reviewed) until a successful response overwrites it with the server
     * value.
     */
    private String  ifsendSug = "0"; //是否已评价 0：未评价，1：已评价
    /**
     * Replaced in onCreate by the launching intent's classId extra and sent with the summary
     * request.
     */
    private String  classId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sourse_details);

        initBar();
        bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
        actionbar_side_name.setText("课程详情");
        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        iv_actionbar_side_left.setOnClickListener(this);
        status = getIntent().getStringExtra("classStatus"); //状态0:未分配，1：等待上课，2：上课中，3：已结束
        classId = getIntent().getStringExtra("classId"); 
        initView();

    }

    private void initView() {
        btn_status = (Button) findViewById(R.id.btn_status);
        btn_status.setOnClickListener(this);
        tv_content = (TextView) findViewById(R.id.tv_content);

        // The button text is set, but the button is hidden right after, so it takes no clicks
        // until something makes it visible.
        btn_status.setText("马上/查看评价");
        btn_status.setVisibility(View.GONE);
        // With sample data on, no request is made and tv_content keeps its layout text.
        if (!Api.false_data) {
            loadingCourseDetails();
        }
    }

    private void loadingCourseDetails() {
        RequestParams params = new RequestParams();
        // The request identifies both the user, read from the shared preferences, and the class.
        params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
        params.addBodyParameter("classId", classId);

        HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST, Api.api_classsummary, params, new RequestCallBack<String>() {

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
                LogUtils.d("---------已结束课程------" + responseInfo.result);
                JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
                // resultCode "0" fills the summary and review flag; any other code toasts the
                // server's msg and leaves ifsendSug at its previous value.
                if (Tool.getString(jsonObject, "resultCode").equals("0")) {
                    tv_content.setText(Tool.getString(jsonObject, "classsummary"));
                    ifsendSug = Tool.getString(jsonObject, "ifsendSug");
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
                // Passes the review flag and class on so the next screen knows whether this class
                // has already been reviewed.
                Intent intent = new Intent(context,CommentStarsListAct.class);
                intent.putExtra("ifsendSug", ifsendSug); //是否已评价 0：未评价，1：已评价
                intent.putExtra("classId", classId);
                startActivity(intent);
                
                break;
        }

    }
}

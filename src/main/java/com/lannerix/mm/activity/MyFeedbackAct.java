/*
 * Collects a contact entry and a suggestion from two text fields and posts them, with the stored
 * userId, to the suggestion endpoint. onCreate styles the action bar inherited from BaseActivity,
 * then initView wires the confirm button to onClick. onClick trims both inputs into phoneNum and
 * suggestion and checks that neither is empty before calling loadingMyFeedback, which reads those
 * fields to build the request. A result code of "0" shows a thank-you toast and closes the screen;
 * any other code toasts the server's msg and leaves the form open.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
 * 我的反馈
 */
public class MyFeedbackAct extends BaseActivity implements View.OnClickListener {

    private Context context = this;

    private EditText ed_contact_information, ed_feed_back;
    private Button confirm;

    /**
     * Trimmed inputs captured in onClick; loadingMyFeedback reads them when building the body, so
     * they must be set before it is called.
     */
    private String phoneNum, suggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_myfeed_back);
        initBar();
        bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
        actionbar_side_name.setText("意见反馈");

        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        // The back arrow uses this class's onClick, where its id leads to finish().
        iv_actionbar_side_left.setOnClickListener(this);


        initView();

    }

    private void initView() {


        ed_contact_information = (EditText) findViewById(R.id.ed_contact_information);
        ed_feed_back = (EditText) findViewById(R.id.ed_feed_back);

        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);

    }


    /**
     * 请求 意见反馈
     */
    private void loadingMyFeedback() {

        // The body is form-encoded: userId from stored preferences plus the two trimmed inputs.
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
        params.addBodyParameter("phoneNum", phoneNum);
        params.addBodyParameter("suggestion", suggestion);

        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                Api.api_appsuggestion,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        // Both onFailure and onSuccess close this dialog, so it is dismissed on
                        // either outcome.
                        progressDialog.showProgress();
                        LogUtils.d("conn...");
                    }


                    @Override
                    public void onFailure(HttpException error, String msg) {
                        progressDialog.closeProgress();
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        progressDialog.closeProgress();
                        LogUtils.d("--------意见反馈-----------" + responseInfo.result);
                        // 0 ：成功
                        JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
                        // For example, a body of {"resultCode":"0"} closes the screen, while
                        // {"resultCode":"1","msg":"..."} keeps it open and toasts that msg.
                        if (Tool.getString(jsonObject, "resultCode").equals("0")) {
                            showToast("谢谢你的宝贵意见");
                            finish();
                        } else {
                            showToast(Tool.getString(jsonObject, "msg"));
                        }

                    }
                });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.confirm:


                // The form is read and sent only when Api.false_data is off; when it is on,
                // tapping confirm does nothing.
                if (!Api.false_data) {
                    phoneNum = ed_contact_information.getText().toString().trim();
                    suggestion = ed_feed_back.getText().toString().trim();

                    // The contact field is checked first, so if both fields are blank only the
                    // contact prompt appears and no request is sent.
                    if ("".equals(phoneNum)) {

                        showToast("请输入联系方式");
                        return;
                    } else if ("".equals(suggestion)) {
                        showToast("请输入你的建议");
                        return;
                    }

                    loadingMyFeedback();
                }
                break;


            case R.id.iv_actionbar_side_left:
                finish();
                break;


        }


    }

}

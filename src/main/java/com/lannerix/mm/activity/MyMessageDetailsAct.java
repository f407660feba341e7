/*
 * Shows the text of one message whose id arrives in the launching Intent under "messageId".
 * initView either puts a fixed placeholder string in the content view when Api.false_data is set,
 * or posts userId and messageId to the message-details endpoint. A "0" result code puts the
 * response's messageContent into the view; any other code toasts the server's msg. The back arrow
 * closes the screen.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
 * 消息详情
 */

public class MyMessageDetailsAct extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private String messageId;
    private TextView tv_content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mymessage_details);


        // This is read before initView because the request built there sends it; it is null when
        // the launching Intent has no such extra.
        messageId = this.getIntent().getStringExtra("messageId");
        initBar();
        bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
        actionbar_side_name.setText("消息中心");

        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        iv_actionbar_side_left.setOnClickListener(this);


        initView();

    }

    private void initView() {

        tv_content = (TextView) findViewById(R.id.tv_content);

        if (Api.false_data) {
            tv_content.setText("wei数据数据");
        } else {
            loadingMessageDetails();
        }

    }


    /**
     * 请求 消息详情
     */
    private void loadingMessageDetails() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
        // The id is sent exactly as read from the Intent, with no check for null or blank.
        params.addBodyParameter("messageId", messageId);

        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                Api.api_message_details,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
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
                        // The dialog is closed before the body is parsed, so it is dismissed even
                        // if the result code is not "0".
                        progressDialog.closeProgress();
                        LogUtils.d("--------消息详情-----------" + responseInfo.result);
                        // 0 ：成功
                        JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
                        if (Tool.getString(jsonObject, "resultCode").equals("0")) {
                            // Only the messageContent key is shown; any other keys in the response
                            // are ignored.
                            tv_content.setText(Tool.getString(jsonObject, "messageContent"));

                        } else {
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


        }


    }

}

/*
 * Shows the home-integration screen: two banner images with titles and a scrolling message line,
 * all filled from one POST that sends the stored userId. onCreate sets up the action bar, starts
 * the request through initView, and then looks up and sizes the image and text views that the
 * response later writes into. Clicks are routed by view id to the message center, the child
 * report, the in-zone picture list, or back.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannerix.mm.MyApplication;
import com.lannerix.mm.R;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.config.Config;
import com.lannerix.mm.fragment.evaluation.Evaluation_Child_Report;
import com.lannerix.mm.util.DensityUtil;
import com.lannerix.mm.util.PhoneHelper;
import com.lannerix.mm.util.Tool;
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

public class HomeIntegrationActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView child_growth, child_inpark;
    private Context context = this;
    private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private MyApplication myApp;
    private TextView title_child_report, title_park_report, text_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.home_integration);

        initBar();
        actionbar_side_name.setText("家园统合");

        bg_actionbar_side.setBackgroundColor(getResources().getColor(
                R.color.bg_main_top1));

        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        iv_actionbar_side_left.setOnClickListener(this);
        // initView starts the request before the views below are looked up; onSuccess writes into
        // child_growth, child_inpark and the three text views, so it depends on the rest of
        // onCreate having assigned them.
        initView();

        // Both images span the screen width less 34dp and keep a 572:350 width-to-height ratio,
        // with integer division rounding the height down. For example, on a 1080px-wide screen
        // where 34dp is 102px, each image is 978px wide and 978*350/572 = 598px high.
        int width = PhoneHelper.getScreenWidth(context);
        child_growth = (ImageView) this.findViewById(R.id.babyGrewUpImage);
        child_growth.getLayoutParams().width = width - DensityUtil.dip2px(context, 34);
        child_growth.getLayoutParams().height = (width - DensityUtil.dip2px(context, 34)) * 350 / 572;
        child_growth.setOnClickListener(this);

        child_inpark = (ImageView) this.findViewById(R.id.babyInZoneImage);
        child_inpark.getLayoutParams().width = width - DensityUtil.dip2px(context, 34);
        child_inpark.getLayoutParams().height = (width - DensityUtil.dip2px(context, 34)) * 350 / 572;
        child_inpark.setOnClickListener(this);

        title_child_report = (TextView) this.findViewById(R.id.babyGrewUpTitle);
        // Only the growth title takes clicks; it opens the growth report as the image does.
        title_child_report.setOnClickListener(this);
        title_park_report = (TextView) this.findViewById(R.id.babyInZoneTitle);
        // text_message is the same text_scroll view that initView already gave a click listener
        // to.
        text_message = (TextView) this.findViewById(R.id.text_scroll);

        MyApplication.initImageLoader(context);
    }

    private void initView() {
        // Tapping the broadcast line opens the message center.
        TextView text_scroll = (TextView) this.findViewById(R.id.text_scroll);
        text_scroll.setOnClickListener(this);
        // setFalseData is empty, so in placeholder mode no request is sent and the views keep
        // their layout defaults.
        if (Api.false_data) {
            setFalseData();
        } else {
            loadingIntraiotion();
        }
    }

    private void setFalseData() {
    }

    private void loadingIntraiotion() {
        RequestParams params = new RequestParams();
        // userId is read from the stored preferences each time the request is built.
        params.addBodyParameter("userId",
                fileHelper.getShareProf("userId"));
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                Api.api_home_collection,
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
                        progressDialog.closeProgress();
                        LogUtils.d("---------家园统合----------" + responseInfo.result);
                        JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
                        String resultCode = Tool
                                .getString(jsonObject, "resultCode");
                        // Only resultCode "0" updates the screen; each field is read by name and
                        // shown as is, and imageLoader fetches both banner URLs with
                        // Config.iv_options.
                        if (resultCode.equals("0")) {
                            String babyGrewUpImageURL = Tool.getString(
                                    jsonObject,
                                    "babyGrewUpImageURL");
                            String babyGrewUpTitle = Tool.getString(jsonObject,
                                    "babyGrewUpTitle");
                            String babyInZoneURL = Tool.getString(jsonObject,
                                    "babyInZoneURL");
                            String babyInZoneTitle = Tool.getString(jsonObject,
                                    "babyInZoneTitle");
                            String broadcast = Tool.getString(jsonObject,
                                    "broadcast");

                            data.clear();

                            imageLoader.displayImage(babyGrewUpImageURL,
                                    child_growth,
                                    Config.iv_options);
                            title_child_report.setText(babyGrewUpTitle);

                            imageLoader.displayImage(babyInZoneURL,
                                    child_inpark,
                                    Config.iv_options);
                            title_park_report.setText(babyInZoneTitle);

                            text_message.setText(broadcast);

                        } else {
                            // Any other code shows the server's msg text and leaves the views
                            // unchanged.
                            showToast(Tool.getString(jsonObject, "msg"));
                        }

                    }

                });
    }

    @Override
    public void onClick(View v) {
        // babyGrewUpTitle falls through to the babyGrewUpImage case, so both views open
        // Evaluation_Child_Report.
        switch (v.getId()) {
            case R.id.text_scroll:
                startActivity(new Intent(context, MyMessagecCenterAct.class));
                break;
            case R.id.babyGrewUpTitle:
            case R.id.babyGrewUpImage:
                startActivity(new Intent(context, Evaluation_Child_Report.class));
                break;
            case R.id.babyInZoneImage:
                startActivity(new Intent(context, HomeIntergrationPicture.class));
                break;
            case R.id.iv_actionbar_side_left:
                finish();
                break;
        }
    }

}

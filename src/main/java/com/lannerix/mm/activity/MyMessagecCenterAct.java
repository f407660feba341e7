/*
 * Lists messages for the stored user and opens MyMessageDetailsAct for a tapped row. One data list
 * is shared by the adapter and the click listener. Each row is a map whose "title" is shown in the
 * list and whose "messageId" is passed to the details screen. initView creates the adapter first,
 * then fills data with six generated rows or with the dataList array from the message-center
 * endpoint. Each fill clears the list and then calls mAdapter.update.
 */
package com.lannerix.mm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息中心
 */

public class MyMessagecCenterAct extends BaseActivity implements View.OnClickListener {

    private Context context = this;

    private ListView lv_message_list;
    /**
     * Backing rows for the list; this same instance is cleared and refilled, so a click position
     * indexes whatever was loaded last.
     */
    private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private HolderAdapter<HashMap<String, String>> mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mymessage_center);
        initBar();
        bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
        actionbar_side_name.setText("消息中心");

        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        iv_actionbar_side_left.setOnClickListener(this);


        initView();

    }

    private void initView() {

        lv_message_list = (ListView) findViewById(R.id.lv_message_list);
        lv_message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(context, MyMessageDetailsAct.class);
                // position indexes straight into data, which holds because the adapter is always
                // updated from this same list.
                intent.putExtra("messageId", data.get(position).get("messageId"));
                startActivity(intent);
            }
        });
        // This must run before setFalseData or the request, since both call mAdapter.update and
        // the adapter would otherwise still be null.
        createAdapter();


        if (Api.false_data) {
            setFalseData();
        } else {
            loadingMessageCenter();
        }

    }


    /**
     * 设置假数据
     */
    private void setFalseData() {


        data.clear();

        // Builds rows 0 to 5, each with messageId equal to its index; for example, row 2 gets a
        // title ending in 2 and messageId "2".
        for (int i = 0; i < 6; i++) {
            HashMap<String, String> infomap = new HashMap<String, String>();
            infomap.clear();

            infomap.put("title", "园内公告" + i);
            infomap.put("messageId", i + "");

            data.add(infomap);
        }

        //数据填充适配器
        mAdapter.update(data);
    }


    private void createAdapter() {
        HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {
            @Override
            public View createView(LayoutInflater inflater, int position, HashMap<String, String> infOMap) {

                // The item layout is inflated with a null parent, so the root layout params from
                // the item XML are not applied.
                return LayoutInflater.from(context).inflate(R.layout.item_my_message_list, null);
            }

            @Override
            public void updateView(View view, int position, HashMap<String, String> infomap) {

                // The title view is looked up again on every updateView call.
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

                tv_title.setText(infomap.get("title"));

            }
        };

        mAdapter = new HolderAdapter<HashMap<String, String>>(getLayoutInflater(), creator);
        lv_message_list.setAdapter(mAdapter);
        // Binds the still-empty list so the ListView is tied to data before any rows arrive.
        mAdapter.update(data);
    }

    /**
     * 请求 消息中心
     */
    private void loadingMessageCenter() {

        // Only userId is sent in the body.
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", fileHelper.getShareProf("userId"));

        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                Api.api_message_center,
                params,
                new RequestCallBack<String>() {


                    // This request has no onStart or progress dialog; a failure is only logged,
                    // and the list keeps whatever rows it had.
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d("--------消息中心-----------" + responseInfo.result);
                        // 0 ：成功
                        JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
                        if (Tool.getString(jsonObject, "resultCode").equals("0")) {
                            data.clear();
                            // dataList is a JSON array string turned into maps; each entry needs
                            // title and messageId keys for display and for the click through to
                            // details.
                            data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject, "dataList")));
                            mAdapter.update(data);

                            // A successful but empty result still clears the list before this
                            // toast appears.
                            if (data.size() == 0) {
                                showToast("暂无消息");
                            }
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

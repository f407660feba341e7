/*
 * Lists the outdoor parent-child activities for the stored user and opens
 * MyOutdoorParentDetailsAct with the tapped row's activityId. Rows are maps held in one list
 * shared with the adapter. Each row shows activityName and a time line built from
 * activityStartTime and activityEndTime. initView creates the adapter, then loads four hard-coded
 * sample rows when Api.false_data is set, or otherwise the dataList array from the endpoint. The
 * list is cleared before each fill. A successful but empty result toasts a prompt to sign up.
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
 * 户外亲子
 */

public class MyOutdoorParentAct extends BaseActivity implements View.OnClickListener {

    private Context context = this;

    private ListView lv_city_interpretation_list;
    /**
     * Backing rows shared by the adapter and onItemClick; it is refilled in place rather than
     * replaced.
     */
    private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private HolderAdapter<HashMap<String, String>> mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mycity_interpretation);
        initBar();
        bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
        actionbar_side_name.setText("同城亲子");

        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        iv_actionbar_side_left.setOnClickListener(this);


        initView();

    }

    private void initView() {

        lv_city_interpretation_list = (ListView) findViewById(R.id.lv_city_interpretation_list);
        lv_city_interpretation_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(context, MyOutdoorParentDetailsAct.class);
                // The sample rows have no activityId key, so in sample mode this extra is null.
                intent.putExtra("activityId", data.get(position).get("activityId"));
                startActivity(intent);
            }
        });
        // This must run before either fill path, because both call mAdapter.update.
        createAdapter();


        if (Api.false_data) {
            setFalseData();
            mAdapter.update(data);
        } else {
            loadingMyOutdoorparent();
        }

    }


    /**
     * 设置假数据
     */
    private void setFalseData() {


        data.clear();

        // Each row gets a new HashMap; reusing one instance would make every entry in data the
        // same map.
        HashMap<String, String> infomap = new HashMap<String, String>();
        infomap.put("activityName", "会场:金华***教育中心");
        infomap.put("activityStartTime", "2015-06-12 9:00");
        infomap.put("activityEndTime", "2015-06-16 9:00");
        data.add(infomap);

        infomap = new HashMap<String, String>();
        infomap.put("activityName", "会场:金华***教育中心");
        infomap.put("activityStartTime", "2015-06-12 10:00");
        infomap.put("activityEndTime", "2015-06-16 9:00");
        data.add(infomap);

        infomap = new HashMap<String, String>();
        infomap.put("activityName", "会场:金华***教育中心");
        infomap.put("activityStartTime", "2015-06-15 12:00");
        infomap.put("activityEndTime", "2015-06-16 9:00");
        data.add(infomap);

        infomap = new HashMap<String, String>();
        infomap.put("activityName", "会场:金华***教育中心");
        infomap.put("activityStartTime", "2015-06-16 9:00");
        infomap.put("activityEndTime", "2015-06-16 9:00");
        data.add(infomap);

        //数据填充适配器
        mAdapter.update(data);
    }

    private void createAdapter() {
        HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {
            @Override
            public View createView(LayoutInflater inflater, int position, HashMap<String, String> infOMap) {

                // The item layout is inflated with a null parent, so the root layout params from
                // the item XML are not applied.
                return LayoutInflater.from(context).inflate(R.layout.item_my_city_list, null);
            }

            @Override
            public void updateView(View view, int position, HashMap<String, String> infomap) {


                TextView name = (TextView) view.findViewById(R.id.name);
                TextView time = (TextView) view.findViewById(R.id.time);

                name.setText(infomap.get("activityName"));
                // Start and end are joined by three spaces after the label; if a key is missing,
                // the text null is printed in its place.
                time.setText("时间: " + infomap.get("activityStartTime") + "   " + infomap.get("activityEndTime"));
            }
        };

        mAdapter = new HolderAdapter<HashMap<String, String>>(getLayoutInflater(), creator);
        lv_city_interpretation_list.setAdapter(mAdapter);
        // Binds the still-empty list so the ListView is tied to data before rows are added.
        mAdapter.update(data);
    }

    /**
     * 请求户外亲子
     */
    private void loadingMyOutdoorparent() {

        RequestParams params = new RequestParams();
        // Only userId is sent in the body.
        params.addBodyParameter("userId", fileHelper.getShareProf("userId"));

        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                Api.api_myhomepaternity,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        // Both onFailure and onSuccess close this dialog.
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
                        LogUtils.d("--------户外亲子-----------" + responseInfo.result);
                        // 0 ：成功
                        JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
                        if (Tool.getString(jsonObject, "resultCode").equals("0")) {
                            data.clear();
                            // dataList is a JSON array string turned into maps; entries need
                            // activityName, activityStartTime and activityEndTime for display and
                            // activityId for the details screen.
                            data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject, "dataList")));
                            mAdapter.update(data);

                            // The list has already been cleared and updated at this point, so an
                            // empty result leaves the screen blank behind the toast.
                            if (data.size() == 0) {
                                showToast("对不起，您还没有报名当地同城亲子，马上去报名～");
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

            // The back arrow is the only view routed here, and it closes the screen.
            case R.id.iv_actionbar_side_left:
                finish();
                break;


        }


    }

}

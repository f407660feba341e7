/*
 * Lets the user pick an area by drilling down through up to three levels, where each level is a
 * new instance of this activity that lists the children of parentId. Tapping an item at level 0 or
 * 1 starts the next level with isActivity + 1 and the item's areaId. Tapping at level 2 or deeper
 * stores fullPath, areaName and the flag "seccess" under the "iseccess" key of fileHelperCache,
 * then finishes. The stack then unwinds through onResume, as each lower level sees the flag and
 * finishes too. If a level loads no children, it sets "seccess_three" so that the level below
 * records its own tapped item as the result before finishing.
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

public class GetAreasAct extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private ListView lv_areas_list;
    /**
     * Depth of this instance, read from the "isActivity" extra and 0 on the first screen; it
     * decides whether a tap drills deeper or ends the selection, and which placeholder list is
     * built.
     */
    private int isActivity = 0;
    private HolderAdapter<HashMap<String, String>> mAdapter;
    private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    /**
     * Area whose children are requested; it stays "0" on the first level and comes from the
     * "parentId" extra on deeper ones.
     */
    private String parentId = "0";
    /**
     * The last tapped item's fullPath and areaName, kept so onResume can publish them when the
     * next level reports "seccess_three".
     */
    private String fullPath = "";
    private String areaName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_get_areas);
        isActivity = getIntent().getIntExtra("isActivity", 0);
        // Only the first level clears the shared flag, so a result left from an earlier selection
        // does not make the new stack finish at once in onResume.
        if (isActivity != 0) {
            parentId = getIntent().getStringExtra("parentId");
        } else {
            fileHelperCache.putShareProf("iseccess", "");
        }
        initBar();
        bg_actionbar_side.setBackgroundColor(getResources().getColor(
                R.color.bg_main_top5));
        actionbar_side_name.setText("选择地区");
        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        iv_actionbar_side_left.setOnClickListener(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("-----------iseccess---------"
                + fileHelperCache.getShareProf("iseccess"));
        // Runs on first show and again whenever a deeper level finishes. For example, with three
        // screens open, a tap on level 2 writes "seccess" and finishes it; level 1 resumes, sees
        // "seccess" and finishes, and then level 0 does the same.
        if ("seccess".equals(fileHelperCache.getShareProf("iseccess"))) {
            finish();
        } else {
            // A deeper level found no children, so this level's last tapped item is the final
            // choice; storing it and switching the flag to "seccess" makes the levels below finish
            // as well.
            if ("seccess_three".equals(fileHelperCache.getShareProf("iseccess"))) {
                fileHelperCache.putShareProf("iseccess", "seccess");
                fileHelperCache.putShareProf("fullPath", fullPath);
                fileHelperCache.putShareProf("areaName", areaName);
                finish();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("-----------iseccess---------"
                + fileHelperCache.getShareProf("iseccess"));
    }

    private void initView() {
        lv_areas_list = (ListView) this.findViewById(R.id.lv_areas_list);
        lv_areas_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                fullPath = data.get(position).get("fullPath");
                areaName = data.get(position).get("areaName");
                // Level 2 opens no further screen, so a tap there ends the selection directly.
                if (isActivity >= 2) {
                    fileHelperCache.putShareProf("fullPath", fullPath);
                    fileHelperCache.putShareProf("iseccess", "seccess");
                    fileHelperCache.putShareProf("areaName",
                            data.get(position).get("areaName"));

                    finish();
                } else {
                    // Each deeper level is a fresh instance, so its data, fullPath and areaName
                    // start empty and its parentId is the tapped areaId.
                    Intent intent = new Intent(context, GetAreasAct.class);
                    intent.putExtra("isActivity", isActivity + 1);
                    intent.putExtra("parentId", data.get(position).get("areaId"));
                    startActivity(intent);
                }
            }
        });
        // The adapter must exist before loading, because onSuccess calls mAdapter.update.
        createAdapter();
        if (Api.false_data) {
            setFalseData();
        } else {
            loadingGetAreas();
        }

    }

    /**
     * Builds 20 placeholder names for each of levels 0 to 2; the entries carry only areaName, and
     * any deeper level gets an empty list.
     */
    private void setFalseData() {
        data.clear();
        if (isActivity == 0) {
            for (int i = 0; i < 20; i++) {
                HashMap<String, String> infomap = new HashMap<String, String>();
                infomap.put("areaName", "浙江省" + i);
                data.add(infomap);
            }

        } else if (isActivity == 1) {
            for (int i = 0; i < 20; i++) {
                HashMap<String, String> infomap = new HashMap<String, String>();
                infomap.put("areaName", "杭州市" + i);
                data.add(infomap);
            }
        } else if (isActivity == 2) {
            for (int i = 0; i < 20; i++) {
                HashMap<String, String> infomap = new HashMap<String, String>();
                infomap.put("areaName", "西湖区" + i);
                data.add(infomap);
            }
        }
    }

    private void createAdapter() {
        HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {
            @Override
            public View createView(LayoutInflater inflater,
                    int position,
                    HashMap<String, String> info) {
                return LayoutInflater.from(context).inflate(
                        R.layout.item_my_areas_list, null);
            }

            @Override
            public void updateView(View view, int position,
                    final HashMap<String, String> info) {
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_title.setText(info.get("areaName"));
            }
        };
        mAdapter = new HolderAdapter<HashMap<String, String>>(
                getLayoutInflater(), creator);
        lv_areas_list.setAdapter(mAdapter);
        mAdapter.update(data);
    }

    private void loadingGetAreas() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("parentId", parentId);
        HttpUtils http = new HttpUtils();
        // Posts parentId to the areas endpoint. The progress dialog shows from onStart until
        // onSuccess or onFailure closes it, and a failure is only logged, which leaves the list
        // empty.
        http.send(HttpRequest.HttpMethod.POST,
                Api.api_getareas,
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
                        LogUtils.d("--------获取地址-----------" + responseInfo.result);
                        JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
                        String resultCode = Tool
                                .getString(jsonObject, "resultCode");
                        // resultCode "0" marks success; the dataList JSON array string becomes one
                        // map per area, which later code reads by areaName, fullPath and areaId.
                        if (resultCode.equals("0")) {
                            data.clear();
                            data.addAll(Tool.getListMapByJsonArrayString(Tool
                                    .getString(jsonObject, "dataList")));
                            mAdapter.update(data);
                            // No sub-areas left: this level is the final choice
                            if (data.size() == 0) {
                                fileHelperCache.putShareProf("iseccess",
                                        "seccess_three");
                                finish();
                            }
                        } else {
                            // Any other code shows the server's msg text and keeps the current
                            // list.
                            showToast(Tool.getString(jsonObject, "msg"));
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Only the action-bar back icon is registered with this listener.
        switch (v.getId()) {
            case R.id.iv_actionbar_side_left:
                finish();
                break;
        }
    }
}

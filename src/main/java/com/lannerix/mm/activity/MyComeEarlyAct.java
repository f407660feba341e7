/*
 * Shows a home early-education course list and lets the user filter it by class status through a
 * drop-down popup anchored under the action bar. onCreate sets up the bar and calls initView,
 * which fills the fixed filter entries, attaches the list adapter, loads rows (sample rows when
 * Api.false_data is set, otherwise a POST to Api.api_teachstatus), and builds the popup. Picking a
 * filter stores its code in classStatus and reloads the list. Tapping a row opens one of two
 * detail screens depending on that row's classStatus, passing its classId.
 */
package com.lannerix.mm.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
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

@SuppressLint("ResourceAsColor")
public class MyComeEarlyAct extends BaseActivity implements View.OnClickListener{

    private ListView                     lv_comeraly_list;

    private HolderAdapter<HashMap<String, String>>        mAdapter;
    private HolderAdapter<HashMap<String, String>>        starus_mAdapter;
    /**
     * Built once in showPopWindow during onCreate; onClick only toggles it, so it is never null by
     * the time the right-hand text can be tapped.
     */
    private PopupWindow                  pw;
    /**
     * Rows of the course list; each map carries className, classStatus, classId and typeName, and
     * the whole list is replaced on every load.
     */
    private List<HashMap<String, String>> data        = new ArrayList<HashMap<String, String>>();
    /**
     * Fixed filter entries built by setRightData; each map pairs a classStatus code with the
     * typeName label shown in the popup and copied to the right-hand bar text.
     */
    private List<HashMap<String, String>> data_status = new ArrayList<HashMap<String, String>>();
    private Context context = this;
    /**
     * Filter code sent with each list request; the default "4" matches the first filter entry, 全部
     * (all), which is also the initial right-hand label.
     */
    private String  classStatus = "4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mycome_early);
        
        initBar();
        bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top5));
        actionbar_side_name.setText("上门早教");
        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        iv_actionbar_side_left.setOnClickListener(this);
        
        // The right-hand text shows the current filter label and opens the filter popup when
        // tapped.
        tv_actionbar_side_right.setVisibility(View.VISIBLE);
        tv_actionbar_side_right.setText("全部");
        tv_actionbar_side_right.setOnClickListener(this);
        
        initView();
    }
    private void initView() {
        lv_comeraly_list = (ListView) findViewById(R.id.lv_comeraly_list);
        lv_comeraly_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routes by the tapped row's status code: "0", "1" and "2" open
                // MyCourseingDetailsAct with the code and its label, "3" opens MyCourseDetailsAct
                // without a label, and any other code does nothing.
                if (data.get(position).get("classStatus").equals("0")) {
                    
                    Intent intent = new Intent(context, MyCourseingDetailsAct.class);
                    intent.putExtra("classStatus","0");  //状态0:未分配，1：等待上课，2：上课中，3：已结束
                    intent.putExtra("typeName","未分配");
                    intent.putExtra("classId",data.get(position).get("classId"));
                    startActivity(intent);
                }
                else if(data.get(position).get("classStatus").equals("1")){
                    Intent intent = new Intent(context, MyCourseingDetailsAct.class);
                    intent.putExtra("classStatus","1");  //状态0:未分配，1：等待上课，2：上课中，3：已结束
                    intent.putExtra("typeName","等待上课");
                    intent.putExtra("classId",data.get(position).get("classId"));
                    startActivity(intent);
                }
                else if(data.get(position).get("classStatus").equals("2")){
                    Intent intent = new Intent(context, MyCourseingDetailsAct.class);
                    intent.putExtra("classStatus","2");  //状态0:未分配，1：等待上课，2：上课中，3：已结束
                    intent.putExtra("typeName","上课中");
                    intent.putExtra("classId",data.get(position).get("classId"));
                    startActivity(intent);
                }
                else if(data.get(position).get("classStatus").equals("3")){
                    Intent intent = new Intent(context, MyCourseDetailsAct.class);
                    intent.putExtra("classStatus","3");  //状态0:未分配，1：等待上课，2：上课中，3：已结束
                    intent.putExtra("classId",data.get(position).get("classId"));
                    startActivity(intent);
                }
            }
        });
        
        // Order matters: the filter entries and the list adapter must exist before rows are
        // loaded, because setFalseData and the load callback both call mAdapter.update.
        setRightData();
        createAdapter();
        // Api.false_data switches between fixed sample rows and the server request.
        if (Api.false_data) {
            setFalseData();
        }
        else {
            loadingMyComeEarly();
        }

        // Built last so the popup's adapter receives an already-filled data_status list.
        showPopWindow();
    }

    private void showPopWindow() {
        View myView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_status_item, null);
        ListView lv_comeraly_status_list = (ListView) myView.findViewById(R.id.lv_comeraly_status_list);
        createAdapterRight(lv_comeraly_status_list);
        lv_comeraly_status_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking the 等待上课 entry sets the bar text to 等待上课 and classStatus to
                // "1", so the reload posts classStatus=1.
                tv_actionbar_side_right.setText(data_status.get(position).get("typeName"));
                classStatus = data_status.get(position).get("classStatus");
                loadingMyComeEarly();
                // The popup is closed after starting the reload; the request runs asynchronously
                // and refreshes the list in its callback.
                pw.dismiss();
            }
        });
        // Created with zero size and then widened to fill the parent in both directions, so it
        // covers the area below its anchor.
        pw = new PopupWindow(myView, 0, 0, true);
        pw.setFocusable(true);
        // 让popupWindow在触屏外可消
        pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        pw.setWidth(LayoutParams.FILL_PARENT);
        pw.setHeight(LayoutParams.FILL_PARENT);
        // 设置这个使得在触摸外部的时候能让Popupwindow消失
        pw.setOutsideTouchable(true);

    }
    /**
     * Clearing first keeps the five entries from doubling if this runs again; the order here is
     * the order shown in the popup, with 全部 (code "4") on top.
     */
    private void setRightData(){
        data_status.clear();
        HashMap<String, String> infomap4 = new HashMap<String, String>();
        infomap4.put("classStatus", "4"); //状态0:未分配，1：等待上课，2：上课中，3：已结束
        infomap4.put("typeName", "全部");
        data_status.add(infomap4);
        
        HashMap<String, String> infomap = new HashMap<String, String>();
        infomap.put("classStatus", "0"); //状态 0:未分配，1：等待上课，2：上课中，3：已结束
        infomap.put("typeName", "未分配");
        data_status.add(infomap);

       

        HashMap<String, String> infomap1 = new HashMap<String, String>();
        infomap1.put("classStatus", "1");
        infomap1.put("typeName", "等待上课");
        data_status.add(infomap1);

        HashMap<String, String> infomap2 = new HashMap<String, String>();
        infomap2.put("classStatus", "2");
        infomap2.put("typeName", "上课中");
        data_status.add(infomap2);

        HashMap<String, String> infomap3 = new HashMap<String, String>();
        infomap3.put("classStatus", "3");
        infomap3.put("typeName", "已结束");
        data_status.add(infomap3);

    }
    /**
     * Four sample rows, one for each status code 0 to 3, all with classId "1", so every click
     * route and status colour can be exercised offline.
     */
    private void setFalseData() {
        data.clear();
        HashMap<String, String> infomap = new HashMap<String, String>();
        infomap.put("className", "《课程一》");
        infomap.put("classStatus", "0"); //状态0:未分配，1：等待上课，2：上课中，3：已结束
        infomap.put("classId", "1");
        infomap.put("typeName", "待支付");
        data.add(infomap);

       

        HashMap<String, String> infomap1 = new HashMap<String, String>();
        infomap1.put("className", "《课程三》");
        infomap1.put("classStatus", "1");
        infomap1.put("classId", "1");
        infomap1.put("typeName", "等待上课");
        data.add(infomap1);

        HashMap<String, String> infomap2 = new HashMap<String, String>();
        infomap2.put("className", "《课程五》");
        infomap2.put("classStatus", "2");
        infomap2.put("classId", "1");
        infomap2.put("typeName", "上课中");
        data.add(infomap2);

        HashMap<String, String> infomap3 = new HashMap<String, String>();
        infomap3.put("className", "《课程七》");
        infomap3.put("classStatus", "3");
        infomap3.put("classId", "1");
        infomap3.put("typeName", "已结束");
        data.add(infomap3);
        
        mAdapter.update(data);

    }

    /**
     * The row creator inflates item_my_comearly_list for a new row and, in updateView, fills the
     * name and status text from that row's map.
     */
    private void createAdapter() {
        HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {

            @Override
            public View createView(LayoutInflater inflater, int position, HashMap<String, String> map) {
                return LayoutInflater.from(context).inflate(R.layout.item_my_comearly_list, null);
            }

            @Override
            public void updateView(View view, int position, HashMap<String, String> map) {
                TextView course_name = (TextView) view.findViewById(R.id.course_name);
                TextView course_status = (TextView) view.findViewById(R.id.course_status);
                // The class name is wrapped in 《 》 book-title brackets before display.
                course_name.setText("《" + map.get("className") + "》");
                course_status.setText(map.get("typeName"));
                // Status text colour by code: "0" blue, "1" orange, "2" green, "3" black; other
                // codes leave the colour unchanged.
                if(map.get("classStatus").equals("0")){
                    course_status.setTextColor(getResources().getColor(R.color.status_blue));
                }else if(map.get("classStatus").equals("1")){
                    course_status.setTextColor(getResources().getColor(R.color.status_orange));
                }else if(map.get("classStatus").equals("2")){
                    course_status.setTextColor(getResources().getColor(R.color.status_green));
                }
                else if(map.get("classStatus").equals("3")){
                    course_status.setTextColor(getResources().getColor(R.color.tv_black));
                }
            }
        };

        mAdapter = new HolderAdapter<HashMap<String, String>>(getLayoutInflater(), creator);
        lv_comeraly_list.setAdapter(mAdapter);
        mAdapter.update(data);
    }

    /**
     * Same creator pattern as createAdapter, but for the popup's filter rows, which only show the
     * typeName label.
     */
    private void createAdapterRight(ListView lv_comeraly_status_list) {
        HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {

            @Override
            public View createView(LayoutInflater inflater, int position, HashMap<String, String> map) {
                return LayoutInflater.from(context).inflate(R.layout.item_my_comearly_status_list, null);
            }

            @Override
            public void updateView(View view, int position, HashMap<String, String> map) {
                TextView status_name = (TextView) view.findViewById(R.id.status_name);
                status_name.setText(map.get("typeName"));
                
                System.out.println(map.get("classStatus"));
                if(map.get("classStatus").equals("0")){
                    status_name.setTextColor(getResources().getColor(R.color.status_blue));
                }else if(map.get("classStatus").equals("1")){
                    status_name.setTextColor(getResources().getColor(R.color.status_orange));
                }else if(map.get("classStatus").equals("2")){
                    status_name.setTextColor(getResources().getColor(R.color.status_green));
                }
                else if(map.get("classStatus").equals("3")){
                    status_name.setTextColor(getResources().getColor(R.color.tv_black));
                }else{
                    status_name.setTextColor(getResources().getColor(R.color.tv_black));
                }

            }
        };

        starus_mAdapter = new HolderAdapter<HashMap<String, String>>(getLayoutInflater(), creator);
        lv_comeraly_status_list.setAdapter(starus_mAdapter);
        starus_mAdapter.update(data_status);
    }

    /**
     * Posts babyId from the shared preferences and the current classStatus filter; the progress
     * dialog opens in onStart and closes on both failure and success.
     */
    private void loadingMyComeEarly() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("babyId", fileHelper.getShareProf("babyId"));
        params.addBodyParameter("classStatus", classStatus);//状态0:未分配，1：等待上课，2：上课中，3：已结束
        HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST, Api.api_teachstatus, params, new RequestCallBack<String>() {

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
                LogUtils.d("--------上门早教-----------" + responseInfo.result);
                JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
                // Only resultCode "0" counts as success; any other code shows the server's msg
                // text and leaves the current rows unchanged.
                if (Tool.getString(jsonObject, "resultCode").equals("0")) {
                    // Clearing before addAll makes a new filter result replace the old rows
                    // instead of being appended to them.
                    data.clear();
                    data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject, "dataList")));
                    mAdapter.update(data);
                    // An empty result still updates the list, so it is cleared, and a toast
                    // invites the user to book the service.
                    if(data.size() == 0){
                        showToast("您还没有预约过麦苗上门早教服务，马上预约～");
                    }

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
            case R.id.tv_actionbar_side_right:
                // Tapping the right-hand text toggles the popup: it closes it if open, otherwise
                // drops it down beneath the action bar background.
                if (pw.isShowing()) {
                    pw.dismiss();
                }
                else {
                    pw.showAsDropDown(bg_actionbar_side);
                    pw.update();
                }
                break;
        }
    }
}

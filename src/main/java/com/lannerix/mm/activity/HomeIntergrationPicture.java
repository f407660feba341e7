/*
 * Shows a timeline of picture entries: each list row has a date-and-time header, a title and a
 * grid of images, and tapping an image opens ImageViewCrop with that image's URL. Entries come
 * either from setFalseData or from one POST carrying the stored userId. Both paths set "isVis" to
 * mark whether a row starts a new day, by comparing each entry against lastDate, and the row
 * binder shows or hides the header from that flag. createAdapter must run before loading because
 * the response handler updates mAdapter, and each bound row builds its own grid adapter from its
 * "images" JSON string.
 */
package com.lannerix.mm.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.MyApplication;
import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.util.Tool;
import com.lannerix.mm.util.Util;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeIntergrationPicture extends BaseActivity implements
        View.OnClickListener {

    private Context context = this;
    private ListView listview;
    MyApplication myApp;
    private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    private HolderAdapter<HashMap<String, String>> mAdapter;
    LayoutInflater inflater;
    /**
     * Date of the previously added entry, shared by setFalseData and the response loop; it is
     * empty until the first entry is added and is not reset when a response rebuilds data.
     */
    private String lastDate = "";
    /**
     * Holds the grid adapter most recently built by createAdapterGridView; each row bind replaces
     * it.
     */
    private HolderAdapter<HashMap<String, String>> gv_mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.timer_picture);

        initBar();
        actionbar_side_name.setText("园内点滴");

        bg_actionbar_side.setBackgroundColor(context.getResources().getColor(
                R.color.bg_main_top1));

        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        iv_actionbar_side_left.setOnClickListener(this);

        initView();

    }

    private void initView() {
        inflater = LayoutInflater.from(this);
        listview = (ListView) this.findViewById(R.id.listview);

        createAdapter();
        if (Api.false_data) {
            setFalseData();
        } else {
            loadingHomeCollageRemember();
        }
        // On the network path this still shows an empty list, because the response arrives later
        // and calls update itself.
        mAdapter.update(data);
    }

    private void setFalseData() {
        // Builds nine placeholder entries, with i running from 9 down to 1; each entry's time
        // string is built from i, and Util.getDate of that string is compared with the previous
        // entry's date.
        for (int i = 9; i > 0; i--) {
            HashMap<String, String> infomap = new HashMap<String, String>();
            infomap.clear();
            infomap.put("time", "14334" + i + "3958000");
            infomap.put("title", "标题" + i);
            infomap.put("image", i + "");
            // An empty lastDate means this is the first row, which always gets a header.
            if ("".equals(lastDate)) {
                lastDate = Util.getDate(infomap.get("time"));
                infomap.put("isVis", "1");
            } else {
                // A different date starts a new group and shows its header, while the same date
                // hides the header.
                if (!lastDate.equals(Util.getDate(infomap.get("time")))) {
                    lastDate = Util.getDate(infomap.get("time"));
                    infomap.put("isVis", "1");
                } else {
                    lastDate = Util.getDate(infomap.get("time"));
                    infomap.put("isVis", "0");
                }
            }
            data.add(infomap);
        }
    }

    private void loadingHomeCollageRemember() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId",
                fileHelper.getShareProf("userId"));
        HttpUtils http = new HttpUtils();
        // Posts userId to the report endpoint; the progress dialog opens in onStart and closes on
        // either outcome, and a failure is only logged.
        http.send(HttpRequest.HttpMethod.POST,
                Api.api_home_collection_report,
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
                        LogUtils.d("-------------------" + responseInfo.result);
                        JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
                        String resultCode = Tool
                                .getString(jsonObject, "resultCode");
                        if (resultCode.equals("0")) {
                            // Each entry becomes a map with title, timeStamp, date, time, isVis
                            // and images, added in the order the server sends them.
                            data.clear();
                            JSONArray jsonArray = Tool.getJsonArray(jsonObject,
                                    "dataList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = Tool.getJSONObjectFromArray(
                                        jsonArray,
                                        i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("title", Tool.getString(json, "title"));
                                String timeStamp = Tool.getString(json,
                                        "timeStamp");
                                map.put("timeStamp",
                                        Tool.getString(json, "timeStamp"));
                                // timeStamp is split on spaces into a date part and a time part.
                                // For example, "d1 09:30:15" gives date "d1" and time "09:30",
                                // since only the first five characters of the time are kept, while
                                // "d1 9:30" keeps "9:30" whole.
                                String timeStamps[] = timeStamp.split(" ");
                                // A bad timestamp skips only its own entry.
                                if (timeStamps.length < 2) {
                                    showToast("时间格式错误");
                                    continue;
                                }
                                map.put("date", timeStamps[0]);
                                if (timeStamps[1].length() >= 5) {
                                    map.put("time", timeStamps[1].substring(0, 5));
                                } else {
                                    map.put("time", timeStamps[1]);
                                }

                                // Show the date header only on the first entry of each day
                                if ("".equals(lastDate)) {
                                    lastDate = timeStamps[0];
                                    map.put("isVis", "1");
                                } else {
                                    // Only the previous entry's date is compared, so entries must
                                    // arrive grouped by day; a sequence d1, d2, d1 gets three
                                    // headers.
                                    if (!lastDate.equals(timeStamps[0])) {
                                        lastDate = timeStamps[0];
                                        map.put("isVis", "1");
                                    } else {
                                        lastDate = timeStamps[0];
                                        map.put("isVis", "0");
                                    }
                                }

                                // images stays a raw JSON array string and is parsed again each
                                // time its row is bound.
                                map.put("images",
                                        Tool.getString(json, "images"));
                                data.add(map);
                            }
                            mAdapter.update(data);
                            // The empty check follows the loop, so if every entry fails the
                            // timestamp check, the user sees one format toast per entry followed
                            // by this toast.
                            if (data.size() == 0) {
                                showToast("暂时还没有宝宝的照片");
                            }
                        } else {
                            showToast(Tool.getString(jsonObject, "msg"));
                        }
                    }
                });

    }

    /**
     * Each row bind fills date, time and title, toggles the header from isVis and fills the row's
     * grid; createView ignores its inflater argument and inflates item_list without a parent.
     */
    @SuppressLint("InflateParams")
    private void createAdapter() {
        HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {
            @Override
            public View createView(LayoutInflater inflater,
                    int position,
                    HashMap<String, String> info) {
                return LayoutInflater.from(HomeIntergrationPicture.this)
                        .inflate(R.layout.item_list, null);
            }

            @Override
            public void updateView(View view, int position,
                    final HashMap<String, String> map) {
                LinearLayout ll_date_time = (LinearLayout) view
                        .findViewById(R.id.ll_date_time);
                TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
                TextView tv_data_time = (TextView) view
                        .findViewById(R.id.tv_data_time);
                TextView tv_title = (TextView) view
                        .findViewById(R.id.tv_title);

                tv_data.setText(map.get("date"));
                tv_data_time.setText(map.get("time"));
                tv_title.setText(map.get("title"));

                // Setting visibility in both branches makes each bind independent of what the view
                // showed before.
                if ("1".equals(map.get("isVis"))) {
                    ll_date_time.setVisibility(View.VISIBLE);
                } else {
                    ll_date_time.setVisibility(View.GONE);
                }
                System.out.println("lastDate = " + lastDate);
                // A new list and a new grid adapter are built on every bind from the row's images
                // string, and each image map supplies an imageUrl.
                List<HashMap<String, String>> data_gv = new ArrayList<HashMap<String, String>>();
                GridView gridView = (GridView) view.findViewById(R.id.gv_view);
                
                data_gv.addAll(Tool.getListMapByJsonArrayString(map.get("images")));
                LogUtils.d("--------------------images = " + map.get("images"));
                LogUtils.d("--------------------images1 = " + data_gv);
                createAdapterGridView(gridView, data_gv);
            }
        };
        mAdapter = new HolderAdapter<HashMap<String, String>>(
                getLayoutInflater(), creator);
        listview.setAdapter(mAdapter);
        mAdapter.update(data);
    }

    @SuppressLint("InflateParams")
    private void createAdapterGridView(GridView gridview,
            List<HashMap<String, String>> data_gv) {
        HolderAdapter.ViewCreator<HashMap<String, String>> creator = new HolderAdapter.ViewCreator<HashMap<String, String>>() {
            @Override
            public View createView(LayoutInflater inflater,
                    int position,
                    HashMap<String, String> info) {
                return LayoutInflater
                        .from(HomeIntergrationPicture.this)
                        .inflate(R.layout.item_list_iamge, null);
            }

            @Override
            public void updateView(View view, int position,
                    final HashMap<String, String> map) {
                myApp = (MyApplication) getApplication();
                ImageView iv_image = (ImageView) view
                        .findViewById(R.id.iv_image);
                // The listener captures this cell's map, so each tap opens ImageViewCrop with this
                // cell's imageUrl in the "imgurl" extra.
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("imgurl", map.get("imageUrl"));
                        intent.setClass(context, ImageViewCrop.class);
                        context.startActivity(intent);
                    }
                });
                // Loads imageUrl into the cell with the loader's default options.
                imageLoader.displayImage(map.get("imageUrl"), iv_image);
                MyApplication.initImageLoader(context);
            }
        };
        gv_mAdapter = new HolderAdapter<HashMap<String, String>>(
                getLayoutInflater(), creator);
        gridview.setAdapter(gv_mAdapter);
        gv_mAdapter.update(data_gv);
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

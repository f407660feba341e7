/*
 * Shows the parent's sensitive-period report as a list of situations, each with an image and a
 * name. onCreate sets up the action bar, then initView attaches a HolderAdapter. initView then
 * shows six fixed rows when Api.false_data is set, or else posts the stored userId with typeId "0"
 * to Api.api_parenting_report. A successful response appends its dataList entries to the shared
 * data list and refreshes the adapter. An empty result or a non-zero resultCode is reported in a
 * toast. The rows have no click listener.
 */
package com.lannerix.mm.fragment.evaluation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannerix.mm.R;
import com.lannerix.mm.adapter.HolderAdapter;
import com.lannerix.mm.api.Api;
import com.lannerix.mm.base.BaseActivity;
import com.lannerix.mm.config.Config;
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
import java.util.Map;

import org.json.JSONObject;

/** 家长评测报告--敏感期捕捉 */
public class Sensitive_Report extends BaseActivity implements View.OnClickListener {

	/**
	 * Lets the anonymous view creator reach the activity for inflation.
	 */
	private Context context = this;
	/**
	 * Shared by the adapter and the network callback, which appends to it; it is left empty in
	 * fixed-data mode.
	 */
	private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	private ListView lv;
	HolderAdapter<HashMap<String, String>> mAdapter;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        initBar();
        actionbar_side_name.setText("敏感期捕捉报告");
        bg_actionbar_side.setBackgroundColor(getResources().getColor(R.color.bg_main_top2));
        iv_actionbar_side_left.setVisibility(View.VISIBLE);
        iv_actionbar_side_left.setOnClickListener(this);
        initView();
    }
	
	private void initView() {
		lv = (ListView) findViewById(R.id.listview);
		// Runs first so mAdapter exists before loadingSensitive's callback calls update on it.
		createAdapter();
		if (Api.false_data) {
			// Swaps in a separate BaseAdapter, so mAdapter is detached from the list in this mode.
			setFalseData();
		}else {
			loadingSensitive();
		}
	}
	
	private void setFalseData(){
		String [] itemName = {"本体感测试","触感测试","平衡感测试","前庭觉测试","视知觉测试","听知觉测试"};
		// Indexed in step with itemName, so both arrays need the same length, six here.
		int [] itemImage = new int []{R.drawable.evo_sens_icon1,R.drawable.evo_sens_icon2,R.drawable.evo_sens_icon3,R.drawable.evo_sens_icon4,R.drawable.evo_sens_icon5,R.drawable.evo_sens_icon6};
		List <Map<String, Object>> Items = new ArrayList <Map<String, Object>>();
		Map<String, Object> item = null;
		for (int i = 0; i < itemName.length; i ++) {
			item = new HashMap<String, Object>();
			item.put("ItemImage", itemImage[i]);
			item.put("ItemText", itemName[i]);
			Items.add(item);
		}
		
		// One prebuilt view per row. getView returns them directly and ignores convertView, which
		// is workable for a fixed list of six.
		final List <View> views = new ArrayList <View>();
		 for (int i = 0; i < itemName.length; i ++) {
			View view = LayoutInflater.from(this).inflate(R.layout.item_evo_sensitive_list, null);
			ImageView iv = (ImageView)view.findViewById(R.id.ItemImage);
			iv.setImageResource(itemImage[i]);
			TextView tv = (TextView)view.findViewById(R.id.ItemName);
			tv.setText(itemName[i]);
			ImageView go = (ImageView)view.findViewById(R.id.ItemIcon);
			go.setImageResource(R.drawable.go);
			// Nothing is added to data in this mode; since the list has no click listener, no code
			// looks rows up by position.
			views.add(view);
		}
		 
		 lv.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return views.get(position);
			}
			@Override
			public long getItemId(int position) { return 0; }
			@Override
			public Object getItem(int position) { return null; }
			@Override
			public int getCount() { return views.size(); }
		});
	}
	
	private void loadingSensitive() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", fileHelper.getShareProf("userId"));
		// typeId is fixed at "0" here, not taken from an intent extra.
		params.addBodyParameter("typeId", "0");
		
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Api.api_parenting_report, params, new RequestCallBack<String>() {
			@Override public void onStart() {
				// Closed again by both onFailure and onSuccess.
				progressDialog.showProgress();
				LogUtils.d("conn...");
			}
			@Override public void onFailure(HttpException error, String msg) {
				progressDialog.closeProgress();
				// Network failure is only logged and the list stays empty.
				LogUtils.d(msg);
			}
			@Override public void onSuccess(ResponseInfo<String> responseInfo) {
				progressDialog.closeProgress();
				LogUtils.d("-------1.家长评测报告--------" + responseInfo.result);
				JSONObject jsonObject = Tool.getJsonObject(responseInfo.result);
				if (Tool.getString(jsonObject, "resultCode").equals("0")) {
					// dataList is a JSON array string turned into one map per row. Each map should
					// carry imageURL and situationName for updateView.
					data.addAll(Tool.getListMapByJsonArrayString(Tool.getString(jsonObject, "dataList")));
					mAdapter.update(data);
					// Checked after update, so an empty result still leaves an empty but attached
					// adapter and adds a toast.
					if (data.size()==0) {
						showToast("服务器没有数据");
					}
				}else{
					// A resultCode other than "0" shows the server's msg instead.
					showToast(Tool.getString(jsonObject, "msg"));
				}
			}
		});
	}
	
	/** 创建适配器 */
	private void createAdapter(){
		HolderAdapter.ViewCreator< HashMap<String, String> > creator = new HolderAdapter.ViewCreator< HashMap<String, String> >() {
			@Override
			public View createView(LayoutInflater layoutInflater, int position, HashMap<String, String> map) {
				return LayoutInflater.from(context).inflate(R.layout.item_evo_sensitive_list, null);
			}
			@Override
			public void updateView(View view, int position, HashMap<String, String> map) {
				ImageView iv_situation = (ImageView)view.findViewById(R.id.ItemImage);
				TextView tv_situation_name = (TextView) view.findViewById(R.id.ItemName);
				// Reads the key imageURL, in that case, with Config.iv_options as display options.
				imageLoader.displayImage(map.get("imageURL"), iv_situation, Config.iv_options);
				tv_situation_name.setText(map.get("situationName"));
			}
		};
		mAdapter = new HolderAdapter< HashMap<String, String> >(getLayoutInflater(), creator);
		lv.setAdapter(mAdapter);
		// data is empty at this point, and rows appear only once the callback updates it.
		mAdapter.update(data);
	}
	
	@Override public void onClick(View v) {
		switch (v.getId()) {
		// The back icon in the action bar finishes the activity.
		case R.id.iv_actionbar_side_left: finish(); break;
		default:break;
		}
	}
	
}

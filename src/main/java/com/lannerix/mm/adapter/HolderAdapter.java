/*
 * Generic list adapter that keeps its own copy of the data and leaves row layout and binding to a
 * ViewCreator. getView creates a row only when there is none to recycle, and it always binds the
 * row afterwards. So createView need not fill in data, and updateView must reset every field that
 * a recycled row may still carry.
 */
package com.lannerix.mm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器。行视图由ViewCreator创建，每次绑定(新建或复用的行)都调用updateView。
 */
public class HolderAdapter<T> extends BaseAdapter {

	public interface ViewCreator<T> {
		/** 新建一行的视图 */
		View createView(LayoutInflater inflater, int position, T data);

		/** 把position行的数据绑定到视图上 */
		void updateView(View view, int position, T data);
	}

	private LayoutInflater mInflater;
	private ViewCreator<T> mCreator;
	private List<T> mData = new ArrayList<T>();

	public HolderAdapter(LayoutInflater inflater, ViewCreator<T> creator) {
		mInflater = inflater;
		mCreator = creator;
	}

	/** 复制一份list作为显示数据并刷新；不会改动传入的list */
	public void update(List<T> list) {
		mData = new ArrayList<T>(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable across calls to update.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T data = mData.get(position);
		View view = convertView;
		if (view == null) {
			view = mCreator.createView(mInflater, position, data);
		}
		mCreator.updateView(view, position, data);
		return view;
	}
}

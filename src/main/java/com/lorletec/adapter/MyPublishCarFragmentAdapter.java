/*
 * Pages through fragments that are supplied later by setList; until a list is set, the pager sees
 * zero pages.
 */
package com.lorletec.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的发布页的 Fragment 分页，页面由 setList 给出
 */
public class MyPublishCarFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> list;

	public MyPublishCarFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Does not notify the pager, so call notifyDataSetChanged after replacing the list.
	 */
	public void setList(List<Fragment> list) {
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}
}

/*
 * Serves a fixed fragment list to a pager, with one page for each fragment, in list order.
 */
package com.lorletec.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 任务页的 Fragment 分页
 */
public class TaskCenterFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public TaskCenterFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// The list passed at construction must not be null, because its size is read directly.
		return fragments.size();
	}
}

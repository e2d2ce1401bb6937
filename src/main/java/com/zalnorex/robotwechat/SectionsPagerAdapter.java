package com.zalnorex.robotwechat;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

// The platform FragmentManager's task pages, tagged as startSelectedTasks looks them up
public class SectionsPagerAdapter extends PagerAdapter {
    private final String[] titles;
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    SectionsPagerAdapter(RobotWeChatMainActivity activity, FragmentManager fragmentManager) {
        this.titles = activity.getResources().getStringArray(R.array.task_titles);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void startUpdate(ViewGroup container) {
        transaction = fragmentManager.beginTransaction();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = TaskFragment.newInstance(position);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}

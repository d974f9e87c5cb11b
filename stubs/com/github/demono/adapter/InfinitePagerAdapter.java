/*
 * Stand-in for com.github.demono's InfinitePagerAdapter (AutoScrollViewPager library, served by no
 * registry here), written from this app's callers: a pager adapter whose pages repeat its items
 * without end.
 */
package com.github.demono.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class InfinitePagerAdapter extends PagerAdapter {
    /** Pages offered for a list of more than one item; the pager starts in their middle. */
    private static final int LOOP_PAGES = 100_000;

    public abstract int getItemCount();

    public abstract View getItemView(int position, View convertView, ViewGroup container);

    @Override
    public int getCount() {
        return getItemCount() > 1 ? LOOP_PAGES : getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(position % getItemCount(), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

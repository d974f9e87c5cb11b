/*
 * Stand-in for com.github.demono's AutoScrollViewPager (served by no registry here), written from
 * this app's callers: a ViewPager that, once startAutoScroll() is called, moves to the next page
 * every few seconds; with an InfinitePagerAdapter the pages loop.
 */
package com.github.demono;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.demono.adapter.InfinitePagerAdapter;

public class AutoScrollViewPager extends ViewPager {
    public static final long INTERVAL_MS = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter && adapter.getCount() > 1) {
            int items = ((InfinitePagerAdapter) adapter).getItemCount();
            int middle = adapter.getCount() / 2;
            setCurrentItem(middle - middle % items, false);
        }
    }

    public void startAutoScroll() {
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }
}

/*
 * Feeds a ViewPager from a fixed list of already built views: a page's view is added to the
 * container when the pager asks for it and removed when the page is destroyed. The view itself
 * serves as the page key, which is why isViewFromObject compares by identity.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ICPagerAdapter extends PagerAdapter {
    /**
     * Elements are cast to View on use, so any other element type fails when its page is
     * instantiated.
     */
    private List pages;

    public ICPagerAdapter(List list) {
        this.pages = list;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView((View) pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view found by position in the list; it is the same object instantiateItem
        // returned for that position.
        container.removeView((View) pages.get(position));
    }
}

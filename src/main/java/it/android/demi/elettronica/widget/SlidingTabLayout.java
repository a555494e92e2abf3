/*
 * A horizontally scrolling strip of tabs bound to a ViewPager. setViewPager inflates one tab per
 * adapter page from the layout given to setCustomTabView, and makes a tap on a tab select its
 * page. It also registers a page listener that recolours the selected tab and forwards each
 * callback to the listener from setOnPageChangeListener. setCustomTabView must come before
 * setViewPager, because the tabs are inflated from tabLayoutId and tabTextId at that moment.
 */
package it.android.demi.elettronica.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A strip of tabs, one per page of a ViewPager: a tap shows that page, and the selected tab is
 * marked in the indicator colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private int tabLayoutId;
    private int tabTextId;
    /**
     * Default single indicator colour. markSelected indexes this array modulo its length, so any
     * number of colours cycles across tab positions.
     */
    private int[] indicatorColors = {0xFF33B5E5};
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        // The strip is the scroll view's only child and holds every tab; markSelected walks its
        // children by index, and those indexes match page positions.
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabLayoutId = layoutResId;
        tabTextId = textViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        // Recolours at once. Before a pager is attached the strip has no children, so the
        // position-0 call marks nothing.
        markSelected(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Clearing first means a repeated call rebuilds the tabs instead of appending to them.
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(tabLayoutId, strip, false);
            ((TextView) tab.findViewById(tabTextId)).setText(adapter.getPageTitle(i));
            final int position = i;
            // The lambda reads the viewPager field at click time, so it targets whichever pager
            // was set last.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                markSelected(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Marks the current page right away, since onPageSelected only fires on later changes.
        markSelected(pager.getCurrentItem());
    }

    private void markSelected(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setSelected(i == position);
            // Example: with colours {A, B} and page 3 selected, tab 3 gets B (3 % 2 = 1), while
            // every other tab gets 0, a transparent background.
            tab.setBackgroundColor(i == position ? indicatorColors[i % indicatorColors.length] : 0);
        }
    }
}

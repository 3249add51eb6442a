/*
 * Holds the weeks screen's LinearLayout root, its TabLayout and its ViewPager exactly as passed
 * in. The pages and titles come from itemPagerAdapter.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** View binding of fragment_skill, the weeks screen. */
public final class TabPagerBinding {
    public final LinearLayout root;
    public final TabLayout pagerTabStrip;
    public final ViewPager viewpager;

    public TabPagerBinding(LinearLayout root, TabLayout pagerTabStrip, ViewPager viewpager) {
        this.root = root;
        this.pagerTabStrip = pagerTabStrip;
        this.viewpager = viewpager;
    }
}

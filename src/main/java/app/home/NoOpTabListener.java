/*
 * Implements TabLayout's tab listener so that each of its three callbacks only passes the tab and
 * the name "tab" to h.e and takes no other action.
 */
package app.home;

import com.google.android.material.tabs.TabLayout;

import I5.h;

public final class NoOpTabListener implements TabLayout.OnTabSelectedListener {
   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
      h.e(tab, "tab");
   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
      h.e(tab, "tab");
   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
      h.e(tab, "tab");
   }
}

package app.home;

import B3.e_2;
import B3.i_2;
import I5.h;

/**
 * All three tab callbacks take the tab and change nothing.
 */
public final class NoOpTabListener implements e_2 {
   @Override
   public final void a(i_2 tab) {
      h.e(tab, "tab");
   }

   @Override
   public final void b(i_2 tab) {
      h.e(tab, "tab");
   }

   @Override
   public final void c(i_2 tab) {
      h.e(tab, "tab");
   }
}

/*
 * Clickable text span that opens its stored url with an ACTION_VIEW intent. The intent is started
 * from the activity hosting the given LessonFragment. The host is looked up only at click time, so
 * a click after the fragment has left its activity throws IllegalStateException naming the
 * fragment.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import I5.h;

public final class UrlClickableSpan extends ClickableSpan {
   public final String url;
   public final LessonFragment fragment;

   public UrlClickableSpan(String url, LessonFragment fragment) {
      this.url = url;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View widget) {
      h.e(widget, "widget");
      // Uri.parse does no checking; if no installed activity handles the resulting URI,
      // startActivity throws ActivityNotFoundException.
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
      Fragment fragment = this.fragment;
      FragmentActivity host = fragment.getActivity();
      if (host != null) {
         ContextCompat.startActivity(host, intent, null);
      } else {
         StringBuilder message = new StringBuilder("Fragment ");
         message.append(fragment);
         message.append(" not attached to Activity");
         throw new IllegalStateException(message.toString());
      }
   }
}

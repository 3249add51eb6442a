/*
 * Shows one skill's title, description and picture from a raw JSON resource named skills. u reads
 * the "skill" and "age" arguments, reads the whole resource as text and keeps its "skills" array
 * in skillsArray. v inflates the layout and binds its views. It fills the title and description
 * from the array entry at skillIndex, picks an image drawable by that same index and hands the
 * button to a FragmentClickListener. x drops the binding again. v reads skillsArray, skillIndex
 * and context, which only u sets, so u has to run before v.
 */
package app.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.c_2;
import com.obroza.softskillss.MainActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bindings.SkillDetailBinding;
import listeners.FragmentClickListener;
import I5.h;

public final class SkillDetailFragment extends androidx.fragment.app.n_2 {
   /**
    * Set in v and cleared in x, so it is null outside that span; code touching it elsewhere must
    * expect null.
    */
   public SkillDetailBinding binding;
   /**
    * Filled by u; it ends up an empty array when the resource text does not parse or has no
    * "skills" key.
    */
   public JSONArray skillsArray;
   public Context context;
   /**
    * Index into skillsArray taken from the "skill" argument; it stays null when the fragment has
    * no arguments.
    */
   public Integer skillIndex;
   /**
    * Taken from the "age" argument; it stays null when there are no arguments.
    */
   public Integer age;

   @Override
   public final void u(Bundle savedInstanceState) {
      super.u(savedInstanceState);
      BaseBundle arguments = this.i;
      if (arguments != null) {
         // Bundle.getInt returns 0 for a missing key, so arguments without a "skill" entry select
         // the first skill rather than leaving the index null.
         this.skillIndex = arguments.getInt("skill");
         this.age = arguments.getInt("age");
      }

      Context context = this.I();
      this.context = context;
      // The resource is found by name at runtime. getIdentifier returns 0 when no raw resource
      // named skills exists, and openRawResource then throws Resources.NotFoundException before
      // any reading starts.
      InputStream stream = context.getResources().openRawResource(context.getResources().getIdentifier("skills", "raw", context.getPackageName()));
      h.d(stream, "openRawResource(...)");
      StringWriter writer = new StringWriter();

      try {
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

         // readLine strips line breaks, so the lines are joined end to end. JSON needs no
         // whitespace between tokens, so the joined text still parses.
         for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            writer.write(line);
         }
      } catch (Exception e) {
         Log.e("1", "Unhandled exception while using JSONResourceReader", e);
      } finally {
         // Closing in finally releases the stream even after a failed read; a failing close is
         // logged the same way and does not stop parsing.
         try {
            stream.close();
         } catch (Exception e) {
            Log.e("1", "Unhandled exception while using JSONResourceReader", e);
         }
      }

      String json = writer.toString();
      h.d(json, "toString(...)");
      // These empty defaults let a bad parse fall through: with unparsable text, object stays
      // empty, getJSONArray("skills") then throws and is caught, and skillsArray is left as this
      // empty array.
      JSONArray array = new JSONArray();
      JSONObject object = new JSONObject();

      try {
         object = new JSONObject(json);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      try {
         array = object.getJSONArray("skills");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      this.skillsArray = array;
   }

   @Override
   public final View v(LayoutInflater inflater, ViewGroup container) {
      try {
         h.e(inflater, "inflater");
         // With attachToRoot false, container only supplies layout parameters; the inflated view
         // is returned from v and is not added to container here.
         View view = inflater.inflate(2131558471, container, false);
         // Binds the views of the inflated layout; a missing one is reported by its resource name.
         int id = 2131361982;
         // Before each lookup, id is set to the view being looked up. When any lookup returns
         // null, control drops out of the nested ifs with id naming that view. Two of the six
         // lookups only check that the view exists and do not keep it in the binding.
         MaterialButton button = (MaterialButton) c_2.j(2131361982, view);
         if (button != null) {
            id = 2131361990;
            TextView descriptionView = (TextView) c_2.j(2131361990, view);
            if (descriptionView != null) {
               id = 2131361991;
               if ((TextView) c_2.j(2131361991, view) != null) {
                  id = 2131361992;
                  TextView titleView = (TextView) c_2.j(2131361992, view);
                  if (titleView != null) {
                     id = 2131362013;
                     if ((ScrollView) c_2.j(2131362013, view) != null) {
                        id = 2131362131;
                        ImageView imageView = (ImageView) c_2.j(2131362131, view);
                        if (imageView != null) {
                           // The layout's root is cast directly, so the layout must have a
                           // ConstraintLayout at its top.
                           ConstraintLayout root = (ConstraintLayout) view;
                           this.binding = new SkillDetailBinding(root, button, descriptionView, titleView, imageView);
                           h.d(root, "getRoot(...)");
                           JSONArray skillsForTitle = this.skillsArray;
                           if (skillsForTitle == null) {
                              h.h("skillsArray");
                              throw null;
                           }
                           Integer indexForTitle = this.skillIndex;
                           h.b(indexForTitle);
                           // getJSONObject throws JSONException when the index is out of range.
                           // For example, skillIndex 7 with six entries, or any index after u fell
                           // back to an empty array, ends in the catch below, which rethrows it.
                           String skill = skillsForTitle.getJSONObject(indexForTitle).getString("skill");
                           h.d(skill, "getString(...)");
                           JSONArray skillsForDescription = this.skillsArray;
                           if (skillsForDescription == null) {
                              h.h("skillsArray");
                              throw null;
                           }
                           Integer indexForDescription = this.skillIndex;
                           h.b(indexForDescription);
                           // The description comes from the same array entry as the title, read
                           // under the "description" key.
                           String description = skillsForDescription.getJSONObject(indexForDescription).getString("description");
                           h.d(description, "getString(...)");
                           SkillDetailBinding titleBinding = this.binding;
                           h.b(titleBinding);
                           ((TextView) titleBinding.title).setText(skill);
                           SkillDetailBinding descriptionBinding = this.binding;
                           h.b(descriptionBinding);
                           ((TextView) descriptionBinding.description).setText(description);
                           // Indices 0 to 5 each load a fixed drawable id. For example, 3 fails
                           // the checks for 0, 1 and 2, then matches 3 and loads 2131231054. A
                           // null index or any other value loads nothing, so the ImageView keeps
                           // whatever the layout gives it.
                           Integer selected = this.skillIndex;
                           if (selected == null || selected.intValue() != 0) {
                              if (selected == null || selected.intValue() != 1) {
                                 if (selected == null || selected.intValue() != 2) {
                                    if (selected == null || selected.intValue() != 3) {
                                       if (selected == null || selected.intValue() != 4) {
                                          if (selected != null && selected.intValue() == 5) {
                                             Context con = this.context;
                                             if (con == null) {
                                                h.h("con");
                                                throw null;
                                             }
                                             // Glide loads the drawable asynchronously and sets it
                                             // on the ImageView when it is ready, not before v
                                             // returns.
                                             RequestBuilder<Drawable> request = Glide.with(con).load(2131231049);
                                             SkillDetailBinding target = this.binding;
                                             h.b(target);
                                             request.into((ImageView) target.image);
                                          }
                                       } else {
                                          Context con = this.context;
                                          if (con == null) {
                                             h.h("con");
                                             throw null;
                                          }
                                          RequestBuilder<Drawable> request = Glide.with(con).load(2131231053);
                                          SkillDetailBinding target = this.binding;
                                          h.b(target);
                                          request.into((ImageView) target.image);
                                       }
                                    } else {
                                       Context con = this.context;
                                       if (con == null) {
                                          h.h("con");
                                          throw null;
                                       }
                                       RequestBuilder<Drawable> request = Glide.with(con).load(2131231054);
                                       SkillDetailBinding target = this.binding;
                                       h.b(target);
                                       request.into((ImageView) target.image);
                                    }
                                 } else {
                                    Context con = this.context;
                                    if (con == null) {
                                       h.h("con");
                                       throw null;
                                    }
                                    RequestBuilder<Drawable> request = Glide.with(con).load(2131231046);
                                    SkillDetailBinding target = this.binding;
                                    h.b(target);
                                    request.into((ImageView) target.image);
                                 }
                              } else {
                                 Context con = this.context;
                                 if (con == null) {
                                    h.h("con");
                                    throw null;
                                 }
                                 RequestBuilder<Drawable> request = Glide.with(con).load(2131231048);
                                 SkillDetailBinding target = this.binding;
                                 h.b(target);
                                 request.into((ImageView) target.image);
                              }
                           } else {
                              Context con = this.context;
                              if (con == null) {
                                 h.h("con");
                                 throw null;
                              }
                              RequestBuilder<Drawable> request = Glide.with(con).load(2131231052);
                              SkillDetailBinding target = this.binding;
                              h.b(target);
                              request.into((ImageView) target.image);
                           }

                           MaterialToolbar toolbar = MainActivity.toolbar;
                           // The title goes on the toolbar held statically by MainActivity, not on
                           // a view inside this layout.
                           MainActivity.toolbar.setTitle(this.r(2131951643));
                           SkillDetailBinding buttonBinding = this.binding;
                           h.b(buttonBinding);
                           // Click handling is left to FragmentClickListener, built from this
                           // fragment and 4; this class does nothing else with the button.
                           FragmentClickListener listener = new FragmentClickListener(this, 4);
                           ((MaterialButton) buttonBinding.button).setOnClickListener(listener);
                           return root;
                        }
                     }
                  }
               }
            }
         }

         // Reached only when one of the lookups returned null; getResourceName turns the numeric
         // id into its resource name for the message.
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } catch (Throwable thrown) {
         // Every throwable, including a checked JSONException from the array reads, leaves v
         // unchanged and without being wrapped.
         throw rethrow(thrown);
      }
   }

   @Override
   public final void x() {
      this.F = true;
      // Dropping the binding releases the views held by this fragment; v builds a new binding the
      // next time it runs.
      this.binding = null;
   }

   // Rethrows any throwable, checked or not, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Feeds a RecyclerView list that starts with one header row followed by one row per item, in two
 * modes chosen by kind. Kind 0 serves AgeSelectFragment: items is an ArrayList of HashMaps with
 * TITLE and IMAGE, the header shows a random description from the skills_intresting raw resource,
 * and each row gets a CategoryClickListener. Any other kind serves LessonFragment2: items is a
 * JSONArray of days with dayt and dayd, the header shows the week name, and each day's icon and
 * LessonClickListener depend on the fragment's progress. onCreateViewHolder builds the matching
 * holder, and SpanSizeLookup reads headerViewType to size the header.
 */
package app.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.e0_2;

import com.bumptech.glide.RequestBuilder;
import com.obroza.softskillss.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import I5.Intrinsics;

public final class SkillsAdapter extends androidx.recyclerview.widget.E_2 {
    public final androidx.fragment.app.n_2 fragment;
    /**
     * An ArrayList in kind 0 and a JSONArray otherwise; the casts below fail if the type does not
     * match kind. A null list still yields the header row.
     */
    public final Object items;
    /**
     * View type 1 is the header at position 0 and 2 is every other row, for both kinds.
     */
    public final int headerViewType;
    public final int itemViewType;
    public final int kind;

    public SkillsAdapter(androidx.fragment.app.n_2 fragment, Object items, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
        this.items = items;
        this.headerViewType = 1;
        this.itemViewType = 2;
    }

    @Override // androidx.recyclerview.widget.E_2
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = (ArrayList) this.items;
                // One extra slot for the header: three items give a count of 4, and null gives 1.
                return arrayList != null ? 1 + arrayList.size() : 1;
            default:
                JSONArray jSONArray = (JSONArray) this.items;
                if (jSONArray != null) {
                    return 1 + jSONArray.length();
                }
                return 1;
        }
    }

    @Override // androidx.recyclerview.widget.E_2
    public final int getItemViewType(int position) {
        // Both kinds use the same rule, so position 0 is the only header.
        switch (this.kind) {
            case 0:
                return position == 0 ? this.headerViewType : this.itemViewType;
            default:
                return position == 0 ? this.headerViewType : this.itemViewType;
        }
    }

    @Override // androidx.recyclerview.widget.E_2
    public final void onBindViewHolder(e0_2 holder, int position) {
        try {
            switch (this.kind) {
                case 0:
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    Intrinsics.e(itemViewHolder, "holder");
                    AgeSelectFragment ageSelectFragment = (AgeSelectFragment) this.fragment;
                    if (position == 0) {
                        Context context = ageSelectFragment.con;
                        if (context != null) {
                            Resources resources = context.getResources();
                            // The raw resource is found by name at run time through getIdentifier
                            // and then read line by line; line breaks are dropped, which JSON
                            // parsing does not depend on.
                            int identifier = resources.getIdentifier("skills_intresting", "raw", context.getPackageName());
                            InputStream inputStream = context.getResources().openRawResource(identifier);
                            Intrinsics.d(inputStream, "openRawResource(...)");
                            StringWriter stringWriter = new StringWriter();
                            try {
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                                String readLine = bufferedReader.readLine();
                                while (readLine != null) {
                                    stringWriter.write(readLine);
                                    readLine = bufferedReader.readLine();
                                }
                            } catch (Exception readError) {
                                // A read error is only logged, keeping whatever text was read so
                                // far, and the finally block closes the stream either way.
                                Log.e("1", "Unhandled exception while using JSONResourceReader", readError);
                            } finally {
                                try {
                                    inputStream.close();
                                } catch (Exception closeError) {
                                    Log.e("1", "Unhandled exception while using JSONResourceReader", closeError);
                                }
                            }
                            String json = stringWriter.toString();
                            Intrinsics.d(json, "toString(...)");
                            // With these empty defaults, a parse failure or an absent skills key
                            // leaves an empty array instead of throwing.
                            JSONArray jSONArray = new JSONArray();
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject = new JSONObject(json);
                            } catch (JSONException parseError) {
                                parseError.printStackTrace();
                            }
                            try {
                                jSONArray = jSONObject.getJSONArray("skills");
                            } catch (JSONException arrayError) {
                                arrayError.printStackTrace();
                            }
                            int bound = jSONArray.length();
                            // nextInt needs a positive bound, so the array must hold at least one
                            // entry; with 5 entries the index is 0 to 4, and a new description is
                            // drawn each time the header is bound.
                            String string = jSONArray.getJSONObject(kotlin.random.Random.Default.nextInt(bound)).getString("description");
                            Context context2 = ageSelectFragment.con;
                            if (context2 != null) {
                                RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context2).load(R.drawable.intresting);
                                ImageView iconView = itemViewHolder.iconView;
                                Intrinsics.b(iconView);
                                requestBuilder.into(iconView);
                                TextView textView = itemViewHolder.titleView;
                                Intrinsics.b(textView);
                                textView.setText(string);
                                return;
                            }
                            // When con is null, Intrinsics.h gets its name and throw null raises a
                            // NullPointerException; the other null checks of con end the same way.
                            Intrinsics.h("con");
                            throw null;
                        }
                        Intrinsics.h("con");
                        throw null;
                    }
                    // Row positions are shifted by one for the header: position 3 shows items[2],
                    // and that index is also what CategoryClickListener receives.
                    int itemIndex = position - 1;
                    TextView textView2 = itemViewHolder.labelView;
                    Intrinsics.b(textView2);
                    ArrayList arrayList = (ArrayList) this.items;
                    Intrinsics.b(arrayList);
                    textView2.setText(String.valueOf(((HashMap) arrayList.get(itemIndex)).get("TITLE")));
                    Context context3 = ageSelectFragment.con;
                    if (context3 != null) {
                        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context3);
                        Object image = ((HashMap) arrayList.get(itemIndex)).get("IMAGE");
                        requestManager.getClass();
                        // IMAGE is passed to Glide as it is, so the object's type decides how it
                        // is loaded.
                        RequestBuilder requestBuilder2 = requestManager.load(image);
                        ImageView imageView = itemViewHolder.badgeView;
                        Intrinsics.b(imageView);
                        requestBuilder2.into(imageView);
                        itemViewHolder.itemView.setOnClickListener(new CategoryClickListener(ageSelectFragment, this, itemIndex));
                        return;
                    }
                    Intrinsics.h("con");
                    throw null;
                default:
                    LessonViewHolder lessonViewHolder = (LessonViewHolder) holder;
                    Intrinsics.e(lessonViewHolder, "holder");
                    LessonFragment2 weekFragment = (LessonFragment2) this.fragment;
                    if (position == 0) {
                        TextView textView3 = lessonViewHolder.title;
                        Intrinsics.b(textView3);
                        textView3.setText(weekFragment.weekName);
                        return;
                    }
                    // dayIndex is zero-based while position is the one-based day number shown
                    // through lessondayplan: position 3 shows day 3 from entry 2.
                    int dayIndex = position - 1;
                    TextView textView4 = lessonViewHolder.subtitle;
                    Intrinsics.b(textView4);
                    JSONArray jSONArray2 = (JSONArray) this.items;
                    Intrinsics.b(jSONArray2);
                    textView4.setText(jSONArray2.getJSONObject(dayIndex).get("dayt").toString());
                    TextView textView5 = lessonViewHolder.description;
                    Intrinsics.b(textView5);
                    textView5.setText(jSONArray2.getJSONObject(dayIndex).get("dayd").toString());
                    Object[] formatArgs = {String.valueOf(position)};
                    TextView textView6 = lessonViewHolder.duration;
                    Intrinsics.b(textView6);
                    textView6.setText(weekFragment.I().getResources().getString(R.string.lessondayplan, formatArgs));
                    ImageView imageView2 = lessonViewHolder.image;
                    Intrinsics.b(imageView2);
                    imageView2.setVisibility(View.VISIBLE);
                    Integer skill = weekFragment.skill;
                    Intrinsics.b(skill);
                    // Skills above 1 stop here with the image visible but no progress icon and no
                    // click listener.
                    if (skill.intValue() > 1) {
                        return;
                    }
                    // Days whose index is at most progress get the passed icon and the rest the
                    // exercise icon; with progress 2, days 0 to 2 are shown as passed.
                    if (weekFragment.progress >= dayIndex) {
                        com.bumptech.glide.Glide.with(weekFragment.I()).load(R.drawable.passed).into(imageView2);
                        imageView2.setColorFilter(0);
                    } else {
                        com.bumptech.glide.Glide.with(weekFragment.I()).load(R.drawable.exercise).into(imageView2);
                    }
                    // The day right after progress loses its icon when isNewDay() is true.
                    if (dayIndex == weekFragment.progress + 1 && weekFragment.isNewDay()) {
                        imageView2.setVisibility(View.GONE);
                    }
                    // Listener kind 1 goes to days after progress, except the next day while
                    // isNewDay() is true, which gets kind 0 like the days up to progress. With
                    // progress 2, days 0 to 2 get 0, day 3 gets 0 if isNewDay() is true and 1
                    // otherwise, and day 4 onward gets 1.
                    if ((dayIndex != weekFragment.progress + 1 || !weekFragment.isNewDay()) && dayIndex >= weekFragment.progress + 1) {
                        lessonViewHolder.itemView.setOnClickListener(new LessonClickListener(weekFragment, dayIndex, 1));
                        return;
                    } else {
                        lessonViewHolder.itemView.setOnClickListener(new LessonClickListener(weekFragment, dayIndex, 0));
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Any throwable, including the checked JSONException from getJSONObject, propagates
            // unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override // androidx.recyclerview.widget.E_2
    public final e0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kind 0 inflates toolbar or card_new_skill into an ItemViewHolder, and other kinds
        // inflate card_lesson_header or card_lesson_list into a LessonViewHolder; the view type is
        // passed on to the holder.
        switch (this.kind) {
            case 0:
                Intrinsics.e(parent, "parent");
                if (viewType == this.headerViewType) {
                    View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.toolbar, parent, false);
                    Intrinsics.b(headerView);
                    return new ItemViewHolder(this, headerView, viewType);
                }
                View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_new_skill, parent, false);
                Intrinsics.b(cardView);
                return new ItemViewHolder(this, cardView, viewType);
            default:
                Intrinsics.e(parent, "parent");
                if (viewType == this.headerViewType) {
                    View lessonHeaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_lesson_header, parent, false);
                    Intrinsics.b(lessonHeaderView);
                    return new LessonViewHolder(this, lessonHeaderView, viewType);
                }
                View lessonView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_lesson_list, parent, false);
                Intrinsics.b(lessonView);
                return new LessonViewHolder(this, lessonView, viewType);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

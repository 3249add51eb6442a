/*
 * Builds a lesson screen from the lesson's argument bundle. u copies the numeric keys into fields
 * and keeps the bundle in lesson. v then inflates the layout and sets the title. It turns
 * [text](url) markup in textTop into clickable links, shows or hides the bottom text, adds one,
 * two or four drawable images, and attaches a listener to the button. u must have run before v,
 * since v reads the lateinit lesson. x sets F, drops the binding and, unless the activity reports
 * ad-free, shows an interstitial.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.obroza.softskillss.MainActivity
import com.obroza.softskillss.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import databinding.LessonBinding
import kotlin.jvm.internal.Ref

/**
 * binding is assigned only when v finds every required view, and x sets it back to null, so the
 * binding!! uses in v rely on the assignment just before them.
 */
class LessonFragment : androidx.fragment.app.n_2() {
    var binding: LessonBinding? = null
    /**
     * These ints come from the bundle through Bundle.getInt, which yields 0 for a missing key, so
     * an absent skill reads as skill 0.
     */
    @JvmField var skill: Int = 0
    @JvmField var age: Int = 0
    @JvmField var numberLes: Int = 0
    @JvmField var maxLes: Int = 0
    @JvmField var week: Int = 0
    @JvmField var context: Context? = null
    /**
     * Assigned in u; reading it before u has run throws UninitializedPropertyAccessException.
     */
    lateinit var lesson: Bundle

    override fun u(savedInstanceState: Bundle?) {
        super.u(savedInstanceState)
        // When i is null an empty Bundle is used, so every getInt below gives 0 and every
        // getString in v gives null.
        lesson = i ?: Bundle()
        skill = lesson.getInt("skill")
        age = lesson.getInt("age")
        week = lesson.getInt("week")
        numberLes = lesson.getInt("numberLes")
        maxLes = lesson.getInt("maxLes")
        context = I()
    }

    override fun v(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View? {
        // attachToRoot is false, so the view is returned to the caller unattached rather than
        // added to container.
        val root: View = inflater.inflate(R.layout.lesson, container, false)
        // Id of the view that is checked last, reported if it is missing
        var missingId = R.id.button
        // Each found view moves missingId on to the next id before the next lookup. A null at any
        // depth therefore skips every inner block and reaches the throw at the end, which names
        // the first view not found.
        val button = com.bumptech.glide.c_2.j(R.id.button, root) as MaterialButton?
        if (button != null) {
            missingId = R.id.card_topic
            val cardView = com.bumptech.glide.c_2.j(R.id.card_topic, root) as MaterialCardView?
            if (cardView != null) {
                missingId = R.id.more_examples_button
                val moreExamplesButton =
                    com.bumptech.glide.c_2.j(R.id.more_examples_button, root) as MaterialCardView?
                if (moreExamplesButton != null) {
                    missingId = R.id.image_layout
                    val imageLayout =
                        com.bumptech.glide.c_2.j(R.id.image_layout, root) as LinearLayout?
                    if (imageLayout != null) {
                        missingId = R.id.title
                        val title = com.bumptech.glide.c_2.j(R.id.title, root) as TextView?
                        if (title != null) {
                            missingId = R.id.text_bottom
                            val textBottom =
                                com.bumptech.glide.c_2.j(R.id.text_bottom, root) as TextView?
                            if (textBottom != null) {
                                missingId = R.id.text_top
                                val textTop = com.bumptech.glide.c_2.j(R.id.text_top, root) as TextView?
                                if (textTop != null) {
                                    // The cast requires the lesson layout's root to be a
                                    // NestedScrollView, or it throws ClassCastException. cardView
                                    // and moreExamplesButton are only checked for presence and are
                                    // not passed to the binding.
                                    val scrollView = root as NestedScrollView
                                    binding = LessonBinding(
                                        scrollView,
                                        button,
                                        imageLayout,
                                        title,
                                        textBottom,
                                        textTop
                                    )
                                    binding!!.title.text = lesson.getString("title")
                                    // toString on a nullable String turns a missing textTop key
                                    // into the literal text "null" rather than failing.
                                    val topText = lesson.getString("textTop").toString()
                                    val spannedText = SpannableString(topText)
                                    // Every link match becomes a clickable span over its first group
                                    val linkRegex = Regex("\\[([^\\]]+)\\]\\(([^)]+)\\)")
                                    if (topText.length < 0) {
                                        throw IndexOutOfBoundsException(
                                            "Start index out of bounds: 0, input length: " + topText.length
                                        )
                                    }
                                    // The first lambda finds the first link from index 0, and the
                                    // second steps to the following match through next().
                                    // Iteration ends when no further match exists.
                                    val matches = N5.d<MatchResult>(N5.e_2({ linkRegex.find(topText, 0) }, { (it as MatchResult).next() }))
                                    // Markup of the links before a match is dropped from the
                                    // shown text, so each span starts that much earlier.
                                    var dropped = 0
                                    while (matches.hasNext()) {
                                        val linkMatch = matches.next()
                                        val urlText = linkMatch.groupValues[1]
                                        val url = linkMatch.groupValues[2]
                                        val start = linkMatch.range.first - dropped
                                        dropped += linkMatch.value.length - urlText.length
                                        // Spans are set on the unstripped text only as a holder;
                                        // the offsets already refer to the stripped text built
                                        // below.
                                        spannedText.setSpan(
                                            UrlClickableSpan(url, this),
                                            start,
                                            start + urlText.length,
                                            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    // Replacing each whole match with group 1 keeps just the link
                                    // text, producing exactly the string the shifted offsets were
                                    // computed for.
                                    val strippedText = linkRegex.toPattern().matcher(spannedText.toString())
                                        .replaceAll("$1")
                                    val spannedSpanText = SpannableString(strippedText)
                                    // Each ClickableSpan is copied to the stripped text at the
                                    // same start and end, so the span lands on the visible link
                                    // word.
                                    for (span in spannedText.getSpans(0, spannedText.length, ClickableSpan::class.java)) {
                                        spannedSpanText.setSpan(
                                            span,
                                            spannedText.getSpanStart(span),
                                            spannedText.getSpanEnd(span),
                                            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    binding!!.textTop.text = spannedSpanText
                                    // Without LinkMovementMethod, taps on the ClickableSpans in
                                    // textTop would not reach them.
                                    binding!!.textTop.movementMethod = LinkMovementMethod.getInstance()
                                    // The !! throws NullPointerException when the bundle has no
                                    // textBottom key. An empty value is allowed and takes the else
                                    // branch.
                                    val style = lesson.getString("textBottom")!!
                                    if (style.length > 0) {
                                        binding!!.textBottom.text =
                                            lesson.getString("textBottom")
                                    } else {
                                        // GONE removes the view from layout, so an empty bottom
                                        // text leaves no blank space.
                                        binding!!.textBottom.visibility = View.GONE
                                    }
                                    // The images value picks the layout added to imageLayout: "1",
                                    // "2" or "4" add that many pictures. Any other value, null
                                    // included, adds none.
                                    val img = lesson.getString("images")
                                    val name = lesson.getString("image1")
                                    // Drawable names from the bundle are resolved by getIdentifier
                                    // against this package name.
                                    val packageName = H().packageName
                                    if (img == "0") {
                                        binding!!.imageLayout.visibility
                                    }
                                    if (img == "1") {
                                        // Only image1 is used in the one-image case, looked up by
                                        // name as a drawable resource.
                                        val bigImageId =
                                            I().resources.getIdentifier(name, "drawable", packageName)
                                        val inflate =
                                            o().inflate(
                                                R.layout.one_image,
                                                null,
                                                false
                                            )
                                        val imageView1 =
                                            com.bumptech.glide.c_2.j(
                                                R.id.image,
                                                inflate
                                            ) as ImageView?
                                        if (imageView1 == null) {
                                            // A one_image layout without R.id.image stops with a
                                            // NullPointerException naming that id, before anything
                                            // is added to imageLayout.
                                            val missingName: String =
                                                inflate.resources.getResourceName(R.id.image)
                                            throw NullPointerException("Missing required view with ID: " + missingName)
                                        }
                                        // The inflated one_image root must be a ConstraintLayout;
                                        // the cast throws ClassCastException otherwise.
                                        val ivHole = inflate as ConstraintLayout
                                        com.bumptech.glide.Glide.with(I()).load(bigImageId).into(imageView1)
                                        binding!!.imageLayout.addView(ivHole)
                                    }

                                    // Both drawable ids are resolved first. image1 is then checked
                                    // before image2, and whichever view is missing first is named
                                    // in the exception. Nothing is added unless both are present.
                                    if (img == "2") {
                                        val imageId1 =
                                            I().resources.getIdentifier(lesson.getString("image1"), "drawable", packageName)
                                        val imageId2 =
                                            I().resources.getIdentifier(lesson.getString("image2"), "drawable", packageName)

                                        val inflate = o().inflate(
                                            R.layout.two_images,
                                            null,
                                            false
                                        )

                                        val imageView1 = com.bumptech.glide.c_2.j(
                                            R.id.image1,
                                            inflate
                                        ) as ImageView?
                                        if (imageView1 != null) {
                                            val imageView2 = com.bumptech.glide.c_2.j(
                                                R.id.image2,
                                                inflate
                                            ) as ImageView?
                                            if (imageView2 != null) {
                                                val ivHole = inflate as ConstraintLayout
                                                com.bumptech.glide.Glide.with(I()).load(imageId1).into(imageView1)
                                                com.bumptech.glide.Glide.with(I()).load(imageId2).into(imageView2)
                                                binding!!.imageLayout.addView(ivHole)
                                            } else {
                                                val missingName: String = inflate.resources
                                                    .getResourceName(R.id.image2)
                                                throw NullPointerException("Missing required view with ID: " + missingName)
                                            }
                                        } else {
                                            val missingName: String = inflate.resources
                                                .getResourceName(R.id.image1)
                                            throw NullPointerException("Missing required view with ID: " + missingName)
                                        }
                                    }
                                    if (img == "4") {
                                        val resultImg1 = I().resources.getIdentifier(
                                            lesson.getString("image1"), "drawable", packageName
                                        )
                                        // The four-image layout is inflated with View.inflate, and
                                        // its views are found with findViewById directly instead
                                        // of the checked lookups used above.
                                        val linearLayout = View.inflate(I(), R.layout.four_images, null)

                                        val image1 = linearLayout.findViewById<ImageView>(R.id.image1)
                                        com.bumptech.glide.Glide.with(I()).load(resultImg1).into(image1)

                                        val imageId2 = I().resources.getIdentifier(
                                            lesson.getString("image2"), "drawable", packageName
                                        )
                                        com.bumptech.glide.Glide.with(I()).load(imageId2).into(
                                            linearLayout.findViewById(
                                                R.id.image2
                                            )
                                        )

                                        val imageId3 = I().resources.getIdentifier(
                                            lesson.getString("image3"), "drawable", packageName
                                        )
                                        com.bumptech.glide.Glide.with(I()).load(imageId3).into(
                                            linearLayout.findViewById(
                                                R.id.image3
                                            )
                                        )

                                        val imageId4 = I().resources.getIdentifier(
                                            lesson.getString("image4"), "drawable", packageName
                                        )
                                        com.bumptech.glide.Glide.with(I()).load(imageId4).into(
                                            linearLayout.findViewById(
                                                R.id.image4
                                            )
                                        )

                                        binding!!.imageLayout.addView(linearLayout)
                                    }
                                    // The stored category is keyed per skill; skill 3, for
                                    // example, reads key "CATEGORY3" in the "PREFERENCES" file.
                                    val sharPrCategory = "CATEGORY$skill"
                                    val shared = H().getSharedPreferences(
                                        "PREFERENCES",
                                        Context.MODE_PRIVATE
                                    )
                                    // The value sits in an IntRef so the same holder goes to the
                                    // click listener. It stays 0 when the key has never been
                                    // stored.
                                    val savedCategory = Ref.IntRef()
                                    if (shared.contains(sharPrCategory)) {
                                        savedCategory.element =
                                            shared.getInt(sharPrCategory, 0)
                                    }
                                    // The listener gets this fragment, the constant 1 and the
                                    // category holder; the button is the only click target wired
                                    // here.
                                    binding!!.button.setOnClickListener(
                                        ButtonClickListener(
                                            this,
                                            1,
                                            savedCategory
                                        )
                                    )
                                    // The root is returned as the fragment's view only after the
                                    // binding and all content have been set.
                                    return scrollView
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id checked last, so if the title lookup failed, for example, the
        // message names R.id.title.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Setting binding to null here means any later binding!! access in this fragment throws until
     * v builds it again.
     */
    override fun x() {
        F = true
        binding = null
        // The result of l() is cast to MainActivity, so a different activity type throws
        // ClassCastException.
        val activity = l() as MainActivity
        // Ad-free users leave here, so neither interstitial below is touched.
        if (activity.isAdFree()) {
            return
        }
        // interstitial takes priority: when it is non-null, maxInterstitialAd is never consulted.
        if (activity.interstitial != null) {
            activity.interstitial!!.b(activity)
            return
        }
        if (activity.maxInterstitialAd != null) {
            val interstitialAd = activity.maxInterstitialAd!!
            // The second ad is shown only when isReady() reports true; otherwise x ends without
            // showing anything.
            if (interstitialAd.isReady()) {
                val interstitialAd2 = activity.maxInterstitialAd!!
                interstitialAd2.showAd()
            }
        }
    }
}

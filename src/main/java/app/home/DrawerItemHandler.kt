/*
 * Routes drawer selections in the main activity to an action chosen by an integer kind: a theme
 * dialog, a language dialog, an options dialog that needs a network, sharing the app, rating it in
 * the store, or composing a support e-mail. The single invoke entry casts its three untyped
 * arguments and branches on the third. Each dialog branch sets up a DialogBuilder, inflates a
 * binding, preselects radio buttons from stored state and attaches listener classes that act on
 * the choice. Network-dependent branches first query ConnectivityManager and stop with a message
 * through the activity when offline. The handler keeps no state of its own; it reads the
 * activity's preferences, Application.language and the activity's productsLoaded flag.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.text.Html
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.dialogs.DialogBuilder
import app.drawer.HomeListItem
import app.functions.TripleActionHandler
import app.holders.LanguageDialogHolder
import com.obroza.softskillss.Application
import com.obroza.softskillss.MainActivity
import com.obroza.softskillss.R
import com.obroza.softskillss.databinding.SubscriptionsLanguageLayoutBinding
import com.obroza.softskillss.databinding.SubscriptionsLayoutBinding
import com.obroza.softskillss.databinding.SubscriptionsManagingLayoutBinding

// Handles click events for items in the drawer menu of MainActivity
class DrawerItemHandler(private val activity: MainActivity) : TripleActionHandler {
    /**
     * Only the third argument selects the action. Kinds 1, 2, 4, 5, 6 and 8 have branches, and any
     * other value falls through to the final return with no effect. Every path that completes
     * returns false, including the offline early exits.
     */
    override fun invoke(any1: Any?, any2: Any?, any3: Any?): Any {
        // These casts throw when the second or third argument is null or of another type. Only the
        // view is allowed to be null.
        val (anyView, anyItem, anyKind) = Triple(any1 as View?, any2 as HomeListItem, any3 as Int)
        // Handle different menu items based on their position
        val toolbar = MainActivity.toolbar
        when (anyKind) {
            // Applying and managing themes
            1 -> {
                // Parameters are assigned on the builder before create(), so the custom view and
                // the cancelable flag are part of the dialog that create() produces.
                val builder = DialogBuilder(activity)
                val inflater = activity.layoutInflater
                // Inflate layout for dialog
                val viewBinding =
                    SubscriptionsLayoutBinding.inflate(inflater, null, false)
                // The binding was inflated with no parent and attachToParent set to false, so its
                // root is a detached view the dialog can host.
                val view = viewBinding.root
                with(builder) {
                    params.customView = view
                    params.cancelable = true
                }
                val dialog = builder.create()
                val sharedPreference =
                activity.getSharedPreferences("dark_theme", Context.MODE_PRIVATE)
                // When nothing is stored, both the contains check and the getInt default yield -1,
                // which equals AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM. A fresh install
                // therefore preselects the system button.
                val themeApplied = if (sharedPreference.contains("mode")) {
                    sharedPreference.getInt("mode", -1)
                } else {
                    -1
                }
                // manage selected theme in radiogroup
                when (themeApplied) {
                    // MODE_NIGHT_NO is 1 and MODE_NIGHT_YES is 2. Any other stored value, such as
                    // MODE_NIGHT_AUTO_BATTERY (3), matches no branch and leaves every button
                    // unchecked.
                    AppCompatDelegate.MODE_NIGHT_NO -> viewBinding.buttonLight.isChecked = true
                    AppCompatDelegate.MODE_NIGHT_YES -> viewBinding.buttonDark.isChecked = true
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                        viewBinding.buttonSystem.isChecked = true
                    }
                }
                // Set click listeners for the dialog buttons
                viewBinding.abortNoHasty.setOnClickListener(DialogDismissListener(dialog, 3))
                // The confirm listener receives the whole binding, which gives it access to the
                // radio group at click time, along with the dialog and the activity.
                viewBinding.dontHaste.setOnClickListener(
                    DialogClickListener(
                        viewBinding,
                        dialog,
                        activity
                    )
                )
                // The dialog is shown only after the preselection and both listeners are in place.
                dialog.show()
            }
            // Choosing the language
            2 -> {
                val builder = DialogBuilder(activity)
                val inflater = activity.layoutInflater
                val viewBinding =
                    SubscriptionsLanguageLayoutBinding.inflate(inflater, null, false)
                val view = viewBinding.root
                with(builder) {
                    params.customView = view
                    params.cancelable = true
                }
                // The when below compares Application.language exactly. "ru", "hy", "ka", "kk",
                // "az", "be" and "ky" check the Russian button, and "uk" checks the Ukrainian one.
                // "en" and any other code, including an unknown one, check English, so one button
                // is always selected.
                val dialog = builder.create()
                // Preselect the radio button matching the current language
                when (Application.language) {
                    "en" -> viewBinding.englishRadioButton.isChecked = true
                    "ru" -> viewBinding.russianRadioButton.isChecked = true
                    "hy" -> viewBinding.russianRadioButton.isChecked = true
                    "uk" -> viewBinding.ukranianRadioButton.isChecked = true
                    "ka" -> viewBinding.russianRadioButton.isChecked = true
                    "kk" -> viewBinding.russianRadioButton.isChecked = true
                    "az" -> viewBinding.russianRadioButton.isChecked = true
                    "be" -> viewBinding.russianRadioButton.isChecked = true
                    "ky" -> viewBinding.russianRadioButton.isChecked = true
                    else -> viewBinding.englishRadioButton.isChecked = true
                }
                viewBinding.abortNoHasty.setOnClickListener(DialogDismissListener(dialog, 2))
                // checkedRadioButtonId is read once, before show(). It holds the id set by the
                // preselection above, for example the Russian button when the language is "kk",
                // and later taps in the group do not change this captured value.
                val selectedLanguageId =
                    viewBinding.languageRadioGroup.checkedRadioButtonId
                // The confirm button gets the preselected radio button id
                viewBinding.dontHaste.setOnClickListener(
                    LanguageDialogClickListener(
                        viewBinding,
                        selectedLanguageId,
                        dialog,
                        activity
                    )
                )
                dialog.show()
            }
            // Dialog that is only shown with an internet connection
            4 -> {
                // activeNetworkInfo is null when no network is active. Either a null value or a
                // disconnected network ends the branch after activity.showMessage, before any
                // dialog is built.
                val connectivity =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivity.activeNetworkInfo
                // check if internet is not connected
                if (networkInfo == null || !networkInfo.isConnected) {
                    activity.showMessage(activity.getText(R.string.no_internet_share_the_app) as String)
                    return false
                }
                val builder = DialogBuilder(activity)
                val inflater = activity.layoutInflater
                // Inflate layout for the dialog
                val viewBinding =
                    SubscriptionsManagingLayoutBinding.inflate(inflater, null, false)
                val view = viewBinding.root
                // The holder carries the first radio button into the confirm listener, which in
                // this branch receives the holder instead of the binding.
                val holder = LanguageDialogHolder()
                holder.languageTextView = viewBinding.radioButtonSystemDefault
                // Set dialog parameters
                with(builder) {
                    params.customView = view
                    params.cancelable = true
                }
                val dialog = builder.create()
                // Hide the first option when the activity does not support it
                if (!activity.productsLoaded) {
                    viewBinding.radioButtonSystemDefault.visibility = View.GONE
                    viewBinding.languageRadiobtnEnglish.isChecked = true
                }
                viewBinding.abortNoHasty.setOnClickListener(
                    DialogDismissListener(
                        dialog, 1
                    )
                )

                viewBinding.dontHaste.setOnClickListener(
                    DialogClickListener(
                        holder,
                        activity,
                        dialog
                    )
                )
                dialog.show()
            }
            // Sharing the app
            5 -> {
                val connectivity =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivity.activeNetworkInfo
                // check if internet is not connected
                if (networkInfo == null || !networkInfo.isConnected) {
                    activity.showMessage(activity.getText(R.string.no_internet_share_the_app) as String)
                    return false
                }
                // The package name is appended to this store address both in the plain text and in
                // the HTML extra below.
                val url = "http://play.google.com/store/apps/details?id="
                // Share the app intent is created and it has text
                val messageIntent = Intent(Intent.ACTION_SEND)
                messageIntent.type = "text/plain"
                var text = activity.getText(R.string.share_the_app).toString()
                text += "\n\n"
                // For example, if share_the_app reads "Try it" and the package is a.b, EXTRA_TEXT
                // becomes "Try it", two newlines, then the store address ending in "id=a.b".
                val text1 = "$text$url${activity.packageName}"
                messageIntent.putExtra(Intent.EXTRA_TEXT, text1)
                // The HTML extra wraps the same message in a bold paragraph and the address in an
                // anchor, for receivers that read rich text. Html.fromHtml converts the markup
                // into a Spanned.
                messageIntent.putExtra(
                    Intent.EXTRA_HTML_TEXT,
                    Html.fromHtml("<p><b>$text</b></p><a> $url${activity.packageName}</a>")
                )
                messageIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getText(R.string.app_name))
                // createChooser shows a picker each time. If no activity can handle ACTION_SEND,
                // the ActivityNotFoundException is caught and a resource message is shown instead.
                try {
                    activity.startActivity(
                        Intent.createChooser(
                            messageIntent,
                            activity.getText(R.string.share_app)
                        )
                    )
                } catch (ex: ActivityNotFoundException) {
                    // show error if there is no application which can process
                    val errorMessage = activity.getText(R.string.no_sharing_applications)
                    activity.showMessage(errorMessage as String)
                }
            }
            // Rating the app
            6 -> {
                // Offline, this branch only shows the message and then reaches the final return
                // like the online path.
                val connectivity =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivity.activeNetworkInfo
                // Check if the user has an active internet connection
                when {
                    networkInfo == null || !networkInfo.isConnected -> {
                        val text = activity.getText(R.string.no_internet_share_the_app)
                        activity.showMessage(text as String)
                    }
                    else -> {
                        // If internet is available, perform actions to rate the app
                        try {
                            // Try to open the app's page in the Google Play Store
                            val uri = Uri.parse("market://details?id=${activity.packageName}")
                            // The market: scheme hands the link to an installed store app. Only if
                            // no such app exists does the catch open the http store page with
                            // ACTION_VIEW.
                            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (anfe: ActivityNotFoundException) {
                            // If the Play Store is not installed, open the app's page in a web browser
                            val uri = Uri.parse("http://play.google.com/store/apps/details?id=${activity.packageName}")
                            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }
                    }
                }
            }
            // Writing to the support e-mail
            8 -> {
                val connectivity =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivity.activeNetworkInfo
                // Check if the user has an active internet connection
                when {
                    // Same connectivity rule as the other network branches, but written as a when,
                    // so control reaches the final return rather than returning early.
                    networkInfo == null || !networkInfo.isConnected -> {
                        val text = activity.getText(R.string.no_internet_share_the_app)
                        activity.showMessage(text as String)
                    }
                    else -> {
                        // Create an email intent to compose a message to the app's support email
                        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                            // ACTION_SENDTO with a mailto URI limits the handlers to e-mail apps.
                            // Uri.encode percent-escapes the app name, so "My App" becomes
                            // "My%20App" in the query. The subject is also set as EXTRA_SUBJECT
                            // for clients that ignore the query.
                            data = Uri.parse("mailto:contact@mail.example?subject=${Uri.encode(activity.getText(R.string.app_name).toString())}")
                            putExtra(Intent.EXTRA_SUBJECT, activity.getText(R.string.app_name))
                        }
                        // If no app accepts the mailto intent, the caught exception leads to a
                        // fixed English message rather than a string resource.
                        try {
                            // Start the activity to choose an email client and send the message
                            activity.startActivity(Intent.createChooser(emailIntent, activity.getText(R.string.send_mail)))
                        } catch (anfe: ActivityNotFoundException) {
                            activity.showMessage("There are no email clients installed.")
                        }
                    }
                }
            }
        }
        // Every branch that did not return early arrives here. The result is false whether or not
        // a dialog opened or an activity started.
        return false
    }
}

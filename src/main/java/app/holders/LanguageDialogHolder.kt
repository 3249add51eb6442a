package app.holders

import android.widget.RadioButton

/** Holds the ad-free dialog's first option, which DialogClickListener checks on confirm. */
class LanguageDialogHolder {
    var languageTextView: RadioButton? = null
}

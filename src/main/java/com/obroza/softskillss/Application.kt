package com.obroza.softskillss

/** The app's Application: holds the language the app currently shows. */
class Application : android.app.Application() {
    companion object {
        /** Set by MainActivity at start and by MainActivity.changeLanguage; read by the language dialog. */
        @JvmStatic
        var language: String = ""
    }
}

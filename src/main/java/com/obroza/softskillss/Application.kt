package com.obroza.softskillss

import androidx.appcompat.app.AppCompatDelegate

/** The app's Application: holds the language the app currently shows. */
class Application : android.app.Application() {
    companion object {
        /** Set by MainActivity at start and by MainActivity.changeLanguage; read by the language dialog. */
        @JvmStatic
        var language: String = ""
    }

    /** Applies the theme saved by MainActivity.setNightMode, so that it holds at every start. */
    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(getSharedPreferences("dark_theme", MODE_PRIVATE).getInt("mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
    }
}

package com.bellanix.fitness

import androidx.appcompat.app.AppCompatDelegate
import app.ads.AdsInitializer
import app.db.MainMigration
import app.prefs.SharedPreferencesManager
import app.ads.ToolbarFontHelper
import com.bellanix.fitness.ads.AppOpenManager
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.FileNotFoundException
import javax.inject.Inject

class App : b1.b(), ba.e {
    companion object {
        @JvmStatic
        fun createRealmConfiguration(): RealmConfiguration =
            RealmConfiguration.Builder()
                .allowWritesOnUiThread(true)
                .name("default.realm")
                .schemaVersion(8)
                .build()
    }

    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
        initWithAdMob()
        // The app-open ad manager is created only for non-premium users.
        if (!sharedPreferencesManager.isPremium()) {
            AppOpenManager(this)
        }
    }

    private fun initWithAdMob() {
        // enable vector drawables from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // apply MONOSPACE font
        ToolbarFontHelper.overrideSystemTypeface(
            this,
            "MONOSPACE",
            getString(R.string.btn_font)
        )
        // Migration must precede ad setup and initRealm, which replaces this default configuration
        // with the one from createRealmConfiguration.
        migrateRealm()
        AdsInitializer.initialize(this)
        initRealm()
    }

    @Inject
    lateinit var androidInjector: ba.c<Any>

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    private fun initRealm() {
        // Repeats the init from onCreate before the default configuration is set again.
        Realm.init(this)
        Realm.setDefaultConfiguration(createRealmConfiguration())
    }

    override fun f(): ba.b<Any> = androidInjector

    /**
     * Runs the migration against the on-disk file before any Realm is opened; a missing file just
     * means a fresh install with nothing to migrate.
     */
    fun migrateRealm() {

        // Name and schema version must match createRealmConfiguration or the migrated file will
        // not open.
        val config = RealmConfiguration.Builder()
            .name("default.realm")
            .schemaVersion(8).build()

        try {
            Realm.migrateRealm(config, MainMigration())
        } catch (e: FileNotFoundException) {
            // if realm file doesn't exist just ignore it
        }

        Realm.setDefaultConfiguration(config)
    }
}

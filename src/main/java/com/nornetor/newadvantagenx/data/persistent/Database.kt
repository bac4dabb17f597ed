package com.nornetor.newadvantagenx.data.persistent

import androidx.room.RoomDatabase
import app.data.BundleStore
import app.data.DataProvider
import app.data.EntryListStore
import app.data.EntryStore
import app.data.ItemListSource
import app.data.ItemRepository
import app.data.LocalDataStore
import app.data.MainDao
import app.data.PreferenceStore
import app.data.SessionStore
import app.data.SettingsStore
import app.data.StatusStore

/**
 * Room generates the concrete subclass and an implementation for every abstract getter below.
 * Instances come from a Room builder. Each getter exposes one store or DAO over the same database.
 */
abstract class Database:RoomDatabase() {
	abstract fun getLocalDataStore(): LocalDataStore
	abstract fun getItemListSource(): ItemListSource
	abstract fun getEntryStore(): EntryStore
	abstract fun getSettingsStore(): SettingsStore
	abstract fun getEntryListStore(): EntryListStore
	abstract fun getSessionStore(): SessionStore
	abstract fun getPreferenceStore(): PreferenceStore
	abstract fun getStatusStore(): StatusStore
	abstract fun getItemRepository(): ItemRepository
	abstract fun getBundleStore(): BundleStore
	abstract fun getMainDao(): MainDao
	abstract fun getDataProvider(): DataProvider
}

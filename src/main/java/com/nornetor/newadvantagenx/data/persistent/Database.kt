/*
 * Abstract RoomDatabase subclass that gathers the app's persistent stores behind one object. Each
 * of its twelve abstract properties returns one store or data-access object from the app.data
 * package.
 */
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
 * Abstract, so it cannot be built directly; a concrete subclass must supply every accessor below.
 */
abstract class Database:RoomDatabase() {
	abstract val localDataStore: LocalDataStore
	abstract val itemListSource: ItemListSource
	abstract val entryStore: EntryStore
	abstract val settingsStore: SettingsStore
	abstract val entryListStore: EntryListStore
	abstract val sessionStore: SessionStore
	abstract val preferenceStore: PreferenceStore
	abstract val statusStore: StatusStore
	abstract val itemRepository: ItemRepository
	abstract val bundleStore: BundleStore
	abstract val mainDao: MainDao
	abstract val dataProvider: DataProvider
}

/*
 * Builds a new UserRepository from BriveDexDelegate and PersistentDataSource on each call.
 */
package app.di2

import app.profile.UserRepository
import app.brivedex.BriveDexDelegate
import persistent.PersistentDataSource

class FeatureModule {
    fun provideFeature(
        apiclient: BriveDexDelegate,
        db: PersistentDataSource
    ): UserRepository = UserRepository(apiclient, db)
}

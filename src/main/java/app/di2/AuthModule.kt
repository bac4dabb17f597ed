/*
 * Provides factory methods that construct the login repository and the deep link presenter from
 * dependencies supplied by the caller. Each call builds a new instance, and the module keeps no
 * state.
 */
package app.di2

import android.content.SharedPreferences
import app.deeplink.DeepLinkPresenter
import app.login.LoginRepository
import app.brivedex.AuthSession
import app.brivedex.BriveDexDelegate
import data.remote.RemoteDataSourceImpl
import persistent.PersistentDataSource3

class AuthModule {
    fun provideAuthRepository(apiclient: BriveDexDelegate, authModel: AuthSession, remoteDataSourceImpl: RemoteDataSourceImpl, persistentDataSource: PersistentDataSource3) : LoginRepository = LoginRepository(apiclient, authModel, remoteDataSourceImpl, persistentDataSource)

    /**
     * This returns a DeepLinkPresenter that wraps the persistent source and the default
     * SharedPreferences.
     */
    fun provideSecureStorage(persistentDataSource: PersistentDataSource3, defSp: SharedPreferences): DeepLinkPresenter = DeepLinkPresenter(persistentDataSource, defSp)
}

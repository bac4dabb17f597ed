/*
 * Builds the assessment stack. A remote source is made from ApiService, a persistent source from
 * PersistentDataSource, a repo combines the two, and a service sits on top. The same AuthSession
 * is passed to every layer, so both sources must exist before the repo, and the repo before the
 * service.
 */
package app.di2

import app.model.AssessmentService
import app.model.AssessmentsPersistentSource
import app.model.AssessmentsRemoteDataSource
import app.model.AssessmentsRepo
import app.brivedex.AuthSession
import com.nornetor.newadvantagenx.EvteLixApplication
import config.ConfigSource
import data.remote.ApiService
import persistent.PersistentDataSource

class DataModule {
    /**
     * AssessmentsRepo takes the persistent source before the remote one, the reverse of this
     * method's parameter order.
     */
    fun provideRepository(remote: AssessmentsRemoteDataSource, persistent: AssessmentsPersistentSource, authModel: AuthSession) =
        AssessmentsRepo(persistent, remote, authModel)

    fun provideLocalStore(application: EvteLixApplication, authModel: AuthSession, keeper: ConfigSource, db: PersistentDataSource) =
        AssessmentsPersistentSource(authModel, db)

    fun provideRemoteStore(
        api: ApiService,
        authModel: AuthSession
    ) = AssessmentsRemoteDataSource(
        api,
        authModel
    )


    fun provideAccountRepository(repo: AssessmentsRepo, authModel: AuthSession) = AssessmentService(repo, authModel)
}

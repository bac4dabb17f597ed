/*
 * Declares the app's injection surface: one method for each class that takes an instance to inject
 * into, two getters that hand out an LrsClient and a BriveDexDelegate, and a nested
 * ComponentBuilder. The builder receives the Application and a ConfigModule, and build() returns
 * the AppComponent that callers then use for the inject and get calls.
 */
package app.di

import android.app.Application
import app.assessment.AssessmentPlayerFragment
import app.component.InjectableComponent
import lrs.LrsClient
import app.brivedex.BriveDexDelegate
import sync.DataSynchronizer
import sync.SyncAdapter
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.NxBaseActivity
import com.nornetor.newadvantagenx.SplashActivity
import com.nornetor.newadvantagenx.brochure.BrochurePresenterImpl
import com.nornetor.newadvantagenx.home.HomeBaseFragment
import com.nornetor.newadvantagenx.login.LoginActivity
import com.nornetor.newadvantagenx.login.LoginFragment
import com.nornetor.newadvantagenx.login.forget.ForgetPasswordActivity
import com.nornetor.newadvantagenx.login.passwordexp.PasswordExpiredAct
import com.nornetor.newadvantagenx.login.reset.ResetPasswordActivity
import com.nornetor.newadvantagenx.registration.RegistrationUpdateProfileActivity
import com.nornetor.newadvantagenx.services.EvteLixService
import com.nornetor.newadvantagenx.services.DownloadService
import com.nornetor.newadvantagenx.settings.SettingsFragment
import discovery2.DiscoveryBaseFragment
import di.ConfigModule

interface AppComponent {
    fun injectApplication(application: EvteLixApplication)

    fun injectNxBaseActivity(nxBaseActivity: NxBaseActivity)

    fun injectSplashActivity(activity: SplashActivity)

    fun injectDiscoveryBaseFragment(fragment: DiscoveryBaseFragment)

    /**
     * Accepts any InjectableComponent, so every type implementing that interface shares this one
     * entry point instead of having a method of its own.
     */
    fun injectComponent(component: InjectableComponent)

    fun injectDataSynchronizer(syncService: DataSynchronizer)

    fun injectSyncAdapter(syncAdapter: SyncAdapter)

    fun injectBaseFragment(fragment: BaseFragment)

    fun injectAssessmentPlayerFragment(assessmentPlayerFragment: AssessmentPlayerFragment)

    /**
     * The parameter is nullable, unlike every other inject method here.
     */
    fun injectResetPasswordActivity(resetPasswordActivity: ResetPasswordActivity?)

    /**
     * Hands out an LrsClient rather than taking an object to inject into.
     */
    fun getNetworkComponent(): LrsClient

    fun getApiClient(): BriveDexDelegate

    fun injectRegistrationActivity(registrationUpdateProfileActivity: RegistrationUpdateProfileActivity)

    fun injectLoginFragment(loginFragment: LoginFragment)

    fun injectEvteLixService(evteLixService: EvteLixService)

    fun injectSettingsFragment(settingsFragment: SettingsFragment)

    fun injectHomeFragment(homeFragment: HomeBaseFragment)

    fun injectLoginActivity(loginActivity: LoginActivity)

    fun injectForgetPasswordActivity(activity: ForgetPasswordActivity)
    fun injectPasswordExpiredActivity(activity: PasswordExpiredAct)

    fun injectDownloadService(downloadService: DownloadService)

    fun injectBrochurePresenter(brochurePresenter: BrochurePresenterImpl)

    /**
     * Each setter returns the builder, so setApplication and setConfig can be chained before
     * build().
     */
    interface ComponentBuilder {
        // Takes the platform Application type, not the EvteLixApplication that injectApplication
        // expects.
        fun setApplication(application: Application): ComponentBuilder
        // The ConfigModule passed here becomes part of the component's configuration.
        fun setConfig(config: ConfigModule): ComponentBuilder
        fun build(): AppComponent
    }
}

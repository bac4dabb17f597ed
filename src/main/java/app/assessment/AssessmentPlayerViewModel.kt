/*
 * Supplies assessment data and WebView behaviour to the player fragment. loadAssessment queries
 * the repository in viewModelScope. On success it records the assessment's ID with
 * AssessmentService and publishes the assessment. On a null result it clears the loading flag and
 * publishes a fixed error. The loading flag starts true and afterwards follows the page start and
 * finish callbacks of the WebView client built here. configureWebSettings and createWebViewClient
 * only set up the fragment's WebView.
 */
package app.assessment

import android.graphics.Bitmap
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.AssessmentService
import app.model.AssessmentsRepo
import app.brivedex.AuthSession
import com.calrifen.beans.assessments.OfflineAssessment
import kotlinx.coroutines.launch

class AssessmentPlayerViewModel(

    private val assessmentService: AssessmentService,
    private val repo: AssessmentsRepo,
    private val authModel: AuthSession

) : ViewModel() {

    /**
     * Assigned only on a successful load, and reading it before that throws.
     */
    private lateinit var assessment: OfflineAssessment

    // ----------------------
    // LiveData w/ loading
    // ----------------------
    private val loadingMutable = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Starts true, so the progress bar shows before any page event or repository result.
     */
    val loadingLiveData: LiveData<Boolean> = loadingMutable

    private val assessmentMutable = MutableLiveData<OfflineAssessment>()
    val assessmentLiveData: LiveData<OfflineAssessment> = assessmentMutable

    private val errorMutable = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = errorMutable

    // ----------------------
    // Settings
    // ----------------------
    fun configureWebSettings(settings: WebSettings) {

        // Turns on JavaScript and DOM storage, lets media play without a tap, keeps everything in
        // one window, and allows file and content access but not universal access from file URLs.
        settings.apply {
            javaScriptEnabled = true
            mediaPlaybackRequiresUserGesture = false
            domStorageEnabled = true
            setSupportMultipleWindows(false)
            useWideViewPort = true
            loadWithOverviewMode = true
            pluginState
            setPluginState(WebSettings.PluginState.ON)
            allowUniversalAccessFromFileURLs = false
            allowContentAccess = true
            allowFileAccess = true
        }
    }

    fun createWebViewClient(): WebViewClient {

        // Each call returns a new client, and all of them write to this view model's loading flag.
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loadingMutable.value = false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadingMutable.value = true
            }
        }
    }

    fun loadAssessment(id: String) {

        viewModelScope.launch {
            repo.getAssessment(id)?.let {
                // The ID reaches the service before observers see the assessment, so the page
                // loaded in response already has it set.
                assessmentService.setAssessmentId(it.assessment.id)
                assessment = it
                assessmentMutable.value = assessment
            } ?: run {
                // Clearing the flag hides the progress bar, because no page will load and start
                // the client callbacks.
                loadingMutable.value = false
                errorMutable.value = "cannot load assessment from the DB"
            }
        }
    }
}

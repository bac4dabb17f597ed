/*
 * Shows an assessment for the title passed in the fragment arguments inside a WebView, and leaves
 * the work of loading and WebView behaviour to AssessmentPlayerViewModel. onCreateView gets the
 * view model from the injected factory, registers the title with the application object and builds
 * the page URL through the application's URI rewriting. It then configures the WebView through the
 * view model and asks it to load the assessment by the title's ID. Three LiveData streams drive
 * the screen: loading toggles the progress bar, a loaded assessment loads the rewritten URL, and
 * an error closes an ItemViewActivity host with a message. The pause, resume and destroy-view
 * callbacks are passed on to the WebView.
 */
package app.assessment

import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util.DataFlows
import com.calrifen.beans.Title
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.content.ItemViewActivity
import ui.binding.AssessmentPlayerBinding
import ui.BaseView
import focus.WindowFocusListener

class AssessmentPlayerFragment : Fragment(), BaseView, WindowFocusListener {

    /**
     * Assigned by the injection call in onCreate, so it must be set before onCreateView builds the
     * view model with it.
     */
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: AssessmentPlayerViewModel

    private var _binding: AssessmentPlayerBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: AssessmentPlayerBinding
        get() = _binding!!

    private var title: Title? = null

    private var titleId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EvteLixApplication.applicationComponent.injectAssessmentPlayerFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewModel = ViewModelProvider(this, factory).get(AssessmentPlayerViewModel::class.java)

        _binding = AssessmentPlayerBinding.inflate(inflater, container, false)

        // May be null, and then the assessment ID stays empty and the error message passed to the
        // host gets an empty title ID.
        title = arguments?.getParcelable("titleArg")

        val application: EvteLixApplication = EvteLixApplication.getInstance(requireContext())
        application.setCurrentTitle(title)

        // The URL is built once here, and the assessment observer below loads this same URL
        // whatever assessment is emitted.
        val uri = Uri.parse("index.html?assessmentToken=foo")
        val url: Uri = application.rewriteUri(uri, "", true)

        // activate debugging in debuggable builds only
        if (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            // This static setting is process-wide, so it applies to every WebView in the app, not
            // just this one.
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // Render the web view on a hardware layer
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // resumeTimers is global to all WebViews, so this restarts JavaScript timers that any
        // earlier pauseTimers call stopped.
        binding.webView.resumeTimers()

        // --------------
        // Assessment ID
        // --------------
        var id = ""
        // id stays empty when title or its titleID is null, and the repository is then queried
        // with an empty ID.
        title?.titleID?.let { id = it }

        // The result arrives asynchronously through assessmentLiveData or errorMessage, which are
        // observed below.
        viewModel.loadAssessment(id) // would fill the assessment LD

        // ------------------
        // Web View settings
        // ------------------
        val webSettings = binding.webView.settings
        viewModel.configureWebSettings(webSettings)

        // This client feeds loadingLiveData, setting it true when a page starts and false when it
        // finishes.
        binding.webView.webViewClient = viewModel.createWebViewClient()

        // React if loading occurred
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            DataFlows.setVisible(binding.progressBar, isLoading)
        }

        // Assessment loaded
        viewModel.assessmentLiveData.observe(viewLifecycleOwner) { assessment ->

            assessment?.let {
                // The assessment's content is not read here, and any non-null emission triggers
                // the load.
                val assessmentUrl = url.toString()
                binding.webView.loadUrl(assessmentUrl)
            }
        }

        // Error occurred
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            Log.e("AssessmentPlayerFragment", "error LD: $it")
            // The error is always logged, but the screen only closes when the host is an
            // ItemViewActivity.
            showStreamingError()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the WebView's resources once the view hierarchy is gone.
        binding.webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    /**
     * Focus changes are ignored.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) = Unit

    private fun showStreamingError() {
        val activity = requireActivity()
        if (activity is ItemViewActivity) {
            val message = context!!.resources.getString(R.string.content_streaming_issue)
            val titleId = title?.titleID.orEmpty()
            activity.finishWithResult(message, titleId)
        }
    }
}

package app.di

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.Transition
import com.google.android.material.transition.MaterialFadeThrough
import dagger.android.support.AndroidSupportInjection
import ui.BaseView
import connectivity.ConnectivityAware
import connectivity.ConnectivityChecker
import com.google.android.material.snackbar.Snackbar
import com.nornetor.herbalife.R
import javax.inject.Inject

/**
 * *************************************************************************************************
 * BaseBinding Fragment class for inflate binding object
 *
 */
abstract class BaseBindingFragment<B : androidx.viewbinding.ViewBinding>(
    private val inflate: Function1<LayoutInflater, B>
) : Fragment(), BaseView, ConnectivityAware {

    private var transitionDuration: Long = 0
    /**
     * Set in inflateBinding, cleared in onDestroyView. binding throws outside that window.
     */
    private var _binding: B? = null

    /**
     * Use this property for access binding object at fragment
     */
    val binding: B get() = _binding!!

    @Inject
    lateinit var connectivity: ConnectivityChecker

    /**
     * Injected through the host activity's injector before the fragment is attached.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Inflates the binding before configuring transitions, so overrides of configureTransitions
     * can use binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflateBinding(inflater)
        configureTransitions()
        return binding.root
    }

    /**
     * Clearing the binding releases the view objects while the fragment itself lives on. The next
     * onCreateView inflates a fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Needs a live binding. Calling this after onDestroyView throws.
     */
    override fun showNoConnectionSnackbar() {
        Snackbar.make(
            binding.root,
            getString(R.string.connection_not_available_go_settings),
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * Paired with onStop. Remove one and the checker keeps calling, or holding, this fragment.
     */
    override fun onStart() {
        super.onStart()
        connectivity.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        connectivity.removeListener(this)
    }

    override fun onConnectionChanged(isConnected: Boolean) {}

    /**
     * Returns 300 while the field is 0, caching it on first use.
     */
    private fun getTransitionDuration(): Long {
        if (transitionDuration == 0L) transitionDuration = 300
        return transitionDuration
    }

    private fun applyTransitions() {
        val exitTransition: Transition = MaterialFadeThrough()
        exitTransition.setDuration(getTransitionDuration())
        setExitTransition(exitTransition)
        val reenterTransition: Transition = MaterialFadeThrough()
        reenterTransition.setDuration(getTransitionDuration())
        setReenterTransition(reenterTransition)
    }

    /**
     * The enter duration is fixed at 300. The return duration comes from getTransitionDuration.
     */
    open fun configureTransitions() {
        val enterTransition: Transition = MaterialFadeThrough()
        enterTransition.setDuration(300)
        setEnterTransition(enterTransition)
        val returnTransition: Transition = MaterialFadeThrough()
        returnTransition.setDuration(getTransitionDuration())
        setReturnTransition(returnTransition)
    }

    fun initLoader(
        loaderId: Int, args: Bundle?,
        retriever: NavOptions?, callback: Navigator.Extras?
    ) {
        // Exit and reenter transitions are set only when a loader starts.
        applyTransitions()
        NavHostFragment.findNavController(this).navigate(loaderId, args, retriever, callback)
    }

    fun inflateBinding(inflater: LayoutInflater) {
        _binding = inflate.invoke(inflater)
    }
}

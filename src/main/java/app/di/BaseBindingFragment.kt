package app.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.transition.Transition
import app.base.BaseView
import app.connectivity.ConnectivityAware
import app.connectivity.ConnectivityChecker
import com.google.android.material.snackbar.Snackbar
import com.nornetor.herbalife.R
import javax.inject.Inject
import p0.q_2
import p0.w_2
import r0.d_2
import v8.b_2

/**
 * *************************************************************************************************
 * BaseBinding Fragment class for inflate binding object
 *
 */
abstract class BaseBindingFragment<B : c1.a_2>(
    private val inflate: Function1<LayoutInflater, B>
) : Fragment(), BaseView, ConnectivityAware {

    private var transitionDuration: Long = 0
    /**
     * Set in inflateBinding, cleared in T1. viewBinding throws outside that window.
     */
    private var binding: B? = null

    /**
     * Use this property for access binding object at fragment
     */
    val viewBinding: B get() = binding!!

    @Inject
    lateinit var conn: ConnectivityChecker

    /**
     * Inflates the binding before configuring transitions, so overrides of configureTransitions
     * can use viewBinding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflateBinding(inflater)
        configureTransitions()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Clearing the binding releases the view objects while the fragment itself lives on. The next
     * onCreateView inflates a fresh one.
     */
    override fun T1() {
        super.T1()
        binding = null
    }

    /**
     * Needs a live binding. Calling this after T1 throws.
     */
    override fun showNoConnectionSnackbar() {
        Snackbar.make(
            viewBinding.a(),
            k1(R.string.connection_not_available_go_settings),
            Snackbar.LENGTH_SHORT
        ).S()
    }

    /**
     * Paired with k2. Remove one and the checker keeps calling, or holding, this fragment.
     */
    override fun j2() {
        super.j2()
        conn.register(this)
    }

    override fun k2() {
        super.k2()
        conn.unregister(this)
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
        val exitTransition: Transition = b_2()
        exitTransition.f0(getTransitionDuration())
        W2(exitTransition)
        val reenterTransition: Transition = b_2()
        reenterTransition.f0(getTransitionDuration())
        e3(reenterTransition)
    }

    /**
     * The enter duration is fixed at 300. The return duration comes from getTransitionDuration.
     */
    open fun configureTransitions() {
        val enterTransition: Transition = b_2()
        enterTransition.f0(300)
        V2(enterTransition)
        val returnTransition: Transition = b_2()
        returnTransition.f0(getTransitionDuration())
        g3(returnTransition)
    }

    fun initLoader(
        loaderId: Int, args: Bundle?,
        retriever: q_2?, callback: w_2.a_2?
    ) {
        // Exit and reenter transitions are set only when a loader starts.
        applyTransitions()
        d_2.a(this).M(loaderId, args, retriever, callback)
    }

    fun inflateBinding(inflater: LayoutInflater) {
        binding = inflate.invoke(inflater)
    }
}

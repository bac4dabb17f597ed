/*
 * Presenter that asks a background service for a digital brochure token and shows the brochure
 * once the token arrives. attach stores the view, registers a local broadcast receiver, injects
 * dependencies, then starts the service with the same action string. The receiver later reads the
 * session profile to build the brochure address. detach clears the view and unregisters the
 * receiver.
 */
package com.nornetor.newadvantagenx.brochure

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.brivedex.AuthSession
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.services.EvteLixService
import mvp.MvpPresenter
import mvp.MvpView

class BrochurePresenterImpl(private val context: Context): MvpPresenter {

	private var view: MvpView? = null
	/**
	 * Set by the injection call in attach; the receiver reads it, so it must be filled before any
	 * token broadcast is handled.
	 */
	lateinit var authModel: AuthSession

	override fun detach() {
		view = null
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
	}

	override fun attach(view: MvpView) {
		this.view = view

		// Registered before the service is started, so a token reply is not missed.
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("com.nornetor.herbalife.ACTION.MSG_MENU_DIGITAL_BROCHURE_TOKEN"))
		EvteLixApplication.applicationComponent.injectBrochurePresenter(this)
		val intent = Intent(context, EvteLixService::class.java)
		intent.action = "com.nornetor.herbalife.ACTION.MSG_MENU_DIGITAL_BROCHURE_TOKEN"
		context.startService(intent)
	}

	private val receiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			val token = intent!!.getStringExtra("digital_brochure_token_result")
			// The brochure address comes from the first menu module whose type matches; with
			// profile or menu null, the !! on attr throws.
			val ref = authModel.profile?.menu?.menuModules?.find {
				it.type == "module-digitalbrochure" }?.attr!!.ref
			// For example, ref /brochure and token abc give /brochure?token=abc.
			view?.showBrochure(ref + "?token=" + token)
		}
	}
}

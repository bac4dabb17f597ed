/*
 * Asks a service for an organisation's extra registration fields and passes the answer to a
 * listener. onDataLoaded stores the listener and registers a local receiver for the extra-fields
 * action. onError starts the service with the organisation id, and the receiver then calls
 * onExtraFieldsLoaded or onComplete on the stored listener. onRefresh drops the listener and
 * unregisters. onDataLoaded has to run before onError, or the reply broadcast reaches no receiver.
 */
package com.nornetor.newadvantagenx.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.calrifen.beans.extrafields.RegistrationGroups
import com.calrifen.beans.extrafields.ResponseExtraFields
import com.nornetor.newadvantagenx.services.EvteLixService

import app.ui2.RegistrationDataListener
import app.ui2.RegistrationView

class LoginPresenter(private val context: Context) : RegistrationView {

    /**
     * Reads view when each broadcast arrives, so a reply that comes in while no listener is set is
     * dropped by the safe calls.
     */
    private val extraFieldsReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if ("com.nornetor.herbalife.ACTION.MSG_GET_EXTRA_FIELDS" == intent.action) {
                        // A broadcast with this action but no extra_fields_result_code extra
                        // throws here because of !!.
                        val p1ExtraFields: ResponseExtraFields = intent.getParcelableExtra<ResponseExtraFields>("extra_fields_result_code")!!
                        // The groups may be absent and are passed on as null.
                        val p2ExtraFields: RegistrationGroups? = intent.getParcelableExtra("groups_result_code")
                        // On error the listener is told loading finished, with no fields.
                        if (p1ExtraFields.isError) {
                            view?.onComplete()
                        } else {
                            view?.onExtraFieldsLoaded(p1ExtraFields.extraFields, p2ExtraFields)
                        }
                    }
                }
            }

    /**
     * Set only by onDataLoaded and onRefresh; the receiver is its only reader.
     */
    var view: RegistrationDataListener? = null
        private set

    override fun onRefresh() {
        view = null
        LocalBroadcastManager.getInstance(context).unregisterReceiver(extraFieldsReceiver)
    }

    override fun onDataLoaded(view: RegistrationDataListener) {
        this.view = view
        LocalBroadcastManager.getInstance(context).registerReceiver(extraFieldsReceiver, IntentFilter("com.nornetor.herbalife.ACTION.MSG_GET_EXTRA_FIELDS"))
    }

    override fun onError(orgId: String) {
        // The service answers with a local broadcast caught by extraFieldsReceiver
        val intent = Intent(context, EvteLixService::class.java)
        intent.action = "com.nornetor.herbalife.ACTION.MSG_GET_EXTRA_FIELDS"
        intent.putExtra("organisation_id", orgId)
        context.startService(intent)
    }
}

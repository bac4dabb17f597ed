/*
 * Hosts the login layout and shows a blocking dialog when an SSL certificate error broadcast
 * arrives. Injection runs in onCreate, and the activity serves as the injector for its children
 * through androidInjector. A fresh receiver for the ssl_error action is registered in each onStart
 * and unregistered in onStop, so it only listens while the activity is started. Closing the dialog
 * calls finishAffinity, which finishes this activity and those below it in the task that share its
 * affinity.
 */
package com.nornetor.newadvantagenx.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.nornetor.herbalife.R

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

class NewLoginActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    private lateinit var mSslErrorReciver: BroadcastReceiver
    private lateinit var alertDialog: AlertDialog

    private fun showDialog(title: String, message: String) {
        // Each call builds a new dialog and replaces the field, which the receiver checks to avoid
        // stacking dialogs.
        alertDialog = AlertDialog.Builder(this).create()
        alertDialog.apply {
            setTitle(title)
            setMessage(message)
            // Cancelling dismisses the dialog, so pressing OK also reaches the dismiss listener
            // and closes the activities.
            setButton(AlertDialog.BUTTON_POSITIVE, "OK") { _, _ -> alertDialog.cancel() }
            setOnDismissListener { finishAffinity() }
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so injected fields are set before restored fragments ask this
        // activity for an injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_login_activity)

        Log.d("NXNEW", "NewLoginActivity")
    }

    override fun onStart() {
        super.onStart()
        // A new receiver each time; the one from the previous start was unregistered in onStop.
        mSslErrorReciver = createSslErrorReceiver()
        val filter = IntentFilter("com.calrifen.auth.ssl_error")
        // Registered on the activity context, not LocalBroadcastManager, so it gets broadcasts
        // sent with sendBroadcast.
        // From Android 14 a receiver for the app's own broadcasts must say it is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSslErrorReciver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mSslErrorReciver, filter)
        }
    }

    override fun onStop() {
        super.onStop()
        // Guards against onStop running when onStart never created a receiver.
        if (::mSslErrorReciver.isInitialized) {
            unregisterReceiver(mSslErrorReciver)
        }
    }

    private fun createSslErrorReceiver() : BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only one SSL error dialog at a time
                if (::alertDialog.isInitialized && alertDialog.isShowing) {
                    return
                }
                val title = resources.getString(R.string.ssl_cert_expired_title)
                val message = resources.getString(R.string.ssl_cert_expired_msg)
                showDialog(title, message)
            }
        }
    }

    /**
     * Lets injected fragments hosted here receive their dependencies from this activity's Dagger
     * graph.
     */
    override fun androidInjector() = dispatchingAndroidInjector
}

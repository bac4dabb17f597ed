/*
 * Checks the email with the platform address pattern. If it matches, the presenter starts the
 * background service with the forgot-password action, the email and the organisation id; otherwise
 * it asks the view to show the invalid-email message. The activity's receiver feeds the service's
 * reply back through onResetFailed or onResetSucceeded, and this class maps each reply onto a view
 * call.
 */
package com.nornetor.newadvantagenx.login.forget;

import android.content.Context;
import android.content.Intent;
import android.util.Patterns;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.services.EvteLixService;

class ForgetPasswordPresenterImpl implements ForgetPasswordPresenter {

    private Context context;
    private ForgetPasswordView view;

    ForgetPasswordPresenterImpl(Context context, ForgetPasswordView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void requestReset(String orgCode, String email) {
        if (!isValidEmail(email)) {
            view.showInvalidEmail();
        } else {
            Intent intent = new Intent(context, EvteLixService.class);
            intent.setAction("com.nornetor.herbalife.ACTION.MSG_GET_FORGET_PASSWORD");
            intent.putExtra("email", email);
            // The org code goes out as organisation_id and may be null if the activity had no
            // extra.
            intent.putExtra("organisation_id", orgCode);
            context.startService(intent);
        }
    }

    @Override
    public void onResetFailed(int code) {
        // HTTP 429 gets its own too-many-requests message; every other failure code shows the
        // generic failed state.
        if (code == 429) {
            view.showMessage(context.getString(R.string.forget_too_many_requests));
        } else {
            view.showResetFailed();
        }
    }

    private static boolean isValidEmail(String target) {
        // Requires the whole string to match, so surrounding spaces make the address invalid.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onResetSucceeded() {
        view.showResetSucceeded();
    }
}

/*
 * Sends a new password to the background service and turns the service's reply broadcast into view
 * calls. attachView stores the view and registers the receiver on the reset action. detachView
 * clears the view and unregisters the receiver, so calls must come in attach/detach pairs. The
 * password travels as an intent extra under the activity's PASSWORD_KEY.
 */
package com.nornetor.newadvantagenx.login.reset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calrifen.beans.ResponseResult;
import com.nornetor.newadvantagenx.services.EvteLixService;

public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {

  private final Context context;
  /**
   * Set only between attachView and detachView.
   */
  private ResetPasswordView view;

  /**
   * Reads a ResponseResult parcel; a successful result calls onPasswordReset, and any other result
   * is passed whole to showError so that the view can pick a message.
   */
  private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      ResponseResult response = (ResponseResult) intent.getParcelableExtra(
          "reset_password_result_code");

      if (response.isSuccess()) {
        view.onPasswordReset();
      } else {
        view.showError(response);
      }
    }
  };

  public ResetPasswordPresenterImpl(Context context) {
    this.context = context;
  }

  @Override
  public void detachView() {
    view = null;

    LocalBroadcastManager.getInstance(context).unregisterReceiver(resultReceiver);
  }

  @Override
  public void attachView(ResetPasswordView view) {
    this.view = view;

    // Filters on the same action string that requestReset sets on the service intent.
    LocalBroadcastManager.getInstance(context)
        .registerReceiver(resultReceiver, new IntentFilter("com.nornetor.herbalife.ACTION.MSG_RESET_PASSWORD"));
  }

  @Override
  public void requestReset(String password) {
    Intent intent = new Intent(context, EvteLixService.class);
    intent.setAction("com.nornetor.herbalife.ACTION.MSG_RESET_PASSWORD");
    intent.putExtra(ResetPasswordActivity.PASSWORD_KEY, password);
    // The service is started with the reset action; its reply arrives through the receiver
    // registered in attachView.
    context.startService(intent);
  }

  @Override
  public boolean passwordsMatch(CharSequence password, CharSequence confirmPassword) {
    // Null-tolerant character comparison, so two nulls match and null versus text does not.
    return TextUtils.equals(password, confirmPassword);
  }
}

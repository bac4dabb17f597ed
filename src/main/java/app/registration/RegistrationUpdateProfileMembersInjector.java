/*
 * Sets the activity's authModel field to the given session, replacing whatever value it held
 * before.
 */
package app.registration;

import app.brivedex.AuthSession;

import com.nornetor.newadvantagenx.registration.RegistrationUpdateProfileActivity;

public final class RegistrationUpdateProfileMembersInjector {
    public static void injectPresenter(RegistrationUpdateProfileActivity registrationUpdateProfileActivity,
                                       AuthSession model) {
        registrationUpdateProfileActivity.authModel = model;
    }
}

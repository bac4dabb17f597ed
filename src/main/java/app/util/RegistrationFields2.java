/*
 * Builds the extra form fields for registration or password change, and decides whether a
 * signed-in profile still has steps to finish. addRegistrationFields changes the caller's list in
 * place: it appends a password pair and a terms checkbox, and puts name and email fields at the
 * front when email is mandatory.
 */
package app.util;

import android.text.TextUtils;
import android.util.Patterns;

import com.calrifen.beans.Profile;
import com.calrifen.beans.extrafields.UserExtraFields;
import com.calrifen.beans.organization.OrganizationProfile;

import java.util.ArrayList;

public class RegistrationFields2 {

    public static void addRegistrationFields(OrganizationProfile profile, ArrayList<UserExtraFields> fields, boolean isAutoRegistration, String firstName, String lastName, String email, boolean isMandatoryEmailAddress, boolean acceptedTerms, String flow) {
        if (profile == null || fields == null) {
            return;
        }
        if (isAutoRegistration) {
            // The first entry is labelled Password only when flow is exactly "registration";
            // otherwise it reads New password.
            fields.add(createField(993299, "registration".equals(flow) ? "Password" : "New password", "Password"));
            fields.add(createField(993290, "Confirm password", "Password"));
        }
        if (profile.termsAndConditionsRequired && !TextUtils.isEmpty(profile.termsAndConditions) && !acceptedTerms) {
            fields.add(new UserExtraFields(993298, "Terms and Conditions", "Checkbox", profile.termsAndConditions, true, profile.termsAndConditions.length()));
        }
        // Each insert goes to index 0, so the final order is First Name, Last Name, email, then
        // the earlier entries. email must be non-null, and the last email argument is its length,
        // or 200 when it is empty.
        if (isMandatoryEmailAddress) {
            String RegistrationFields2 = "registration".equals(flow) ? "Username (Email address)" : "Email";
            fields.add(0, new UserExtraFields(9985698, RegistrationFields2, "email", email, true, email.length() > 0 ? email.length() : 200));
            fields.add(0, new UserExtraFields(9985692, "Last Name", "string", lastName, true, 200));
            fields.add(0, new UserExtraFields(9985691, "First Name", "string", firstName, true, 200));
        }
    }

    public static boolean requiresAction(OrganizationProfile organizationProfile, Profile profile) {
        if (organizationProfile == null || profile == null) {
            return false;
        }
        // Checks run in order and the first true one wins: a forced first-login reset not yet
        // done, then a pending profile update, then required terms not yet accepted.
        if (!profile.firstLoginPasswordReset && organizationProfile.getForceResetPasswordFirstLogin()) {
            return true;
        }
        if (profile.isProfileUpdateRequired()) {
            return true;
        }
        if (organizationProfile.termsAndConditionsRequired && !profile.isTermsAndConditionsAccepted()) {
            return true;
        }
        return false;
    }

    private static UserExtraFields createField(int rid, String title, String type) {
        return new UserExtraFields(rid, title, type, "", true, 200);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}

/*
 * Declares the authentication session contract: login state and logout, tokens and the auth
 * header, password and token expiry, profile and organisation data, per-user database cleanup
 * markers, user ids to delete, and data privacy flags, plus the unAuthenticated hook inherited
 * from AuthValidation.
 */
package app.brivedex;

import com.calrifen.auth.AuthValidation;
import com.calrifen.beans.AuthBean;
import com.calrifen.beans.Profile;
import com.calrifen.beans.organization.OrganizationProfile;

import java.util.Set;

public interface AuthSession extends AuthValidation {
    boolean validateAuthBean(AuthBean authBean, String userName, String calltag);

    OrganizationProfile getOrganisationProfile();

    /**
     * The boxed Boolean return type allows null, so callers that unbox it must allow for that
     * case.
     */
    Boolean hasCleanedDb(String userId);

    void cleanedDbPerUser(String userId);

    void setRememberMe(boolean rememberMe);

    String getAuthHeader();

    String getAuthToken();

    int getPasswordExpiryDaysLeft();

    Profile getProfile();

    Set<String> getUsersIdToDeleteSet();

    boolean isPasswordExpired();

    boolean isTokenExpired();

    boolean logged();

    void logout();

    void setLastUserActivityTime(long ts);

    void setOrganisationProfile(OrganizationProfile organizationProfile);

    void storeDataPrivacyFlag(String id, boolean accepted);

    Boolean getDataPrivacyFlag(String id);

    @Override // com.calrifen.auth.AuthValidation
    void unAuthenticated();
}

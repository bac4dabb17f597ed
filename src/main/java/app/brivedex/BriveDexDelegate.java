/*
 * Gives app code one object for its BriveDex calls: login, registration and passwords, profile and
 * photos, catalogue and home screen, certificates, history and suggestions, and SCORM and Tincan
 * sync. Each method passes its arguments in the same order to the client method of the same name
 * and returns that result. getETagValueForCalltag is the one exception, because it uses a static
 * method. Methods that declare IOException leave all handling to the caller.
 */
package app.brivedex;

import com.calrifen.BriveDex;
import com.calrifen.Urls;
import com.calrifen.beans.Catalogue;
import com.calrifen.beans.Certificate;
import com.calrifen.beans.ContentUrlsObj;
import com.calrifen.beans.HomeScreenItem;
import com.calrifen.beans.RecentHomeItem;
import com.calrifen.beans.RecommendedHomeItem;
import com.calrifen.beans.ResponseResult;
import com.calrifen.beans.TitleStatus;
import com.calrifen.beans.UploadPhoto;
import com.calrifen.beans.extrafields.RegistrationGroups;
import com.calrifen.beans.extrafields.ResponseExtraFields;
import com.calrifen.beans.suggestionhistory.RubiconHistoryItem;
import com.calrifen.calls.NxBaseCallBack;
import com.calrifen.calls.NxCallBack;
import com.calrifen.calls.annotations.CALLTAG;
import com.calrifen.sync.scorm.ScormSyncMaps;
import com.calrifen.sync.scorm.ScormSyncObj;
import com.calrifen.sync.tincan.TincanSyncObj;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import retrofit2.Response;

/**
 * Thin wrapper that forwards every call unchanged to one BriveDex. Arguments, return values and
 * IOExceptions pass straight through, and no method adds checks, retries or caching.
 */
public class BriveDexDelegate {
    /**
     * Set only in the constructor and never reassigned in this class, although it is not declared
     * final.
     */
    private BriveDex client;

    /**
     * Stores the given client as is. A null client is not rejected here, so it would throw a
     * NullPointerException on the first forwarded call other than getETagValueForCalltag.
     */
    public BriveDexDelegate(BriveDex client) {
        this.client = client;
    }

    /**
     * Declares IOException, so callers must catch or propagate it. getTitlesStatus, at the end of
     * the class, forwards to a different client method that has the same return type.
     */
    public ArrayList<TitleStatus> getTitlesStatusDiff() throws IOException {
        return client.getTitlesStatusDiff();
    }

    public void loadExtraFieldIfNeeded(String userId) {
        client.loadExtraFieldIfNeeded(userId);
    }

    /**
     * Returns nothing, so the caller gets no result from this method itself. The NxCallBack and
     * calltag are handed to the client exactly as given.
     */
    public void login(String userName, String password, NxCallBack back, String calltag) {
        client.login(userName,password,back,calltag);
    }

    public boolean putUserImage(String path) throws IOException {
        return client.putUserImage(path);
    }

    public ResponseResult registerUser(String calltag, JsonObject request) {
        return client.registerUser(calltag,request);
    }

    public boolean resendEmail(String userName, String email) {
        return client.resendEmail(userName,email);
    }

    public ResponseResult resetPassword(String userName) {
        return client.resetPassword(userName);
    }

    public boolean sendDisclaimerAccepted(boolean isAccepted) {
        return client.sendDisclaimerAccepted(isAccepted);
    }

    /**
     * Takes and returns the same sync type. Whether the returned object is the same instance as
     * the argument depends on the client, not on this wrapper.
     */
    public ScormSyncObj syncScormStates(ScormSyncObj obj) throws IOException {
        return client.syncScormStates(obj);
    }

    public TincanSyncObj syncTincanStates(TincanSyncObj obj) throws IOException {
        return client.syncTincanStates(obj);
    }

    public ResponseResult updateProfile(JsonObject request, boolean loggedIn) {
        return client.updateProfile(request,loggedIn);
    }

    public boolean uploadSpousePhoto(File selectedImage) throws IOException {
        return client.uploadSpousePhoto(selectedImage);
    }

    public UploadPhoto getUploadUserPhoto(File image) throws IOException {
        return client.getUploadUserPhoto(image);
    }

    /**
     * Returns a boxed Boolean, so a null from the client reaches the caller unchanged, and
     * unboxing it would throw.
     */
    public Boolean checkProfilePhoto() {
        return client.checkProfilePhoto();
    }

    public boolean deleteProfileImage() throws IOException {
        return client.deleteProfileImage();
    }

    public boolean deleteProfileImageFile() throws IOException {
        return client.deleteProfileImageFile();
    }

    /**
     * Returns the client's int unchanged. This wrapper gives the value no meaning and does no
     * checks on it.
     */
    public int forgetPassword(String userName, String email) {
        return client.forgetPassword(userName,email);
    }

    public Catalogue getCatalogueFirstLaunch(boolean loggedin) {
        return client.getCatalogueFirstLaunch(loggedin);
    }

    public Catalogue getCatalogueTitlesSp() {
        return client.getCatalogueTitlesSp();
    }

    public String getCertificateUrl(String titleId, String userId) {
        return client.getCertificateUrl(titleId,userId);
    }

    /**
     * The map and url go straight to the client. The returned Retrofit Response wraps an
     * InputStream that this wrapper never reads or closes, so closing it falls to the caller.
     */
    public Response<InputStream> getData(String calltag, Map<String, String> map, String url) throws IOException {
        return client.getData(calltag,map,url);
    }

    /**
     * Calls the static BriveDex method, so the result never depends on the wrapped client
     * instance.
     */
    public String getETagValueForCalltag(@CALLTAG String calltag) {
        return BriveDex.getETagValueForCalltag(calltag);
    }

    public ResponseExtraFields getExtraFields(String userId) {
        return client.getExtraFields(userId);
    }

    public ArrayList<HomeScreenItem> getHomeScreen() {
        return client.getHomeScreen();
    }

    public String getImageUrl(String titleFolder, String coverImageFileName,
                              String coverImage) {
        return client.getImageUrl(titleFolder,coverImageFileName,coverImage);
    }

    /**
     * The callback and both call tags are forwarded in the order received, with the request tag
     * before the response tag.
     */
    public ScormSyncMaps getLatestScormMap(NxBaseCallBack nxBaseCallBack, String callTagRequest,
                                           String callTagResponse) {
        return client.getLatestScormMap(nxBaseCallBack,callTagRequest,callTagResponse);
    }

    public String getMenuDigitalBrochureToken() {
        return client.getMenuDigitalBrochureToken();
    }

    public RegistrationGroups getRegistrationGroups(String organizationId) {
        return client.getRegistrationGroups(organizationId);
    }

    public ContentUrlsObj getResourceUrl(NxBaseCallBack nxBaseCallBack, String callTagRequest,
                                         Map<String, String> map) {
        return client.getResourceUrl(nxBaseCallBack,callTagRequest,map);
    }

    public List<RubiconHistoryItem> getRubiconHistoryTitles() throws IOException {
        return client.getRubiconHistoryTitles();
    }

    public String getTagDescription(String tag) {
        return client.getTagDescription(tag);
    }

    public String getTitleDescription(String description) {
        return client.getTitleDescription(description);
    }

    /**
     * Overloaded with the boolean form below. No range checks are made, so zero or negative offset
     * and limit values reach the client as given.
     */
    public RecommendedHomeItem getTitleSuggestions(int offset, int limit, String language) throws IOException {
        return client.getTitleSuggestions(offset,limit,language);
    }

    public RecommendedHomeItem getTitleSuggestions(boolean isSingleTitle) throws IOException {
        return client.getTitleSuggestions(isSingleTitle);
    }

    /**
     * Takes the same paging parameters as getTitleSuggestions and likewise passes them on without
     * validation.
     */
    public RecentHomeItem getTitlesHistory(int offset,int limit, String language) throws IOException {
        return client.getTitlesHistory(offset,limit,language);
    }

    public Urls getUrls() {
        return client.getUrls();
    }

    public ArrayList<Certificate> getUserCertificates() throws IOException {
        return client.getUserCertificates();
    }

    /**
     * Like login, returns nothing and forwards the callback and tag untouched.
     */
    public void getUserProfile(String userName, NxCallBack nxCallBack, String callTag) {
        client.getUserProfile(userName,nxCallBack,callTag);
    }

    public ArrayList<TitleStatus> getTitlesStatus() throws IOException {
        return client.getTitlesStatus();
    }
}

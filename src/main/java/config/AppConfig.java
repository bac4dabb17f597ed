package config;

import auth.AuthProvider;
import lock.LockControl;
import lrs.LrsClient;

/**
 * What the content players and data classes read from the application: encryption, the LRS, the
 * current title's content, the local server and the database cipher. EvteLixApplication
 * implements it.
 */
public interface AppConfig extends AuthProvider, LockControl {

    boolean isEncryptionEnabled();

    void requestExpeditedSync();

    String getLrsEndPointUrl();

    LrsClient getLrsClient();

    String getContentBaseUrl();

    String getContentPath();

    void clearTitle();

    int getJpegQuality();

    String getImageUrl(String width, String height);

    void restartLocalServer();

    int getCompletionPercentage();

    String getPlatform();

    String getString(String key, String defaultValue);

    /**
     * Key and IV of the database field cipher; stable for the installation.
     */
    String cipherKey();

    String cipherIv();

    /**
     * Name and key the encrypted content provider opens its database with (the cipher's IV and
     * key).
     */
    String getDbName();

    String getDbKey();
}

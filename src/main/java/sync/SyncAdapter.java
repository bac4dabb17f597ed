/*
 * Android sync adapter for the app's content provider authority, tied to one account whose name
 * and type come from string resources. The static helpers create that account on demand, register
 * a three-hourly periodic sync when it is first created, and issue manual sync requests.
 * onPerformSync hands the request extras to the injected syncWorker. As a connectivity listener,
 * it also requests a sync when the network returns and at least 15 minutes have passed since the
 * stored sync time.
 */
package sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SyncRequest;
import android.content.SyncResult;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.utils.connectivity.ConnectivityReceiver;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Interval;

import connectivity.ConnectivityAware;
import dialogs.DateUtils;
import logging.Logger;
import app.brivedex.ViewState;

public class SyncAdapter extends AbstractThreadedSyncAdapter implements ConnectivityAware {

    /**
     * Seven entries in all; indexes 4 to 6 all give 30 minutes, and MAX_INTERVAL_INDEX is 6, the
     * last valid index.
     */
    public static final int[] SYNC_INTERVALS_MINUTES = {1, 5, 10, 15, 30, 30, 30};

    public static final int MAX_INTERVAL_INDEX = SYNC_INTERVALS_MINUTES.length - 1;
    ViewState syncWorker;
    private Context context;

    public SyncAdapter(Context context) {
        super(context, true);

        // syncWorker is null until the application component injects it, so this call must come
        // before onStart below.
        EvteLixApplication.applicationComponent.injectSyncAdapter(this);
        this.context = context;

        syncWorker.onStart();
    }

    /**
     * Example: onAccountCreated passes 10800 seconds, and with the one-hour flex the system may
     * run the sync at any point in the last hour of each three-hour period.
     */
    public static void requestPeriodicSync(Context context, int periodInSeconds) {
        Account account = getOrCreateAccount(context);
        ContentResolver.requestSync(
                new SyncRequest.Builder()
                        .syncPeriodic(periodInSeconds, 60 * 60) // flex of one hour
                        .setSyncAdapter(account, "com.nornetor.herbalife.contentprovider")
                        .setExtras(new Bundle())
                        .build());
    }

    public static int getHomeResponseStatus(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(context.getString(R.string.pref_sync_home_response_status_key), 0);
    }

    /**
     * An account counts as existing only when it has a password. addAccountExplicitly stores an
     * empty one, which is not null, so on later calls the created account is found and
     * onAccountCreated does not run again. Returns null when the account has no password and the
     * system refuses to add it.
     */
    public static Account getOrCreateAccount(Context context) {
        String accountName = context.getString(R.string.intuition_account_name);
        String accountType = context.getString(R.string.sync_account_type);

        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account account = new Account(accountName, accountType);
        if (!hasAccountPassword(accountManager, account, context)) {
            if (accountManager.addAccountExplicitly(account, "", null)) {
                onAccountCreated(account, context);
            } else {
                // System didn't create an account
                return null;
            }
        }

        return account;
    }

    /**
     * A null manager is replaced by the account system service, and a null account by the default
     * account built from the string resources.
     */
    public static boolean hasAccountPassword(AccountManager manager, Account account, Context context) {
        if (manager == null) {
            manager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        }
        if (account == null) {
            account = new Account(context.getString(R.string.intuition_account_name), context.getString(R.string.sync_account_type));
        }

        String password = manager.getPassword(account);
        return password != null;
    }

    @Override
    public void onNetworkAvailable(boolean isFastConnection) {
        SharedPreferences syncPrefs = getSyncPreferences(context);
        // A missing timestamp defaults to now, which gives an interval of 0 minutes, so no sync is
        // requested.
        long lastSyncTimeInMillis = syncPrefs.getLong(context.getString(R.string.pref_sync_adapter_timestamp), DateUtils.nowMillis());
        DateTime lastSyncTime = new DateTime(lastSyncTimeInMillis);
        DateTime now = DateUtils.now();

        Interval interval = new Interval(lastSyncTime, now);
        Duration duration = interval.toDuration();
        // Counts whole minutes, rounded down: 14 minutes 59 seconds counts as 14 and does not
        // trigger a sync.
        long intervalInMinutes = duration.getStandardMinutes();

        if (intervalInMinutes >= 15) {
            Logger.info("SyncAdapter", ConnectivityReceiver.class, "sync triggered from Connectivity Receiver after : " + intervalInMinutes);
            requestSyncNow(context);
        }
    }

    public static void cancelPeriodicSync(Context context) {
        ContentResolver.cancelSync(getOrCreateAccount(context), "com.nornetor.herbalife.contentprovider");
    }

    public static SharedPreferences getSyncPreferences(Context context) {
        String mypreff = context.getString(R.string.sync_prefs);
        return context.getSharedPreferences(
                mypreff,
                Context.MODE_PRIVATE);
    }

    public static void ensureAccount(Context context) {
        getOrCreateAccount(context);
    }

    /**
     * Runs only after the system has accepted the new account. It schedules the periodic sync,
     * enables automatic sync for the authority, then asks for an immediate sync.
     */
    private static void onAccountCreated(Account account, Context context) {
        // every three hours
        SyncAdapter.requestPeriodicSync(context, 3 * 60 * 60);

        ContentResolver.setSyncAutomatically(account, "com.nornetor.herbalife.contentprovider", true);

        Logger.info("SyncAdapter", SyncAdapter.class, "Account Created");

        requestSyncNow(context);
    }

    /**
     * Helper method to have the sync adapter sync immediately.
     *
     * @param context The context used to access the account service
     */
    public static void requestSyncNow(Context context) {
        requestSync(context, false);
    }

    public static void requestExpeditedSync(Context context) {
        requestSync(context, true);
    }

    /**
     * Helper method to have the sync adapter sync immediately.
     *
     * @param context       The context used to access the account service
     * @param expeditedSync value passed as the syncContentsValue extra
     */
    private static void requestSync(Context context, boolean expeditedSync) {
        // The expeditedSync argument only sets the custom syncContentsValue extra. The system
        // expedited and manual flags are set on every request, so both public helpers ask the
        // system to skip the user's sync settings and backoff.
        Bundle b = new Bundle();
        b.putBoolean("syncContentsValue", expeditedSync);
        b.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        Account account = getOrCreateAccount(context);
        ContentResolver.requestSync(account, "com.nornetor.herbalife.contentprovider", b);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // All sync work is handed to syncWorker; the account, authority, provider and result are
        // not used here.
        syncWorker.onRestoreState(extras);
    }

    @Override
    public void onForceSync() {
    }
}

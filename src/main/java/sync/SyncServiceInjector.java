package sync;

import app.model.AssessmentsRepo;
import persistent.HomeDataSource;
import persistent.PersistentDataSource3;
import lrs.LrsClient;
import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;

/**
 * Members injector for DataSynchronizer.
 */
public final class SyncServiceInjector {

    /***
     * Injects the presenter as an BriveDexDelegate.
     *
     * @param instance the data synchronizer
     * @param presenter the presenter
     */
    public static void injectPresenter(DataSynchronizer instance, BriveDexDelegate presenter) {
        // Each method writes one DataSynchronizer field directly with no check, so those fields
        // must stay visible to this package. Parameter names differ from the types; the parameter
        // type decides which field is set.
        instance.apiClient = presenter;
    }

    /***
     * Injects the repository as an AuthSession.
     *
     * @param instance the data synchronizer
     * @param repository the repository
     */
    public static void injectRepository(DataSynchronizer instance, AuthSession repository) {
        instance.authModel = repository;
    }

    /***
     * Injects the scheduler as the PersistentDataSource3.
     *
     * @param instance the data synchronizer
     * @param scheduler the scheduler
     */
    public static void injectScheduler(DataSynchronizer instance, PersistentDataSource3 scheduler) {
        instance.dataSource = scheduler;
    }

    /***
     * Injects the active session as the HomeDataSource.
     *
     * @param instance the data synchronizer
     * @param session the session
     */
    public static void injectSession(DataSynchronizer instance, HomeDataSource session) {
        instance.homeRepo = session;
    }

    /***
     * Injects the auth manager as the AssessmentsRepo
     *
     * @param instance the data synchronizer
     * @param manager the manager
     */
    public static void injectAuthManager(DataSynchronizer instance, AssessmentsRepo manager) {
        instance.repo = manager;
    }

    /***
     * Injects the preferences as the LrsClient
     *
     * @param instance the data synchronizer
     * @param manager the manager
     */
    public static void injectPreferences(DataSynchronizer instance, LrsClient manager) {
        // tincanManager receives the LrsClient, whatever the parameter is named.
        instance.tincanManager = manager;
    }
}

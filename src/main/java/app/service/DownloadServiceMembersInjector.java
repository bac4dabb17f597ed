/*
 * Supplies DownloadService's dependencies by assigning its fields directly, with one static method
 * per field. Each method only assigns, with no null check and no required order, so a field stays
 * unset until its method runs.
 */
package app.service;

import app.model.AssessmentsRepo;
import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;
import persistent.PersistentDataSource3;

import com.nornetor.newadvantagenx.services.DownloadService;

public final class DownloadServiceMembersInjector {

  public static void injectSettings(DownloadService instance, BriveDexDelegate apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectNetwork(DownloadService instance, AssessmentsRepo assessmentsRepo) {
    instance.assessmentsRepo = assessmentsRepo;
  }

  public static void injectSessionListener(DownloadService instance, AuthSession authModel) {
    instance.authModel = authModel;
  }

  public static void injectStore(DownloadService instance, PersistentDataSource3 dataSource) {
    instance.dataSource = dataSource;
  }
}

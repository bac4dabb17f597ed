package hosts;

/**
 * Download and open actions that tiles hand to their host (the home activities, SearchActivity,
 * DetailHandsetActivity through NxBaseActivity, or a TitleFragment for its similar titles).
 */
public interface DownloadHost {

    void downloadContent(String contentId, String titleId);

    void cancelDownload(String contentId);

    void deleteContent(String contentId);

    void requestStoragePermission(String contentId);

    /**
     * Opens the title's content (a TitleFragment shows that title's details instead).
     */
    void onTitleSelected(String titleId);

    /**
     * Returns true when the host handled the link itself.
     */
    boolean handleHomeLink(String link);
}

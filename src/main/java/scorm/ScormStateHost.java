package scorm;

/**
 * The activity that keeps the SCORM state (the map of cmi values as JSON) of the course it shows.
 */
public interface ScormStateHost {
    void saveScormState(String scormMapJsonString, String scormMapVersion);

    String getScormState();
}

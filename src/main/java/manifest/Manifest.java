package manifest;

/**
 * What a content package's manifest (imsmanifest.xml or tincan.xml) says about launching it.
 */
public class Manifest {
    private String activityId = "";
    private String startPage = "";
    private String parameters = "";

    public String getActivityId() {
        return activityId;
    }

    void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getStartPage() {
        return startPage;
    }

    void setStartPage(String startPage) {
        this.startPage = startPage;
    }

    /**
     * The launch parameters of the SCORM item, e.g. "assess_&lt;assessment id&gt;" for an
     * assessment.
     */
    public String getParameters() {
        return parameters;
    }

    void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "Manifest(activityId=" + activityId + ", startPage=" + startPage + ", parameters=" + parameters + ")";
    }
}

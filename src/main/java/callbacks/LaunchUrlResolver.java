package callbacks;

/**
 * Turns a content URL into the URL the player loads, with the launch parameters added.
 */
public interface LaunchUrlResolver {
    String resolveLaunchUrl(String url);
}

package login;

/**
 * The signed-in learner as the application describes it to content players: ids, names and
 * e-mail taken from the profile.
 */
public class LoginRequest {
    private final String id;
    private final String userName;
    private final String lastName;
    private final String firstName;
    private final String email;

    public LoginRequest(String id, String userName, String lastName, String firstName, String email) {
        this.id = id;
        this.userName = userName;
        this.lastName = lastName;
        this.firstName = firstName;
        this.email = email;
    }
}

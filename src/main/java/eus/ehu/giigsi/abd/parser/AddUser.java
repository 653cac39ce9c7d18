/*
 * Handles ADD USER once SecurityQuery has confirmed an admin: it looks up the target profile and
 * appends a new user, whose password the User constructor hashes.
 */
package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Manager;
import eus.ehu.giigsi.abd.security.Profile;
import eus.ehu.giigsi.abd.security.User;

/** ADD USER (name,password,profile) */
public class AddUser extends SecurityQuery {

    private final String user;
    private final String password;
    private final String profile;

    public AddUser(String user, String password, String profile) {
        this.user = user;
        this.password = password;
        this.profile = profile;
    }

    @Override
    protected String run(Manager manager) {
        // A null lookup means no profile has this exact name, since profileByName compares with
        // equals.
        Profile target = manager.profileByName(profile);
        if (target == null) {
            return PROFILE_DOES_NOT_EXIST;
        }
        target.getUsers().add(new User(user, password));
        return "MSG: User added";
    }
}

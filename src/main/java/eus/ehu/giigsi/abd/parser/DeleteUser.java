/*
 * Removes a named user from every profile, once SecurityQuery has confirmed an admin.
 */
package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Manager;
import eus.ehu.giigsi.abd.security.Profile;

/** DELETE USER name: the user leaves every profile. */
public class DeleteUser extends SecurityQuery {

    private final String user;

    public DeleteUser(String user) {
        this.user = user;
    }

    @Override
    protected String run(Manager manager) {
        if (manager.userByName(user) == null) {
            return "ERROR: User does not exist or does not match with password";
        }
        for (Profile profile : manager.getProfiles()) {
            // Every profile is scanned because userByName stops at the first match, while one name
            // may sit in several profiles.
            profile.getUsers().removeIf(u -> u.getUsername().equals(user));
        }
        return "MSG: User deleted";
    }
}

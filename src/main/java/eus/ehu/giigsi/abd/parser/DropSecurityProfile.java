/*
 * Drops a profile together with its users and privileges, once SecurityQuery has confirmed an
 * admin.
 */
package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Manager;

/** DROP SECURITY PROFILE name */
public class DropSecurityProfile extends SecurityQuery {

    private final String profile;

    public DropSecurityProfile(String profile) {
        this.profile = profile;
    }

    @Override
    protected String run(Manager manager) {
        // Checked first because removeProfile, given an unknown name, removes nothing and reports
        // nothing.
        if (manager.profileByName(profile) == null) {
            return PROFILE_DOES_NOT_EXIST;
        }
        manager.removeProfile(profile);
        return "MSG: Security profile dropped";
    }
}

package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Manager;
import eus.ehu.giigsi.abd.security.Privilege;

/** GRANT privilege ON table TO profile */
public class Grant extends SecurityQuery {

    protected final Privilege privilege;
    protected final String table;
    protected final String profile;

    public Grant(Privilege privilege, String table, String profile) {
        this.privilege = privilege;
        this.table = table;
        this.profile = profile;
    }

    @Override
    protected String run(Manager manager) {
        if (manager.profileByName(profile) == null) {
            return PROFILE_DOES_NOT_EXIST;
        }
        return change(manager);
    }

    /** Changes the privilege of the profile, which exists, and returns the answer. */
    protected String change(Manager manager) {
        manager.grantPrivilege(profile, table, privilege);
        return "MSG: Security privilege granted";
    }
}

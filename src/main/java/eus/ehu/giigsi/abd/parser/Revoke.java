/*
 * Revokes a privilege by reusing Grant's admin and profile checks, replacing only the change step.
 */
package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Manager;
import eus.ehu.giigsi.abd.security.Privilege;

/** REVOKE privilege ON table TO profile */
public class Revoke extends Grant {

    public Revoke(Privilege privilege, String table, String profile) {
        super(privilege, table, profile);
    }

    @Override
    protected String change(Manager manager) {
        // Revoking a privilege the profile never had changes nothing but still answers revoked.
        manager.revokePrivilege(profile, table, privilege);
        return "MSG: Security privilege revoked";
    }
}

package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Manager;
import eus.ehu.giigsi.abd.security.Profile;

/** CREATE SECURITY PROFILE name; a profile of that name that exists already is kept. */
public class CreateSecurityProfile extends SecurityQuery {

    private final String profile;

    public CreateSecurityProfile(String profile) {
        this.profile = profile;
    }

    @Override
    protected String run(Manager manager) {
        if (manager.profileByName(profile) == null) {
            Profile created = new Profile();
            created.setName(profile);
            manager.addProfile(created);
        }
        return "MSG: Security profile created";
    }
}

package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Manager;
import eus.ehu.giigsi.abd.structures.Database;

/** A security statement: it runs only for a member of the "Admin" profile. */
public abstract class SecurityQuery implements MiniSQLQuery {

    @Override
    public String execute(Database database) {
        Manager manager = database.getSecurityManager();
        return manager.isAdmin() ? run(manager) : PRIVILEGE_ERROR;
    }

    protected abstract String run(Manager manager);
}

package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Manager;
import eus.ehu.giigsi.abd.security.Privilege;
import eus.ehu.giigsi.abd.structures.Database;

/** A parsed MiniSQL statement, which runs itself on a database and returns its answer. */
public interface MiniSQLQuery {

    String SYNTAX_ERROR = "ERROR: Syntactical error";
    String TABLE_DOES_NOT_EXIST = "ERROR: Table does not exist";
    String COLUMN_DOES_NOT_EXIST = "ERROR: Column does not exist";
    String PROFILE_DOES_NOT_EXIST = "ERROR: Security profile does not exist";
    String PRIVILEGE_ERROR = "ERROR: The security profile of the user does not have the required privilege to perform the operation";

    String execute(Database database);

    /** Whether the user the database acts for holds the privilege on the table. */
    static boolean isGranted(Database database, String table, Privilege privilege) {
        Manager manager = database.getSecurityManager();
        return manager.isGrantedPrivilege(manager.getUserName(), table, privilege);
    }
}

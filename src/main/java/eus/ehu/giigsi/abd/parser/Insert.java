/*
 * Runs INSERT in three steps: the acting user's INSERT privilege, then that the table exists, then
 * Database.Insert adds one row made of the values the parser already unquoted.
 */
package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Privilege;
import eus.ehu.giigsi.abd.structures.Database;

import java.util.List;

/** INSERT INTO name VALUES (value,...) */
public class Insert implements MiniSQLQuery {

    private final String table;
    private final List<String> values;

    public Insert(String table, List<String> values) {
        this.table = table;
        this.values = values;
    }

    public String getTable() {
        return table;
    }

    public List<String> getValues() {
        return values;
    }

    @Override
    public String execute(Database database) {
        if (!MiniSQLQuery.isGranted(database, table, Privilege.INSERT)) {
            return PRIVILEGE_ERROR;
        }
        // Database.Insert also returns false for a missing table, so checking it here leaves
        // table.insert as the only source of false below.
        if (database.tableByName(table) == null) {
            return TABLE_DOES_NOT_EXIST;
        }
        return database.Insert(table, values) ? "MSG: Tuple added" : "ERROR: Wrong number of values";
    }
}

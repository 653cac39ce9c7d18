/*
 * Runs DELETE in three steps: the acting user's DELETE privilege on the table, then that the table
 * exists, then Database.deleteWhere removes the matching rows.
 */
package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Privilege;
import eus.ehu.giigsi.abd.structures.Database;

/** DELETE FROM name WHERE condition */
public class Delete implements MiniSQLQuery {

    private final String table;
    private final Condition where;

    public Delete(String table, Condition where) {
        this.table = table;
        this.where = where;
    }

    public String getTable() {
        return table;
    }

    public Condition getWhere() {
        return where;
    }

    @Override
    public String execute(Database database) {
        // The privilege check comes first, so a user without the privilege gets the privilege
        // error even for a missing table.
        if (!MiniSQLQuery.isGranted(database, table, Privilege.DELETE)) {
            return PRIVILEGE_ERROR;
        }
        if (database.tableByName(table) == null) {
            return TABLE_DOES_NOT_EXIST;
        }
        // The table is known to exist here, so false can only mean the condition's column is
        // missing.
        return database.deleteWhere(table, where) ? "MSG: Tuple(s) deleted" : COLUMN_DOES_NOT_EXIST;
    }
}

/*
 * Runs UPDATE in three steps: the acting user's UPDATE privilege, then that the table exists, then
 * Database.update writes each new value into every row that meets the condition.
 */
package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Privilege;
import eus.ehu.giigsi.abd.structures.Database;

import java.util.List;

/** UPDATE name SET column=value,... WHERE condition */
public class Update implements MiniSQLQuery {

    private final String table;
    /**
     * Holds the assignments, each a column and its new value, not bare column names.
     */
    private final List<SetValue> columns;
    private final Condition where;

    public Update(String table, List<SetValue> columns, Condition where) {
        this.table = table;
        this.columns = columns;
        this.where = where;
    }

    public String getTable() {
        return table;
    }

    public List<SetValue> getColumns() {
        return columns;
    }

    public Condition getWhere() {
        return where;
    }

    @Override
    public String execute(Database database) {
        if (!MiniSQLQuery.isGranted(database, table, Privilege.UPDATE)) {
            return PRIVILEGE_ERROR;
        }
        if (database.tableByName(table) == null) {
            return TABLE_DOES_NOT_EXIST;
        }
        // With the table present, false means the condition's column or an assigned column is
        // missing. Database.update checks all of them before writing, so nothing changes in that
        // case.
        return database.update(table, columns, where) ? "MSG: Tuple(s) updated" : COLUMN_DOES_NOT_EXIST;
    }
}

/*
 * Drops a table, allowed only to a member of the Admin profile, not through per-table privileges.
 */
package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.structures.Database;

/** DROP TABLE name */
public class DropTable implements MiniSQLQuery {

    private final String table;

    public DropTable(String table) {
        this.table = table;
    }

    public String getTable() {
        return table;
    }

    @Override
    public String execute(Database database) {
        if (!database.getSecurityManager().isAdmin()) {
            return PRIVILEGE_ERROR;
        }
        // dropTable passes the lookup result to List.remove, so an unknown name removes nothing
        // and gives false.
        return database.dropTable(table) ? "MSG: Table dropped" : TABLE_DOES_NOT_EXIST;
    }
}

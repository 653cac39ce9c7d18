/*
 * Creates a table for an admin, turning the column list the parser built into an answer message
 * from Database.createTable.
 */
package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.structures.Database;

import java.util.List;

/** CREATE TABLE name (column TYPE,...) */
public class CreateTable implements MiniSQLQuery {

    public String Table;
    private final List<ColumnParameters> columnsParameters;

    public CreateTable(String table, List<ColumnParameters> columnsParameters) {
        this.Table = table;
        this.columnsParameters = columnsParameters;
    }

    public List<ColumnParameters> getColumnsParameters() {
        return columnsParameters;
    }

    @Override
    public String execute(Database database) {
        if (!database.getSecurityManager().isAdmin()) {
            return PRIVILEGE_ERROR;
        }
        // The parser yields an empty list for "CREATE TABLE t ()". createTable would also return
        // false for it, so checking here first keeps that case from being reported as "Table
        // exists already".
        if (columnsParameters.isEmpty()) {
            return "ERROR: Cannot create table without columns";
        }
        // With the empty case ruled out above, false here can only mean a table of that name is
        // already present.
        return database.createTable(Table, columnsParameters) ? "MSG: Table created" : "ERROR: Table exists already";
    }
}

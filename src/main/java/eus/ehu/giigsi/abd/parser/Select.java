/*
 * Runs SELECT in three steps: the acting user's SELECT privilege, then that the table exists, then
 * Database.select. That call builds a new table holding the requested columns of the matching
 * rows. The result is formatted as a header of the requested names followed by one group per row,
 * with every value in single quotes.
 */
package eus.ehu.giigsi.abd.parser;

import eus.ehu.giigsi.abd.security.Privilege;
import eus.ehu.giigsi.abd.structures.Database;
import eus.ehu.giigsi.abd.structures.Table;

import java.util.List;
import java.util.stream.Collectors;

/** SELECT column,... FROM name [WHERE condition] */
public class Select implements MiniSQLQuery {

    private final String table;
    private final List<String> columns;
    private final Condition where;

    public Select(String table, List<String> columns, Condition where) {
        this.table = table;
        this.columns = columns;
        this.where = where;
    }

    public String getTable() {
        return table;
    }

    public List<String> getColumns() {
        return columns;
    }

    public Condition getWhere() {
        return where;
    }

    /** Answers ['A','B'] and then one {'a','b'} per row. */
    @Override
    public String execute(Database database) {
        if (!MiniSQLQuery.isGranted(database, table, Privilege.SELECT)) {
            return PRIVILEGE_ERROR;
        }
        if (database.tableByName(table) == null) {
            return TABLE_DOES_NOT_EXIST;
        }
        Table result = database.select(table, columns, where);
        // The table was checked above, so a null result means a requested column or the
        // condition's column is missing.
        if (result == null) {
            return COLUMN_DOES_NOT_EXIST;
        }
        StringBuilder answer = new StringBuilder(quoted(columns, "[", "]"));
        // The row count comes from the first result column. The parser always supplies at least
        // one column, and every result column holds the same rows.
        int rows = result.columns.get(0).getValues().size();
        for (int row = 0; row < rows; row++) {
            // Copied into an effectively final variable so the lambda below may capture it.
            final int index = row;
            // For columns A,B and rows (1,x),(2,y), the whole answer is
            // ['A','B']{'1','x'}{'2','y'}.
            answer.append(quoted(result.columns.stream().map(c -> c.getValues().get(index)).collect(Collectors.toList()), "{", "}"));
        }
        return answer.toString();
    }

    private static String quoted(List<String> texts, String prefix, String suffix) {
        return texts.stream().map(t -> "'" + t + "'").collect(Collectors.joining(",", prefix, suffix));
    }
}

package eus.ehu.giigsi.abd.structures;

import eus.ehu.giigsi.abd.parser.ColumnParameters;
import eus.ehu.giigsi.abd.parser.Condition;
import eus.ehu.giigsi.abd.parser.MiniSQLParser;
import eus.ehu.giigsi.abd.parser.MiniSQLQuery;
import eus.ehu.giigsi.abd.parser.SetValue;
import eus.ehu.giigsi.abd.security.Manager;
import eus.ehu.giigsi.abd.security.Profile;
import eus.ehu.giigsi.abd.security.User;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * The tables of one database and its security manager, which acts for the user who opened it.
 */
public class Database {

    public List<Table> tables = new ArrayList<>();
    private final Manager securityManager;

    /** A new, empty database whose manager acts for adminUser, the one member of "Admin". */
    public Database(String adminUser, String adminPassword) {
        this(new Manager(adminUser));
        Profile admin = new Profile();
        admin.setName(Manager.ADMIN_PROFILE);
        admin.getUsers().add(new User(adminUser, adminPassword));
        securityManager.getProfiles().add(admin);
    }

    private Database(Manager securityManager) {
        this.securityManager = securityManager;
    }

    public Manager getSecurityManager() {
        return securityManager;
    }

    public List<Table> getTables() {
        return tables;
    }

    public Table tableByName(String name) {
        return tables.stream().filter(t -> t.getName().equals(name)).findFirst().orElse(null);
    }

    /** False when there are no columns or a table of that name exists already. */
    public boolean createTable(String name, List<ColumnParameters> columnsParameters) {
        if (columnsParameters.isEmpty() || tableByName(name) != null) {
            return false;
        }
        List<Column> columns = new ArrayList<>();
        for (ColumnParameters parameters : columnsParameters) {
            columns.add(new Column(parameters.getType(), parameters.getName()));
        }
        return tables.add(new Table(name, columns));
    }

    public boolean dropTable(String name) {
        return tables.remove(tableByName(name));
    }

    /** Adds one row; false when the table does not exist or the number of values is wrong. */
    public boolean Insert(String tableName, List<String> values) {
        Table table = tableByName(tableName);
        return table != null && table.insert(values);
    }

    /** Rows that meet the condition, every row when it is null; null when its column is missing. */
    private static List<Integer> rowsWhere(Table table, Condition condition) {
        if (condition == null) {
            return IntStream.range(0, table.columns.get(0).getValues().size()).boxed().collect(Collectors.toList());
        }
        Column column = table.columnByName(condition.getColumn());
        return column == null ? null : column.indicesWhereIsTrue(condition);
    }

    /**
     * The requested columns, in the requested order, of the rows that meet the condition; null
     * when the table or a column does not exist.
     */
    public Table select(String tableName, List<String> columnNames, Condition condition) {
        Table table = tableByName(tableName);
        List<Integer> rows = table == null ? null : rowsWhere(table, condition);
        if (rows == null) {
            return null;
        }
        List<Column> columns = new ArrayList<>();
        for (String columnName : columnNames) {
            Column column = table.columnByName(columnName);
            if (column == null) {
                return null;
            }
            List<String> values = new ArrayList<>();
            for (int row : rows) {
                values.add(column.getValues().get(row));
            }
            columns.add(new Column(column.type, columnName, values));
        }
        return new Table(tableName, columns);
    }

    /** Deletes the rows that meet the condition; false when the table or its column is missing. */
    public boolean deleteWhere(String tableName, Condition condition) {
        Table table = tableByName(tableName);
        List<Integer> rows = table == null ? null : rowsWhere(table, condition);
        if (rows == null) {
            return false;
        }
        for (int i = rows.size() - 1; i >= 0; i--) {
            for (Column column : table.columns) {
                column.deleteAt(rows.get(i));
            }
        }
        return true;
    }

    /** Sets the values on the rows that meet the condition; false when a table or column is missing. */
    public boolean update(String tableName, List<SetValue> setValues, Condition condition) {
        Table table = tableByName(tableName);
        List<Integer> rows = table == null ? null : rowsWhere(table, condition);
        if (rows == null || setValues.stream().anyMatch(s -> table.columnByName(s.getColumn()) == null)) {
            return false;
        }
        for (SetValue setValue : setValues) {
            for (int row : rows) {
                table.columnByName(setValue.getColumn()).SetValue(row, setValue.getValue());
            }
        }
        return true;
    }

    /** Runs one MiniSQL statement and returns its answer. */
    public String executeMiniSQLQuery(String statement) {
        MiniSQLQuery query = MiniSQLParser.parse(statement);
        return query == null ? MiniSQLQuery.SYNTAX_ERROR : query.execute(this);
    }

    /**
     * Writes the tables to Manager.FOLDER/name.tables and the security manager beside them,
     * replacing what was saved under that name.
     */
    public boolean save(String name) {
        List<String> lines = new ArrayList<>();
        for (Table table : tables) {
            lines.add(Manager.encode(table.getName()) + " " + table.columns.size());
            for (Column column : table.columns) {
                lines.add(Manager.encode(column.getName()) + " " + column.type + " " + column.getValues().size());
                for (String value : column.getValues()) {
                    lines.add(Manager.encode(value));
                }
            }
        }
        try {
            Files.createDirectories(Path.of(Manager.FOLDER));
            Files.write(Path.of(Manager.FOLDER, name + ".tables"), lines);
        } catch (IOException e) {
            return false;
        }
        return securityManager.save(name);
    }

    /**
     * The database saved under name, acting for userName; null when none was saved or the user
     * or password is wrong.
     */
    public static Database load(String name, String userName, String password) {
        Manager manager = Manager.load(name, userName);
        if (manager == null || !manager.isPasswordCorrect(userName, password)) {
            return null;
        }
        Database database = new Database(manager);
        List<String> lines;
        try {
            lines = Files.readAllLines(Path.of(Manager.FOLDER, name + ".tables"));
        } catch (IOException e) {
            return null;
        }
        int line = 0;
        while (line < lines.size()) {
            String[] tableWords = lines.get(line++).split(" ", -1);
            List<Column> columns = new ArrayList<>();
            for (int c = Integer.parseInt(tableWords[1]); c > 0; c--) {
                String[] columnWords = lines.get(line++).split(" ", -1);
                int count = Integer.parseInt(columnWords[2]);
                List<String> values = lines.subList(line, line + count).stream()
                        .map(Manager::decode).collect(Collectors.toList());
                line += count;
                columns.add(new Column(Column.DataType.valueOf(columnWords[1]), Manager.decode(columnWords[0]), values));
            }
            database.tables.add(new Table(Manager.decode(tableWords[0]), columns));
        }
        return database;
    }
}

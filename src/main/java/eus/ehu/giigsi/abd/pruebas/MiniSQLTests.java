/*
 * Checks the MiniSQL text interface of Database end to end: each test builds its own Database with
 * the same admin credentials, sends query strings to executeMiniSQLQuery in sequence and compares
 * every returned string exactly. Earlier calls set up the tables and rows that later calls read,
 * so the order of statements inside a test matters. Replies take three shapes: "MSG: ..." on
 * success, "ERROR: ..." on failure, and for SELECT a bracketed header of quoted column names
 * followed by one braced group of quoted values per matching row. The last test covers the static
 * load for a name with no stored database.
 */
package eus.ehu.giigsi.abd.pruebas;

import eus.ehu.giigsi.abd.structures.Database;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Listed in the local tester's suites, so each method annotated with Test becomes one PASS or FAIL
 * line in its report.
 */
public class MiniSQLTests {

    /**
     * Three SELECT forms on an empty database all expect the table error, even though Name is not
     * a known column either, so the table check has to come before any column or condition check.
     */
    @Test
    public void SelectTablaNoExiste() {
        Database database = new Database("admin", "adminPassword");
        Assertions.assertEquals("ERROR: Table does not exist", database.executeMiniSQLQuery("SELECT Name FROM MyTable"));
        Assertions.assertEquals("ERROR: Table does not exist", database.executeMiniSQLQuery("SELECT Name,Age FROM MyTable"));
        Assertions.assertEquals("ERROR: Table does not exist", database.executeMiniSQLQuery("SELECT Name,Age FROM MyTable WHERE Name='Jacinto'"));
    }

    @Test
    public void SelectSynctaticalError() {
        Database database = new Database("admin", "adminPassword");
        // No column list between SELECT and FROM: the expected text shows that a syntax error wins
        // over the missing table, since MyTable is never created here.
        Assertions.assertEquals("ERROR: Syntactical error", database.executeMiniSQLQuery("SELECT FROM MyTable"));
        // Two tables after FROM are outside the grammar, so this must also be a syntax error
        // rather than a lookup failure.
        Assertions.assertEquals("ERROR: Syntactical error", database.executeMiniSQLQuery("SELECT Column FROM MyTable,MyTable2"));
    }

    @Test
    public void DropTableNoExiste() {
        Database database = new Database("admin", "adminPassword");
        // DROP of an unknown table gives the same message as SELECT does.
        Assertions.assertEquals("ERROR: Table does not exist", database.executeMiniSQLQuery("DROP TABLE MyTable"));
    }

    @Test
    public void SelectColumnaNoExiste() {
        Database database = new Database("admin", "adminPassword");
        Assertions.assertEquals("MSG: Table created", database.executeMiniSQLQuery("CREATE TABLE MyTable (Name TEXT,Age INT,Address TEXT)"));
        // The table exists but Salary is not one of its three columns, so the reply is the column
        // error, not an empty result.
        Assertions.assertEquals("ERROR: Column does not exist", database.executeMiniSQLQuery("SELECT Salary FROM MyTable"));
    }

    @Test
    public void CreateTableYaExiste() {
        Database database = new Database("admin", "adminPassword");
        Assertions.assertEquals("MSG: Table created", database.executeMiniSQLQuery("CREATE TABLE MyTable (Name TEXT,Age INT,Address TEXT)"));
        // The identical CREATE sent a second time has to fail with its own message.
        Assertions.assertEquals("ERROR: Table exists already", database.executeMiniSQLQuery("CREATE TABLE MyTable (Name TEXT,Age INT,Address TEXT)"));
    }

    @Test
    public void CreateTable() {
        Database database = new Database("admin", "adminPassword");
        Assertions.assertEquals("MSG: Table created", database.executeMiniSQLQuery("CREATE TABLE MyTable (Name TEXT,Age INT,Address TEXT)"));
    }

    @Test
    public void CreateTableAndInsert() {
        Database database = new Database("admin", "adminPassword");
        Assertions.assertEquals("MSG: Table created", database.executeMiniSQLQuery("CREATE TABLE MyTable (Name TEXT,Age INT,Address TEXT)"));
        // Values are positional, in the column order of the CREATE: text in single quotes,
        // integers bare.
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO MyTable VALUES ('Eva',18,'Example Street 10 Town')"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO MyTable VALUES ('Ramon',26,'Sample Road 7')"));
        // Same Age and Address as the previous row, so repeated values across rows must be
        // accepted.
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO MyTable VALUES ('Miren',26,'Sample Road 7')"));
    }

    @Test
    public void CreateInsertDeleteAndSelectColumns() {
        Database database = new Database("admin", "adminPassword");
        Assertions.assertEquals("MSG: Table created", database.executeMiniSQLQuery("CREATE TABLE MyTable (Name TEXT,Age INT,Address TEXT)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO MyTable VALUES ('Eva',18,'Example Street 10 Town')"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO MyTable VALUES ('Ramon',26,'Sample Road 7')"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO MyTable VALUES ('Miren',26,'Sample Road 7')"));
        // Age=18 matches only Eva's row, so Ramon and Miren remain.
        Assertions.assertEquals("MSG: Tuple(s) deleted", database.executeMiniSQLQuery("DELETE FROM MyTable WHERE Age=18"));
        // Without WHERE, every remaining row comes back in insertion order, and only the listed
        // columns appear; Address is left out.
        Assertions.assertEquals("['Name','Age']{'Ramon','26'}{'Miren','26'}", database.executeMiniSQLQuery("SELECT Name,Age FROM MyTable"));
    }

    @Test
    public void CreateInsertSelectWhere() {
        Database database = new Database("admin", "adminPassword");
        Assertions.assertEquals("MSG: Table created", database.executeMiniSQLQuery("CREATE TABLE MyTable (Name TEXT,Age INT,Address TEXT)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO MyTable VALUES ('Eva',18,'Example Street 10 Town')"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO MyTable VALUES ('Ramon',26,'Sample Road 7')"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO MyTable VALUES ('Miren',26,'Sample Road 7')"));
        // The same two rows as after the delete above, reached here by filtering: Eva's age of 18
        // fails Age=26.
        Assertions.assertEquals("['Name','Age']{'Ramon','26'}{'Miren','26'}", database.executeMiniSQLQuery("SELECT Name,Age FROM MyTable WHERE Age=26"));
    }

    @Test
    public void CreateInsertTablaNoExiste() {
        Database database = new Database("admin", "adminPassword");
        Assertions.assertEquals("ERROR: Table does not exist", database.executeMiniSQLQuery("INSERT INTO MyTable2 VALUES ('Eva',18,'Example Street 10 Town')"));
    }

    @Test
    public void CreateTableInsertAndSelectWhereVacio() {
        Database database = new Database("admin", "adminPassword");
        Assertions.assertEquals("MSG: Table created", database.executeMiniSQLQuery("CREATE TABLE MyTable (Name TEXT,Age INT,Address TEXT)"));
        // The insert into an unknown table fails on its own, and the inserts that follow show
        // MyTable still accepts rows; Eva's row is never added.
        Assertions.assertEquals("ERROR: Table does not exist", database.executeMiniSQLQuery("INSERT INTO MyTable2 VALUES ('Eva',18,'Example Street 10 Town')"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO MyTable VALUES ('Ramon',26,'Sample Road 7')"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO MyTable VALUES ('Miren',26,'Sample Road 7')"));
        // No row has Age 18, so the reply is the header alone with no braced group.
        Assertions.assertEquals("['Name','Age']", database.executeMiniSQLQuery("SELECT Name,Age FROM MyTable WHERE Age=18"));
    }

    @Test
    public void CreateDropSelectTablaNoExiste() {
        Database database = new Database("admin", "adminPassword");
        Assertions.assertEquals("MSG: Table created", database.executeMiniSQLQuery("CREATE TABLE MyTable (Name TEXT,Age INT,Address TEXT)"));
        Assertions.assertEquals("MSG: Table dropped", database.executeMiniSQLQuery("DROP TABLE MyTable"));
        // After DROP the name is unknown again, so the reply is the table error, not a column
        // error for the nonexistent Column.
        Assertions.assertEquals("ERROR: Table does not exist", database.executeMiniSQLQuery("SELECT Column FROM MyTable"));
    }

    @Test
    public void CreateTableSinColumnas() {
        Database database = new Database("admin", "adminPassword");
        // Empty parentheses get their own message, distinct from the syntax error.
        Assertions.assertEquals("ERROR: Cannot create table without columns", database.executeMiniSQLQuery("CREATE TABLE MyTable ()"));
    }

    @Test
    public void SyntacticalErrors() {
        Database database = new Database("admin", "adminPassword");
        // No table is created anywhere in this test, so each bad statement may be rejected by the
        // parser or by the table lookup; either message passes, but a success message fails.
        String error = null;
        // No space between the table name and the opening parenthesis.
        error = database.executeMiniSQLQuery("CREATE TABLE MyTable(Name TEXT,Age INT)");
        Assertions.assertTrue("ERROR: Syntactical error".equals(error) || error.equals("ERROR: Table does not exist"));
        // Keyword case matters: Table here and cREATE below must not be taken as TABLE and CREATE.
        error = database.executeMiniSQLQuery("CREATE Table MyTable (Name TEXT,Age INT)");
        Assertions.assertTrue("ERROR: Syntactical error".equals(error) || error.equals("ERROR: Table does not exist"));
        error = database.executeMiniSQLQuery("cREATE TABLE MyTable (Name TEXT, Age INT)");
        Assertions.assertTrue("ERROR: Syntactical error".equals(error) || error.equals("ERROR: Table does not exist"));
        // Closing parenthesis missing.
        error = database.executeMiniSQLQuery("CREATE TABLE MyTable (Name TEXT,Age INT");
        Assertions.assertTrue("ERROR: Syntactical error".equals(error) || error.equals("ERROR: Table does not exist"));
        // Opening parenthesis missing.
        error = database.executeMiniSQLQuery("CREATE TABLE MyTable Name TEXT,Age INT)");
        Assertions.assertTrue("ERROR: Syntactical error".equals(error) || error.equals("ERROR: Table does not exist"));
        // DROP TABLE with no table name.
        error = database.executeMiniSQLQuery("DROP TABLE");
        Assertions.assertTrue("ERROR: Syntactical error".equals(error) || error.equals("ERROR: Table does not exist"));
        // Mixed-case keywords again, this time for DROP.
        error = database.executeMiniSQLQuery("Drop Table MyTable");
        Assertions.assertTrue("ERROR: Syntactical error".equals(error) || error.equals("ERROR: Table does not exist"));
        // Unlike the others, this one must be a syntax error: an empty column list cannot fall
        // back to the table message.
        Assertions.assertEquals("ERROR: Syntactical error", database.executeMiniSQLQuery("SELECT FROM Table"));
        // Well-formed; it passes through the second alternative because MyTable does not exist.
        error = database.executeMiniSQLQuery("SELECT Name,Age FROM MyTable");
        Assertions.assertTrue("ERROR: Syntactical error".equals(error) || error.equals("ERROR: Table does not exist"));
        // A comma with a column on one side only; the next statement has it on the other side.
        error = database.executeMiniSQLQuery("SELECT Name, FROM MyTable");
        Assertions.assertTrue("ERROR: Syntactical error".equals(error) || error.equals("ERROR: Table does not exist"));
        error = database.executeMiniSQLQuery("SELECT ,Name FROM MyTable");
        Assertions.assertTrue("ERROR: Syntactical error".equals(error) || error.equals("ERROR: Table does not exist"));
        // A string literal opened but never closed.
        error = database.executeMiniSQLQuery("SELECT Name FROM MyTable WHERE Name='");
        Assertions.assertTrue("ERROR: Syntactical error".equals(error) || error.equals("ERROR: Table does not exist"));
    }

    @Test
    public void CreateInsertUpdateDeleteSelectConCondiion() {
        Database database = new Database("admin", "adminPassword");
        // Salary is DOUBLE, yet the inserts give it whole numbers such as 1300.
        Assertions.assertEquals("MSG: Table created", database.executeMiniSQLQuery("CREATE TABLE Employees (Id INT,Name TEXT,Surname TEXT,Salary DOUBLE)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO Employees VALUES (1,'Maritxu','Norazoaz',1300)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO Employees VALUES (2,'Rodolfo','Langostino',1200)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO Employees VALUES (3,'Benito','Kamelas',1100)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO Employees VALUES (4,'Maria','Langostino',1200)"));
        // Salaries are 1300, 1200, 1100 and 1200 for Ids 1 to 4; greater than 1150 keeps Ids 1, 2
        // and 4, in insertion order.
        Assertions.assertEquals("['Id']{'1'}{'2'}{'4'}", database.executeMiniSQLQuery("SELECT Id FROM Employees WHERE Salary>1150"));
        // Id 2 drops to 1050, below the 1150 threshold, so the next SELECT loses Id 2.
        Assertions.assertEquals("MSG: Tuple(s) updated", database.executeMiniSQLQuery("UPDATE Employees SET Salary=1050 WHERE Id=2"));
        Assertions.assertEquals("['Id']{'1'}{'4'}", database.executeMiniSQLQuery("SELECT Id FROM Employees WHERE Salary>1150"));
        // Only Id 2 (now 1050) is under 1100; Id 3, at exactly 1100, stays because the comparison
        // is strict.
        Assertions.assertEquals("MSG: Tuple(s) deleted", database.executeMiniSQLQuery("DELETE FROM Employees WHERE Salary<1100"));
        // Running the delete condition again as a SELECT finds nothing, so only the header comes
        // back.
        Assertions.assertEquals("['Id']", database.executeMiniSQLQuery("SELECT Id FROM Employees WHERE Salary<1100"));
    }

    @Test
    public void CreateInsertSelectConCondition() {
        Database database = new Database("admin", "adminPassword");
        Assertions.assertEquals("MSG: Table created", database.executeMiniSQLQuery("CREATE TABLE Employees (Id INT,Name TEXT,Surname TEXT,Salary DOUBLE)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO Employees VALUES (1,'Maritxu','Norazoaz',1300)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO Employees VALUES (2,'Rodolfo','Langostino',1200)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO Employees VALUES (3,'Benito','Kamelas',1100)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO Employees VALUES (4,'Maria','Langostino',1200)"));
        // Columns come out in the order listed in SELECT, not in table order; the WHERE column
        // need not be selected. Salary 1300, stored in a DOUBLE column, prints back as '1300'.
        Assertions.assertEquals("['Salary','Name','Surname']{'1300','Maritxu','Norazoaz'}", database.executeMiniSQLQuery("SELECT Salary,Name,Surname FROM Employees WHERE Name='Maritxu'"));
        // Id=3 compares against an INT column and matches Benito's row alone.
        Assertions.assertEquals("['Surname']{'Kamelas'}", database.executeMiniSQLQuery("SELECT Surname FROM Employees WHERE Id=3"));
    }

    @Test
    public void CreateInsertUpdate() {
        Database database = new Database("admin", "adminPassword");
        Assertions.assertEquals("MSG: Table created", database.executeMiniSQLQuery("CREATE TABLE Employees (Id INT,Name TEXT,Surname TEXT,Salary DOUBLE)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO Employees VALUES (1,'Maritxu','Norazoaz',1300)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO Employees VALUES (2,'Rodolfo','Langostino',1200)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO Employees VALUES (3,'Benito','Kamelas',1100)"));
        Assertions.assertEquals("MSG: Tuple added", database.executeMiniSQLQuery("INSERT INTO Employees VALUES (4,'Maria','Langostino',1200)"));
        // Two assignments in one SET change both columns of Id 2.
        Assertions.assertEquals("MSG: Tuple(s) updated", database.executeMiniSQLQuery("UPDATE Employees SET Name='Patxi',Surname='Elorriaga' WHERE Id=2"));
        // A second UPDATE of the same row overwrites Name only; Surname keeps Elorriaga from the
        // previous one.
        Assertions.assertEquals("MSG: Tuple(s) updated", database.executeMiniSQLQuery("UPDATE Employees SET Name='Arturo' WHERE Id=2"));
        // Salary 1200 matches Ids 2 and 4; rows follow insertion order, so the updated Id 2 comes
        // before Maria.
        Assertions.assertEquals("['Surname','Name']{'Elorriaga','Arturo'}{'Langostino','Maria'}", database.executeMiniSQLQuery("SELECT Surname,Name FROM Employees WHERE Salary=1200"));
    }

    @Test
    public void LoadNonExistentTable() {
        // Loading by a name with nothing stored must return null rather than a Database.
        Assertions.assertNull(Database.load("i-dont-exist","admin","adminPassword"));
    }
}

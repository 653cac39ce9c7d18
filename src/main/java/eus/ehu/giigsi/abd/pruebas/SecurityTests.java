/*
 * JUnit tests for the security Manager (passwords, profiles, per-table privileges, save/load) and
 * for Database save/load with credentials. The helper methods build fixtures, namely a Database
 * holding one table and a Manager with a "User" and an "Admin" profile. Other helpers insert rows
 * and then compare tables column by column. They take and return Object and cast inside, so
 * callers must pass the expected Database, Table or List types. Tests share no objects but write
 * files by name, and several tests reuse the same names ("database1"). Each load depends on a save
 * made earlier in the same test.
 */
package eus.ehu.giigsi.abd.pruebas;

import eus.ehu.giigsi.abd.parser.ColumnParameters;
import eus.ehu.giigsi.abd.parser.Condition;
import eus.ehu.giigsi.abd.security.Manager;
import eus.ehu.giigsi.abd.security.Privilege;
import eus.ehu.giigsi.abd.security.Profile;
import eus.ehu.giigsi.abd.security.User;
import eus.ehu.giigsi.abd.structures.Column;
import eus.ehu.giigsi.abd.structures.Database;
import eus.ehu.giigsi.abd.structures.Table;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class SecurityTests {

    /**
     * Checks that each table of db1 exists in db2 by name, and that each of its columns exists
     * there by name with the same type and the same value list. The check runs only from db1 to
     * db2, so tables or columns found only in db2 are not looked at.
     */
    public void compareTwoDatabaseData(Object db1Object, Object db2Object)
    {
        Database db1 = (Database) db1Object;
        Database db2 = (Database) db2Object;

        for (Table t1: db1.getTables()) {
            Table t2 = db2.tableByName(t1.getName());
            Assertions.assertNotNull(t2);
            for (Column c1: t1.columns) {
                Column c2 = t2.columnByName(c1.getName());
                Assertions.assertNotNull(c2);
                Assertions.assertEquals(c1.type, c2.type);
                Assertions.assertEquals(c1.getValues(), c2.getValues());
            }
        }
    }

    /**
     * Asserts the column counts match first, so the later loop over the parameters covers every
     * column of the table. It then looks up each parameter's column by name and compares its type.
     */
    public void checkTableDefinition(Object r1, Object r2)
    {
        List<ColumnParameters> columnParameters = (List<ColumnParameters>)r1;
        Table table = (Table)r2;
        Assertions.assertEquals(columnParameters.size(), table.columns.size());

        for (ColumnParameters columnParameter : columnParameters) {
            Column column = table.columnByName(columnParameter.getName());
            Assertions.assertEquals(column.getName(), columnParameter.getName());
            Assertions.assertEquals(column.type, columnParameter.getType());
        }
    }

    /**
     * data is row-major while Table stores values per column, so cell (i, j) is compared with
     * value i of column j. For example, in insertTestTuples2 "'Rodolfo'" (row 1, column 1) must
     * equal value 1 of the Name column.
     */
    public void checkRows(List<List<String>> data, Object r2)
    {
        Table table = (Table)r2;
        for (int i = 0; i<data.size(); i++) {
            Assertions.assertEquals(data.get(i).size(), table.columns.size());
            for (int j = 0; j<data.get(i).size(); j++) {
                // Each column must hold exactly data.size() values, so rows left in the table from
                // earlier inserts would fail this check. It is repeated for every cell, not once
                // per column.
                Assertions.assertEquals(data.size(), table.columns.get(j).getValues().size());
                Assertions.assertEquals(data.get(i).get(j), table.columns.get(j).getValues().get(i));
            }
        }
    }
    
    /**
     * Builds a database with credentials admin/adminPassword and one table "Table" (Name STRING,
     * Age INT, Address STRING). Because it is the only table, tables.get(0) is the table just
     * created.
     */
    public Object createTestDatabase()
    {
        Database database = new Database("admin", "adminPassword");
        List<ColumnParameters> columnParameters = new ArrayList<>();
        columnParameters.add(new ColumnParameters("Name", Column.DataType.STRING));
        columnParameters.add(new ColumnParameters("Age", Column.DataType.INT));
        columnParameters.add(new ColumnParameters("Address", Column.DataType.STRING));
        database.createTable("Table", columnParameters);
        this.checkTableDefinition(columnParameters, database.tables.get(0));
        return database;
    }
    
    /**
     * String values keep their single quotes and numbers are given as plain text. Rows 2 and 3
     * repeat the same age and address, so insert must accept duplicate values in a column. Each
     * insert must return true.
     */
    public void insertTestTuples(Object r)
    {
        Database database = (Database)r;
        Table table = database.tableByName("Table");
        List<String> row1 = new ArrayList<>(List.of("'Eva'", "18", "'Calle Ejemplo 1, 2 Ciudad'"));
        List<String> row2 = new ArrayList<>(List.of("'Ramon'", "26", "'Kale Nagusia 5'"));
        List<String> row3 = new ArrayList<>(List.of("'Miren'", "26", "'Kale Nagusia 5'"));
        Assertions.assertTrue(table.insert(row1));
        Assertions.assertTrue(table.insert(row2));
        Assertions.assertTrue(table.insert(row3));
    }

    /**
     * Same credentials as createTestDatabase, so loaders in the tests can always use
     * admin/adminPassword. The single table is "Employees" (Id INT, Name STRING, Surname STRING,
     * Salary DOUBLE).
     */
    public Object createTestDatabase2()
    {
        Database database = new Database("admin", "adminPassword");
        List<ColumnParameters> columnParameters = new ArrayList<>();
        columnParameters.add(new ColumnParameters("Id", Column.DataType.INT));
        columnParameters.add(new ColumnParameters("Name", Column.DataType.STRING));
        columnParameters.add(new ColumnParameters("Surname", Column.DataType.STRING));
        columnParameters.add(new ColumnParameters("Salary", Column.DataType.DOUBLE));
        database.createTable("Employees", columnParameters);
        this.checkTableDefinition(columnParameters, database.tables.get(0));
        return database;
    }

    public void insertTestTuples2(Object r)
    {
        Database database = (Database)r;
        Table table = database.tableByName("Employees");
        List<String> row1 = new ArrayList<>(List.of("1", "'Maritxu'", "'Norazoaz'", "1300"));
        List<String> row2 = new ArrayList<>(List.of("2", "'Rodolfo'", "'Gamba'", "1200"));
        List<String> row3 = new ArrayList<>(List.of("3", "'Benito'", "'Kamelas'", "1100"));
        List<String> row4 = new ArrayList<>(List.of("4", "'Maria'", "'Langostino'", "1200"));
        Assertions.assertTrue(table.insert(row1));
        Assertions.assertTrue(table.insert(row2));
        Assertions.assertTrue(table.insert(row3));
        Assertions.assertTrue(table.insert(row4));
        // Compares the stored values with the exact input strings, for example "1300" for the
        // DOUBLE column and "'Maritxu'" with its quotes. So the test expects insert to keep the
        // text as given.
        this.checkRows(List.of(row1, row2, row3, row4), table);
    }

    /**
     * Compares the two tables by column position only: the same number of columns, the same value
     * count in each column, and equal values at each index. Column names and types are not
     * compared.
     */
    public void checkSelectResult(Object expectedObject, Object resultObject)
    {
        Table expected = (Table)expectedObject;
        Table result = (Table)resultObject;

        Assertions.assertEquals(expected.columns.size(), result.columns.size());

        for (int i = 0; i<expected.columns.size(); i++) {
            Assertions.assertEquals(expected.columns.get(i).getValues().size(), result.columns.get(i).getValues().size());
            for (int j = 0; j< expected.columns.get(i).getValues().size(); j++) {
                Assertions.assertEquals(expected.columns.get(i).values.get(j), result.columns.get(i).values.get(j));
            }
        }
    }

    /**
     * Creates a Manager whose admin user name is adminUserName, then adds the profile "User"
     * (User-1..User-4) and then "Admin" (Root). The save/load tests compare profiles and users by
     * index, so they rely on this order. Passing "User-1" instead of "Root" gives a Manager whose
     * admin is a member of the ordinary profile, which the "NotBeingAdmin" tests use.
     */
    private Object CreateTestManager(String adminUserName)
    {
        Manager manager = new Manager(adminUserName);
        User user1 = new User("User-1", "Password-1");
        User user2 = new User("User-2", "Password-2");
        User user3 = new User("User-3", "Password-3");
        User user4 = new User("User-4", "Password-4");

        Profile userProfile = new Profile();
        userProfile.setName("User");
        userProfile.users = new ArrayList<>(List.of(user1, user2, user3, user4));
        manager.getProfiles().add(userProfile);

        User root = new User("Root", "RootPassword");
        Profile adminProfile = new Profile();
        adminProfile.setName("Admin");
        adminProfile.users = new ArrayList<>(List.of(root));
        manager.getProfiles().add(adminProfile);
        return manager;
    }

    ///////////////////////////
    ///// MANAGER CLASS ///////
    ///////////////////////////
    @Test
    public void CheckUserCorrectPassword()
    {
        // Lookup is by user name, and a wrong password for an existing user (User-4 with
        // Password-3, Root with Root) must be rejected.
        Manager manager = (Manager)CreateTestManager("Root");
        Assertions.assertTrue(manager.isPasswordCorrect("User-1","Password-1"));
        Assertions.assertTrue(manager.isPasswordCorrect("User-2","Password-2"));
        Assertions.assertTrue(manager.isPasswordCorrect("User-3","Password-3"));
        Assertions.assertTrue(manager.isPasswordCorrect("User-4","Password-4"));
        Assertions.assertFalse(manager.isPasswordCorrect("User-4","Password-3"));
        Assertions.assertTrue(manager.isPasswordCorrect("Root","RootPassword"));
        Assertions.assertFalse(manager.isPasswordCorrect("Root","Root"));
    }

    @Test
    public void CheckPrivilegesGrantedRevokedCorrectly()
    {
        Manager manager = (Manager)CreateTestManager("Root");
        Assertions.assertFalse(manager.isGrantedPrivilege("User-1","Table-1", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-1","Table-1", Privilege.DELETE));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-2","Table-1", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-2","Table-1", Privilege.DELETE));
        // Root has SELECT and DELETE on tables that nothing has granted, so the admin user is
        // expected to hold every privilege without entries.
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-1", Privilege.SELECT));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-1", Privilege.DELETE));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-1","Table-2", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-1","Table-2", Privilege.DELETE));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-2","Table-2", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-2","Table-2", Privilege.DELETE));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-2", Privilege.SELECT));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-2", Privilege.DELETE));

        // The grant is made on the profile "User" and must reach every member of it, while DELETE
        // for those members stays false.
        manager.grantPrivilege("User","Table-1", Privilege.SELECT);

        Assertions.assertTrue(manager.isGrantedPrivilege("User-1","Table-1", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-1","Table-1", Privilege.DELETE));
        Assertions.assertTrue(manager.isGrantedPrivilege("User-2","Table-1", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-2","Table-1", Privilege.DELETE));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-1", Privilege.SELECT));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-1", Privilege.DELETE));

        // A grant on the Admin profile must not change what the User profile's members hold.
        manager.grantPrivilege("Admin","Table-1", Privilege.DELETE);

        Assertions.assertTrue(manager.isGrantedPrivilege("User-1","Table-1", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-1","Table-1", Privilege.DELETE));
        Assertions.assertTrue(manager.isGrantedPrivilege("User-2","Table-1", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-2","Table-1", Privilege.DELETE));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-1", Privilege.SELECT));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-1", Privilege.DELETE));

        manager.grantPrivilege("Admin", "Table-1", Privilege.SELECT);

        Assertions.assertTrue(manager.isGrantedPrivilege("User-1", "Table-1", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-1", "Table-1", Privilege.DELETE));
        Assertions.assertTrue(manager.isGrantedPrivilege("User-2", "Table-1", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-2", "Table-1", Privilege.DELETE));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root", "Table-1", Privilege.SELECT));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root", "Table-1", Privilege.DELETE));

        // Root keeps DELETE after it is revoked from the Admin profile, which again shows that the
        // admin's access does not depend on its profile's privilege list.
        manager.revokePrivilege("Admin","Table-1", Privilege.DELETE);

        Assertions.assertTrue(manager.isGrantedPrivilege("User-1","Table-1", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-1","Table-1", Privilege.DELETE));
        Assertions.assertTrue(manager.isGrantedPrivilege("User-2","Table-1", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-2","Table-1", Privilege.DELETE));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-1", Privilege.SELECT));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-1", Privilege.DELETE));

        // Revoking SELECT from "User" removes it for User-1 and User-2, and Root is unaffected.
        manager.revokePrivilege("User", "Table-1", Privilege.SELECT);

        Assertions.assertFalse(manager.isGrantedPrivilege("User-1", "Table-1", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-1", "Table-1", Privilege.DELETE));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-2", "Table-1", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-2", "Table-1", Privilege.DELETE));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root", "Table-1", Privilege.SELECT));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root", "Table-1", Privilege.DELETE));

        manager.grantPrivilege("User", "Table-1", Privilege.INSERT);

        Assertions.assertTrue(manager.isGrantedPrivilege("User-1","Table-1", Privilege.INSERT));
        Assertions.assertTrue(manager.isGrantedPrivilege("User-1","Table-1", Privilege.INSERT));
        Assertions.assertTrue(manager.isGrantedPrivilege("User-2","Table-1", Privilege.INSERT));
        Assertions.assertTrue(manager.isGrantedPrivilege("User-2","Table-1", Privilege.INSERT));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-1", Privilege.INSERT));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-1", Privilege.INSERT));
        // The earlier grants were all for Table-1, so the User members still have nothing on
        // Table-2. Privileges are kept per table.
        Assertions.assertFalse(manager.isGrantedPrivilege("User-1","Table-2", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-1","Table-2", Privilege.DELETE));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-2","Table-2", Privilege.SELECT));
        Assertions.assertFalse(manager.isGrantedPrivilege("User-2","Table-2", Privilege.DELETE));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-2", Privilege.SELECT));
        Assertions.assertTrue(manager.isGrantedPrivilege("Root","Table-2", Privilege.DELETE));
    }

    @Test
    public void SaveAndLoadManager()
    {
        // The grants cover several tables and both profiles before saving. After the save, the
        // loaded Manager is checked for profiles, names, users and encrypted passwords only, not
        // for privileges.
        Manager saved = (Manager)CreateTestManager("Root");

        saved.grantPrivilege("User", "Table-1", Privilege.SELECT);
        saved.grantPrivilege("User", "Table-1", Privilege.INSERT);
        saved.grantPrivilege("User", "Table-2", Privilege.SELECT);
        saved.grantPrivilege("User", "Table-3", Privilege.INSERT);
        saved.grantPrivilege("Admin", "Table-1", Privilege.INSERT);
        saved.grantPrivilege("Admin", "Table-2", Privilege.INSERT);

        saved.save("Manager");

        // Loading takes the admin name again, because it is not read back from the file by this
        // call.
        Manager loaded = Manager.load("Manager", "Root");

        Assertions.assertEquals(saved.getProfiles().size(), loaded.getProfiles().size());

        for (int i = 0; i< saved.getProfiles().size(); i++) {
            Assertions.assertEquals(saved.getProfiles().get(i).getName(), loaded.getProfiles().get(i).getName());
            Assertions.assertEquals(saved.getProfiles().get(i).getUsers().size(), loaded.getProfiles().get(i).getUsers().size());
            for (int j = 0; j < saved.getProfiles().get(i).getUsers().size(); j++) {
                Assertions.assertEquals(saved.getProfiles().get(i).getUsers().get(j).getUsername(), loaded.getProfiles().get(i).getUsers().get(j).getUsername());
                // The stored encrypted form must match, so load must keep the saved password text
                // and not encrypt it a second time.
                Assertions.assertEquals(saved.getProfiles().get(i).getUsers().get(j).getEncryptedPassword(), loaded.getProfiles().get(i).getUsers().get(j).getEncryptedPassword());
            }
        }
    }

    @Test
    public void SaveAndLoad2Manager()
    {
        // Same round trip with no privileges granted, written to a separate file name so it does
        // not clash with SaveAndLoadManager.
        Manager saved = (Manager)CreateTestManager("Root");
        saved.save("Manager-2");
        Manager loaded = Manager.load("Manager-2", "Root");
        Assertions.assertEquals(saved.getProfiles().size(), loaded.getProfiles().size());

        for (int i = 0; i< saved.getProfiles().size(); i++) {
            Assertions.assertEquals(saved.getProfiles().get(i).getName(), loaded.getProfiles().get(i).getName());
            Assertions.assertEquals(saved.getProfiles().get(i).getUsers().size(), loaded.getProfiles().get(i).getUsers().size());
            for (int j = 0; j < saved.getProfiles().get(i).getUsers().size(); j++) {
                Assertions.assertEquals(saved.getProfiles().get(i).getUsers().get(j).getUsername(), loaded.getProfiles().get(i).getUsers().get(j).getUsername());
                Assertions.assertEquals(saved.getProfiles().get(i).getUsers().get(j).getEncryptedPassword(), loaded.getProfiles().get(i).getUsers().get(j).getEncryptedPassword());
            }
        }
    }

    ///////////////////////////
    //// DATABASE CLASS ///////
    ///////////////////////////
    @Test
    public void SaveAndLoadDatabaseWithIncorrectCredentials()
    {
        // A wrong password and an unknown user name must both make load return null rather than a
        // Database.
        Database saved = new Database("admin", "adminPassword");
        Assertions.assertTrue(saved.save("database1"));
        Database restored = Database.load("database1", "admin", "otherPassword");
        Assertions.assertNull(restored);
        restored = Database.load("database1", "admin3", "adminPassword");
        Assertions.assertNull(restored);
    }
    
    @Test
    public void SaveAndLoadDatabaseWithIncorrectCredentials2()
    {
        // Reuses the file name "database1" with admin "admin2". The first load (user "admin") must
        // fail, so the check is against the credentials saved most recently.
        Database saved = new Database("admin2", "adminPassword");
        Assertions.assertTrue(saved.save("database1"));
        Database restored = Database.load("database1", "admin", "adminPassword");
        Assertions.assertNull(restored);
        restored = Database.load("database1", "admin2", "password");
        Assertions.assertNull(restored);
    }
    
    @Test
    public void CreateProfileNotBeingAdminShouldDoNothing()
    {
        // "User-1" is set as the admin name, but it is expected to count as not being admin.
        // Adding a profile must then be ignored, leaving the 2 profiles from CreateTestManager.
        Manager manager = (Manager)CreateTestManager("User-1");
        Profile p = new Profile();
        p.setName("NewProfile");
        manager.addProfile(p);
        Assertions.assertEquals(2, manager.getProfiles().size());
    }

    @Test
    public void RemoveProfileNotBeingAdminShouldDoNothing()
    {
        Manager manager = (Manager)CreateTestManager("User-1");
        // Removing an existing profile must likewise be ignored when the Manager is not run as
        // admin.
        manager.removeProfile("User");
        Assertions.assertEquals(2, manager.getProfiles().size());
    }
    
    @Test
    public void grantPrivilegeNotBeingAdminShouldDoNothing() {
        Manager manager = (Manager)CreateTestManager("User-1");
        manager.grantPrivilege("User", "Table", Privilege.SELECT);
        // The grant must not even create a map entry, so the User profile's privilegesOn stays
        // empty.
        Assertions.assertTrue(manager.profileByName("User").privilegesOn.isEmpty());
    }

    @Test
    public void revokePrivilegeNotBeingAdminShouldDoNothing() {
        Manager manager = (Manager)CreateTestManager("User-1");
        // Writes the privilege straight into the profile's map, because grantPrivilege would be
        // ignored here. That gives revokePrivilege something it could remove.
        manager.profileByName("User").getPrivilegesOn().put("Table", new ArrayList<>(List.of(Privilege.SELECT)));
        manager.revokePrivilege("User", "Table", Privilege.SELECT);
        Assertions.assertFalse(manager.profileByName("User").getPrivilegesOn().get("Table").isEmpty());
    }

    @Test
    public void saveAndLoadDatabase1SinSeguridad()
    {
        // All three columns are INT, and rows are added through Database.Insert rather than
        // through Table.insert.
        Database saved = new Database("admin", "adminPassword");

        List<ColumnParameters> columnParameters = List.of(
            new ColumnParameters("Col1", Column.DataType.INT),
            new ColumnParameters("Col2", Column.DataType.INT),
            new ColumnParameters("Col3", Column.DataType.INT)
        );
        saved.createTable("MyTable", columnParameters);
        checkTableDefinition(columnParameters, saved.tables.get(0));
        Assertions.assertTrue(saved.Insert("MyTable", List.of("1", "1200", "20")));
        Assertions.assertTrue(saved.Insert("MyTable", List.of("2", "1200", "20")));

        Assertions.assertTrue(saved.save("database1"));

        Database restored = Database.load("database1", "admin", "adminPassword");

        // The expected column is declared STRING with the values "1" and "2". checkSelectResult
        // does not compare types, so this only checks the selected values as the strings that were
        // inserted.
        checkSelectResult(
            new Table("Expected", List.of(
                new Column(Column.DataType.STRING, "Col1", List.of("1", "2"))
                )
            ),
            restored.select("MyTable", List.of("Col1"), null)
        );

    }

    @Test
    public void saveAndLoadDatabase2SinSeguridad()
    {
        // Round trip of the four-row Employees table under a file name that no other test uses.
        Database database = (Database)this.createTestDatabase2();
        this.insertTestTuples2(database);
        Assertions.assertTrue(database.save("database2"));
        Database loaded = Database.load("database2", "admin", "adminPassword");
        compareTwoDatabaseData(database, loaded);
    }

    @Test
    public void saveAndLoadDatabase3SinSeguridad()
    {
        Database database = (Database)this.createTestDatabase2();
        this.insertTestTuples2(database);
        Assertions.assertTrue(database.save("database3"));
        // Deleting Id = 3 leaves three rows. The second save to the same name must replace the
        // first, so the loaded copy matches the database after the delete.
        Assertions.assertTrue(database.deleteWhere("Employees", new Condition("Id", "=", "3")));
        Assertions.assertTrue(database.save("database3"));
        Database loaded = Database.load("database3", "admin", "adminPassword");
        compareTwoDatabaseData(database, loaded);
    }

    @Test
    public void saveAndLoadDatabase4SinSeguridad()
    {
        // Saves "Table" and then a different database with only "Employees" under the same name.
        // Loading must give exactly 1 table, so the test expects a save to replace the file's
        // contents rather than add to them.
        Database database = (Database)this.createTestDatabase();
        this.insertTestTuples(database);
        Assertions.assertTrue(database.save("database4"));
        database = (Database)this.createTestDatabase2();
        this.insertTestTuples2(database);
        Assertions.assertTrue(database.save("database4"));
        database = Database.load("database4", "admin", "adminPassword");
        Assertions.assertEquals(1, database.getTables().size());
    }

    @Test
    public void loadNonExistentDatabaseSinSeguridad()
    {
        // A name with no saved file must give null instead of an empty Database.
        Database database = Database.load("i-dont-exist", "admin", "adminPassword");
        Assertions.assertNull(database);
    }
}

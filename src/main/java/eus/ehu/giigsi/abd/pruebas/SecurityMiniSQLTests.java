/*
 * JUnit tests that drive the security commands of the MiniSQL engine through
 * Database.executeMiniSQLQuery and check both the returned message strings and the resulting state
 * in the security manager. Most tests build a Database with admin credentials, register Profile
 * objects and their users directly through getSecurityManager().addProfile, then issue a query and
 * verify grants with isGrantedPrivilege. The second group saves a database and reloads it as an
 * ordinary user, then expects every security command to be refused with the same privilege error.
 * Each test creates its own Database, so no state is shared between tests except the file written
 * under the helper's save name.
 */
package eus.ehu.giigsi.abd.pruebas;

import eus.ehu.giigsi.abd.security.Privilege;
import eus.ehu.giigsi.abd.security.Profile;
import eus.ehu.giigsi.abd.security.User;
import eus.ehu.giigsi.abd.structures.Database;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import org.junit.jupiter.api.Test;

public class SecurityMiniSQLTests {

    /* CREATE SECURITY PROFILE tests */
    @Test
    public void CreateSecurityProfileComprobarPermisos() {

        // Built with the admin name and password, so the queries below run with the rights needed
        // to manage security profiles.
        Database database = new Database("admin", "adminPassword");

        assertEquals("MSG: Security profile created", database.executeMiniSQLQuery("CREATE SECURITY PROFILE profile"));
        assertEquals("MSG: Security profile created", database.executeMiniSQLQuery("CREATE SECURITY PROFILE otherProfile"));
        // This repeats a name created on the previous line and still expects the creation message,
        // so the test requires that creating an existing profile name is not reported as an error.
        assertEquals("MSG: Security profile created", database.executeMiniSQLQuery("CREATE SECURITY PROFILE otherProfile"));
    }

    /* DROP SECURITY PROFILE tests */
    @Test
    public void DropSecurityProfile() {

        Database database = new Database("admin", "adminPassword");

        // Profiles are registered straight through the security manager rather than by query, so
        // only the DROP path is under test here.
        Profile p = new Profile();
        p.setName("profile");
        database.getSecurityManager().addProfile(p);
        p = new Profile();
        p.setName("otherProfile");
        database.getSecurityManager().addProfile(p);

        assertEquals("MSG: Security profile dropped", database.executeMiniSQLQuery("DROP SECURITY PROFILE profile"));
        assertEquals("MSG: Security profile dropped", database.executeMiniSQLQuery("DROP SECURITY PROFILE otherProfile"));
    }

    @Test
    public void DropProfileNoExiste() {

        Database database = new Database("admin", "adminPassword");

        Profile p = new Profile();
        p.setName("profile");
        database.getSecurityManager().addProfile(p);

        // Only "profile" exists, so dropping "otherProfile" must return the missing-profile error
        // instead of the dropped message.
        assertEquals("ERROR: Security profile does not exist", database.executeMiniSQLQuery("DROP SECURITY PROFILE otherProfile"));
    }

    /* GRANT PRIVILEGE tests */
    @Test
    public void AnadirPerfilGrantPrivilege() {

        Database database = new Database("admin", "adminPassword");

        Profile p = new Profile();
        p.setName("profile");
        // Both users are placed in the profile before it is registered, so a grant on the profile
        // should reach each of them.
        p.getUsers().addAll(new ArrayList(List.of(new User("UserOne", "Password"), new User("UserTwo", "Password"))));
        database.getSecurityManager().addProfile(p);

        // The GRANT syntax is privilege, ON table, TO profile name; the grant names the profile,
        // not a user.
        assertEquals("MSG: Security privilege granted", database.executeMiniSQLQuery("GRANT SELECT ON Table TO profile"));

        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.SELECT));
        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserTwo", "Table", Privilege.SELECT));
        // UserThree belongs to no profile, so a lookup by that name must report no privilege.
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserThree", "Table", Privilege.SELECT));

        // Only SELECT was granted, so the other three privileges on the same table stay false for
        // a member of the profile.
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.INSERT));
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.DELETE));
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.UPDATE));

        // Privileges are per table: SELECT on "Table" gives nothing on "Table2".
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table2", Privilege.SELECT));
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table2", Privilege.SELECT));
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table2", Privilege.SELECT));
    }

    /* REVOKE PRIVILEGE tests */
    @Test
    public void RevokePrivilege() {

        Database database = new Database("admin", "adminPassword");

        Profile p = new Profile();
        p.setName("profile");
        p.getUsers().addAll(new ArrayList(List.of(new User("UserOne", "Password"), new User("UserTwo", "Password"))));
        database.getSecurityManager().addProfile(p);

        // The grants are made on the local Profile after addProfile, so the following true
        // assertions rely on the security manager holding this same instance.
        p.grantPrivilege("Table", Privilege.SELECT);
        p.grantPrivilege("Table", Privilege.INSERT);

        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.INSERT));
        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserTwo", "Table", Privilege.INSERT));

        // REVOKE uses the same shape as GRANT, with TO before the profile name.
        assertEquals("MSG: Security privilege revoked", database.executeMiniSQLQuery("REVOKE INSERT ON Table TO profile"));

        // SELECT was not part of the revoke, so it must survive while INSERT is removed.
        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.SELECT));
        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserTwo", "Table", Privilege.SELECT));
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserThree", "Table", Privilege.SELECT));

        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.INSERT));
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.DELETE));
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.UPDATE));

        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table2", Privilege.SELECT));
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table2", Privilege.SELECT));
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table2", Privilege.SELECT));
    }

    /* ADD USER tests */
    @Test
    public void AddUser() {

        Database database = new Database("admin", "adminPassword");

        Profile p = new Profile();
        p.setName("profile");
        p.getUsers().addAll(new ArrayList(List.of(new User("UserOne", "Password"), new User("UserTwo", "Password"))));
        database.getSecurityManager().addProfile(p);

        p.grantPrivilege("Table", Privilege.SELECT);

        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.SELECT));
        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserTwo", "Table", Privilege.SELECT));
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserThree", "Table", Privilege.SELECT));

        // ADD USER takes a parenthesised, comma-separated list of user name, password and profile
        // name, with no spaces.
        assertEquals("MSG: User added", database.executeMiniSQLQuery("ADD USER (OtherUser,Password3,profile)"));

        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.SELECT));
        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserTwo", "Table", Privilege.SELECT));
        // OtherUser gets SELECT without any grant of its own, because privileges come from the
        // profile it was added to.
        assertTrue(database.getSecurityManager().isGrantedPrivilege("OtherUser", "Table", Privilege.SELECT));
    }

    /* DELETE USER tests */
    @Test
    public void DeleteUser() {

        Database database = new Database("admin", "adminPassword");

        Profile p = new Profile();
        p.setName("profile");
        p.getUsers().addAll(new ArrayList(List.of(new User("UserOne", "Password"), new User("UserTwo", "Password"))));
        database.getSecurityManager().addProfile(p);

        p.grantPrivilege("Table", Privilege.SELECT);

        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.SELECT));
        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserTwo", "Table", Privilege.SELECT));
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserThree", "Table", Privilege.SELECT));

        // DELETE USER takes only the user name, with no password.
        assertEquals("MSG: User deleted", database.executeMiniSQLQuery("DELETE USER UserOne"));

        // After deletion the user can no longer be found by name, and the profile's user list
        // drops from two entries to one.
        assertNull(database.getSecurityManager().userByName("UserOne"));
        assertEquals(1, database.getSecurityManager().profileByName("profile").getUsers().size());

        // With UserOne gone its grant lookup turns false, while UserTwo keeps SELECT through the
        // same profile.
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.SELECT));
        assertTrue(database.getSecurityManager().isGrantedPrivilege("UserTwo", "Table", Privilege.SELECT));
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserThree", "Table", Privilege.SELECT));
    }

    @Test
    public void DeleteUserNoExiste() {

        Database database = new Database("admin", "adminPassword");

        Profile p = new Profile();
        p.setName("profile");
        p.getUsers().addAll(new ArrayList(List.of(new User("UserOne", "Password"), new User("UserTwo", "Password"))));
        database.getSecurityManager().addProfile(p);

        // Neither name is a user, so each call returns this error even though no password was
        // given, and the profile still holds its original two users.
        assertEquals("ERROR: User does not exist or does not match with password", database.executeMiniSQLQuery("DELETE USER UserThree"));
        assertEquals("ERROR: User does not exist or does not match with password", database.executeMiniSQLQuery("DELETE USER UserFour"));
        assertEquals(2, database.getSecurityManager().profileByName("profile").getUsers().size());
    }

    /**
     * A helper rather than a test: it returns Object, so each caller casts the result back to
     * Database.
     */
    public Object CreateTestDatabaseAndLoadAsNormalUser() {

        Database database = new Database("admin", "adminPassword");

        Profile p = new Profile();
        // The "Users" profile gets no privileges, so its single member cannot run any security
        // command after the reload.
        p.setName("Users");
        p.getUsers().addAll(new ArrayList(List.of(new User("UserOne", "userPassword"))));
        database.getSecurityManager().addProfile(p);

        // The saved name is reused as the load name on the next line, so both calls must name the
        // same stored database.
        database.save("CreateTestDatabaseAndLoadAsNormalUser");

        // The reloaded Database is logged in as UserOne rather than admin, which is what the
        // following tests depend on.
        return Database.load("CreateTestDatabaseAndLoadAsNormalUser", "UserOne", "userPassword");
    }

    /* CREATE SECURITY PROFILE tests executed by the normal user created en CreateTestDatabaseAndLoadAsNormalUser */
    @Test
    public void CreateSecurityProfileComprobarPrivilegeSinSerAdmin() {

        Database database = (Database) CreateTestDatabaseAndLoadAsNormalUser();

        // The refusal comes from the user's profile lacking the privilege, so all three calls,
        // including the repeated name, return the same error.
        assertEquals("ERROR: The security profile of the user does not have the required privilege to perform the operation",
                database.executeMiniSQLQuery("CREATE SECURITY PROFILE profile"));
        assertEquals("ERROR: The security profile of the user does not have the required privilege to perform the operation",
                database.executeMiniSQLQuery("CREATE SECURITY PROFILE otherProfile"));
        assertEquals("ERROR: The security profile of the user does not have the required privilege to perform the operation",
                database.executeMiniSQLQuery("CREATE SECURITY PROFILE otherProfile"));
    }

    /* DROP SECURITY PROFILE tests executed by the normal user created en CreateTestDatabaseAndLoadAsNormalUser*/
    @Test
    public void DropSecurityProfileSinSerAdmin() {
        Database database = (Database) CreateTestDatabaseAndLoadAsNormalUser();

        // No profile named "User" exists, yet the privilege error is expected rather than the
        // missing-profile one, so the permission check must come before the existence check.
        assertEquals("ERROR: The security profile of the user does not have the required privilege to perform the operation",
                database.executeMiniSQLQuery("DROP SECURITY PROFILE User"));
        assertEquals("ERROR: The security profile of the user does not have the required privilege to perform the operation",
                database.executeMiniSQLQuery("DROP SECURITY PROFILE User"));
    }

    @Test
    public void DropNonExistentProfileSinSerAdmin() {
        Database database = (Database) CreateTestDatabaseAndLoadAsNormalUser();

        // The same missing-profile name as above, checked in its own test, again expecting the
        // permission error.
        assertEquals("ERROR: The security profile of the user does not have the required privilege to perform the operation",
                database.executeMiniSQLQuery("DROP SECURITY PROFILE User"));
    }

    /* GRANT PRIVILEGE tests executed by the normal user created en CreateTestDatabaseAndLoadAsNormalUser*/
    @Test
    public void AddProfilePrivilegesSinSerAdmin() {
        Database database = (Database) CreateTestDatabaseAndLoadAsNormalUser();

        assertEquals("ERROR: The security profile of the user does not have the required privilege to perform the operation",
                database.executeMiniSQLQuery("GRANT SELECT ON Table TO User"));

        // The refused GRANT must leave no trace: UserOne still has no SELECT on "Table".
        assertFalse(database.getSecurityManager().isGrantedPrivilege("UserOne", "Table", Privilege.SELECT));
    }

    /* REVOKE PRIVILEGE tests executed by the normal user created en CreateTestDatabaseAndLoadAsNormalUser*/
    @Test
    public void RevokeProfilePrivilegesSinSerAdmin() {
        Database database = (Database) CreateTestDatabaseAndLoadAsNormalUser();

        // The profile named here does not exist in the reloaded database, and the permission error
        // still takes precedence.
        assertEquals("ERROR: The security profile of the user does not have the required privilege to perform the operation",
                database.executeMiniSQLQuery("REVOKE INSERT ON Table TO profile"));
    }

    /* ADD USER tests executed by the normal user created en CreateTestDatabaseAndLoadAsNormalUser*/
    @Test
    public void AddUserSinSerAdmin() {
        Database database = (Database) CreateTestDatabaseAndLoadAsNormalUser();

        // The target profile does not exist in the reloaded database, and the permission error is
        // still the expected result.
        assertEquals("ERROR: The security profile of the user does not have the required privilege to perform the operation",
                database.executeMiniSQLQuery("ADD USER (UserThree,Password3,profile)"));
    }

    /* DELETE USER tests executed by the normal user created en CreateTestDatabaseAndLoadAsNormalUser*/
    @Test
    public void DeleteUserSinSerAdmin() {
        Database database = (Database) CreateTestDatabaseAndLoadAsNormalUser();

        // Even deleting the logged-in user's own account needs the privilege the "Users" profile
        // lacks.
        assertEquals("ERROR: The security profile of the user does not have the required privilege to perform the operation",
                database.executeMiniSQLQuery("DELETE USER UserOne"));
    }
}

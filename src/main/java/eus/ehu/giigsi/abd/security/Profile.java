/*
 * Holds a profile's users and a map from table name to the privileges held on that table. Manager
 * reads both, applies grants and revokes through this class, and saves the map in iteration order.
 * LinkedHashMap keeps that order as insertion order.
 */
package eus.ehu.giigsi.abd.security;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A named group of users and the privileges they share, by table name. */
public class Profile {

    private String name;
    /**
     * Public, and the getter returns this same list, so callers such as AddUser and DeleteUser
     * change the profile directly.
     */
    public List<User> users = new ArrayList<>();
    public Map<String, List<Privilege>> privilegesOn = new LinkedHashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<User> getUsers() {
        return users;
    }

    public Map<String, List<Privilege>> getPrivilegesOn() {
        return privilegesOn;
    }

    public void grantPrivilege(String table, Privilege privilege) {
        // computeIfAbsent creates the list on a table's first grant. The contains check keeps each
        // privilege once, so granting twice leaves one entry.
        List<Privilege> privileges = privilegesOn.computeIfAbsent(table, t -> new ArrayList<>());
        if (!privileges.contains(privilege)) {
            privileges.add(privilege);
        }
    }

    public void revokePrivilege(String table, Privilege privilege) {
        // A table never granted has no entry. A revoke empties the list but leaves its key, and
        // save writes no line for an empty list.
        List<Privilege> privileges = privilegesOn.get(table);
        if (privileges != null) {
            privileges.remove(privilege);
        }
    }
}

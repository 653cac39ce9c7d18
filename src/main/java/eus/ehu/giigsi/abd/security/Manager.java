package eus.ehu.giigsi.abd.security;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The profiles, users and privileges of a database, acting for one user. Members of the "Admin"
 * profile hold every privilege on every table, and only a manager acting for one of them changes
 * profiles or privileges.
 */
public class Manager {

    public static final String ADMIN_PROFILE = "Admin";
    /** Saved databases and managers go to this folder, relative to the working directory. */
    public static final String FOLDER = "databases";

    private final String userName;
    private final List<Profile> profiles = new ArrayList<>();

    public Manager(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    public Profile profileByName(String name) {
        return profiles.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public User userByName(String name) {
        return profiles.stream().flatMap(p -> p.getUsers().stream())
                .filter(u -> u.getUsername().equals(name)).findFirst().orElse(null);
    }

    private static boolean hasUser(Profile profile, String name) {
        return profile.getUsers().stream().anyMatch(u -> u.getUsername().equals(name));
    }

    /** Whether the user this manager acts for is a member of the "Admin" profile. */
    public boolean isAdmin() {
        Profile admin = profileByName(ADMIN_PROFILE);
        return admin != null && hasUser(admin, userName);
    }

    public boolean isPasswordCorrect(String name, String password) {
        User user = userByName(name);
        return user != null && user.getEncryptedPassword().equals(User.encrypt(password));
    }

    public boolean isGrantedPrivilege(String name, String table, Privilege privilege) {
        for (Profile profile : profiles) {
            if (hasUser(profile, name) && (profile.getName().equals(ADMIN_PROFILE)
                    || profile.getPrivilegesOn().getOrDefault(table, List.of()).contains(privilege))) {
                return true;
            }
        }
        return false;
    }

    public void addProfile(Profile profile) {
        if (isAdmin()) {
            profiles.add(profile);
        }
    }

    public void removeProfile(String name) {
        if (isAdmin()) {
            profiles.remove(profileByName(name));
        }
    }

    public void grantPrivilege(String profileName, String table, Privilege privilege) {
        Profile profile = profileByName(profileName);
        if (isAdmin() && profile != null) {
            profile.grantPrivilege(table, privilege);
        }
    }

    public void revokePrivilege(String profileName, String table, Privilege privilege) {
        Profile profile = profileByName(profileName);
        if (isAdmin() && profile != null) {
            profile.revokePrivilege(table, privilege);
        }
    }

    /**
     * Writes the profiles, users with their password hashes, and privileges to FOLDER/name.security,
     * replacing what was saved under that name.
     */
    public boolean save(String name) {
        List<String> lines = new ArrayList<>();
        for (Profile profile : profiles) {
            lines.add("PROFILE " + encode(profile.getName()));
            for (User user : profile.getUsers()) {
                lines.add("USER " + encode(user.getUsername()) + " " + user.getEncryptedPassword());
            }
            for (Map.Entry<String, List<Privilege>> entry : profile.getPrivilegesOn().entrySet()) {
                for (Privilege privilege : entry.getValue()) {
                    lines.add("PRIVILEGE " + encode(entry.getKey()) + " " + privilege);
                }
            }
        }
        try {
            Files.createDirectories(Path.of(FOLDER));
            Files.write(Path.of(FOLDER, name + ".security"), lines);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The manager saved under name, acting for userName; null when none was saved. */
    public static Manager load(String name, String userName) {
        List<String> lines;
        try {
            lines = Files.readAllLines(Path.of(FOLDER, name + ".security"));
        } catch (IOException e) {
            return null;
        }
        Manager manager = new Manager(userName);
        Profile profile = null;
        for (String line : lines) {
            String[] words = line.split(" ", -1);
            switch (words[0]) {
                case "PROFILE":
                    profile = new Profile();
                    profile.setName(decode(words[1]));
                    manager.profiles.add(profile);
                    break;
                case "USER":
                    profile.getUsers().add(User.withEncryptedPassword(decode(words[1]), words[2]));
                    break;
                default:
                    profile.grantPrivilege(decode(words[1]), Privilege.valueOf(words[2]));
            }
        }
        return manager;
    }

    /** A name as one word with no spaces, for the saved files. */
    public static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    public static String decode(String word) {
        return URLDecoder.decode(word, StandardCharsets.UTF_8);
    }
}

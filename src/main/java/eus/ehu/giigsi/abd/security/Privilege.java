package eus.ehu.giigsi.abd.security;

/** What a profile may do on a table. */
public enum Privilege { SELECT, INSERT, DELETE, UPDATE }

/*
 * Holds the database file name as a mutable, shared static string.
 */
package com.torvetec.sna;

public class Constants {
    public static String DBname = "snaddb_new.db";
}

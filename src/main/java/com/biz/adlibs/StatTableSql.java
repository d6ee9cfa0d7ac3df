/*
 * Holds the SQLite statement creating yd_stat_table; IF NOT EXISTS lets it run again without
 * error.
 */
package com.biz.adlibs;

public class StatTableSql {
    public static final String statTableSql = "CREATE TABLE IF NOT EXISTS " + "yd_stat_table" + " ("
            + "_id INTEGER PRIMARY KEY, "
            + "protocol_id INTEGER, "
            + "data_info TEXT, "
            + "date_time TEXT" + ")";
}

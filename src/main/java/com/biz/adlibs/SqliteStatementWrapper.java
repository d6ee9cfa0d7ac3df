/*
 * Adapts one compiled SQLite statement to TaskHandle: schedule and report bind 1-based parameters,
 * reset clears them, and close releases the statement.
 */
package com.biz.adlibs;

import android.database.sqlite.SQLiteStatement;

public class SqliteStatementWrapper implements TaskHandle {
  private final SQLiteStatement statement;

  public SqliteStatementWrapper(SQLiteStatement statement) {
    this.statement = statement;
  }

  @Override public void close() {
    statement.close();
  }

  @Override public void execute() {
    statement.execute();
  }

  @Override public void schedule(int index, long value) {
    statement.bindLong(index, value);
  }

  @Override public Object getResult() {
    return statement;
  }

  @Override public void reset() {
    statement.clearBindings();
  }

  @Override public long getDuration() {
    // Runs the statement as an insert and returns the new row id, or -1 when no row was inserted.
    return statement.executeInsert();
  }

  @Override public void report(int index, String value) {
    statement.bindString(index, value);
  }
}

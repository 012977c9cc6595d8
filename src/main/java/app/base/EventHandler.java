package app.base;

import sqlite.SqliteDatabase;

/**
 * Implementations do their work against the database passed in and return nothing.
 */
public abstract class EventHandler {
	public abstract void handle(SqliteDatabase database);
}

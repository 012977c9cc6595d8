/*
 * Abstract callback that is handed a SupportSQLiteDatabase to act on.
 */
package app.base;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class EventHandler {
	public abstract void handle(SupportSQLiteDatabase database);
}

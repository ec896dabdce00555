/*
 * Base for a database hook whose subclasses supply onInit, their table names and the table
 * creation step. On upgrade and on downgrade the version numbers are ignored: every listed table
 * is dropped and onCreateTables rebuilds them, so stored rows are lost on any version change.
 */
package crash.report;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.proguard.r;

public abstract class DatabaseHelper {

    public int version;
    public String dbName;
    public String tableName;

    public abstract void onInit(Context context, boolean isDebug, CrashReportConfig config);
    public abstract String[] getTableNames();

    /**
     * Default does nothing, so a subclass that keeps it ends an upgrade or downgrade with its
     * tables dropped and not recreated.
     */
    public void onCreateTables(SQLiteDatabase sqLiteDatabase) {
    }

    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        try {

            // getTableNames is called here and again in the loop, so it must return the same names
            // both times; null skips the rebuild.
            if (getTableNames() == null) return;

            for (String tbl : getTableNames()) {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + tbl);
            }

            onCreateTables(sqLiteDatabase);

        } catch (Throwable e) {
            // Errors are swallowed; the stack trace prints only when r.h returns false.
            if (!r.h(e)) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same drop-and-recreate steps as onUpgrade.
     */
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        try {

            if (getTableNames() == null) return;

            for (String tbl : getTableNames()) {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + tbl);
            }

            onCreateTables(sqLiteDatabase);

        } catch (Throwable e) {
            if (!r.h(e)) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No-op hook that subclasses can override to receive strategy updates.
     */
    public void onStrategyUpdate(StrategyBean strategyBean) {
    }
}

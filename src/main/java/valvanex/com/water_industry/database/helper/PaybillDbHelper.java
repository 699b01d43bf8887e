/*
 * Defines the SQLite database file hzsw_db at schema version 1, which holds one table, paybill.
 * InvoiceDao builds its queries from the table and column name constants here. SQLiteOpenHelper
 * calls onCreate only when the database file is first created.
 */
package valvanex.com.water_industry.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PaybillDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME="hzsw_db";
    public static final String TABLE_NAME = "paybill";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_INVOICE_ID = "invoice_id";
    public static final String COLUMN_PAYTYPE = "paytype";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_FLAG = "flag";

    public PaybillDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce the varchar and char lengths. time gets TEXT affinity, so the
        // numeric timestamp is stored and returned as a string.
        String sql = "create table "+TABLE_NAME+"("+COLUMN_ID+" integer primary key autoincrement,"
                         +COLUMN_INVOICE_ID+" varchar(50),"
                         +COLUMN_PAYTYPE+ " varchar(20),"
                         +COLUMN_TIME+" varchar(100),"
                         +COLUMN_FLAG + " char(1)"+")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

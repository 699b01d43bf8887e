/*
 * Builds and migrates the local SQLite file hcmarket.db, which holds app-market entries, news
 * columns and lists, document records, contacts, system messages, annual programs and an app usage
 * log, most keyed by an account column. SQLiteOpenHelper calls onCreate on a fresh install and
 * onUpgrade when the stored version is below DATABASE_VERSION. onCreate writes out every table
 * inline except app_log, while createMarketTables and createAppLogTable repeat some of those
 * definitions for the upgrade steps, so a column change to one table must be made in each copy.
 * onUpgrade walks stepwise from the stored version, and each step rewrites oldVersion so the next
 * check sees the state the previous step left.
 */
package com.android.hcframe.sql;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.hcframe.HcLogger;

/**
 * Extending SQLiteOpenHelper lets the framework open the file on first use and choose between
 * onCreate and onUpgrade by comparing the file's stored version with DATABASE_VERSION.
 */
public class MarketDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "HcMarketDatabaseHelper";
    private static final String DATABASE_NAME = "hcmarket.db";
    /**
     * This is the version written into the database file; raising it makes existing installs go
     * through onUpgrade, whose steps must then handle the new number.
     */
    private static final int DATABASE_VERSION = 8;
    private static final int SCHEMA_VERSION = 8;
    /**
     * This is the target onUpgrade moves oldVersion toward; a database older than version 6 jumps
     * straight to it because onCreate already builds the whole current schema.
     */
    private static final int CURRENT_VERSION = 8;
    private Context mContext;

    /**
     * The cursor factory is null, so queries get the default cursors; the superclass constructor
     * only records these arguments and no database is opened here.
     */
    public MarketDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Runs once, when hcmarket.db has no version yet, inside the framework's transaction; it must
     * build every table at the current schema because a fresh install never passes through
     * onUpgrade. Nine tables result: eight created inline and app_log through createAppLogTable.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        HcLogger.D("HcMarketDatabaseHelper it is onCreate!");
        // These app_market columns match the copy in createMarketTables; both must be edited
        // together or fresh installs and upgraded ones diverge.
        db.execSQL("CREATE TABLE app_market(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +//自增的id
                "app_id TEXT," +
                "app_name TEXT," +
                "app_version TEXT," +
                "app_category INTEGER," +//分类id
                "app_icon TEXT," +
                "app_order_all INTEGER," +
                "app_order_category INTEGER," +
                "app_order_server INTEGER," +
                "app_package TEXT," +//安装应用的包名
                "app_size INTEGER," +
                "app_state INTEGER," +
                "app_url TEXT," +
                "app_type INTEGER," +
                "app_used INTEGER," +
                "account TEXT," +
                "app_category_name TEXT" +//分类名称
                ");");
		//创建新闻栏目表
        db.execSQL("CREATE TABLE app_newscolumns(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "newsid TEXT," +
                "type INTEGER DEFAULT -1," +
                "contenttype INTEGER DEFAULT -1," +
                "isscrolltopic INTEGER DEFAULT -1," +
                "account TEXT," +
                "name TEXT," +
                "column_type INTEGER" +
                ");");
        // doc_record, doc_recordDetail and hc_contacts are created only here; the version-7
        // upgrade step leaves them alone, so their rows survive that step.
        db.execSQL("CREATE TABLE doc_record(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "data_flag INTEGER," +
                "doc_name TEXT," +
                "doc_readTime INTEGER," +
                "doc_size INTEGER," +
                "doc_id TEXT," +
                "mdate TEXT," +
                "account TEXT" +
                ");");
        db.execSQL("CREATE TABLE doc_recordDetail(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "data_flag INTEGER," +
                "doc_name TEXT," +
                "doc_id TEXT," +
                "doc_source TEXT," +
                "doc_time TEXT," +
                "doc_fileId TEXT," +
                "doc_fileName TEXT," +
                "doc_fileSize INTEGER," +
                "doc_fileUrl TEXT," +
                "account TEXT" +
                ");");
        db.execSQL("CREATE TABLE hc_contacts(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type INTEGER," +
                "name TEXT," +
                "id TEXT," +
                "parentId TEXT," +
                "parentName TEXT," +
                "email TEXT," +
                "extensionNumber TEXT," +
                "fixedPhone TEXT," +
                "mobilePhone TEXT," +
                "virtualNetNubmer TEXT," +
                "name_a TEXT," +
                "jianpin TEXT," +
                "quanpin TEXT," +
                "icon TEXT," +
                "standbyPhone TEXT," +
                "standbyEmail TEXT" +
                ");");
        db.execSQL("CREATE TABLE hc_system(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type INTEGER," +
                "content_id TEXT," +
                "app_id TEXT," +
                "content TEXT," +
                "date TEXT," +
                "read INTEGER," +
                "account TEXT," +
                "title TEXT" +
                ");");
        db.execSQL("CREATE TABLE annual_program(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type INTEGER," +
                "score INTEGER," +
                "content TEXT," +
                "program_id TEXT," +
                "account TEXT," +
                "title TEXT," +
                "annual_id TEXT" +
                ");");
        // scroll defaults to 0 here, unlike the -1 defaults in app_newscolumns, so inserts that
        // omit it read back 0.
        db.execSQL("CREATE TABLE news_list(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "content_type INTEGER," +
                "account TEXT," +
                "news_address TEXT," +
                "news_column_id TEXT," +
                "news_content TEXT," +
                "news_content_uri TEXT," +
                "news_data TEXT," +
                "news_icon_uri TEXT," +
                "news_id TEXT," +
                "news_title TEXT," +
                "news_pic_count INTEGER," +
                "scroll INTEGER DEFAULT 0" +
                ");");
        // app_log comes from the same helper the version-8 upgrade step uses, so both paths share
        // one definition of that table.
        createAppLogTable(db);
    }

    /**
     * The framework calls this with oldVersion below DATABASE_VERSION. Each block covers one range
     * and then raises oldVersion, so a version-6 file runs the 7 step (oldVersion becomes 7), then
     * the 8 step (becomes 8), and nothing after.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        HcLogger.D("HcMarketDatabaseHelper oldVersion = " + oldVersion + " newVersion = " + newVersion);
        // Before version 6 no data is kept: seven tables are dropped and onCreate rebuilds the
        // full schema. For example, old version 3 is dropped and rebuilt, and oldVersion is set to
        // 8 so every later block is skipped.
        if (oldVersion < 6) {
            db.execSQL("DROP TABLE IF EXISTS app_market");
            db.execSQL("DROP TABLE IF EXISTS app_newscolumns");
            db.execSQL("DROP TABLE IF EXISTS doc_record");
            db.execSQL("DROP TABLE IF EXISTS doc_recordDetail");
            db.execSQL("DROP TABLE IF EXISTS hc_contacts");
            db.execSQL("DROP TABLE IF EXISTS hc_system");
            db.execSQL("DROP TABLE IF EXISTS annual_program");
            onCreate(db);
            oldVersion = CURRENT_VERSION;
        }
        if (oldVersion < 7) {
            // The version-7 step drops and rebuilds five tables in one transaction. If any
            // statement throws SQLException, setTransactionSuccessful is not reached and
            // endTransaction ends the block without committing it; the exception is only logged,
            // not rethrown, so the later steps still run.
            db.beginTransaction();
            try {
                db.execSQL("DROP TABLE IF EXISTS news_list");
                db.execSQL("DROP TABLE IF EXISTS app_market");
                db.execSQL("DROP TABLE IF EXISTS hc_system");
                db.execSQL("DROP TABLE IF EXISTS annual_program");
                db.execSQL("DROP TABLE IF EXISTS app_newscolumns");
                createMarketTables(db);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                HcLogger.D("HcMarketDatabaseHelper SQLException error ============================== " + e.getMessage());
            } finally {
                db.endTransaction();
            }
            // oldVersion moves to 7 whether or not the block above committed.
            oldVersion = 7;
        }
        // Version 8 only adds app_log; existing tables and their rows are untouched.
        if (oldVersion < 8) {
            createAppLogTable(db);
            oldVersion = 8;
        }
        // Any oldVersion the steps above did not leave at CURRENT_VERSION gets all nine tables
        // dropped and the schema rebuilt from onCreate.
        if (oldVersion != CURRENT_VERSION) {
            db.execSQL("DROP TABLE IF EXISTS app_market");
            db.execSQL("DROP TABLE IF EXISTS app_newscolumns");
            db.execSQL("DROP TABLE IF EXISTS doc_record");
            db.execSQL("DROP TABLE IF EXISTS doc_recordDetail");
            db.execSQL("DROP TABLE IF EXISTS hc_contacts");
            db.execSQL("DROP TABLE IF EXISTS hc_system");
            db.execSQL("DROP TABLE IF EXISTS annual_program");
            db.execSQL("DROP TABLE IF EXISTS news_list");
            db.execSQL("DROP TABLE IF EXISTS app_log");
            onCreate(db);
            createAppLogTable(db);
        }
    }

    private void createNewsListTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE news_list(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "content_type INTEGER," +
                "account TEXT," +
                "news_address TEXT," +
                "news_column_id TEXT," +
                "news_content TEXT," +
                "news_content_uri TEXT," +
                "news_data TEXT," +
                "news_icon_uri TEXT," +
                "news_id TEXT," +
                "news_title TEXT," +
                "news_pic_count INTEGER," +
                "scroll INTEGER DEFAULT 0" +
                ");");
    }

    /**
     * Recreates exactly the five tables the version-7 step drops, with definitions copied from
     * onCreate. Plain CREATE TABLE is used, so each table must be absent first, which the drops
     * before the call ensure.
     */
    private void createMarketTables(SQLiteDatabase db) {
     		db.execSQL("CREATE TABLE app_market(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +//自增的id
                    "app_id TEXT," +
                    "app_name TEXT," +
                    "app_version TEXT," +
                    "app_category INTEGER," +//分类id
                    "app_icon TEXT," +
                    "app_order_all INTEGER," +
                    "app_order_category INTEGER," +
                    "app_order_server INTEGER," +
                    "app_package TEXT," +//安装应用的包名
                    "app_size INTEGER," +
                    "app_state INTEGER," +
                    "app_url TEXT," +
                    "app_type INTEGER," +
                    "app_used INTEGER," +
                    "account TEXT," +
                    "app_category_name TEXT" +//分类名称
                    ");");
            db.execSQL("CREATE TABLE hc_system(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "type INTEGER," +
                    "content_id TEXT," +
                    "app_id TEXT," +
                    "content TEXT," +
                    "date TEXT," +
                    "read INTEGER," +
                    "account TEXT," +
                    "title TEXT" +
                    ");");
            db.execSQL("CREATE TABLE annual_program(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "type INTEGER," +
                    "score INTEGER," +
                    "content TEXT," +
                    "program_id TEXT," +
                    "account TEXT," +
                    "title TEXT," +
                    "annual_id TEXT" +
                    ");");
            db.execSQL("CREATE TABLE news_list(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "content_type INTEGER," +
                    "account TEXT," +
                    "news_address TEXT," +
                    "news_column_id TEXT," +
                    "news_content TEXT," +
                    "news_content_uri TEXT," +
                    "news_data TEXT," +
                    "news_icon_uri TEXT," +
                    "news_id TEXT," +
                    "news_title TEXT," +
                    "news_pic_count INTEGER," +
                    "scroll INTEGER DEFAULT 0" +
                    ");");
            db.execSQL("CREATE TABLE app_newscolumns(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "newsid TEXT," +
                    "type INTEGER DEFAULT -1," +
                    "contenttype INTEGER DEFAULT -1," +
                    "isscrolltopic INTEGER DEFAULT -1," +
                    "account TEXT," +
                    "name TEXT," +
                    "column_type INTEGER" +
                    ");");
    }

    /**
     * Shared by onCreate and the version-8 upgrade step; plain CREATE TABLE raises SQLException if
     * app_log already exists, so the table must be new or just dropped when this runs.
     */
    private void createAppLogTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE app_log(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type INTEGER," +
                "app_id TEXT," +
                "end_time TEXT," +
                "imei TEXT," +
                "account TEXT," +
                "start_time TEXT," +
                "version TEXT" +
                ");");
    }
}

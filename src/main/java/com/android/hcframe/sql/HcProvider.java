/*
 * Serves eight SQLite tables to other components through content URIs, where each table is reached
 * either as a whole collection or as a single row addressed by a numeric id. A static initializer
 * resolves the authority once, then registers the URI patterns and builds the public URIs from it.
 * The query, getType, insert, delete and update methods each turn the matched code into a table
 * name, plus an _id filter for single-row codes. Every call obtains its database from the helper
 * created in onCreate. Changes are announced to the content resolver so that cursors registered by
 * query can refresh.
 */
package com.android.hcframe.sql;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.android.hcframe.HcLogger;

import java.util.Properties;

/**
 * Match codes follow one scheme: a collection has a code from 1 to 8, and the single-row form of
 * the same table uses that code times ten, for example 8 for news_list and 80 for news_list/#. A
 * new table needs a new pair of codes, a matcher entry and a case in each switch below.
 */
public class HcProvider extends ContentProvider {
	private static final int ANNUAL_PROGRAM_CODE = 7; // 企业年度发展计划
	private static final int ANNUAL_PROGRAM_ID_CODE = 70; 
	
	private static final int NEWS_LIST_CODE = 8; // 新闻列表
	private static final int NEWS_LIST_ID_CODE = 80;

	/**
	 * getType returns the DIR type for a collection code and the ITEM type for a single-row code;
	 * each pair differs only in the cursor.dir or cursor.item prefix.
	 */
	private static final String MIME_APP_MARKET_ITEM = "vnd.android.cursor.item/app_market"; // 只取一条数据
	private static final String MIME_APP_MARKET_DIR = "vnd.android.cursor.dir/app_market"; // 数据集合
	private static final String MIME_HC_SYSTEM_ITEM = "vnd.android.cursor.item/hc_system"; // 只取一条数据
	private static final String MIME_HC_SYSTEM_DIR = "vnd.android.cursor.dir/hc_system"; // 数据集合
	private static final String MIME_APP_NEWSCOLUMNS_ITEM = "vnd.android.cursor.item/app_newscolumns"; // 只取一条数据
	private static final String MIME_APP_NEWSCOLUMNS_DIR = "vnd.android.cursor.dir/app_newscolumns"; // 数据集合
	private static final String MIME_DOC_RECORD_ITEM = "vnd.android.cursor.item/doc_record"; // 只取一条数据
	private static final String MIME_DOC_RECORD_DIR = "vnd.android.cursor.dir/doc_record"; // 数据集合
	private static final String MIME_DOC_RECORD_DETAIL_ITEM = "vnd.android.cursor.item/doc_recordDetail"; // 只取一条数据
	private static final String MIME_DOC_RECORD_DETAIL_DIR = "vnd.android.cursor.dir/doc_recordDetail"; // 数据集合
	private static final String MIME_HC_CONTACTS_ITEM = "vnd.android.cursor.item/hc_contacts"; // 只取一条数据
	private static final String MIME_HC_CONTACTS_DIR = "vnd.android.cursor.dir/hc_contacts"; // 数据集合
	private static final String MIME_ANNUAL_PROGRAM_ITEM = "vnd.android.cursor.item/annual_program"; // 只取一条数据
	private static final String MIME_ANNUAL_PROGRAM_DIR = "vnd.android.cursor.dir/annual_program"; // 数据集合
	private static final String MIME_NEWS_LIST_ITEM = "vnd.android.cursor.item/news_list"; // 只取一条数据
	private static final String MIME_NEWS_LIST_DIR = "vnd.android.cursor.dir/news_list"; // 数据集合

	/**
	 * Used when the config resource cannot be read or does not define PROVIDER_AUTHORITY.
	 */
	private static final String DEFAULT_AUTHORITY = "valvanex.com.water_industry.HcProvider";
	
	private static final int APP_MARKET_CODE = 1;
	private static final int APP_MARKET_ID_CODE = 10;

	private static final int HC_SYSTEM_CODE = 2;
	private static final int HC_SYSTEM_ID_CODE = 20;
	
	private static final int APP_NEWSCOLUMNS_CODE = 3;
	private static final int APP_NEWSCOLUMNS_ID_CODE = 30;
	
	private static final int DOC_RECORD_CODE = 4;
	private static final int DOC_RECORD_ID_CODE = 40;
	
	private static final int DOC_RECORD_DETAIL_CODE = 5;
	private static final int DOC_RECORD_DETAIL_ID_CODE = 50;
	
	private static final int HC_CONTACTS_CODE = 6;
	private static final int HC_CONTACTS_ID_CODE = 60;
	
	/**
	 * Set in onCreate and used by every data method; the helper class decides the schema and the
	 * database file.
	 */
	private SQLiteOpenHelper dbHelper;

	/**
	 * Written only by the static initializer, before the matcher entries and public URIs are built
	 * from it.
	 */
	private static String authority = DEFAULT_AUTHORITY;
	/**
	 * NO_MATCH makes match() return -1 for an unregistered URI, which falls into the default
	 * branch of each switch.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	/**
	 * These are final fields assigned in the static block, so they always carry the same authority
	 * that the matcher was registered with.
	 */
	public static final Uri CONTENT_URI;
	public static final Uri APP_MARKET_URI;
	public static final Uri APP_INSTALL_URI;
	public static final Uri APP_NEWSCOLUMNS_URI;
	public static final Uri DOC_RECORD_URI;
	public static final Uri DOC_RECORD_DETAIL_URI;
	public static final Uri HC_CONTACTS_URI;
	public static final Uri HC_SYSTEM_URI;
	public static final Uri ANNUAL_PROGRAM_URI;
	public static final Uri NEWS_LIST_URI;
	
	static {
		// The authority may be overridden by the bundled config properties
		Properties properties = new Properties();
		// getResourceAsStream returns null when the file is absent, and Properties.load then
		// throws; that exception is caught below like any read failure.
		try {
			properties.load(Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("com/android/hcframe/config/config.properties"));
			// A property file without the key also yields the default authority.
			authority = properties.getProperty("PROVIDER_AUTHORITY", DEFAULT_AUTHORITY);
		} catch (Exception e1) {
			// The default is set again here because an exception may leave the value unassigned
			// from the load step.
			authority = DEFAULT_AUTHORITY;
		}
		HcLogger.D("HcProvider static AUTHORITY = " + authority);
		// The "#" wildcard matches only a numeric path segment, so a URI like app_market/abc gets
		// no match at all.
		uriMatcher.addURI(authority, "app_market", APP_MARKET_CODE);
		uriMatcher.addURI(authority, "app_market/#", APP_MARKET_ID_CODE);
		uriMatcher.addURI(authority, "hc_system", HC_SYSTEM_CODE);
		uriMatcher.addURI(authority, "hc_system/#", HC_SYSTEM_ID_CODE);
		
		uriMatcher.addURI(authority, "app_newscolumns", APP_NEWSCOLUMNS_CODE);
		uriMatcher.addURI(authority, "app_newscolumns/#", APP_NEWSCOLUMNS_ID_CODE);
		
		uriMatcher.addURI(authority, "doc_record", DOC_RECORD_CODE);
		uriMatcher.addURI(authority, "doc_record/#", DOC_RECORD_ID_CODE);
		
		uriMatcher.addURI(authority, "doc_recordDetail", DOC_RECORD_DETAIL_CODE);
		uriMatcher.addURI(authority, "doc_recordDetail/#", DOC_RECORD_DETAIL_ID_CODE);
		
		uriMatcher.addURI(authority, "hc_contacts", HC_CONTACTS_CODE);
		uriMatcher.addURI(authority, "hc_contacts/#", HC_CONTACTS_ID_CODE);
		
		uriMatcher.addURI(authority, "annual_program", ANNUAL_PROGRAM_CODE);
		uriMatcher.addURI(authority, "annual_program/#", ANNUAL_PROGRAM_ID_CODE);
		uriMatcher.addURI(authority, "news_list", NEWS_LIST_CODE);
		uriMatcher.addURI(authority, "news_list/#", NEWS_LIST_ID_CODE);
		
		// CONTENT_URI is the bare authority with no table path, so the matcher does not resolve it
		// to any code.
		CONTENT_URI = Uri.parse("content://" + authority);
		APP_MARKET_URI = Uri.parse("content://" + authority + "/app_market");
		APP_INSTALL_URI = Uri.parse("content://" + authority + "/app_install");
		APP_NEWSCOLUMNS_URI = Uri.parse("content://" + authority + "/app_newscolumns");
		DOC_RECORD_URI = Uri.parse("content://" + authority + "/doc_record");
		DOC_RECORD_DETAIL_URI = Uri.parse("content://" + authority + "/doc_recordDetail");
		HC_CONTACTS_URI = Uri.parse("content://" + authority + "/hc_contacts");	
		HC_SYSTEM_URI = Uri.parse("content://" + authority + "/hc_system");
		ANNUAL_PROGRAM_URI = Uri.parse("content://" + authority + "/annual_program");
		NEWS_LIST_URI = Uri.parse("content://" + authority + "/news_list");
	}

	public HcProvider() {

	}

	@Override
	public boolean onCreate() {
		// Returning true tells the framework the provider loaded; the helper opens the database
		// only when a method asks for it.
		dbHelper = new MarketDatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// A fresh builder per call, so table and where state never carry over between queries.
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
		int match = uriMatcher.match(uri);
		switch (match) {
		case APP_MARKET_CODE:
			qBuilder.setTables("app_market");
			break;
		case HC_SYSTEM_CODE:
			qBuilder.setTables("hc_system");
			break;
		case APP_NEWSCOLUMNS_CODE:
			qBuilder.setTables("app_newscolumns");
			break;
		case DOC_RECORD_CODE:
			qBuilder.setTables("doc_record");
			break;
		case DOC_RECORD_DETAIL_CODE:
			qBuilder.setTables("doc_recordDetail");
			break;
		case HC_CONTACTS_CODE:
			qBuilder.setTables("hc_contacts");
			break;
		case ANNUAL_PROGRAM_CODE:
			qBuilder.setTables("annual_program");
			break;
		case NEWS_LIST_CODE:
			qBuilder.setTables("news_list");
			break;
		// Single-row cases add an _id clause that the builder ANDs with any caller selection. For
		// news_list/42 with selection "title=?", the SQL filter becomes _id=42 AND (title=?). The
		// segment is only digits because the matcher pattern used "#".
		case APP_MARKET_ID_CODE:
			qBuilder.setTables("app_market");
			qBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case HC_SYSTEM_ID_CODE:
			qBuilder.setTables("hc_system");
			qBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case APP_NEWSCOLUMNS_ID_CODE:
			qBuilder.setTables("app_newscolumns");
			qBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case DOC_RECORD_ID_CODE:
			qBuilder.setTables("doc_record");
			qBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case DOC_RECORD_DETAIL_ID_CODE:
			qBuilder.setTables("doc_recordDetail");
			qBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case HC_CONTACTS_ID_CODE:
			qBuilder.setTables("hc_contacts");
			qBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case ANNUAL_PROGRAM_ID_CODE:
			qBuilder.setTables("annual_program");
			qBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case NEWS_LIST_ID_CODE:
			qBuilder.setTables("news_list");
			qBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		default:
			break;
		}
		// Group-by and having are always null here, so callers can only project, filter and sort.
		Cursor result = qBuilder.query(dbHelper.getWritableDatabase(),
				projection, selection, selectionArgs, null, null, sortOrder);
		// Registers the cursor on the request URI, so a later notifyChange on that URI, or on a
		// URI below it, marks the cursor's data as changed.
		result.setNotificationUri(getContext().getContentResolver(), uri);
		return result;
	}

	@Override
	public String getType(Uri uri) {
		String result;
		// The returned MIME type depends only on the match code and never on the database, so no
		// table is touched here.
		int match = uriMatcher.match(uri);
		switch (match) {
		case APP_MARKET_CODE:
			result = MIME_APP_MARKET_DIR;
			break;
		case HC_SYSTEM_CODE:
			result = MIME_HC_SYSTEM_DIR;
			break;
		case APP_NEWSCOLUMNS_CODE:
			result = MIME_APP_NEWSCOLUMNS_DIR;
			break;
		case DOC_RECORD_CODE:
			result = MIME_DOC_RECORD_DIR;
			break;
		case DOC_RECORD_DETAIL_CODE:
			result = MIME_DOC_RECORD_DETAIL_DIR;
			break;
		case HC_CONTACTS_CODE:
			result = MIME_HC_CONTACTS_DIR;
			break;
		case ANNUAL_PROGRAM_CODE:
			result = MIME_ANNUAL_PROGRAM_DIR;
			break;
		case NEWS_LIST_CODE:
			result = MIME_NEWS_LIST_DIR;
			break;
		case APP_MARKET_ID_CODE:
			result = MIME_APP_MARKET_ITEM;
			break;
		case HC_SYSTEM_ID_CODE:
			result = MIME_HC_SYSTEM_ITEM;
			break;
		case APP_NEWSCOLUMNS_ID_CODE:
			result = MIME_APP_NEWSCOLUMNS_ITEM;
			break;
		case DOC_RECORD_ID_CODE:
			result = MIME_DOC_RECORD_ITEM;
			break;
		case DOC_RECORD_DETAIL_ID_CODE:
			result = MIME_DOC_RECORD_DETAIL_ITEM;
			break;
		case HC_CONTACTS_ID_CODE:
			result = MIME_HC_CONTACTS_ITEM;
			break;
		case ANNUAL_PROGRAM_ID_CODE:
			result = MIME_ANNUAL_PROGRAM_ITEM;
			break;
		case NEWS_LIST_ID_CODE:
			result = MIME_NEWS_LIST_ITEM;
			break;
		// An unregistered URI is rejected here, unlike in query, which does not check.
		default:
			throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
		}
		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int match = uriMatcher.match(uri);
		// Only the eight collection codes are accepted; inserting at an id URI such as news_list/5
		// throws, because the row id comes from the database.
		if (match != APP_MARKET_CODE && match != HC_SYSTEM_CODE 
				&& match != APP_NEWSCOLUMNS_CODE 
				&& match != DOC_RECORD_CODE
				&& match != DOC_RECORD_DETAIL_CODE
				&& match != HC_CONTACTS_CODE
				&& match != ANNUAL_PROGRAM_CODE
				&& match != NEWS_LIST_CODE) {
			throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
		}
		Uri result = null;
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();

		// Stays -1 if SQLiteDatabase.insert reports a failure, and the method then returns null.
		long id = -1;
		switch (match) {
		case APP_MARKET_CODE:
			id = sqlDB.insert("app_market", null, values);
			break;
		case HC_SYSTEM_CODE:
			id = sqlDB.insert("hc_system", null, values);
			break;
		case APP_NEWSCOLUMNS_CODE:
			id = sqlDB.insert("app_newscolumns", null, values);
			break;
		case DOC_RECORD_CODE:
			id = sqlDB.insert("doc_record", null, values);
			break;
		case DOC_RECORD_DETAIL_CODE:
			id = sqlDB.insert("doc_recordDetail", null, values);
			break;
		case HC_CONTACTS_CODE:
			id = sqlDB.insert("hc_contacts", null, values);
			break;
		case ANNUAL_PROGRAM_CODE:
			id = sqlDB.insert("annual_program", null, values);
			break;
		case NEWS_LIST_CODE:
			id = sqlDB.insert("news_list", null, values);
			break;
		default:
			break;
		}
		if (id > 0) {
			result = ContentUris.withAppendedId(uri, id);
			// Only the new row's URI is notified, which also reaches observers registered with
			// descendants enabled on the collection URI.
			getContext().getContentResolver().notifyChange(result, null);
		}
		return result;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int match = uriMatcher.match(uri);
		// Every reachable path either overwrites this value with the row count from
		// SQLiteDatabase.delete or throws.
		int result = -1;
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		switch (match) {
		case APP_MARKET_CODE:
			result = sqlDB.delete("app_market", selection,
					selectionArgs);
			break;
		case HC_SYSTEM_CODE:
			result = sqlDB.delete("hc_system", selection,
					selectionArgs);
			break;
		case APP_NEWSCOLUMNS_CODE:
			result = sqlDB.delete("app_newscolumns", selection,
					selectionArgs);
			break;
		case DOC_RECORD_CODE:
			result = sqlDB.delete("doc_record", selection,
					selectionArgs);
			break;
		case DOC_RECORD_DETAIL_CODE:
			result = sqlDB.delete("doc_recordDetail", selection,
					selectionArgs);
			break;
		case HC_CONTACTS_CODE:
			result = sqlDB.delete("hc_contacts", selection,
					selectionArgs);
			break;
		case ANNUAL_PROGRAM_CODE:
			result = sqlDB.delete("annual_program", selection,
					selectionArgs);
			break;
		case NEWS_LIST_CODE:
			result = sqlDB.delete("news_list", selection,
					selectionArgs);
			break;
		// Each single-row case repeats one pattern: the id alone when there is no selection, or
		// the caller's selection in parentheses ANDed with the id. With id 5 and selection "a=? or
		// b=?" the clause is "(a=? or b=?) and _id=5". The parentheses keep the OR inside the
		// caller's clause.
		case APP_MARKET_ID_CODE: {
			String id = uri.getLastPathSegment();
			// TextUtils.isEmpty treats both null and "" as no selection; selectionArgs are then
			// dropped because the clause has no placeholders.
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.delete("app_market",
						"_id=" + id, null);
			} else {
				result = sqlDB.delete("app_market",
						"(" + selection + ") and _id=" + id, selectionArgs);
			}
		}
			break;
		case HC_SYSTEM_ID_CODE: {
			String install_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.delete("hc_system",
						"_id=" + install_id, null);
			} else {
				result = sqlDB.delete("hc_system",
						"(" + selection + ") and _id=" + install_id, selectionArgs);
			}
		}
			break;
		case APP_NEWSCOLUMNS_ID_CODE: {
			String news_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.delete("app_newscolumns",
						"_id=" + news_id, null);
			} else {
				result = sqlDB.delete("app_newscolumns",
						"(" + selection + ") and _id=" + news_id, selectionArgs);
			}
		}
			break;
		case DOC_RECORD_ID_CODE: {
			String dataId = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.delete("doc_record",
						"_id=" + dataId, null);
			} else {
				result = sqlDB.delete("doc_record",
						"(" + selection + ") and _id=" + dataId, selectionArgs);
			}
		}
			break;
		case DOC_RECORD_DETAIL_ID_CODE: {
			String dataDetailId = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.delete("doc_recordDetail",
						"_id=" + dataDetailId, null);
			} else {
				result = sqlDB.delete("doc_recordDetail",
						"(" + selection + ") and _id=" + dataDetailId, selectionArgs);
			}
		}
			break;
		case  HC_CONTACTS_ID_CODE: {
			String contacts_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.delete("hc_contacts",
						"_id=" + contacts_id, null);
			} else {
				result = sqlDB.delete("hc_contacts",
						"(" + selection + ") and _id=" + contacts_id, selectionArgs);
			}
		}
			break;
		case  ANNUAL_PROGRAM_ID_CODE: {
			String program_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.delete("annual_program",
						"_id=" + program_id, null);
			} else {
				result = sqlDB.delete("annual_program",
						"(" + selection + ") and _id=" + program_id, selectionArgs);
			}
		}
			break;
		case  NEWS_LIST_ID_CODE: {
			String news_list_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.delete("news_list",
						"_id=" + news_list_id, null);
			} else {
				result = sqlDB.delete("news_list",
						"(" + selection + ") and _id=" + news_list_id, selectionArgs);
			}
		}
			break;
		default: throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
		}
		// Notifies the request URI even when zero rows were deleted; reached only after a
		// recognised code, because the default branch throws.
		getContext().getContentResolver().notifyChange(uri, null);
		return result;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Opened before matching, so an unknown URI still opens the database before the exception
		// below.
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		int result;
		int match = uriMatcher.match(uri);
		// update uses the same routing and the same clause building as delete: a collection code
		// passes the selection through, and an id code adds or ANDs _id.
		switch (match) {
		case APP_MARKET_CODE:
			result = sqlDB.update("app_market", values, selection, selectionArgs);
			break;
		case HC_SYSTEM_CODE:
			result = sqlDB.update("hc_system", values, selection, selectionArgs);
			break;
		case APP_NEWSCOLUMNS_CODE:
			result = sqlDB.update("app_newscolumns", values, selection, selectionArgs);
			break;
		case DOC_RECORD_CODE:
			result = sqlDB.update("doc_record", values, selection, selectionArgs);
			break;
		case DOC_RECORD_DETAIL_CODE:
			result = sqlDB.update("doc_recordDetail", values, selection, selectionArgs);
			break;
		case HC_CONTACTS_CODE:
			result = sqlDB.update("hc_contacts", values, selection, selectionArgs);
			break;
		case ANNUAL_PROGRAM_CODE:
			result = sqlDB.update("annual_program", values, selection, selectionArgs);
			break;
		case NEWS_LIST_CODE:
			result = sqlDB.update("news_list", values, selection, selectionArgs);
			break;
		case APP_MARKET_ID_CODE:
		{
			String id = uri.getLastPathSegment();
			// With no selection the update targets only this id, and selectionArgs are ignored.
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.update("app_market", values,
						"_id=" + id, null);
			} else {
				// With id 7 and selection "state=?", the where becomes "(state=?) and _id=7", and
				// the args still bind to the caller's placeholders.
				result = sqlDB.update("app_market", values,
						"(" + selection + ") and _id=" + id,
						selectionArgs);
			}
		}
			break;
		case HC_SYSTEM_ID_CODE:
		{
			String install_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.update("hc_system", values,
						"_id=" + install_id, null);
			} else {
				result = sqlDB.update("hc_system", values,
						"(" + selection + ") and _id=" + install_id,
						selectionArgs);
			}
		}
			break;
		case APP_NEWSCOLUMNS_ID_CODE:
		{
			String news_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.update("app_newscolumns", values,
						"_id=" + news_id, null);
			} else {
				result = sqlDB.update("app_newscolumns", values,
						"(" + selection + ") and _id=" + news_id,
						selectionArgs);
			}
		}
			break;
		case DOC_RECORD_ID_CODE:
		{
			String dataId = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.update("doc_record", values,
						"_id=" + dataId, null);
			} else {
				result = sqlDB.update("doc_record", values,
						"(" + selection + ") and _id=" + dataId,
						selectionArgs);
			}
		}
			break;
		case DOC_RECORD_DETAIL_ID_CODE:
		{
			String dataDetailId = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.update("doc_recordDetail", values,
						"_id=" + dataDetailId, null);
			} else {
				result = sqlDB.update("doc_recordDetail", values,
						"(" + selection + ") and _id=" + dataDetailId,
						selectionArgs);
			}
		}
			break;
		case HC_CONTACTS_ID_CODE:
		{
			String contacts_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.update("hc_contacts", values,
						"_id=" + contacts_id, null);
			} else {
				result = sqlDB.update("hc_contacts", values,
						"(" + selection + ") and _id=" + contacts_id,
						selectionArgs);
			}
		}
			break;
		case ANNUAL_PROGRAM_ID_CODE:
		{
			String program_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.update("annual_program", values,
						"_id=" + program_id, null);
			} else {
				result = sqlDB.update("annual_program", values,
						"(" + selection + ") and _id=" + program_id,
						selectionArgs);
			}
		}
			break;
		case NEWS_LIST_ID_CODE:
		{
			String news_list_id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				result = sqlDB.update("news_list", values,
						"_id=" + news_list_id, null);
			} else {
				result = sqlDB.update("news_list", values,
						"(" + selection + ") and _id=" + news_list_id,
						selectionArgs);
			}
		}
			break;
		default: throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
		}
		// As in delete, the notification fires for any recognised URI, whatever the affected row
		// count.
		getContext().getContentResolver().notifyChange(uri, null);
		return result;
	}
	
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		// SQLiteOpenHelper hands back the same database object here and inside each insert call,
		// so all inserts run within this transaction.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// A single transaction lets the batch commit together and, with no per-row commits,
		// usually runs much faster than separate inserts.
		db.beginTransaction();
		try {
			for (int i = 0, numValues = values.length; i < numValues; i++) {
				// Each row goes through insert, so an unrecognised URI throws on the first row,
				// and each successful row sends its own change notification.
				insert(uri, values[i]);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// Any exception ends the batch; without setTransactionSuccessful, endTransaction in
			// finally rolls back every row inserted so far.
			return 0;
		} finally {
			// Runs on both the normal and the exception path, so the transaction is always closed.
			db.endTransaction();
		}
		// This is the number of rows submitted; a row for which insert returned null is still
		// counted.
		return values.length;
	}
}

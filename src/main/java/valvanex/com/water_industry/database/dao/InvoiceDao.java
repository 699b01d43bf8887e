/*
 * Stores and reads local payment records, each an invoice id, a pay type, a timestamp and a flag,
 * in the paybill table that PaybillDbHelper creates. insert writes one row, isExist returns the
 * newest row for one invoice id, and getAll returns every row, newest first. The readers depend on
 * how insert stores the time: it is written as the decimal text of DateUtil.getTimeLong() and
 * parsed back with Long.parseLong. The flag is always written as an empty string. Each insert
 * closes the database when it finishes; the two read methods close only their cursor.
 */
package valvanex.com.water_industry.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixletia.lib.util.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

import valvanex.com.water_industry.bean.InvoiceId;
import valvanex.com.water_industry.database.helper.PaybillDbHelper;

public class InvoiceDao {
    private PaybillDbHelper dbHelper;
    private static final String TAG = InvoiceDao.class.getSimpleName();
    public InvoiceDao(PaybillDbHelper dbHelper){
        this.dbHelper = dbHelper;
    }
    /**
     * Returns true once the row has been handed to SQLite without an exception. It returns false,
     * after printing the stack trace, if anything in the try block throws.
     */
    public boolean insert(String invoice_id,String payType){
        SQLiteDatabase _DB = dbHelper.getWritableDatabase();
        try {
            ContentValues _Values = new ContentValues();
            _Values.put(PaybillDbHelper.COLUMN_INVOICE_ID,invoice_id);
            _Values.put(PaybillDbHelper.COLUMN_PAYTYPE,payType);
            _Values.put(PaybillDbHelper.COLUMN_TIME, String.valueOf(DateUtil.getTimeLong()));
            _Values.put(PaybillDbHelper.COLUMN_FLAG,"");
            // The transaction wraps only the single insert. setTransactionSuccessful must run
            // before endTransaction in the finally block, or the row is rolled back. The finally
            // block also runs after the return true statement.
            _DB.beginTransaction();
            _DB.insert(PaybillDbHelper.TABLE_NAME, null, _Values);
            _DB.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            _DB.endTransaction();
            _DB.close();
        }
        return false;
    }

    /**
     * Returns null when no row has this invoice id; otherwise it returns one filled InvoiceId. The
     * id is matched through a bound "?" argument, so it is not spliced into the SQL text.
     */
    public InvoiceId isExist(String invoice_id){
        SQLiteDatabase _DB = dbHelper.getWritableDatabase();
        String[] columns = {PaybillDbHelper.COLUMN_ID,PaybillDbHelper.COLUMN_INVOICE_ID,PaybillDbHelper.COLUMN_PAYTYPE,PaybillDbHelper.COLUMN_TIME,PaybillDbHelper.COLUMN_FLAG};
        String selection = PaybillDbHelper.COLUMN_INVOICE_ID + "=?";
        String[] selectionArgs = {invoice_id};
        String orderBy = PaybillDbHelper.COLUMN_ID + " desc";    //ID的倒序

        Cursor _Cursor = _DB.query(PaybillDbHelper.TABLE_NAME,
                columns,
                selection,
                selectionArgs,
                null,
                null,
                orderBy);
        InvoiceId _InvoiceId = null;
        if (_Cursor != null && _Cursor.getCount() > 0) {
            // The rows are sorted by descending _id, so this single step lands on the most
            // recently inserted row. invoice_id has no unique constraint, so older duplicates can
            // exist, but they are never read here.
            if (_Cursor.moveToNext()) {
                _InvoiceId = new InvoiceId();
                // These column indexes 0 to 4 follow the order of the columns array above, not the
                // order of the table's columns.
                int _id = _Cursor.getInt(0);
                String _invoice_id = _Cursor.getString(1);
                String _paytype = _Cursor.getString(2);
                String _time = _Cursor.getString(3);
                String _flag = _Cursor.getString(4);
                _InvoiceId.id = _id;
                _InvoiceId.invoice_id = _invoice_id;
                _InvoiceId.paytype = _paytype;
                // This needs the time column to hold decimal digits, as insert writes it; any
                // other text throws NumberFormatException.
                _InvoiceId.time = Long.parseLong(_time);
                _InvoiceId.flag = _flag;
            }
        }
        if (_Cursor != null) {
            _Cursor.close();
        }
        return _InvoiceId;
    }

    /**
     * 获取全部的支付信息
     *
     * @return 返回所有的支付信息
     */
    public List<InvoiceId> getAll() {
        SQLiteDatabase _DB = dbHelper.getWritableDatabase();
        String[] columns =new String[]{PaybillDbHelper.COLUMN_ID,PaybillDbHelper.COLUMN_INVOICE_ID,PaybillDbHelper.COLUMN_PAYTYPE,PaybillDbHelper.COLUMN_TIME,PaybillDbHelper.COLUMN_FLAG};
        String orderBy = PaybillDbHelper.COLUMN_ID + " desc";    //ID的倒序

        Cursor _Cursor = _DB.query(PaybillDbHelper.TABLE_NAME,
                columns,
                null,
                null,
                null,
                null,
                orderBy);
        // An empty table gives an empty list, never null.
        List<InvoiceId> list = new ArrayList<>();
        InvoiceId _InvoiceId = null;
        if (_Cursor != null && _Cursor.getCount() > 0) {
            while (_Cursor.moveToNext()) {
                _InvoiceId = new InvoiceId();
                int _id = _Cursor.getInt(0);
                String _invoice_id = _Cursor.getString(1);
                String _paytype = _Cursor.getString(2);
                String _time = _Cursor.getString(3);
                String _flag = _Cursor.getString(4);
                _InvoiceId.id = _id;
                _InvoiceId.invoice_id = _invoice_id;
                _InvoiceId.paytype = _paytype;
                _InvoiceId.time = Long.parseLong(_time);
                _InvoiceId.flag = _flag;
                list.add(_InvoiceId);
            }
        }
        if (_Cursor != null) {
            _Cursor.close();
        }
        return list;
    }
}

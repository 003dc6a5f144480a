/*
 * Implements two medicine queries for Room on the medicine table. getMedicines lists every row for
 * a product id, sorted by product name, and getMedicineByName narrows that to one id and name
 * pair. Both bind their arguments on the calling thread and hand a Callable to Room's coroutine
 * executor. Each row becomes a Medicine with NULL columns kept as null, and the pooled statement
 * is released once the cursor is closed. The two methods repeat the same column list and mapping,
 * so a schema change must be applied to both.
 */
package com.torvetec.sna.utils.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torvetec.sna.utils.Medicine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class MedicineDao_Impl implements MedicineDao {
  /**
   * Database shared by both queries.
   */
  private final RoomDatabase db;

  public MedicineDao_Impl(RoomDatabase db) {
    this.db = db;
  }

  /**
   * Suspend function in Java form: Kotlin passes the Continuation and receives the list or a
   * suspension marker.
   */
  @Override
  public Object getMedicines(final String productid,
      Continuation<? super List<Medicine>> continuation) {
    // Sorting uses SQLite's default binary collation, so uppercase names come first: "Zeera" sorts
    // before "amla".
    final String _sql = "SELECT * FROM medicine where productid = ? ORDER BY productname ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes "productid = ?" match nothing, so a null id returns an empty list.
    if (productid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productid);
    }
    // Cancelling the calling coroutine signals this, which stops the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps the read outside a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Medicine>>() {
      @Override
      public List<Medicine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Each required column is resolved by name; if the table lacks one,
          // IllegalArgumentException is thrown before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIndications = CursorUtil.getColumnIndexOrThrow(_cursor, "indications");
          final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
          final int _cursorIndexOfProductname = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
          final int _cursorIndexOfDose = CursorUtil.getColumnIndexOrThrow(_cursor, "dose");
          final int _cursorIndexOfAnupana = CursorUtil.getColumnIndexOrThrow(_cursor, "anupana");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          // Pre-sized to the row count; no matches gives an empty list, never null.
          final List<Medicine> _result = new ArrayList<Medicine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Medicine _item;
            final Integer _tmpId;
            // The id is boxed so a NULL id is kept as null instead of reading as 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpIndications;
            if (_cursor.isNull(_cursorIndexOfIndications)) {
              _tmpIndications = null;
            } else {
              _tmpIndications = _cursor.getString(_cursorIndexOfIndications);
            }
            final String _tmpProductid;
            if (_cursor.isNull(_cursorIndexOfProductid)) {
              _tmpProductid = null;
            } else {
              _tmpProductid = _cursor.getString(_cursorIndexOfProductid);
            }
            final String _tmpProductname;
            if (_cursor.isNull(_cursorIndexOfProductname)) {
              _tmpProductname = null;
            } else {
              _tmpProductname = _cursor.getString(_cursorIndexOfProductname);
            }
            final String _tmpDose;
            if (_cursor.isNull(_cursorIndexOfDose)) {
              _tmpDose = null;
            } else {
              _tmpDose = _cursor.getString(_cursorIndexOfDose);
            }
            final String _tmpAnupana;
            if (_cursor.isNull(_cursorIndexOfAnupana)) {
              _tmpAnupana = null;
            } else {
              _tmpAnupana = _cursor.getString(_cursorIndexOfAnupana);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            // Argument order must follow the Medicine constructor; both query methods build it the
            // same way.
            _item = new Medicine(_tmpId,_tmpIndications,_tmpProductid,_tmpProductname,_tmpDose,_tmpAnupana,_tmpReference);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and returns the statement to Room's pool on success or failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same mapping as getMedicines but filtered by both id and name, with no ORDER BY, so row order
   * is whatever SQLite returns.
   */
  @Override
  public Object getMedicineByName(final String productid, final String productname,
      Continuation<? super List<Medicine>> continuation) {
    // Names are compared with "=", so matching is exact and case-sensitive under the default
    // collation: "Amla" does not match "amla".
    final String _sql = "SELECT * FROM medicine where productid = ? and productname = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productid);
    }
    // The second placeholder takes the name; swapping the two bindings would compare the id column
    // with the name.
    _argIndex = 2;
    if (productname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productname);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Medicine>>() {
      @Override
      public List<Medicine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIndications = CursorUtil.getColumnIndexOrThrow(_cursor, "indications");
          final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
          final int _cursorIndexOfProductname = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
          final int _cursorIndexOfDose = CursorUtil.getColumnIndexOrThrow(_cursor, "dose");
          final int _cursorIndexOfAnupana = CursorUtil.getColumnIndexOrThrow(_cursor, "anupana");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final List<Medicine> _result = new ArrayList<Medicine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Medicine _item;
            final Integer _tmpId;
            // isNull is checked before each read so SQL NULL stays null in the Medicine.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpIndications;
            if (_cursor.isNull(_cursorIndexOfIndications)) {
              _tmpIndications = null;
            } else {
              _tmpIndications = _cursor.getString(_cursorIndexOfIndications);
            }
            final String _tmpProductid;
            if (_cursor.isNull(_cursorIndexOfProductid)) {
              _tmpProductid = null;
            } else {
              _tmpProductid = _cursor.getString(_cursorIndexOfProductid);
            }
            final String _tmpProductname;
            if (_cursor.isNull(_cursorIndexOfProductname)) {
              _tmpProductname = null;
            } else {
              _tmpProductname = _cursor.getString(_cursorIndexOfProductname);
            }
            final String _tmpDose;
            if (_cursor.isNull(_cursorIndexOfDose)) {
              _tmpDose = null;
            } else {
              _tmpDose = _cursor.getString(_cursorIndexOfDose);
            }
            final String _tmpAnupana;
            if (_cursor.isNull(_cursorIndexOfAnupana)) {
              _tmpAnupana = null;
            } else {
              _tmpAnupana = _cursor.getString(_cursorIndexOfAnupana);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            _item = new Medicine(_tmpId,_tmpIndications,_tmpProductid,_tmpProductname,_tmpDose,_tmpAnupana,_tmpReference);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Release comes after close, and the statement is not reused once released.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because these queries use no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

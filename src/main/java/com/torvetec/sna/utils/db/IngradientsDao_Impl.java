/*
 * Implements the ingredient lookup for Room. getIngradients binds a product id and a product name
 * into one SELECT on the ingradients table, runs it through Room's coroutine executor and turns
 * each row into an Ingradients object. The query is built on the calling thread, while the cursor
 * is read inside the Callable that Room runs. The pooled statement is released only after that
 * read finishes. SQL NULL columns stay null in the objects rather than becoming zero or empty
 * text.
 */
package com.torvetec.sna.utils.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torvetec.sna.utils.Ingradients;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class IngradientsDao_Impl implements IngradientsDao {
  /**
   * Database that every query in this class runs against.
   */
  private final RoomDatabase db;

  public IngradientsDao_Impl(RoomDatabase db) {
    this.db = db;
  }

  /**
   * A Kotlin suspend function seen from Java: it takes the Continuation and returns either the
   * list or a suspension marker.
   */
  @Override
  public Object getIngradients(final String productid, final String name,
      Continuation<? super List<Ingradients>> continuation) {
    final String _sql = "SELECT * FROM ingradients where productid = ? and productname = ?";
    // Acquires a pooled statement sized for the two placeholders; the bind indexes below start at
    // 1, as SQLite requires.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and "productid = NULL" is never true, so a null argument
    // yields an empty list rather than an error.
    if (productid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productid);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Lets cancelling the coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query does not run inside a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Ingradients>>() {
      @Override
      public List<Ingradients> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up once per query; a missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIngradients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingradients");
          final int _cursorIndexOfChoorna = CursorUtil.getColumnIndexOrThrow(_cursor, "choorna");
          final int _cursorIndexOfBhavanaDravya = CursorUtil.getColumnIndexOrThrow(_cursor, "Bhavana_dravya");
          final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
          final int _cursorIndexOfProductname = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
          final int _cursorIndexOfDravadravya = CursorUtil.getColumnIndexOrThrow(_cursor, "dravadravya");
          final int _cursorIndexOfPrakshepaChoorna = CursorUtil.getColumnIndexOrThrow(_cursor, "prakshepa_choorna");
          final int _cursorIndexOfMadhuradravya = CursorUtil.getColumnIndexOrThrow(_cursor, "madhuradravya");
          final int _cursorIndexOfSneham = CursorUtil.getColumnIndexOrThrow(_cursor, "sneham");
          final int _cursorIndexOfKalkam = CursorUtil.getColumnIndexOrThrow(_cursor, "kalkam");
          final int _cursorIndexOfPatrapakam = CursorUtil.getColumnIndexOrThrow(_cursor, "patrapakam");
          // Sized from the row count so the list need not grow; zero matching rows give an empty
          // list.
          final List<Ingradients> _result = new ArrayList<Ingradients>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Ingradients _item;
            // Integer rather than int so a NULL id stays null; getInt alone cannot tell NULL from
            // 0, hence the isNull check.
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpIngradients;
            if (_cursor.isNull(_cursorIndexOfIngradients)) {
              _tmpIngradients = null;
            } else {
              _tmpIngradients = _cursor.getString(_cursorIndexOfIngradients);
            }
            final String _tmpChoorna;
            if (_cursor.isNull(_cursorIndexOfChoorna)) {
              _tmpChoorna = null;
            } else {
              _tmpChoorna = _cursor.getString(_cursorIndexOfChoorna);
            }
            final String _tmpBhavana_dravya;
            if (_cursor.isNull(_cursorIndexOfBhavanaDravya)) {
              _tmpBhavana_dravya = null;
            } else {
              _tmpBhavana_dravya = _cursor.getString(_cursorIndexOfBhavanaDravya);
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
            final String _tmpDravadravya;
            if (_cursor.isNull(_cursorIndexOfDravadravya)) {
              _tmpDravadravya = null;
            } else {
              _tmpDravadravya = _cursor.getString(_cursorIndexOfDravadravya);
            }
            final String _tmpPrakshepa_choorna;
            if (_cursor.isNull(_cursorIndexOfPrakshepaChoorna)) {
              _tmpPrakshepa_choorna = null;
            } else {
              _tmpPrakshepa_choorna = _cursor.getString(_cursorIndexOfPrakshepaChoorna);
            }
            final String _tmpMadhuradravya;
            if (_cursor.isNull(_cursorIndexOfMadhuradravya)) {
              _tmpMadhuradravya = null;
            } else {
              _tmpMadhuradravya = _cursor.getString(_cursorIndexOfMadhuradravya);
            }
            final String _tmpSneham;
            if (_cursor.isNull(_cursorIndexOfSneham)) {
              _tmpSneham = null;
            } else {
              _tmpSneham = _cursor.getString(_cursorIndexOfSneham);
            }
            final String _tmpKalkam;
            if (_cursor.isNull(_cursorIndexOfKalkam)) {
              _tmpKalkam = null;
            } else {
              _tmpKalkam = _cursor.getString(_cursorIndexOfKalkam);
            }
            final String _tmpPatrapakam;
            if (_cursor.isNull(_cursorIndexOfPatrapakam)) {
              _tmpPatrapakam = null;
            } else {
              _tmpPatrapakam = _cursor.getString(_cursorIndexOfPatrapakam);
            }
            // Values are passed in constructor order, so reordering the Ingradients parameters
            // means changing this call too.
            _item = new Ingradients(_tmpId,_tmpIngradients,_tmpChoorna,_tmpBhavana_dravya,_tmpProductid,_tmpProductname,_tmpDravadravya,_tmpPrakshepa_choorna,_tmpMadhuradravya,_tmpSneham,_tmpKalkam,_tmpPatrapakam);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when mapping throws, so the cursor is closed and the statement goes back to
          // the pool; the statement must not be touched after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reports that this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

// Stand-in: androidx.room.RoomSQLiteQuery under its minified name; hands on to the real query (a final class).
package m0;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

// Implements SupportSQLiteQuery so that it can be passed to RoomDatabase.query(query, signal).
public final class q_2 implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private q_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    // acquire(sql, argumentCount)
    public static q_2 a(String sql, int argumentCount) {
        return new q_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    // bindString(index, value), arguments in reverse order
    public void p(String value, int index) {
        query.bindString(index, value);
    }

    // release()
    public void e() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}

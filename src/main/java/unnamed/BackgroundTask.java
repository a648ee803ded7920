/*
 * Callable that picks its work by kind and carries three untyped arguments whose meaning depends
 * on that kind. Kind 0 runs a blocking query keyed by an id string against the task holder's
 * source, appends the result to the given list, and returns the record the database finds for that
 * id. Every other kind passes the three arguments to a static method of yads.ut2.
 */
package unnamed;

import android.graphics.Point;
import android.view.Display;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BackgroundTask implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                WorkManagerHolder workManagerHolder = (WorkManagerHolder) first;
                ArrayList arrayList = (ArrayList) second;
                String str = (String) third;
                WorkDatabase workDatabase = workManagerHolder.database;
                TaskHolder taskHolder = workDatabase.w();
                taskHolder.getClass();
                // The getClass() calls act as null checks, so a null holder or id throws before
                // the query runs.
                str.getClass();
                // The query result goes into the caller's list, so the caller gets it even though
                // the return value is only the lookup by id.
                arrayList.addAll((List) WorkStateCodec.executeBlocking(taskHolder.source, true, false, new IdQuery(str, 14)));
                return workDatabase.v().findById(str);
            default:
                return yads.ut2.a((Display) first, (Point) second, (yads.ut2) third);
        }
    }
}

/*
 * Collects the settings for building a WorkDatabase: context, name, executors, flags, callbacks,
 * converters and migrations. The class reference is always WorkDatabase. Write-ahead logging
 * starts enabled, destructive migration is allowed, the journal mode is automatic and the query
 * timeout is -1. addMigrations records every start and end version in migrationPaths, then
 * registers each migration with the container in array order.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class DatabaseBuilder {
    public boolean allowMainThreadQueries;
    public final boolean allowDestructiveMigration = true;
    public final JournalMode journalMode = JournalMode.AUTOMATIC;
    public AdapterListener migrationContainer;
    public boolean multiInstanceInvalidation;
    public final String name;
    public Executor queryExecutor;
    public final long queryTimeoutMillis = -1;
    public Executor transactionExecutor;
    public boolean writeAheadLoggingEnabled;

    public final Context context;
    public final ClassReference klass;
    public final ArrayList callbacks = new ArrayList();
    /**
     * Registry that receives each migration passed to addMigrations.
     */
    public final MigrationContainer migrationRegistry = new MigrationContainer(2);
    public final LinkedHashSet autoMigrationSet = new LinkedHashSet();
    public final LinkedHashSet migrationPaths = new LinkedHashSet();
    public final ArrayList typeConverters = new ArrayList();
    public final ArrayList converterList = new ArrayList();
    public boolean fallbackToDestructiveMigration = false;

    public DatabaseBuilder(Context context, String name) {
        this.writeAheadLoggingEnabled = true;
        this.klass = ClassReferences.of(WorkDatabase.class);
        this.context = context;
        this.name = name;
    }

    public final void addMigrations(Migration... migrations) {
        for (Migration migration : migrations) {
            // Both versions go into a LinkedHashSet, so repeats collapse and first-seen order is
            // kept; for example, migrations 1→2 and 2→3 give {1, 2, 3}.
            this.migrationPaths.add(Integer.valueOf(migration.startVersion));
            this.migrationPaths.add(Integer.valueOf(migration.endVersion));
        }
        // Registration walks a copy of the varargs array, not the caller's array itself.
        Migration[] copyOf = Arrays.copyOf(migrations, migrations.length);
        MigrationContainer migrationContainer = this.migrationRegistry;
        Objects.requireNonNull(migrationContainer);
        for (Migration migration : copyOf) {
            migrationContainer.add(migration);
        }
    }
}

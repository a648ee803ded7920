/*
 * Bundles three captured values and an integer tag into one object that implements many callback
 * interfaces, so each callback method casts first, second and third to the types that its tag
 * expects. The event store path starts in execute, which runs tag 5 inside a transaction to write
 * an event and then schedules delivery. Tag 6 turns a cursor of event rows into persisted events,
 * and tag 7 builds a snapshot of dropped-event counts and storage size. The other methods handle a
 * completer attachment, a consent update success and a payment result, and each reads the fields
 * in fixed roles.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zzj;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.rustore.sdk.billingclient.model.purchase.PaymentResult;

public final class TaggedCallback implements Callback, Task, Functions, SuccessCallback, SuccessListener, yads.ConsentInfoListener, FunctionWithThrowable, yads.CompleterAttacher {
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Selects the branch in apply and attachCompleter; the fields mean nothing without it, and a
     * tag that does not match the stored objects makes the casts fail with ClassCastException.
     */
    public final int tag;

    /**
     * In this store-event form the event goes into third and the context into second, which are
     * the slots that the tag 5 branch of apply reads them from.
     */
    public TaggedCallback(SqliteEventStore store, Object event, TransportContext transportContext, int tag) {
        this.tag = tag;
        this.first = store;
        this.third = event;
        this.second = transportContext;
    }

    public TaggedCallback(Object first, Object second, Object third, int tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void accept(Object object) {
        // Passes the loader in first, the string in second and the function in third, together
        // with the received string, to FormLoader.show.
        yads.FormLoader.show(((yads.FormLoader)this.first), ((String)this.second), ((Function)this.third), ((String)object));
    }

    @Override  // io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
    public Object apply(Object object) {
        LogEventDroppedReason logEventDroppedReason;
        int tag = this.tag;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch(tag) {
            case 5: {
                // Stores one event, splitting payloads larger than a row into event_payloads chunks
                SqliteEventStore sqliteEventStore3 = (SqliteEventStore)obj4;
                EventInternal eventInternal1 = (EventInternal)obj2;
                TransportContext transportContext2 = (TransportContext)obj3;
                SQLiteDatabase database = (SQLiteDatabase)object;
                long pageCount = sqliteEventStore3.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = sqliteEventStore3.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                EventStoreConfig eventStoreConfig = sqliteEventStore3.config;
                // Current file size is page size times page count, for example 4096-byte pages
                // times 2,500 pages gives 10,240,000 bytes; once that reaches
                // maxStorageSizeInBytes, one CACHE_FULL drop is recorded for this transport and -1
                // is returned before any row is written.
                if(pageSize * pageCount >= eventStoreConfig.maxStorageSizeInBytes) {
                    sqliteEventStore3.recordDropped(1L, LogEventDroppedReason.CACHE_FULL, eventInternal1.transportName);
                    return -1L;
                }
                // Reuses the existing transport_contexts row for this context, or inserts one with
                // next_request_ms 0; extras are stored Base64-encoded only when they are present.
                Long contextId = SqliteEventStore.findContextId(database, transportContext2);
                long contextRowId;
                if(contextId != null) {
                    contextRowId = contextId;
                }
                else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", transportContext2.backendName);
                    contentValues.put("priority", Integer.valueOf(PriorityMapper.toValue(transportContext2.priority)));
                    contentValues.put("next_request_ms", 0);
                    if(transportContext2.extras != null) {
                        contentValues.put("extras", Base64.encodeToString(transportContext2.extras, 0));
                    }
                    contextRowId = database.insert("transport_contexts", null, contentValues);
                }
                EncodedPayload encodedPayload = eventInternal1.payload;
                // Payloads up to maxBlobByteSizePerRow stay in the events row, while larger ones
                // leave an empty payload there and are written as chunks below, keyed by the new
                // event id.
                boolean inline = encodedPayload.bytes.length <= eventStoreConfig.maxBlobByteSizePerRow;
                ContentValues contentValues1 = new ContentValues();
                contentValues1.put("context_id", Long.valueOf(contextRowId));
                contentValues1.put("transport_name", eventInternal1.transportName);
                contentValues1.put("timestamp_ms", Long.valueOf(eventInternal1.timestampMs));
                contentValues1.put("uptime_ms", Long.valueOf(eventInternal1.uptimeMs));
                contentValues1.put("payload_encoding", eventInternal1.payload.encoding.name);
                contentValues1.put("code", eventInternal1.code);
                contentValues1.put("num_attempts", 0);
                contentValues1.put("inline", Boolean.valueOf(inline));
                contentValues1.put("payload", (inline ? eventInternal1.payload.bytes : new byte[0]));
                long id = database.insert("events", null, contentValues1);
                if(!inline) {
                    int bytesPerRow = eventStoreConfig.maxBlobByteSizePerRow;
                    // Example: 2,500 bytes with 1,000 per row gives ceil(2.5) = 3 chunks, copied
                    // from [0,1000), [1000,2000) and [2000,2500); the min keeps the last range
                    // inside the array, and sequence_num counts from 1 so that the reader can
                    // reassemble the chunks in order.
                    int length = (int)Math.ceil(((double)eventInternal1.payload.bytes.length) / bytesPerRow);
                    int sequenceNum = 1;
                    while(sequenceNum <= length) {
                        byte[] bytes = eventInternal1.payload.bytes;
                        byte[] chunk = Arrays.copyOfRange(bytes, (sequenceNum - 1) * bytesPerRow, Math.min(sequenceNum * bytesPerRow, bytes.length));
                        ContentValues contentValues2 = new ContentValues();
                        contentValues2.put("event_id", Long.valueOf(id));
                        contentValues2.put("sequence_num", Integer.valueOf(sequenceNum));
                        contentValues2.put("bytes", chunk);
                        database.insert("event_payloads", null, contentValues2);
                        ++sequenceNum;
                    }
                }
                // Each metadata entry becomes one event_metadata row tied to the same event id.
                for(Object object2: Collections.unmodifiableMap(eventInternal1.metadata).entrySet()) {
                    ContentValues contentValues3 = new ContentValues();
                    contentValues3.put("event_id", Long.valueOf(id));
                    contentValues3.put("name", ((String)((Map.Entry)object2).getKey()));
                    contentValues3.put("value", ((String)((Map.Entry)object2).getValue()));
                    database.insert("event_metadata", null, contentValues3);
                }
                // Returns the new events row id, which execute then unboxes.
                return id;
            }
            case 6: {
                // Expects cursor columns in this order: 0 id, 1 transport name, 2 timestamp, 3
                // uptime, 4 encoding, 5 inline payload, 6 code, 7 inline flag; each row becomes a
                // PersistedEvent, appended to the list held in third along with the context held
                // in second.
                SqliteEventStore sqliteEventStore = (SqliteEventStore)obj4;
                ArrayList arrayList = (ArrayList)obj2;
                TransportContext transportContext = (TransportContext)obj3;
                Cursor cursor = (Cursor)object;
                while(cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    int inlineFlag = cursor.getInt(7);
                    boolean inline = inlineFlag != 0;
                    EventInternalBuilder eventInternalBuilder = new EventInternalBuilder();
                    eventInternalBuilder.metadata = new HashMap<>();
                    String s = cursor.getString(1);
                    // A null transport name is reported and ends the loop, so this row and every
                    // later row are skipped while the events already added stay in the list.
                    if(s == null) {
                        ErrorReporter.report("Null transportName");
                        break;
                    }
                    eventInternalBuilder.transportName = s;
                    eventInternalBuilder.timestampMs = cursor.getLong(2);
                    eventInternalBuilder.uptimeMs = cursor.getLong(3);
                    if(inline) {
                        String s1 = cursor.getString(4);
                        // A null encoding name falls back to UNKNOWN_TRANSPORT, here and in the
                        // chunked branch.
                        TransportName unknownTransport = s1 == null ? SqliteEventStore.UNKNOWN_TRANSPORT : new TransportName(s1);
                        eventInternalBuilder.encodedPayload = new EncodedPayload(unknownTransport, cursor.getBlob(5));
                    }
                    else {
                        String s2 = cursor.getString(4);
                        TransportName unknownTransport1 = s2 == null ? SqliteEventStore.UNKNOWN_TRANSPORT : new TransportName(s2);
                        // Chunks are read ordered by sequence_num, their lengths summed for the
                        // total size, then copied end to end; the query cursor is closed even if
                        // reading throws.
                        Cursor rawQuery = sqliteEventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num");
                        byte[] copy;
                        try {
                            ArrayList arrayList2 = new ArrayList<>();
                            int i2 = 0;
                            while(rawQuery.moveToNext()) {
                                byte[] blob = rawQuery.getBlob(0);
                                arrayList2.add(blob);
                                i2 += blob.length;
                            }
                            copy = new byte[i2];
                            int i4 = 0;
                            for(int i3 = 0; i3 < arrayList2.size(); ++i3) {
                                byte[] dst = (byte[])arrayList2.get(i3);
                                System.arraycopy(dst, 0, copy, i4, dst.length);
                                i4 += dst.length;
                            }
                        }
                        finally {
                            rawQuery.close();
                        }
                        eventInternalBuilder.encodedPayload = new EncodedPayload(unknownTransport1, copy);
                    }
                    // The code column may be null, and in that case no code is set on the builder.
                    if(!cursor.isNull(6)) {
                        eventInternalBuilder.code = cursor.getInt(6);
                    }
                    EventInternal build = eventInternalBuilder.build();
                    arrayList.add(new PersistedEvent(id, transportContext, build));
                }
                // Results go only into the list, so this branch always returns null.
                return null;
            }
            case 7: {
                // Reads rows of transport name, reason code and count, and groups the resulting
                // LogEventDropped entries by name in the map held in second.
                SqliteEventStore sqliteEventStore1 = (SqliteEventStore)obj4;
                HashMap hashMap = (HashMap)obj3;
                AirQualityList list = (AirQualityList)obj2;
                ArrayList arrayList3 = (ArrayList)list.items;
                Cursor cursor1 = (Cursor)object;
                sqliteEventStore1.getClass();
                while(cursor1.moveToNext()) {
                    String s3 = cursor1.getString(0);
                    int reasonCode = cursor1.getInt(1);
                    // Codes 0 to 6 map to fixed reasons; any other value is logged as a warning
                    // and counted as REASON_UNKNOWN, so an unexpected stored code never stops the
                    // loop.
                    if(reasonCode == 0) {
                        logEventDroppedReason = LogEventDroppedReason.REASON_UNKNOWN;
                    }
                    else if(reasonCode == 1) {
                        logEventDroppedReason = LogEventDroppedReason.MESSAGE_TOO_OLD;
                    }
                    else if(reasonCode == 2) {
                        logEventDroppedReason = LogEventDroppedReason.CACHE_FULL;
                    }
                    else if(reasonCode == 3) {
                        logEventDroppedReason = LogEventDroppedReason.PAYLOAD_TOO_BIG;
                    }
                    else if(reasonCode == 4) {
                        logEventDroppedReason = LogEventDroppedReason.MAX_RETRIES_REACHED;
                    }
                    else if(reasonCode == 5) {
                        logEventDroppedReason = LogEventDroppedReason.INVALID_PAYLOD;
                    }
                    else if(reasonCode == 6) {
                        logEventDroppedReason = LogEventDroppedReason.SERVER_ERROR;
                    }
                    else {
                        UiUtils.warn("SQLiteEventStore", "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
                        logEventDroppedReason = LogEventDroppedReason.REASON_UNKNOWN;
                    }
                    long count = cursor1.getLong(2);
                    // Creates the list for a name the first time it appears, so repeated names
                    // accumulate in one list.
                    if(!hashMap.containsKey(s3)) {
                        hashMap.put(s3, new ArrayList<>());
                    }
                    ((List)hashMap.get(s3)).add(new LogEventDropped(count, logEventDroppedReason));
                }
                // Each name and a read-only view of its drops becomes one TransportDropped added
                // to the items of the list object held in third.
                for(Object entry: hashMap.entrySet()) {
                    int code = TransportDropped.DEFAULT_CODE;
                    new ArrayList<>();
                    String s4 = (String)((Map.Entry)entry).getKey();
                    List list3 = Collections.unmodifiableList(((List)((Map.Entry)entry).getValue()));
                    arrayList3.add(new TransportDropped(s4, list3));
                }
                long now = sqliteEventStore1.clock.now();
                // The timestamp holder comes from a separate runInTransaction call that uses the
                // current clock time.
                list.resultHolder = (ResultHolder)sqliteEventStore1.runInTransaction(new ReadTimestampAction(now));
                long pageCount = sqliteEventStore1.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = sqliteEventStore1.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // Storage size is again page size times page count, paired with the maximum from
                // EventStoreConfig.DEFAULT rather than from this store's config.
                list.containerHolder = new ContainerHolder(new MaxSizeLimit(pageSize * pageCount, EventStoreConfig.DEFAULT.maxStorageSizeInBytes));
                list.packageName = (String)sqliteEventStore1.packageNameSupplier.get();
                // The snapshot takes the holder values back out of the list object, along with an
                // unmodifiable view of its items.
                return new ContentSnapshot(((ResultHolder)list.resultHolder), Collections.unmodifiableList(arrayList3), ((ContainerHolder)list.containerHolder), ((String)list.packageName));
            }
            default: {
                // Any other tag forwards the three fields and the ActivityManager argument to a
                // helper and returns what that helper returns.
                return io.appmetrica.analytics.screenshot.impl.d0.a(((io.appmetrica.analytics.screenshot.impl.g0)obj4), ((io.appmetrica.analytics.screenshot.impl.d0)obj3), ((io.appmetrica.analytics.screenshot.impl.n)obj2), ((ActivityManager)object));
            }
        }
    }

    @Override
    public Object attachCompleter(TaggedFuture completer) {
        int tag = this.tag;
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch(tag) {
            case 2: {
                // Tag 2 registers an action built from the context's job on the completer's
                // future, to run on the completing thread, and only then launches the fold
                // operation on the given dispatcher in a scope made from the same context, with
                // the completer passed to the coroutine body.
                ContextSet coroutineContext = (ContextSet)obj4;
                Dispatcher coroutineDispatcher = (Dispatcher)obj3;
                FoldOperation function2 = (FoldOperation)obj2;
                DeferredAction cancelAction = new DeferredAction(((CoroutineJob)coroutineContext.get(JobKeys.JOB_KEY)), 24);
                FutureListener listener1 = completer.future;
                // When the completer has no future, no listener is registered, but the launch
                // still happens.
                if(listener1 != null) {
                    listener1.addListener(cancelAction, directExecutor);
                }
                return CoroutineBuilders.launch(ScopeFactory.createScope(coroutineContext), null, coroutineDispatcher, new CoroutineBody(function2, completer, null, 3), 1);
            }
            default: {
                // Default branch: the executor is in first, a string in second and the task in
                // third.
                Executor executor = (Executor)obj4;
                String result = (String)obj3;
                ThrowingRunnable task = (ThrowingRunnable)obj2;
                // The same AtomicBoolean, starting false, is handed both to the future listener
                // and to the queued task; the listener is attached before the task is submitted.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                Listener listener2 = new Listener(atomicBoolean, 0);
                FutureListener listener = completer.future;
                if(listener != null) {
                    listener.addListener(listener2, directExecutor);
                }
                executor.execute(new ExecuteTask(atomicBoolean, completer, task, 0));
                // Returns the string from second unchanged, since the task runs on the executor
                // with the completer.
                return result;
            }
        }
    }

    @Override
    public Object execute() {
        // Expects a holder of the store and scheduler in first, the context in second and the
        // event in third.
        StoreHolder storeHolder = (StoreHolder)this.first;
        TransportContext transportContext = (TransportContext)this.second;
        EventInternal eventInternal = (EventInternal)this.third;
        SqliteEventStore sqliteEventStore = storeHolder.store;
        sqliteEventStore.getClass();
        Priority priority = transportContext.priority;
        String transportName = eventInternal.transportName;
        String backendName = transportContext.backendName;
        String logTag = "SQLiteEventStore";
        logTag = UiUtils.logTag(logTag);
        // The debug level (3) is checked first, so the message string is built only when it will
        // be printed.
        if(Log.isLoggable(logTag, 3)) {
            Log.d(logTag, "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backendName);
        }
        ((Long)sqliteEventStore.runInTransaction(new TaggedCallback(sqliteEventStore, eventInternal, transportContext, 5))).getClass();
        // Scheduling follows the write, so the stored event already exists when the context is
        // scheduled with arguments 1 and false.
        storeHolder.scheduler.schedule(transportContext, 1, false);
        return null;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        BannerAd bannerAd = (BannerAd)this.first;
        zzj consentInfo = (zzj)this.second;
        ResultTask task = (ResultTask)this.third;
        bannerAd.logBanner("getConsentInformation requestConsentInfoUpdate OK. will loadAndShowConsentFormIfRequired", true);
        // The consent info goes into the static field before the task is checked, so the field is
        // set even when the task was already completed.
        BannerAd.consentInformation = consentInfo;
        // Under the task lock the result is set at most once, and a later call returns early
        // without overwriting it.
        synchronized(task.lock) {
            if(task.completed) {
                return;
            }
            task.completed = true;
            task.result = consentInfo;
            // Notification is posted to the main executor only when a success listener exists;
            // otherwise the result waits in the task and only a log line, truncated to 15000
            // characters, is written.
            if(task.successListener != null) {
                Logger3.log(task.describeTask(), "setResult execute " + Logger3.truncate(15000, consentInfo.toString()));
                ResultTask.mainExecutor.execute(new NotifyRunnable(task, 2));
            }
            else {
                Logger3.log(task.describeTask(), "setResult not execute " + Logger3.truncate(15000, consentInfo.toString()));
            }
        }
    }

    @Override
    public void onSuccess(Object paymentResult) {
        ProductItem productItem = (ProductItem)this.first;
        Context context = (Context)this.second;
        ResultListener resultListener = (ResultListener)this.third;
        // The result is stored on the product item before any branch runs, so failures and
        // cancellations are kept there as well.
        productItem.purchaseResult = (PaymentResult)paymentResult;
        if(((PaymentResult)paymentResult) instanceof PaymentResult.Success) {
            Logger3.log(Logger3.tagFor(productItem, "RuStoreBillingPurchaseItem"), "purchase set true " + productItem);
            RuStoreBilling2 billing = productItem.billing;
            // The product is marked purchased only when a billing object is attached, but the ok
            // message is shown either way.
            if(billing != null) {
                billing.setPurchased(productItem.productIndex, context, productItem.productId, true);
            }
            Utils.showResult(true, ContextUtils.getString(com.Galrarel.Map.R.string.ok), null, Logger3.tagFor(productItem, "RuStoreBillingPurchaseItem"), resultListener);
            return;
        }
        if(((PaymentResult)paymentResult) instanceof PaymentResult.Failure) {
            Logger3.log(Logger3.tagFor(productItem, "RuStoreBillingPurchaseItem"), "purchase Result Failure " + productItem);
            Integer errorCode = ((PaymentResult.Failure)((PaymentResult)paymentResult)).getErrorCode();
            // The placeholder 99 in the error text is replaced by the failure's error code, or by
            // 1001 when the code is null.
            Utils.showError(ContextUtils.getString(com.Galrarel.Map.R.string.error_unknown).replace("99", (errorCode == null ? "1001" : errorCode.toString())), Logger3.tagFor(productItem, "RuStoreBillingPurchaseItem"), resultListener);
            return;
        }
        if(((PaymentResult)paymentResult) instanceof PaymentResult.Cancelled) {
            Logger3.log(Logger3.tagFor(productItem, "RuStoreBillingPurchaseItem"), "purchase Result Cancelled " + productItem);
            // Cancellation reports an error with a null message.
            Utils.showError(null, Logger3.tagFor(productItem, "RuStoreBillingPurchaseItem"), resultListener);
            return;
        }
        // Any other result type ends in the generic error message.
        Logger3.log(Logger3.tagFor(productItem, "RuStoreBillingPurchaseItem"), "purchase Result FAILED " + productItem);
        Utils.showError(ContextUtils.getString(com.Galrarel.Map.R.string.error), Logger3.tagFor(productItem, "RuStoreBillingPurchaseItem"), resultListener);
    }
}

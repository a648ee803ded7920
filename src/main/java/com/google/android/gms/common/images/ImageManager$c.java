/*
 * Receives a result carrying a file descriptor and hands it, along with the stored Uri and the
 * owning image manager, to that manager's executor as a new task.
 */
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.ResultReceiver;

import java.util.ArrayList;

final class ImageManager$c
    extends ResultReceiver
{

    boolean a;
    ImageManager b;
    private Uri c;
    ArrayList d;

    // Hands the received file descriptor to the image manager's executor for loading
    @Override
    public final void onReceiveResult(int i, Bundle bundle)
    {
        // The bundle must be non-null, and a missing key yields a null descriptor.
        ParcelFileDescriptor fileDescriptor = (ParcelFileDescriptor)bundle.getParcelable("com.google.android.gms.extra.fileDescriptor");
        // The result code i is ignored.
        b.e.execute(new c(b, c, fileDescriptor));
    }

    protected ImageManager$c()
    {
        super((Parcel)null);
    }
}

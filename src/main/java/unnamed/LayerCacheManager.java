/*
 * Serves several separate roles, each reading flag and the four Object fields with its own
 * meaning, so a method works only on an instance whose fields were filled for that role.
 * createLayer builds a br2 around an hr2, fr2 or jr2, picked by API level and the shared static
 * useRenderNodeImplementation. updateLayers passes pointer changes to owner and changeRegistry,
 * guarded against reentry. readResponse, complete and recordFailure record IOExceptions on the t94
 * reached through store. The methods n, z, h, f, q, g and delete save and load mx entries in a
 * versioned file, with a backup file and a trailing hash.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;

import androidx.compose.ui.graphics.layer.view.ViewLayerContainer;
import androidx.compose.ui.platform.AndroidComposeView;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class LayerCacheManager implements ar2, nx {
  // Busy, changed or failed state, depending on which role this instance serves.
  public boolean flag;
  // Owner view, call, root node or cipher.
  public Object owner;
  // Lock, dispatcher, event listener or secret key.
  public Object handler;
  // Layer container, converter, exchange finder or index file.
  public Object store;
  // Scratch list or reusable output stream.
  public Object buffer;

  /**
   * The whole choice runs while holding the handler lock. From API 29 the result is always an hr2.
   * Below that, fr2 is tried while useRenderNodeImplementation is true, and otherwise the code
   * falls back to a jr2.
   */
  public br2 createLayer() {
    synchronized (this.handler) {
      AndroidComposeView view = (AndroidComposeView) this.owner;
      cr2 layer;

      if (Build.VERSION.SDK_INT >= 29) {
        view.getUniqueDrawingId();
      }

      if (Build.VERSION.SDK_INT >= 29) {
        layer = new hr2();
      } else if (useRenderNodeImplementation) {
        try {
          layer = new fr2(
              (AndroidComposeView) this.owner, new fz(), new ez());
        } catch (Throwable t) {
          // Use view-based layers from now on.
          useRenderNodeImplementation = false;
          ViewLayerContainer container = (ViewLayerContainer) this.store;
          // The container is created once, appended to the owner view at index -1 and kept in
          // store, so every later fallback, including the else branch below, reuses it.
          if (container == null) {
            Context context = ((AndroidComposeView) this.owner).getContext();
            container = new ViewLayerContainer(context);
            ((AndroidComposeView) this.owner).addView(container, -1);
            this.store = container;
          }
          layer = new jr2(container);
        }
      } else {
        ViewLayerContainer container = (ViewLayerContainer) this.store;
        if (container == null) {
          Context context = ((AndroidComposeView) this.owner).getContext();
          container = new ViewLayerContainer(context);
          ((AndroidComposeView) this.owner).addView(container, -1);
          this.store = container;
        }
        layer = new jr2(container);
      }

      return new br2(layer);
    }
  }

  // Versions before 2 hash a long derived from the metadata instead of the metadata itself.
  public static int hashEntry(mx entry, int version) {
    // For version 1, a long of 5 folds to 5 ^ 0 = 5, giving (a * 31 + b.hashCode()) * 31 + 5.
    int hash = entry.a * 31 + entry.b.hashCode();
    if (version < 2) {
      long a = gd0.a(entry.e);
      return hash * 31 + ((int) (a ^ (a >>> 32)));
    } else {
      return hash * 31 + entry.e.hashCode();
    }
  }

  /**
   * Fields are read in the order n writes them: int a, UTF key b, then the metadata. Before
   * version 2, the metadata is a single long placed under the key "exo_len".
   */
  public static mx readEntry(int version, DataInputStream dataInputStream) throws IOException {
    yl0 metadata;
    int readInt = dataInputStream.readInt();
    String readUTF = dataInputStream.readUTF();
    if (version < 2) {
      long readLong = dataInputStream.readLong();
      hd0 metadataChanges = new hd0(0);
      metadataChanges.a(readLong, "exo_len");
      metadata = yl0.c.b(metadataChanges);
    } else {
      metadata = yj4.a(dataInputStream);
    }
    return new mx(readInt, readUTF, metadata);
  }

  public IOException complete(boolean responseDone, boolean requestDone, IOException e) {
    r94 call = (r94) this.owner;
    // The exception is recorded on the connection before call.i decides what to return.
    if (e != null) {
      recordFailure(e);
    }
    return call.i(this, requestDone, responseDone, e);
  }

  /**
   * Returns a bit mask. Bit 0 is set when changeRegistry.b applied the diff. Bit 1 is set when
   * some change passes a() and its eu3.b of c and g does not match 0L. Bit 2 is set when any
   * change passes a(). For example, an applied diff with one a() change whose difference matches
   * 0L gives 1 | 0 | 4 = 5.
   */
  public int updateLayers(zl3 pointerEvent, AndroidComposeView root, boolean isMotionEvent) {
    int hasUnconsumedChanges;
    int hasAnyPositionChange;
    ft2 changeRegistry = (ft2) this.handler;
    it2 mutationDelegate = (it2) this.buffer;
    // A nested call made while one is running returns 0 at once. The finally block clears flag
    // even when a step throws.
    if (this.flag) {
      return 0;
    }
    try {
      this.flag = true;
      sa0 diff = ((lh3) this.store).u(pointerEvent, root);
      qd3 hits = (qd3) diff.c;
      // True when none of the changes has d or h set.
      boolean weAreAware = true;
      for (int k = 0; k < hits.g(); k++) {
        if (((f34) hits.h(k)).d || ((f34) hits.h(k)).h) {
          weAreAware = false;
          break;
        }
      }

      for (int k = 0; k < hits.g(); k++) {
        f34 pointerInputChange = (f34) hits.h(k);
        // If any change has d or h set, only changes with d set and h clear go to owner; otherwise
        // every change does.
        if (weAreAware || (!pointerInputChange.h && pointerInputChange.d)) {
          ((t73) this.owner).v(pointerInputChange.c, (it2) this.buffer, pointerInputChange.i, true);
          // The collected result is handed to changeRegistry.a and then cleared, so the next
          // change starts from an empty delegate.
          if (!mutationDelegate.b.g()) {
            changeRegistry.a(!pointerInputChange.h && pointerInputChange.d, pointerInputChange.a, mutationDelegate);
            mutationDelegate.clear();
          }
        }
      }

      boolean appliedChanges = changeRegistry.b(diff, isMotionEvent);
      hasUnconsumedChanges = 0;
      for (int k = 0; k < hits.g(); k++) {
        if (!eu3.a(eu3.b(((f34) hits.h(k)).c, ((f34) hits.h(k)).g), 0L)
            && ((f34) hits.h(k)).a()) {
          hasUnconsumedChanges = 1;
          break;
        }
      }

      hasAnyPositionChange = 0;
      for (int k = 0; k < hits.g(); k++) {
        if (((f34) hits.h(k)).a()) {
          hasAnyPositionChange = 1;
          break;
        }
      }

      return (appliedChanges ? 1 : 0)
          | (hasUnconsumedChanges << 1)
          | (hasAnyPositionChange << 2);

    } finally {
      this.flag = false;
    }
  }

  @Override
  public void delete() {
    gc root = (gc) this.store;
    ((File) root.c).delete();
    ((File) root.d).delete();
  }

  @Override
  public void f(mx request) {
    // Marks the index as changed so that the next h writes it.
    this.flag = true;
  }

  @Override
  public boolean g() {
    gc root = (gc) this.store;
    return ((File) root.c).exists() || ((File) root.d).exists();
  }

  @Override
  public void q(mx request, boolean forceDownload) {
    this.flag = true;
  }

  @Override
  public void h(HashMap hashMap) throws IOException {
    // Writes only if f or q has run since the last successful n.
    if (!this.flag) {
      return;
    }
    n(hashMap);
  }

  @Override
  public void i(long value) {}

  public de4 readResponse(boolean expectContinue) throws IOException {
    try {
      // Keeps the IOException handler below legal.
      if (false) {
        throw (IOException) null;
      }
      // The returned builder gets this instance in m; a null builder is returned unchanged.
      de4 builder = ((mc2) this.store).g(expectContinue);
      if (builder != null) {
        builder.m = this;
      }
      return builder;
    } catch (IOException e) {
      recordFailure(e);
      throw e;
    }
  }

  public void recordFailure(IOException e) {
    this.flag = true;
    ((nc2) this.handler).b(e);
    t94 connection = ((mc2) this.store).d();
    r94 call = (r94) this.owner;
    synchronized (connection) {
      if (e instanceof d15) {
        // A d15 with b of 8 only raises n the first time; from the second on, it also sets j and
        // raises l. A d15 with b of 9 on a call whose n is set changes nothing. Any other d15 sets
        // j and raises l.
        if (((d15) e).b == 8) {
          if (++connection.n > 1) {
            connection.j = true;
            connection.l++;
          }
        } else if (((d15) e).b != 9 || !call.n) {
          connection.j = true;
          connection.l++;
        }
      } else if (connection.g == null || e instanceof ca0) {
        connection.j = true;
        if (connection.m == 0) {
          t94.d(call.b, connection.b, e);
          connection.l++;
        }
      }
    }
  }

  @Override
  public void n(HashMap hashMap) throws IOException {
    // Writes version 2 with flags 0, so no IV or encryption is written. Then come the count, each
    // entry, and an int sum of hashEntry values that may wrap, which z recomputes the same way.
    gc root = (gc) this.store;
    DataOutputStream dataOutputStream = null;
    try {
      fg plainStream = root.E();
      oe4 fileOutputStream = (oe4) this.buffer;
      // The oe4 is created once and then pointed at each new stream from root.E().
      if (fileOutputStream == null) {
        this.buffer = new oe4(plainStream);
      } else {
        fileOutputStream.a(plainStream);
      }
      oe4 fileOutputStream2 = (oe4) this.buffer;
      dataOutputStream = new DataOutputStream(fileOutputStream2);
      dataOutputStream.writeInt(2); // version
      dataOutputStream.writeInt(0); // flags
      dataOutputStream.writeInt(hashMap.size()); // entry count
      int datasHash = 0;
      Iterator iterator = hashMap.values().iterator();
      while (iterator.hasNext()) {
        mx data = (mx) iterator.next();
        dataOutputStream.writeInt(data.a);
        dataOutputStream.writeUTF(data.b);
        yj4.b(data.e, dataOutputStream);
        datasHash += hashEntry(data, 2);
      }
      dataOutputStream.writeInt(datasHash);
      dataOutputStream.close();
      ((File) root.d).delete();
    } catch (Throwable e) {
      ii5.f(dataOutputStream);
      throw e;
    }
    this.flag = false;
  }

  @Override
  public void z(HashMap hashMap, SparseArray sparseArray) {
    n8.o(!this.flag);

    Cipher cipher = (Cipher) this.owner;
    gc root = (gc) this.store;
    File file = (File) root.c;
    File atomicFile = (File) root.c;
    File backupFile = (File) root.d;

    // If neither file exists, the maps are left as they are.
    if (!file.exists() && !backupFile.exists()) {
      return;
    }

    // Set only when every entry was read and the stored hash matched.
    boolean loaded = false;
    DataInputStream dataInputStream = null;
    try {
      // A leftover backup takes priority: the main file is deleted and the backup renamed over it
      // before reading.
      if (backupFile.exists()) {
        atomicFile.delete();
        backupFile.renameTo(atomicFile);
      }
      BufferedInputStream dataStream = new BufferedInputStream(new FileInputStream(atomicFile));
      dataInputStream = new DataInputStream(dataStream);
      int version = dataInputStream.readInt();
      // A version outside 0 to 2 leaves loaded false, so all data is discarded below.
      if (version >= 0 && version <= 2) {
        int flags = dataInputStream.readInt();
        boolean readable = true;
        // Flag bit 1 means a 16-byte IV follows and the rest is read through the cipher with the
        // key from handler; without a cipher, everything is discarded.
        if ((flags & 1) != 0) {
          if (cipher == null) {
            readable = false;
          } else {
            byte[] buffer = new byte[16];
            dataInputStream.readFully(buffer);
            IvParameterSpec iv = new IvParameterSpec(buffer);
            try {
              cipher.init(2 /* Cipher.DECRYPT_MODE */, (SecretKeySpec) this.handler, iv);
            } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
              throw new IllegalStateException(e);
            }
            dataInputStream = new DataInputStream(new CipherInputStream(dataStream, cipher));
          }
        }

        if (readable) {
          int entryCount = dataInputStream.readInt();
          int dataHashCode = 0;
          for (int i = 0; i < entryCount; i++) {
            mx data = readEntry(version, dataInputStream);
            hashMap.put(data.b, data);
            sparseArray.put(data.a, data.b);
            dataHashCode += hashEntry(data, version);
          }

          int storedDataHashCode = dataInputStream.readInt();
          boolean isEOF = dataInputStream.read() == -1;
          // A matching sum still fails if any byte follows it.
          loaded = storedDataHashCode == dataHashCode && isEOF;
        }
      }
    } catch (IOException e) {
      // An unreadable index is discarded below.
    } finally {
      if (dataInputStream != null) {
        ii5.f(dataInputStream);
      }
    }

    if (loaded) {
      return;
    }
    // Entries put before the failure are removed too, and both files are deleted.
    hashMap.clear();
    sparseArray.clear();
    atomicFile.delete();
    backupFile.delete();
  }

  /**
   * Whether the {@link fr2} layer may still be tried below API 29; cleared once creating it fails.
   */
  public static boolean useRenderNodeImplementation = true;
}

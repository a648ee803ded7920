/*
 * Runs one background daemon thread that keeps loading OSM bitmaps through the settings' bitmap
 * tree. startThread checks the shared instances slot, calls acquire with the creating counter,
 * checks again, then builds, publishes and starts the thread. run() calls updateBitmaps in a loop,
 * every 5 ms until a call returns false and every 100 ms after that, until stopRequested is set or
 * an error ends the loop.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class OsmUpdateThread extends ManagedThread {
   /**
    * Single shared slot for the running thread, checked before and after acquire.
    */
   public static final OsmUpdateThread[] instances = new OsmUpdateThread[1];
   /**
    * Counter passed to acquire; each startThread path that gets past acquire decrements it once.
    */
   public static final int[] creating = new int[]{0};
   public boolean stopRequested;
   public Context appContext;
   public MapWidgetSettings settings;

   public OsmUpdateThread(String name) {
      super(name);
   }

   public static void startThread(MapWidgetSettings settings, Context context) {
      OsmUpdateThread[] instances = OsmUpdateThread.instances;
      ManagedThread existing = ManagedThread.findInstance(instances, "OSMUpdateThread");
      if (existing != null) {
         OsmUpdateThread thread = (OsmUpdateThread)existing;
         return;
      }

      int[] creating = OsmUpdateThread.creating;
      ManagedThread.acquire(" OSMUpdateThread", creating);
      // Checked again because another caller may have created the thread while this one waited in
      // acquire.
      ManagedThread created = ManagedThread.findInstance(instances, "OSMUpdateThread");
      if (created != null) {
         creating[0]--;
         OsmUpdateThread thread = (OsmUpdateThread)created;
         return;
      }

      try {
         OsmUpdateThread thread = new OsmUpdateThread("OSMUpdateThread");
         thread.appContext = null;
         thread.stopRequested = false;
         thread.settings = settings;
         settings.getOsmCache(context);

         try {
            // On failure the error is logged and appContext stays null, and that null is later
            // handed to loadOneBitmap.
            thread.appContext = context.getApplicationContext();
         } catch (Throwable e) {
            Logger3.logException("osmUpdateThread exception in USARadarUpdateThread. ", e);
         }

         thread.setDaemon(true);
         // Stored in the slot before start(), so later startThread calls find it and return.
         instances[0] = thread;
         thread.start();
         Logger4.log("OSMUpdateThread::getInstance created and started", true);
      } catch (Exception e) {
         Logger3.logException("OSMUpdateThread getInstance", e);
      }

      creating[0]--;
   }

   /**
    * Returns true when the tree is unchanged or a writer reports a load, and false when none does
    * or a step fails; run() uses the first false to end its fast first pass.
    */
   public final boolean updateBitmaps(boolean firstPass) {
      RadarBitmapTree tree;
      boolean changed;
      try {
         tree = this.settings.getOsmCache(null);
         changed = tree.changed;
      } catch (Throwable e) {
         Logger3.logException("USA radar update thread exception in update time. ", e);
         return false;
      }

      ArrayList items = (ArrayList)tree.items;
      if (!changed) {
         return true;
      }

      // Only a changed tree gets here; every writer is recycled first, and a recycle failure is
      // logged while loading still goes ahead.
      try {
         int size = items.size();
         for (int i = 0; i < size; i++) {
            ((BitmapCacheWriter)items.get(i)).recycle();
         }
      } catch (Throwable e) {
         try {
            Logger3.logException("USARadarOSMBitmapTree recicle", e);
         } catch (Throwable logError) {
            Logger3.logException("USA radar update thread exception in update time. ", logError);
            return false;
         }
      }

      try {
         Context context = this.appContext;
         try {
            tree.select(TileSource.OSM);
            int size = items.size();
            for (int i = 0; i < size; i++) {
               // Stops at the first writer whose loadOneBitmap returns true.
               if (((BitmapCacheWriter)items.get(i)).loadOneBitmap(context, firstPass)) {
                  return true;
               }
            }
            return false;
         } catch (Throwable e) {
            Logger3.logException("USARadarOSMBitmapTree loadOneBitmap", e);
         }
         return false;
      } catch (Throwable e) {
         Logger3.logException("USA radar update thread exception in update time. ", e);
      }
      return false;
   }

   @Override
   public final void run() {
      this.stopRequested = false;
      Logger4.log("OSMUpdateThread.run start", true);
      boolean firstPass = true;

      while(!this.stopRequested) {
         try {
            // While paused the thread only sleeps in one-second steps, and firstPass keeps its
            // value.
            if (ManagedThread.paused) {
               sleep(1000L);
            } else {
               if (!this.updateBitmaps(firstPass)) {
                  if (firstPass) {
                     Logger4.log(this.toString() + " OSMUpdateThread cach loaded ", true);
                  }

                  firstPass = false;
               }

               if (this.stopRequested) {
                  break;
               }

               if (firstPass) {
                  sleep(5L);
               } else {
                  sleep(100L);
               }

               if (this.stopRequested) {
                  break;
               }
            }
         } catch (Throwable e) {
            Logger3.logException("OSMUpdateThread exception in runtime. ", e);
            break;
         }
      }

      Logger4.log("OSMUpdateThread.run end", true);
      super.run();
   }
}

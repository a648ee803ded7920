/*
 * Pairs a FloatingActionButton with an EntryKey. equals and hashCode use only the key, so in
 * hashed collections two entries with the same key count as one, whatever button each holds.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabEntry
     {
         @Override
         public final boolean equals(Object other)
         {
             // A null or foreign object fails instanceof and returns false.
             if (other instanceof FabEntry)
                 return ((FabEntry)other).key.equals(key);
             else
                 return false;
         }

         @Override
         public final int hashCode()
         {
             return key.hashCode();
         }

         public final FloatingActionButton fab;
         public final EntryKey key;

         public FabEntry(FloatingActionButton floatingactionbutton, EntryKey entrykey)
         {
             fab = floatingactionbutton;
             key = entrykey;
         }
     }

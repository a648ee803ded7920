/*
 * Finds, in a list of DayEvent objects, the event whose time lies nearest a given TideDate,
 * skipping events of type 10. It returns -1 when the date or list is null, or when no event
 * qualifies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class IndexSearch
{
   static
   {
      new ArrayList();
      Collections.synchronizedMap(new HashMap());
      Collections.synchronizedMap(new HashMap());
   }

   // Index of the event (type 10 skipped) whose time is nearest to the date, or -1
   public static int findClosestIndex(TideDate date, List events)
   {
      int closestIndex = -1;
      if(date != null && events != null)
      {
         long smallestDiff = Long.MAX_VALUE;

         // The scan runs from the end, and the strict test below keeps the first index found on
         // ties. For example, with events 5 ms before and 5 ms after the date, the higher index
         // wins.
         for(int i = events.size() - 1; i >= 0; --i)
         {
            DayEvent event = (DayEvent)events.get(i);
            if(event.type != 10)
            {
               long diff;
               if(event.time == null)
               {
                  // An untimed event gets the largest gap, which never beats smallestDiff's
                  // starting value, so it is never chosen.
                  diff = Long.MAX_VALUE;
               }
               else
               {
                  diff = date.millis - event.time.millis;
                  if(diff < 0L)
                  {
                     diff = -diff;
                  }
               }
               if(smallestDiff > diff)
               {
                  if(diff == 0L)
                  {
                     // An exact match cannot be beaten, so the scan stops early.
                     return i;
                  }

                  closestIndex = i;
                  smallestDiff = diff;
               }
            }
         }
      }

      return closestIndex;
   }
}

/*
 * Runs a daemon java.util.Timer that fires a BannerTimerTask repeatedly, tied to an activity or a
 * view. start and startForView record the target and listener, call onTimerStart, and schedule the
 * task with the duration as both delay and period; stop clears the targets and cancels the timer.
 * Any start is ignored while a timer exists, so stop must run before a restart.
 */
package unnamed;

import android.view.View;

import java.util.Timer;

public final class TimerHelper {
   public Timer timer;
   public ActivityBase activity;
   public View view;
   public TimerListener2 listener;
   /**
    * Milliseconds between runs, 1000 from the no-argument constructor; start does nothing while it
    * is zero or below.
    */
   public long duration;

   public TimerHelper() {
      this.duration = 1000L;
   }

   // Leaves the duration at zero.
   public TimerHelper(int ignored) {
   }

   public final void start(ActivityBase activity, TimerListener2 listener) {
      if (this.duration > 0L && this.timer == null) {
         try {
            // A null listener keeps any listener set earlier, and that one still gets
            // onTimerStart.
            if (listener != null) {
               this.listener = listener;
            }

            this.activity = activity;
            Logger4.debug("BsvTimer", "timerStart for activity: " + this);
            if (this.listener != null) {
               this.listener.onTimerStart();
            }

            this.timer = new Timer("ActivityTimer_BsvTimer", true);
            // With the default 1000, the task first runs after one second and then every second.
            this.timer.schedule(new BannerTimerTask(this, 0), this.duration, this.duration);
         } catch (Throwable e) {
            Logger4.error("BsvTimer", "timerStart", e);
         }
      }
   }

   public final void startForView(View view, int duration, TimerListener2 listener) {
      // Stored even when nothing then starts, e.g. for a null view or a timer already running.
      this.duration = (long)duration;
      if (this.duration > 0L && this.timer == null && view != null) {
         try {
            if (listener != null) {
               this.listener = listener;
            }

            this.view = view;
            Logger4.debug("BsvTimer", "timerStart for view: " + this);
            if (this.listener != null) {
               this.listener.onTimerStart();
            }

            this.timer = new Timer("ActivityTimer_BsvTimer", true);
            this.timer.schedule(new BannerTimerTask(this, 0), this.duration, this.duration);
         } catch (Throwable e) {
            Logger4.error("BsvTimer", "timerStart", e);
         }
      }
   }

   public final void stop() {
      try {
         if (this.timer != null) {
            Logger4.debug("BsvTimer", "timerStop " + this);
         }

         this.activity = null;
         this.view = null;
         // Clearing the field lets a later start schedule again.
         if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
         }
      } catch (Throwable e) {
         this.timer = null;
         Logger4.error("BsvTimer", "timerStop", e);
      }

   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("BsvTimer{ Timer=");
      String state;
      if (this.timer == null) {
         state = "null";
      } else {
         state = "not null";
      }

      builder = builder.append(state).append(", Duration=").append(this.duration).append(", Activity=");
      Object activity = this.activity;
      if (activity == null) {
         activity = "null";
      }

      // Handler= reports only whether a view is set.
      builder = builder.append(activity).append(", Handler=");
      if (this.view == null) {
         state = "null";
      } else {
         state = "not null";
      }

      builder = builder.append(state).append(", Listener=");
      if (this.listener == null) {
         state = "null";
      } else {
         state = "not null";
      }

      return StringUtils.appendWithSuffix(builder, state, '}');
   }
}

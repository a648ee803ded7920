/*
 * Checks whether the device runs a prerelease Android build at or past a given codename, and when
 * the class loads it queries SDK extension versions on API 30 and later.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class VersionCompat {
   public static final int CURRENT_SDK;

   public static final boolean isAtLeastCodename(String codename) {
      String current = Build.VERSION.CODENAME;
      Integer zero = 0;
      // A release build reports REL, and then the check returns false.
      if (!"REL".equals(current)) {
         String currentUpper = current.toUpperCase(Locale.ROOT);
         Integer currentIndex;
         // BAKLAVA is the only known codename, at index 0; any other maps to null.
         if (currentUpper.equals("BAKLAVA")) {
            currentIndex = zero;
         } else {
            currentIndex = null;
         }

         String requestedUpper = codename.toUpperCase(Locale.ROOT);
         Integer requestedIndex = zero;
         if (!requestedUpper.equals("BAKLAVA")) {
            requestedIndex = null;
         }

         // Two known codenames compare by index; a known current with an unknown request counts as
         // reached, while an unknown current with a known request does not.
         if (currentIndex != null && requestedIndex != null) {
            if (currentIndex < requestedIndex) {
               return false;
            }
         } else if (currentIndex == null && requestedIndex == null) {
            // Neither codename is known, so compare them by name.
            if (current.toUpperCase(Locale.ROOT).compareTo(codename.toUpperCase(Locale.ROOT)) < 0) {
               return false;
            }
         } else if (currentIndex == null) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   static {
      CURRENT_SDK = 0;
      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 30) {
         SdkExtensionCompat.getExtensionVersion(30);
      }

      if (sdk >= 30) {
         SdkExtensionCompat.getExtensionVersion(31);
      }

      if (sdk >= 30) {
         SdkExtensionCompat.getExtensionVersion(33);
      }

      if (sdk >= 30) {
         SdkExtensionCompat.getExtensionVersion(1000000);
      }

   }
}

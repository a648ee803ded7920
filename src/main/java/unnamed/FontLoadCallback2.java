/*
 * Applies a font that finished loading asynchronously to a TextView held through a weak reference,
 * so the callback does not keep the view alive. The loaded typeface is first adjusted to the
 * requested weight, then stored on the TextHelper and set on the view.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontLoadCallback2 extends ThrowableUtil {

   public final TextHelper request;
   public final int weight;
   public final int style;
   public final WeakReference viewRef;

   public FontLoadCallback2(TextHelper request, int weight, int style, WeakReference viewRef) {
      this.request = request;
      this.weight = weight;
      this.style = style;
      this.viewRef = viewRef;
   }

   @Override
   public final void onFontRetrieved( Typeface typeface) {
      Typeface result = typeface;
      if(Build.VERSION.SDK_INT >= 28) {
         int weight = this.weight;
         if(weight != -1) {
            // Weight -1 means no weight was requested; style bit 2 is Typeface.ITALIC.
            result = TypefaceHelper.create(typeface, weight, (this.style & 2) != 0);
         }
      }

      TextHelper request = this.request;
      if(request.asyncFontPending) {
         request.fontTypeface = result;
         TextView view = (TextView)this.viewRef.get();
         if(view != null) {
            boolean attached = view.isAttachedToWindow();
            int textStyle = request.style;
            // An attached view gets the change posted to its UI thread queue, while a detached one
            // is updated directly.
            if(attached) {
               view.post(new TypefaceUpdater(view, result, textStyle));
               return;
            }

            view.setTypeface(result, textStyle);
         }
      }
   }


   @Override
   public final void onFontRetrievalFailed(int reason) {
   }
}

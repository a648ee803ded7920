/*
 * Serves as several unrelated holders behind one class, with kind selecting the role. The roles
 * are a set of stores, a drawing helper for a view, an image request description, a tag map with
 * linked entries, an HTTP request builder, a lazily created view model, a timed cue source and a
 * converter summary for toString. Each role reuses the same five Object slots for different types,
 * and each method casts the slots to the types one role stores, so a method works only on an
 * instance built by that role's constructor. The request builder methods fill the slots that build
 * later reads, and the timeline methods read the sorted time array built by the cue constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class StateHolder implements Timeline, ValueHolder {
   // Selects the role this holder plays; each constructor sets its own value.
   public final int kind;
   /**
    * The slots hold role-specific objects. For the request builder, primary is the method,
    * secondary the header builder, tertiary the body, holder the URL and cache the tag map. For
    * the drawing helper, they are the view, paint, position, handler and placeholder.
    */
   public Object primary;
   public Object secondary;
   public Object tertiary;
   public Object holder;
   public Object cache;

   /**
    * Builds three LocalStore instances with indices 0, 1 and 2 from the application context, plus
    * a LegacyStore only below API level 28; the context itself goes into holder.
    */
   public StateHolder(Context context, AirQualityList list) {
      kind = 5;
      LocalStore firstStore = new LocalStore(Objects.requireNonNull(context.getApplicationContext()), list, 0);
      LocalStore secondStore = new LocalStore(Objects.requireNonNull(context.getApplicationContext()), list, 1);
      LegacyStore legacyStore;
      // On API level 28 and above, tertiary is null for this role.
      if (Build.VERSION.SDK_INT < 28) {
         Context applicationContext = context.getApplicationContext();
         applicationContext.getClass();
         // Read before the legacy store is created.
         String defaultKey = LegacyStoreConfig.DEFAULT_KEY;
         legacyStore = new LegacyStore(applicationContext, list);
      } else {
         legacyStore = null;
      }

      LocalStore thirdStore = new LocalStore(Objects.requireNonNull(context.getApplicationContext()), list, 2);
      this.holder = context;
      this.primary = firstStore;
      this.secondary = secondStore;
      this.tertiary = legacyStore;
      this.cache = thirdStore;
   }

   /**
    * The handler must also be a View, which is cast to a ViewGroup. setWillNotDraw(false) lets the
    * view's own drawing run, and the overlay paint starts with colour 0, so draw skips the overlay
    * until setColor2 gives it alpha.
    */
   public StateHolder(StateHandler handler) {
      kind = 0;
      this.holder = handler;
      View view = (View)handler;
      this.primary = (ViewGroup)view;
      view.setWillNotDraw(false);
      new Path();
      new Paint(7);
      Paint paint = new Paint(1);
      this.secondary = paint;
      paint.setColor(0);
   }

   /**
    * Requires setUrl to have run first, since a null URL reaches fail; the header builder is built
    * anew on each call.
    */
   public HttpRequest build() {
      HttpUrlValue url = (HttpUrlValue)holder;
      if (url != null) {
         String method = (String)primary;
         Headers headers = ((MultipartBodyBuilder)secondary).build();
         CellRenderer body = (CellRenderer)tertiary;
         Map tags = (LinkedHashMap)cache;
         byte[] sharedBytes = HttpUtil.SHARED_BYTES;
         tags.getClass();
         Map tagsCopy;
         // An empty tag map yields the shared MapDefaults.MAP; otherwise an unmodifiable copy is
         // taken, so later changes to this builder's tag map do not reach the built request.
         if (tags.isEmpty()) {
            tagsCopy = MapDefaults.MAP;
         } else {
            tagsCopy = Collections.unmodifiableMap(new LinkedHashMap(tags));
            tagsCopy.getClass();
         }

         return new HttpRequest(url, method, headers, body, tagsCopy);
      }

      StateErrors.fail("url == null");
      return null;
   }

   @Override
   public int findIndex(long time) {
      long[] times = (long[])primary;
      int index = AudioUtil.binarySearchFloor(times, time, false);
      int result = -1;
      if (index < times.length) {
         result = index;
      }

      return result;
   }

   /**
    * Draws the handler's content, then the overlay rectangle across the whole view when the paint
    * has non-zero alpha, then the placeholder centred on the stored position.
    */
   public void draw(Canvas canvas) {
      Paint paint = (Paint)secondary;
      View view = (ViewGroup)primary;
      Position position = (Position)tertiary;
      int unbounded = position != null && position.scale != Float.MAX_VALUE ? 0 : 1;
      StateHandler handler = (StateHandler)holder;
      if (unbounded == 0) {
         handler.drawContent(canvas);
         if (Color.alpha(paint.getColor()) != 0) {
            canvas.drawRect(0.0F, 0.0F, view.getWidth(), view.getHeight(), paint);
         }
      } else {
         handler.drawContent(canvas);
         if (Color.alpha(paint.getColor()) != 0) {
            canvas.drawRect(0.0F, 0.0F, view.getWidth(), view.getHeight(), paint);
         }
      }

      Drawable placeholder = (Drawable)cache;
      if (placeholder != null && (Position)tertiary != null) {
         Rect bounds = placeholder.getBounds();
         // Centres the drawable on the position: x 100 with 40-pixel-wide bounds gives dx 80. The
         // translation is undone afterwards so that later drawing on the canvas is not shifted.
         float dx = ((Position)tertiary).x - bounds.width() / 2.0F;
         float dy = ((Position)tertiary).y - bounds.height() / 2.0F;
         canvas.translate(dx, dy);
         ((Drawable)cache).draw(canvas);
         canvas.translate(-dx, -dy);
      }
   }

   /**
    * Returns a copy, so callers cannot change the stored position. A MAX_VALUE scale marker is
    * replaced in the copy by the scale computed from the position and the current view size, while
    * the stored marker stays intact.
    */
   public Position copyPosition() {
      Position position = (Position)tertiary;
      if (position == null) {
         return null;
      } else {
         Position copy = new Position(position);
         if (copy.scale == Float.MAX_VALUE) {
            float x = copy.x;
            float y = copy.y;
            View view = (ViewGroup)primary;
            copy.scale = FieldUtils.computeScale(x, y, view.getWidth(), view.getHeight());
         }

         return copy;
      }
   }

   @Override
   public long getTime(int index) {
      return ((long[])primary)[index];
   }

   /**
    * Invalidates the view so that the next draw uses the new overlay colour.
    */
   public void setColor2(int color) {
      ((Paint)secondary).setColor(color);
      ((View)primary).invalidate();
   }

   /**
    * Validates the name and value before touching the builder, then removes and re-adds the
    * header, in that order.
    */
   public void setHeader(String name, String value) {
      value.getClass();
      MultipartBodyBuilder builder = (MultipartBodyBuilder)secondary;
      builder.getClass();
      Preconditions2.checkName(name);
      Preconditions2.checkValue(value, name);
      builder.removeHeader(name);
      builder.addHeader(name, value);
   }

   /**
    * True when the handler is ready and either no position is set or its scale carries the
    * MAX_VALUE marker that setPosition stores.
    */
   public boolean isPositioned() {
      return ((StateHandler)holder).isReady() && (tertiary == null || ((Position)tertiary).scale == Float.MAX_VALUE);
   }

   @Override
   public Object getValue() {
      ModelValue model = (ModelValue)cache;
      if (model == null) {
         ModelStore store = (ModelStore)((ValueSource)primary).invoke();
         ModelFactory factory = (ModelFactory)((ValueSource)secondary).invoke();
         ModelExtras extras = (ModelExtras)((ExtrasSource)tertiary).invoke();
         store.getClass();
         factory.getClass();
         AirQualityList provider = new AirQualityList(store, factory, extras);
         ModelClassRef modelClass = (ModelClassRef)holder;
         String name = modelClass.qualifiedName();
         if (name != null) {
            // The key is the fixed prefix plus the qualified class name, so distinct model classes
            // get distinct keys; a null name fails instead.
            return cache = provider.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
         }

         Assertions.fail("Local and anonymous classes can not be ViewModels");
         return null;
      }

      return model;
   }

   /**
    * Stores the value in the main map, then pushes it to any existing entry under the same key in
    * the two entry maps; a key without entries is only stored.
    */
   public void putTag(String key, Object value) {
      key.getClass();
      LinkedHashMap map = (LinkedHashMap)holder;
      map.put(key, value);
      map = (LinkedHashMap)secondary;
      TagEntry entry = (TagEntry)map.get(key);
      if (entry != null) {
         ((ExecutorHolder)entry).setValue(value);
      }

      map = (LinkedHashMap)tertiary;
      TagEntry otherEntry = (TagEntry)map.get(key);
      if (otherEntry != null) {
         ((ExecutorHolder)otherEntry).setValue(value);
      }

   }

   /**
    * Validates before assigning. An empty method fails, a null body is rejected for POST, PUT,
    * PATCH, PROPPATCH and REPORT, and a non-null body is rejected when allowsBody returns false.
    * Method and body are stored only once these checks pass.
    */
   public void setMethod(String method, CellRenderer body) {
      method.getClass();
      if (method.length() > 0) {
         if (body == null) {
            if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT")) {
               Errors.fail(MathUtils.concat("method ", method, " must have a request body."));
               return;
            }
         } else if (!AgreementUtils.allowsBody(method)) {
            Errors.fail(MathUtils.concat("method ", method, " must not have a request body."));
            return;
         }

         primary = method;
         tertiary = body;
      } else {
         Assertions.fail("method.isEmpty() == true");
      }
   }

   @Override
   public List buildLines(long time) {
      CueNode root = (CueNode)holder;
      Map styles = (Map)this.secondary;
      HashMap regions = (HashMap)tertiary;
      HashMap images = (HashMap)cache;
      ArrayList imageEntries = new ArrayList();
      // collectImages and collectText fill the two collections for this time before applyStyles
      // styles the text entries.
      root.collectImages(time, root.lanes, imageEntries);
      TreeMap textEntries = new TreeMap();
      root.collectText(time, false, root.lanes, textEntries);
      root.applyStyles(time, styles, regions, root.lanes, textEntries);
      ArrayList lines = new ArrayList();
      Iterator imageIterator = imageEntries.iterator();

      while(imageIterator.hasNext()) {
         Pair pair = (Pair)imageIterator.next();
         // Images whose id has no encoded entry are skipped. A found entry is Base64-decoded into
         // a bitmap and placed using its region's style, and a missing region throws at getClass.
         String encoded = (String)images.get(pair.second);
         if (encoded != null) {
            byte[] bytes = Base64.decode(encoded, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            TextStyle style = (TextStyle)regions.get(pair.first);
            style.getClass();
            lines.add(new ImageLine(
                    null,
                    null,
                    null,
                    bitmap,
                    style.line,
                    0,
                    style.lineAnchor,
                    style.position,
                    0,
                    Integer.MIN_VALUE,
                    -3.4028235E38F,
                    style.width,
                    style.height,
                    false,
                    -16777216,
                    style.verticalType,
                    0.0F));
         }
      }

      for (Map.Entry entry : (Set<Map.Entry>)textEntries.entrySet()) {
         TextStyle style = (TextStyle)regions.get(entry.getKey());
         style.getClass();
         TextLine textLine = (TextLine)entry.getValue();
         CharSequence text = textLine.text;
         text.getClass();
         SpannableStringBuilder builder = (SpannableStringBuilder)text;
         // Text covered by CustomSpan markers is removed before whitespace is normalised.
         for (CustomSpan span : builder.getSpans(0, builder.length(), CustomSpan.class)) {
            builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "");
         }

         // Collapse runs of spaces into a single space.
         for (int pos = 0; pos < builder.length(); pos++) {
            if (builder.charAt(pos) == ' ') {
               int end;
               // For a run starting at pos, end stops at the first non-space, and deleting extra
               // characters from pos keeps one space, so three spaces become one.
               int start = end = pos + 1;
               for (; end < builder.length() && builder.charAt(end) == ' '; end++) {}
               int extra = end - start;
               if (extra > 0) {
                  builder.delete(pos, extra + pos);
               }
            }
         }

         // These trimming steps turn "a b \n c " into "a b\nc" by removing, in order, a leading
         // space, a space after a newline, a trailing space, a space before a newline and a
         // trailing newline.
         if (builder.length() > 0 && builder.charAt(0) == ' ') {
            builder.delete(0, 1);
         }

         for (int pos = 0; pos < builder.length() - 1; pos++) {
            if (builder.charAt(pos) == '\n' && builder.charAt(pos + 1) == ' ') {
               builder.delete(pos + 1, pos + 2);
            }
         }

         if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ') {
            builder.delete(builder.length() - 1, builder.length());
         }

         for (int pos = 0; pos < builder.length() - 1; pos++) {
            if (builder.charAt(pos) == ' ' && builder.charAt(pos + 1) == '\n') {
               builder.delete(pos, pos + 1);
            }
         }

         if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
         }

         // Copies the region's placement and size fields onto the line before regen produces the
         // cue that is added to the result.
         textLine.line = style.line;
         textLine.lineType = style.lineType;
         textLine.lineAnchor = style.lineAnchor;
         textLine.position = style.position;
         textLine.size = style.width;
         textLine.textSize = style.textSize;
         textLine.textSizeType = style.textSizeType;
         textLine.verticalType = style.verticalType;
         lines.add(textLine.regen());
      }

      return lines;
   }

   public void setPlaceholder(Drawable placeholder) {
      // Invalidates so that the new placeholder is drawn on the next pass.
      cache = placeholder;
      ((View)primary).invalidate();
   }

   /**
    * A null position clears the stored one; otherwise the stored object is updated in place or
    * created as a copy, so the caller's instance is never kept.
    */
   public void setPosition(Position position) {
      View view = (View)primary;
      if (position == null) {
         tertiary = null;
      } else {
         Position current = (Position)tertiary;
         if (current == null) {
            tertiary = new Position(position);
         } else {
            float x = position.x;
            float y = position.y;
            float scale = position.scale;
            current.x = x;
            current.y = y;
            current.scale = scale;
         }

         // When the requested scale, padded by 0.0001, reaches the scale computed for the view
         // size, the stored scale becomes the MAX_VALUE marker. For example, 0.99995 against a
         // computed 1.0 gives 1.00005, which is marked.
         float paddedScale = position.scale + 1.0E-4F;
         if (paddedScale >= FieldUtils.computeScale(position.x, position.y, view.getWidth(), view.getHeight())) {
            ((Position)tertiary).scale = Float.MAX_VALUE;
         }
      }

      view.invalidate();
   }

   public void setUrl(String url) {
      url.getClass();
      if (GraphicsUtils.startsWithIgnoreCase(url, "ws:", true)) {
         url = "http:".concat(url.substring(3));
      } else if (GraphicsUtils.startsWithIgnoreCase(url, "wss:", true)) {
         url = "https:".concat(url.substring(4));
      }

      HttpUrlBuilder builder = new HttpUrlBuilder(0);
      builder.parse(null, url);
      holder = builder.build();
   }

   @Override
   public int size2() {
      return ((long[])primary).length;
   }

   @Override
   public String toString() {
      // Kind 1 reports the converter count of each of its five sets, kind 2 describes the image
      // request, and every other kind uses Object's default.
      switch(this.kind) {
      case 1:
         StringBuilder builder = (new StringBuilder("ConverterManager[")).append(((Converter[])((ConverterSet)holder).converters).length).append(" instant,").append(((Converter[])((ConverterSet)primary).converters).length).append(" partial,").append(((Converter[])((ConverterSet)secondary).converters).length).append(" duration,").append(((Converter[])((ConverterSet)tertiary).converters).length).append(" period,");
         return MiscUtils.appendIntAndString(((Converter[])((ConverterSet)cache).converters).length, " interval]", builder);
      case 2:
         String url = "url='" + (String)primary + "', ";
         String placeholder = "placeholder=" + (Drawable)cache + ", ";
         String error = "error=" + (Drawable)secondary + ", ";
         String transformations = "transformations=" + ((List)tertiary).size();
         return "ImageRequest(" + url + placeholder + error + "crossfade=true, " + transformations + ")";
      default:
         return super.toString();
      }
   }

   public StateHolder(WeakReference target, String url, Drawable placeholder, Drawable error, List transformations) {
      kind = 2;
      this.holder = target;
      this.primary = url;
      this.cache = placeholder;
      this.secondary = error;
      this.tertiary = transformations;
   }

   /**
    * Copies the incoming map, so later changes to the caller's map are not seen, and starts with
    * three empty maps; cache holds a callback built with this holder.
    */
   public StateHolder(Map map) {
      kind = 4;
      map.getClass();
      this.holder = new LinkedHashMap(map);
      this.primary = new LinkedHashMap();
      this.secondary = new LinkedHashMap();
      this.tertiary = new LinkedHashMap();
      this.cache = new StateCallback(this, 3);
   }

   /**
    * Sets only kind 3 and leaves every slot null.
    */
   public StateHolder(boolean flag) {
      kind = 3;
   }

   /**
    * Keeps the class and the three sources for getValue, which invokes the sources on first use.
    */
   public StateHolder(ModelClassRef modelClass, ValueSource storeSource, ValueSource factorySource, ExtrasSource extrasSource) {
      kind = 7;
      this.holder = modelClass;
      this.primary = storeSource;
      this.secondary = factorySource;
      this.tertiary = extrasSource;
   }

   /**
    * Collects every event time from the cue tree into a TreeSet, which sorts them and drops
    * duplicates, then copies them into the long array that the timeline methods read; styles is
    * wrapped read-only.
    */
   public StateHolder(CueNode root, HashMap styles, HashMap regions, HashMap images) {
      kind = 6;
      this.holder = root;
      this.tertiary = regions;
      this.cache = images;
      this.secondary = Collections.unmodifiableMap(styles);
      TreeSet times = new TreeSet();
      int index = 0;
      root.collectTimes(times, false);
      long[] timeArray = new long[times.size()];
      Iterator iterator = times.iterator();
      while (iterator.hasNext()) {
         timeArray[index] = (Long)iterator.next();
         index++;
      }

      this.primary = timeArray;
   }

   /**
    * Kind 3 starts a request builder with method GET, an empty tag map and a fresh header builder;
    * any other kind leaves all slots null.
    */
   public StateHolder(int kind) {
      this.kind = kind;
      switch (kind) {
      case 3:
         cache = new LinkedHashMap();
         primary = "GET";
         secondary = new MultipartBodyBuilder(2);
         return;
      default:
         return;
      }
   }
}

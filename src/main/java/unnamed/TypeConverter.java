/*
 * A two-argument function whose body is chosen by classId. Cases 0 to 6 are fold steps over
 * context elements: joining their strings, merging them into a combined context, counting them, or
 * adding them. Cases 7 to 28 are save functions that expect a null first argument and turn a text
 * or style value into a plain packed form, mostly by encoding each part with a saver from
 * Serializers and combining the parts with CrashUtils.pack; a non-null first argument goes to
 * ErrorThrower.throwError. The default case selects items from a list through OutputCodec and
 * writes them for a class reference.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TypeConverter implements FoldOperation {
    /**
     * Picks the branch in invoke; it is fixed at construction.
     */
    public final int classId;

    public TypeConverter(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        // i is the shared loop index for the list cases 14 and 19; result stays null on any path
        // where the error helper returns.
        int i = 0;
        Object result = null;
        ArrayList list;
        switch (classId) {
            case 0: {
                String acc = (String) obj;
                ContextElement element = (ContextElement) obj2;
                acc.getClass();
                element.getClass();
                // Joins element strings with ", ": starting from "" and folding A then B gives
                // "A", then "A, B".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            }
            case 1: {
                ContextSet acc = (ContextSet) obj;
                ContextElement element = (ContextElement) obj2;
                ContextSet combined = element;
                acc.getClass();
                combined.getClass();
                // Removing the element's key first means a later element replaces an earlier one
                // with the same key instead of adding a copy.
                ContextSet left = acc.minusKey(element.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                // If nothing else remains, the element alone is the result.
                if (left != emptyContext) {
                    InterceptorKey key = InterceptorKey.key;
                    ContextInterceptor interceptor = (ContextInterceptor) left.get(key);
                    // Any interceptor is pulled out and put outermost; for example, acc {X, I}
                    // plus E gives rest {X} and the result (I, (E, X)), while acc {I} plus E gives
                    // (I, E).
                    if (interceptor == null) {
                        combined = new CombinedContext(element, left);
                    } else {
                        ContextSet rest = left.minusKey(key);
                        if (rest == emptyContext) {
                            combined = new CombinedContext(interceptor, combined);
                        } else {
                            combined = new CombinedContext(interceptor, new CombinedContext(element, rest));
                        }
                    }
                }
                return combined;
            }
            case 2: {
                Boolean flag = (Boolean) obj;
                flag.booleanValue();
                ContextElement element = (ContextElement) obj2;
                // The element is ignored and the flag is passed through unchanged.
                return flag;
            }
            case 3:
                return ((ContextSet) obj).plus((ContextElement) obj2);
            case 4:
                return ((ContextSet) obj).plus((ContextElement) obj2);
            case 5:
                return Equality.compare(obj, obj2);
            case 6: {
                int count = (Integer) obj;
                ContextElement element = (ContextElement) obj2;
                // Adds one per element, so folding from 0 over three elements yields 3.
                return count + 1;
            }
            case 7:
                if (obj == null) {
                    Object[] values = new Object[2];
                    // Saves the text with its annotation list, the list encoded by
                    // annotationsSaver.
                    TaggedPair pair = (TaggedPair) obj2;
                    values[0] = pair.text;
                    values[1] = Serializers.encode(pair.annotations, Serializers.annotationsSaver);
                    result = CrashUtils.pack(values);
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 8:
                if (obj == null) {
                    result = ((ValueHolder) obj2).value;
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 9:
                if (obj == null) {
                    Float[] floats = new Float[2];
                    FloatPair pair = (FloatPair) obj2;
                    floats[0] = pair.first;
                    floats[1] = pair.second;
                    result = CrashUtils.pack(floats);
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 10:
                if (obj == null) {
                    Object[] values = new Object[2];
                    LongPair pair = (LongPair) obj2;
                    long first = pair.first;
                    TextUnit firstUnit = new TextUnit(first);
                    ValueClassSaver textUnitSaver = Serializers.textUnitSaver;
                    values[0] = Serializers.encode(firstUnit, textUnitSaver);
                    long second = pair.second;
                    values[1] = Serializers.encode(new TextUnit(second), textUnitSaver);
                    result = CrashUtils.pack(values);
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 11:
                if (obj == null) {
                    result = ((FontStyleHolder) obj2).value;
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 12:
                if (obj == null) {
                    Object[] values = new Object[2];
                    LinkUrlAnnotation link = (LinkUrlAnnotation) obj2;
                    values[0] = link.url;
                    values[1] = Serializers.encode(link.styles, Serializers.styleGroupSaver);
                    result = CrashUtils.pack(values);
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 13:
                if (obj == null) {
                    result = ((ValueWrapper) obj2).value;
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 14:
                if (obj == null) {
                    List source = (List) obj2;
                    list = new ArrayList<>(source.size());
                    result = list;
                    int size = ((Collection) source).size();
                    for (; i < size; i++) {
                        // Each annotation is saved with rangeSaver into a new list of the same
                        // size and order.
                        list.add(Serializers.encode((TextAnnotation) source.get(i), Serializers.rangeSaver));
                    }
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 15:
                if (obj == null) {
                    Integer[] ints = new Integer[2];
                    PackedInts packedInts = (PackedInts) obj2;
                    // The high 32 bits go first and the low 32 bits second; packed
                    // 0x0000000500000003 gives [5, 3].
                    ints[0] = (int) (packedInts.packed >> 32);
                    ints[1] = (int) (packedInts.packed & 0xffffffffL);
                    result = CrashUtils.pack(ints);
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 16:
                if (obj == null) {
                    Object[] values = new Object[3];
                    ShapeData shape = (ShapeData) obj2;
                    long color = shape.color;
                    // Color and offset are wrapped back into their value types so that their own
                    // savers encode them; the radius is stored as is.
                    values[0] = Serializers.encode(new PackedColor(color), Serializers.colorSaver);
                    long offset = shape.offset;
                    values[1] = Serializers.encode(new Offset(offset), Serializers.offsetSaver);
                    values[2] = shape.radius;
                    result = CrashUtils.pack(values);
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 17:
                if (obj == null) {
                    TextUnit unit = (TextUnit) obj2;
                    long unspecified = TextUnit.UNSPECIFIED;
                    // The unspecified unit is saved as Boolean.FALSE, a marker distinct from the
                    // two-part list used for every other unit.
                    if (unit != null && TextUnit.isEqual(unit.value, unspecified)) {
                        result = Boolean.FALSE;
                    } else {
                        Object[] values = new Object[2];
                        // Saved as its type followed by its value.
                        values[0] = TextUnit.getType(unit.value);
                        long value = TextUnit.getValue(unit.value);
                        values[1] = new TextUnitValue(value);
                        result = CrashUtils.pack(values);
                    }
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 18:
                if (obj == null) {
                    Offset offset = (Offset) obj2;
                    // both packed halves are NaN for the unspecified offset
                    if (offset != null && Offset.isUnspecified(offset.packed, 9205357640488583168L)) {
                        result = Boolean.FALSE;
                    } else {
                        // Each 32-bit half is read as IEEE float bits: halves 0x3F800000 and
                        // 0x40000000 give [1.0f, 2.0f].
                        result = CrashUtils.pack(new Float[]{Float.intBitsToFloat((int) (offset.packed >> 32)),
                                Float.intBitsToFloat((int) (offset.packed & 0xffffffffL))});
                    }
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 19:
                if (obj == null) {
                    List locales = ((LocaleList) obj2).locales;
                    list = new ArrayList<>(locales.size());
                    result = list;
                    int size = ((Collection) locales).size();
                    for (; i < size; i++) {
                        // Each locale is saved separately with localeItemSaver, keeping list
                        // order.
                        list.add(Serializers.encode((LocaleItem) locales.get(i), Serializers.localeItemSaver));
                    }
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 20:
                if (obj == null) {
                    // Saved as a BCP 47 language tag such as "en-US".
                    result = ((LocaleItem) obj2).locale.toLanguageTag();
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 21:
                if (obj == null) {
                    UnsupportedHolder holder = (UnsupportedHolder) obj2;
                    throw null;
                }
                throw new ClassCastException();
            case 22:
                if (obj == null) {
                    TextAnnotation textAnnotation = (TextAnnotation) obj2;
                    Object value = textAnnotation.value;
                    AnnotationType annotationType;
                    // The instanceof chain sets the type tag, so when a value matches more than
                    // one type, the earlier check decides.
                    if (value instanceof Paragraph) {
                        annotationType = AnnotationType.Paragraph;
                    } else if (value instanceof SpanData) {
                        annotationType = AnnotationType.Span;
                    } else if (value instanceof VerbatimTts) {
                        annotationType = AnnotationType.VerbatimTts;
                    } else if (value instanceof UrlAnnotation) {
                        annotationType = AnnotationType.Url;
                    } else if (value instanceof LinkUrlAnnotation) {
                        annotationType = AnnotationType.Link;
                    } else if (value instanceof ClickableAnnotation) {
                        annotationType = AnnotationType.Clickable;
                    } else {
                        if (!(value instanceof StringLabel)) {
                            Assertions.failUnexpected();
                            return result;
                        }
                        annotationType = AnnotationType.String;
                    }
                    Object saved;
                    // This switch relies on AnnotationType ordinals 0 to 6 being Paragraph, Span,
                    // VerbatimTts, Url, Link, Clickable and String, in that order.
                    switch (annotationType.ordinal()) {
                        case 0:
                            saved = Serializers.encode((Paragraph) value, Serializers.paragraphSaver);
                            break;
                        case 1:
                            saved = Serializers.encode((SpanData) value, Serializers.spanSaver);
                            break;
                        case 2:
                            saved = Serializers.encode((VerbatimTts) value, Serializers.verbatimTtsSaver);
                            break;
                        case 3:
                            saved = Serializers.encode((UrlAnnotation) value, Serializers.urlAnnotationSaver);
                            break;
                        case 4:
                            saved = Serializers.encode((LinkUrlAnnotation) value, Serializers.linkSaver);
                            break;
                        case 5:
                            saved = Serializers.encode((ClickableAnnotation) value, Serializers.clickableSaver);
                            break;
                        case 6:
                            saved = ((StringLabel) value).text;
                            break;
                        default:
                            Assertions.failUnreachable();
                            return result;
                    }
                    // Packs the type tag, the saved value, the start and end of the range, and the
                    // tag, so that the tag says how to read the saved value.
                    result = CrashUtils.pack(annotationType, saved, textAnnotation.start, textAnnotation.end, textAnnotation.tag);
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 23:
                if (obj == null) {
                    Object[] values = new Object[2];
                    ClickableAnnotation clickable = (ClickableAnnotation) obj2;
                    values[0] = clickable.tag;
                    // Like the link case: the tag, then the style group encoded with
                    // styleGroupSaver.
                    values[1] = Serializers.encode(clickable.styles, Serializers.styleGroupSaver);
                    result = CrashUtils.pack(values);
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 24:
                if (obj == null) {
                    result = ((VerbatimTts) obj2).text;
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 25:
                if (obj == null) {
                    result = ((UrlAnnotation) obj2).url;
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 26:
                if (obj == null) {
                    Paragraph paragraph = (Paragraph) obj2;
                    throw null;
                }
                throw new ClassCastException();
            case 27:
                if (obj == null) {
                    // Fourteen slots with fixed positions; moving any slot changes the packed
                    // layout.
                    Object[] values = new Object[14];
                    SpanData span = (SpanData) obj2;
                    long color = span.brush.getPacked();
                    PackedColor packedColor = new PackedColor(color);
                    ValueClassSaver colorSaver = Serializers.colorSaver;
                    values[0] = Serializers.encode(packedColor, colorSaver);
                    long fontSize = span.fontSize;
                    TextUnit fontSizeUnit = new TextUnit(fontSize);
                    ValueClassSaver textUnitSaver = Serializers.textUnitSaver;
                    values[1] = Serializers.encode(fontSizeUnit, textUnitSaver);
                    FontStyleHolder fontWeight = span.fontWeight;
                    FontStyleHolder defaultWeight = FontStyleHolder.DEFAULT;
                    values[2] = Serializers.encode(fontWeight, Serializers.fontWeightSaver);
                    // Slots 3 to 5 are always the constants null, null and -1, whatever the span
                    // holds.
                    values[3] = null;
                    values[4] = null;
                    values[5] = -1;
                    values[6] = span.featureSettings;
                    long letterSpacing = span.letterSpacing;
                    values[7] = Serializers.encode(new TextUnit(letterSpacing), textUnitSaver);
                    values[8] = Serializers.encode(span.textDecoration, Serializers.textDecorationSaver);
                    values[9] = Serializers.encode(span.fontStyle, Serializers.fontStyleSaver);
                    LocaleList localeList = span.localeList;
                    LocaleList defaultLocales = LocaleList.DEFAULT;
                    values[10] = Serializers.encode(localeList, Serializers.localeListSaver);
                    long background = span.background;
                    values[11] = Serializers.encode(new PackedColor(background), colorSaver);
                    values[12] = Serializers.encode(span.shadow, Serializers.shadowSaver);
                    ShapeData shapeData = span.shapeData;
                    int defaultShape = ShapeData.DEFAULT;
                    values[13] = Serializers.encode(shapeData, Serializers.shapeDataSaver);
                    result = CrashUtils.pack(values);
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            case 28:
                if (obj == null) {
                    Object[] values = new Object[4];
                    StyleGroup group = (StyleGroup) obj2;
                    SpanData span = group.span;
                    ObjectSaver spanSaver = Serializers.spanSaver;
                    // All four spans, in the normal, focused, hovered and pressed states, use the
                    // same spanSaver in that order.
                    values[0] = Serializers.encode(span, spanSaver);
                    values[1] = Serializers.encode(group.focusedSpan, spanSaver);
                    values[2] = Serializers.encode(group.hoveredSpan, spanSaver);
                    values[3] = Serializers.encode(group.pressedSpan, spanSaver);
                    result = CrashUtils.pack(values);
                } else {
                    ErrorThrower.throwError();
                }
                return result;
            default: {
                KClassRef ref = (KClassRef) obj;
                List source = (List) obj2;
                ref.getClass();
                source.getClass();
                // Picks entries from the source with WorkStateCodec.DEFAULT, then writes them for
                // the class reference together with a collector over the original list.
                ArrayList selected = OutputCodec.select(WorkStateCodec.DEFAULT, source, true);
                selected.getClass();
                return OutputCodec.write(ref, selected, new ListCollector(source, 0));
            }
        }
    }
}

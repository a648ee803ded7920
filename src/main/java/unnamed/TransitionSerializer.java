/*
 * Converts transitions to and from JSON by variant. Serializing picks the matching per-variant
 * serializer from the dependency container with an instanceof chain and returns its JSON.
 * Deserializing reads the "type" field, lets a transition template registered under that name in
 * the parsing context decide the variant, then has that variant's serializer parse the JSON with
 * the template's inner template as parent and wraps the result in the matching transition.
 * Per-variant serializers are obtained through getValue on every call.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransitionSerializer implements Serializer, Deserializer {

    public final DivComponents dependencies;


    public TransitionSerializer(DivComponents divComponents) {
        dependencies = divComponents;
    }


    // Methods

    @Override
    public final Object serialize(ParsingContext context, Object data) {
        // Any data that is not a TransitionTemplate fails here with ClassCastException.
        TransitionTemplate transition = (TransitionTemplate) data;
        return this.serializeTransition(context, transition);
    }

    public final JSONObject serializeTransition(ParsingContext context, TransitionTemplate value) {
        // Variants are tested in the order set, fade, scale, slide, and the first match wins.
        if (value instanceof SetTransition) {
            return ((ValueTemplateSerializer) dependencies.valueTemplateSerializer.getValue()).serialize(context, ((SetTransition) value).template);
        } else if (value instanceof FadeTransition) {
            FadeSerializer fade = (FadeSerializer) dependencies.fadeSerializer.getValue();
            FadeTemplate template = ((FadeTransition) value).template;
            // serialize is static, so the fetched instance is used only by getClass, which throws
            // NullPointerException if getValue gave null.
            fade.getClass();
            return FadeSerializer.serialize(context, template);
        } else if (value instanceof ScaleTransition) {
            ObjectFactoryThree scale = (ObjectFactoryThree) dependencies.scaleSerializer.getValue();
            ScaleTemplate template = ((ScaleTransition) value).template;
            scale.getClass();
            return ObjectFactoryThree.serialize(context, template);
        } else if (value instanceof SlideTransition) {
            return ((SlideSerializer) dependencies.slideSerializer.getValue()).serialize(context, ((SlideTransition) value).template);
        } else {
            // If failUnexpected returns normally, the caller gets null.
            Assertions.failUnexpected();
            return null;
        }
    }

    @Override
    public final Object deserialize(ParsingContext context, Object data) throws JSONException {
        int hashCode;
        JSONObject value = (JSONObject) data;
        String readString = JsonPropertyParser.readString(context, value, "type");
        // Example: "type": "my_fade" with a FadeTransition registered under "my_fade" resolves to
        // "fade" below and passes that template's getTemplate() as the parent.
        EntityTemplate therapist = context.getTemplates().get(readString);
        TransitionTemplate therapistTransition = null;

        // Registered entries of any other template type are ignored, leaving the type string as
        // read.
        if (therapist instanceof TransitionTemplate) {
            therapistTransition = (TransitionTemplate) therapist;
        }

        // With a template found the string always becomes one of the four names, so the type
        // mismatch below can arise only when none is found.
        if (therapistTransition != null) {
            if (therapistTransition instanceof SetTransition) {
                readString = "set";
            } else if (therapistTransition instanceof FadeTransition) {
                readString = "fade";
            } else if (therapistTransition instanceof ScaleTransition) {
                readString = "scale";
            } else if (therapistTransition instanceof SlideTransition) {
                readString = "slide";
            } else {
                Assertions.failUnexpected();
                return null;

            }
        }

        // Cases bucket by String hashCode and equals confirms; a different string with the same
        // hash breaks out to the mismatch error.
        switch (hashCode = readString.hashCode()) {
            case 113762:

                if (readString.equals("set")) {
                    ValueTemplateSerializer copy = (ValueTemplateSerializer) this.dependencies.valueTemplateSerializer.getValue();
                    Object invoke = null;
                    // The parent template is passed only when a transition template was found;
                    // otherwise the parent is null.
                    if (therapistTransition != null) {
                        invoke = therapistTransition.getTemplate();
                    }
                    Object deserialize = copy.deserialize(context, (ValueTemplate) invoke, value);

                    return new SetTransition((ValueTemplate) deserialize);
                }
                break;
            case 3135100:

                if (readString.equals("fade")) {
                    FadeSerializer value2 = (FadeSerializer) this.dependencies.fadeSerializer.getValue();
                    Object invoke2 = null;
                    if (therapistTransition != null) {
                        invoke2 = therapistTransition.getTemplate();
                    }
                    FadeTemplate divFadeTemplate = (FadeTemplate) invoke2;
                    value2.getClass();
                    // As in serialization, the static deserialize call uses the fetched instance
                    // only for its getClass null check.
                    FadeTemplate divFadeTemplate2 = FadeSerializer.deserialize(context, divFadeTemplate, value);

                    return new FadeTransition(divFadeTemplate2);
                }
                break;
            case 109250890:

                if (readString.equals("scale")) {
                    ObjectFactoryThree scale = (ObjectFactoryThree) this.dependencies.scaleSerializer.getValue();
                    Object invoke3 = null;
                    if (therapistTransition != null) {
                        invoke3 = therapistTransition.getTemplate();
                    }
                    ScaleTemplate scaleTemplate = (ScaleTemplate) invoke3;
                    scale.getClass();
                    ScaleTemplate deserialize2 = ObjectFactoryThree.deserialize(context, scaleTemplate, value);

                    return new ScaleTransition(deserialize2);
                }
                break;
            case 109526449:

                if (readString.equals("slide")) {
                    SlideSerializer dependency = (SlideSerializer) this.dependencies.slideSerializer.getValue();
                    Object invoke5 = null;
                    if (therapistTransition != null) {
                        invoke5 = therapistTransition.getTemplate();
                    }
                    Object deserialize3 = dependency.deserialize(context, (SlideTemplate) invoke5, value);

                    return new SlideTransition((SlideTemplate) deserialize3);
                }
                break;
        }

        // Reports the JSON object, the "type" key and the unmatched type string.
        throw ParsingExceptionKt.typeMismatch(value, "type", readString);
    }
}

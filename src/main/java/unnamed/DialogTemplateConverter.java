/*
 * Converts dialog templates to and from JSON by a "type" discriminator, using lazily resolved
 * factories held in a LazyRegistry. Serialization writes only the type string, "non_modal" or
 * "modal". Deserialization reads that type, lets a registered template of the same name override
 * it, and builds a new template of the matching class with fresh data. Any other type fails with a
 * parsing exception.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class DialogTemplateConverter implements Serializer, Deserializer {
    public final LazyRegistry dialogs;

    public DialogTemplateConverter(LazyRegistry dialogTemplateFactory) {
        this.dialogs = dialogTemplateFactory;
    }

    /**
     * Only the two known subclasses are handled. Any other template reaches
     * Assertions.failUnexpected and, if that returns, yields null.
     */
    public final JSONObject toJson(ParsingContext context, DialogTemplate template) {
        LazyRegistry registry = this.dialogs;
        if(template instanceof NonModalDialogTemplate) {
            ((NonModalDialogFactory) registry.nonModalFactory.getValue()).getClass();
            JSONObject jsonObject = new JSONObject();
            JsonPropertyParser.write(context, jsonObject, "type", "non_modal");
            return jsonObject;
        }

        if(template instanceof ModalDialogTemplate) {
            ((ModalTemplateParser) registry.modalFactory.getValue()).getClass();
            JSONObject jsonObject = new JSONObject();
            JsonPropertyParser.write(context, jsonObject, "type", "modal");
            return jsonObject;
        }

        Assertions.failUnexpected();
        return null;
    }

    @Override
    public Object deserialize(ParsingContext context, Object data) {
        JSONObject jsonObject = (JSONObject) data;
        String type = JsonPropertyParser.readString(context, jsonObject, "type");
        // The type string is also a template name. A match that is a DialogTemplate becomes the
        // parent, and any other entity is ignored.
        EntityTemplate template = context.getTemplates().get(type);
        Object result = null;
        DialogTemplate parent;
        if(template instanceof DialogTemplate) {
            parent = (DialogTemplate) template;
        }
        else {
            parent = null;
        }

        // a registered template decides the type
        if(parent != null) {
            if(parent instanceof NonModalDialogTemplate) {
                type = "non_modal";
            }
            else if(parent instanceof ModalDialogTemplate) {
                type = "modal";
            }
            else {
                Assertions.failUnexpected();
                return result;
            }
        }

        LazyRegistry registry = this.dialogs;
        // The returned template always holds new data, whatever the parent held.
        if(Equality.areEqual(type, "non_modal")) {
            NonModalDialogFactory factory = (NonModalDialogFactory) registry.nonModalFactory.getValue();
            if(parent != null) {
                if(parent instanceof NonModalDialogTemplate) {
                    result = ((NonModalDialogTemplate) parent).data;
                }
                else if(parent instanceof ModalDialogTemplate) {
                    result = ((ModalDialogTemplate) parent).data;
                }
                else {
                    Assertions.failUnexpected();
                    return result;
                }
            }

            NonModalDialogData parentData = (NonModalDialogData) result;
            factory.getClass();
            return new NonModalDialogTemplate(new NonModalDialogData());
        }

        // Any type other than the two known names, for example "popup", throws a type-mismatch
        // parsing exception naming the field and value.
        if(!Equality.areEqual(type, "modal")) {
            throw ParsingExceptionKt.typeMismatch(jsonObject, "type", type);
        }

        ModalTemplateParser parser = (ModalTemplateParser) registry.modalFactory.getValue();
        if(parent != null) {
            if(parent instanceof NonModalDialogTemplate) {
                result = ((NonModalDialogTemplate) parent).data;
            }
            else if(parent instanceof ModalDialogTemplate) {
                result = ((ModalDialogTemplate) parent).data;
            }
            else {
                Assertions.failUnexpected();
                return result;
            }
        }

        ModalTemplate parentData = (ModalTemplate) result;
        parser.getClass();
        return new ModalDialogTemplate(new ModalTemplate());
    }

    @Override
    public Object serialize(ParsingContext context, Object data) {
        return this.toJson(context, ((DialogTemplate) data));
    }
}

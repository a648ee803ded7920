/*
 * Converts PercentageValue to and from JSONObject; its only field, page_width, is handled by the
 * page width parser from dependencies, and serialize and deserialize only cast their argument and
 * forward it.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class PercentageSerializer implements Serializer, Deserializer {

	public final DivComponents dependencies;

	public PercentageSerializer(DivComponents divComponents) {
		super();
		this.dependencies = divComponents;
	}

	@Override
	public Object deserialize(ParsingContext parsingContext, Object o) {
		return this.parse(parsingContext, ((JSONObject)o));
	}

	public PercentageValue parse(ParsingContext parsingContext, JSONObject jSONObject) {
		// The input must hold page_width, which is read through the page width parser.
		return new PercentageValue(((PageWidthValue)JsonPropertyParser.read(parsingContext, jSONObject, "page_width", this.dependencies.pageWidthParser)));
	}

	@Override
	public Object serialize(ParsingContext parsingContext, Object o) {
		return this.toJson(parsingContext, ((PercentageValue)o));
	}

	public JSONObject toJson(ParsingContext parsingContext, PercentageValue percentageValue) {
		JSONObject jSONObject = new JSONObject();
		JsonPropertyParser.write(parsingContext, jSONObject, "page_width", percentageValue.pageWidth, this.dependencies.pageWidthParser);
		// The "percentage" type tag is written on output but not checked by parse.
		JsonPropertyParser.write(parsingContext, jSONObject, "type", "percentage");
		return jSONObject;
	}

}

/*
 * Encodes one value for the pending field through the ObjectEncoder and refuses any second value.
 * Booleans go out as the ints 1 or 0, and the lenient flag is passed along with each value.
 */
package unnamed;

import java.io.IOException;

public final class ValueEncoderContext implements ValueEncoder
{
   public boolean valueEncoded;
   public final ObjectEncoder encoder;
   public FieldDescriptor pendingField;
   public boolean lenient;

   public ValueEncoderContext(ObjectEncoder encoder)
   {
      valueEncoded = false;
      lenient = false;
      this.encoder = encoder;
   }

   @Override
   public final ValueEncoder encodeString(String str) throws IOException
   {
      if(valueEncoded)
      {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      }
      // The flag is set before encoding, so it stays set even if addValue throws.
      valueEncoded = true;
      encoder.addValue(pendingField, str, lenient);
      return this;
   }

   @Override
   public final ValueEncoder encodeBoolean(boolean b) throws IOException
   {
      if(valueEncoded)
      {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      }
      valueEncoded = true;
      encoder.addInt(pendingField, b ? 1 : 0, lenient);
      return this;
   }
}

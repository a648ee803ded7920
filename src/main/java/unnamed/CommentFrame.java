/*
 * Holds an ID3 "COMM" frame made of a language, a description and the comment text. The frame can
 * be rebuilt from a Parcel or from three strings. The parcel constructor reads the strings in the
 * same order that writeToParcel writes them (language, description, text), so changing one order
 * requires changing the other. Equality compares all three fields null-safely, and the hash is
 * built from the same three.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentFrame extends Id3Frame {

  /**
   * Rebuilds frames from parcels; the creator is selected by the code passed to CreatorImpl.
   */
  public static final Parcelable.Creator<CommentFrame> CREATOR =
      new CreatorImpl(13);

  public final String description;
  public final String language;
  public final String text;

  public CommentFrame(Parcel parcel) {
    super("COMM");
    String readString = parcel.readString();
    int i = DeviceInfo.value;
    this.language = readString;
    this.description = parcel.readString();
    this.text = parcel.readString();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Requires the exact class, so a subclass instance never equals a CommentFrame.
    if (obj == null || CommentFrame.class != obj.getClass()) {
      return false;
    }
    CommentFrame commentFrame = (CommentFrame) obj;
    return DeviceInfo.areEqual(this.description, commentFrame.description)
        && DeviceInfo.areEqual(this.language, commentFrame.language)
        && DeviceInfo.areEqual(this.text, commentFrame.text);
  }

  @Override
  public final int hashCode() {
    String str = this.language;
    // Starts at 527 and multiplies by 31 per field, with nulls counting as 0. Three null fields
    // give (527*31)*31 = 506447.
    int hashCode = (527 + (str != null ? str.hashCode() : 0)) * 31;
    String str2 = this.description;
    int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
    String str3 = this.text;
    return hashCode2 + (str3 != null ? str3.hashCode() : 0);
  }

  @Override
  public final String toString() {
    // `id` comes from the superclass and is "COMM" for every instance built here.
    return this.id + ": language=" + this.language + ", description=" + this.description
        + ", text=" + this.text;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(this.language);
    parcel.writeString(this.description);
    parcel.writeString(this.text);
  }

  public CommentFrame(String str, String str2, String str3) {
    super("COMM");
    this.language = str;
    this.description = str2;
    this.text = str3;
  }
}

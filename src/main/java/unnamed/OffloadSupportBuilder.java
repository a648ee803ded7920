/*
 * Mutable flag holder that produces an AudioOffloadInfo, refusing combinations where secondary
 * offload flags are set without primary format support.
 */
package unnamed;

public final class OffloadSupportBuilder {

  public  boolean isFormatSupported;
  public  boolean secondaryOffloadSupported;
  public  boolean secondaryOffloadEnabled;

  public  AudioOffloadInfo build() {
    // Secondary flags are allowed only with isFormatSupported. For example, false/true/false logs
    // an error and returns null.
    if (isFormatSupported || (!secondaryOffloadEnabled && !secondaryOffloadSupported)) {
      return new AudioOffloadInfo(this);
    } else {
      Logger5.error("Secondary offload attribute fields are true but primary isFormatSupported is"
            + " false");
      return null;
    }
  }

  public  boolean isSupported() {
    return isFormatSupported;
  }

}

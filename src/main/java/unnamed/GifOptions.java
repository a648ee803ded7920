/*
 * Declares two shared Glide GIF option constants, one for decode format and one for disabling
 * animation.
 */
package unnamed;

public abstract class GifOptions {
  public static final Option DECODE_FORMAT =
      Option.a(DecodeFormat.d,
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

  public static final Option DISABLE_ANIMATION =
      Option.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}

/*
 * Forwards each inset value into the platform insets builder, mapping the type index and
 * converting the holder to its platform form.
 */
package unnamed;

public final class InsetsBuilderCallback extends BaseInsetsCallback {
    public InsetsBuilderCallback() {
    }

    public InsetsBuilderCallback(InsetsResult insetsResult) {
        super(insetsResult);
    }

    @Override
    public void onValue(int i, InsetsHolder insetsHolder) {
        InsetsBuilderCompat.setInsets(this.builder, InsetsTypeMapper.toPlatformType(i), insetsHolder.toPlatform());
    }
}

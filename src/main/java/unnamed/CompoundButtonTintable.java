package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * A compound button whose button drawable can be tinted.
 */
public interface CompoundButtonTintable {
    /**
     * Sets the tint list applied to the compound button drawable.
     *
     * @param tint the tint to apply
     */
    void setSupportButtonTintList(ColorStateList tint);

    /**
     * @return the tint applied to the compound button drawable
     * @see #setSupportButtonTintList(ColorStateList)
     */
    ColorStateList getSupportButtonTintList();

    /**
     * Sets the blending mode used to apply the tint to the compound button drawable.
     *
     * @param tintMode the blending mode used to apply the tint
     * @see #setSupportButtonTintList(ColorStateList)
     */
    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}

/*
 * Holds the four texts of a device-authentication prompt as an immutable value: title, cancel
 * button title, and the nullable subtitle and description. Equality, hashing and the text form
 * cover all four fields in declaration order. The second constructor lets callers leave out the
 * nullable pair through a bit mask.
 */
package com.obvator.paylib.paylibnative.ui.deviceauth;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.HashCodeHelper;
import com.obvator.paylib.paylibdomain.api.deeplink.entity.ToStringHelper;

import unnamed.DefaultConstructorMarker;
import unnamed.Equality;

public final class DeviceAuthPromptTraits {

    /**
     * Stores the values as given, with no checks; only subtitle and description are handled as
     * nullable later, because hashCode calls title.hashCode() directly.
     */
    public DeviceAuthPromptTraits(
            String title,
            String cancelButtonTitle,
            String subtitle,
            String description
    ) {
        this.title = title;
        this.cancelButtonTitle = cancelButtonTitle;
        this.subtitle = subtitle;
        this.description = description;
    }

    // Default-argument constructor: bits 4 and 8 of the mask drop subtitle and description.
    public DeviceAuthPromptTraits(
            String title,
            String cancelButtonTitle,
            String subtitle,
            String description,
            int mask0,
            DefaultConstructorMarker markerArgument
    ) {
        // For example, mask 12 sets both bits, so the four-argument constructor gets null for
        // subtitle and description whatever was passed; the marker argument is not read.
        this(
                title,
                cancelButtonTitle,
                (mask0 & 4) != 0 ? null : subtitle,
                (mask0 & 8) != 0 ? null : description
        );
    }

    public final String title;

    public final String cancelButtonTitle;

    public final String subtitle;

    public final String description;

    public final String getCancelButtonTitle() {
        return cancelButtonTitle;
    }

    public final String getDescription() {
        return description;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        // Compares field by field in the same order as hashCode and returns false at the first
        // field that differs.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceAuthPromptTraits)) {
            return false;
        }
        DeviceAuthPromptTraits traits = (DeviceAuthPromptTraits) other;

        if (!Equality.areEqual(title, traits.title)) {
            return false;
        }
        if (!Equality.areEqual(cancelButtonTitle, traits.cancelButtonTitle)) {
            return false;
        }
        if (!Equality.areEqual(subtitle, traits.subtitle)) {
            return false;
        }
        if (!Equality.areEqual(description, traits.description)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with title times 31, so a null title throws NullPointerException here; a null
        // subtitle or description adds 0, and each step multiplies the running total by 31 before
        // the next field is added.
        int result = title.hashCode() * 31;
        result = HashCodeHelper.combine(cancelButtonTitle, result, 31);
        result = (result + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        return result + (description != null ? description.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Gives the builder, the description and the closing parenthesis to
        // ToStringHelper.appendLast, which finishes the text.
        return ToStringHelper.appendLast(new StringBuilder("DeviceAuthPromptTraits(title=")
                .append(title).append(", cancelButtonTitle=").append(cancelButtonTitle)
                .append(", subtitle=").append(subtitle)
                .append(", description="), description, ')');
    }

}

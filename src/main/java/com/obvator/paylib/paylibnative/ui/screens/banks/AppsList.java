/*
 * Banks screen state that carries the list of apps to show together with the sandbox flag. Its
 * nested App value holds one entry's title, icon address, package name, accessibility, deeplink
 * and divider flag. Both classes compare, hash and print by every field. App.copy$default builds a
 * modified copy in which a bit mask picks which fields keep their current values.
 */
package com.obvator.paylib.paylibnative.ui.screens.banks;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.HashCodeHelper;
import com.obvator.paylib.paylibdomain.api.deeplink.entity.ToStringBooleanHelper;

import java.util.List;

import unnamed.Equality;

public final class AppsList implements BanksScreenState {

    /**
     * Stored as passed; hashCode calls apps.hashCode() directly, so a null list throws there.
     */
    public final List apps;
    public final boolean isSandbox;

    public AppsList(List apps, boolean isSandbox) {
        this.apps = apps;
        this.isSandbox = isSandbox;
    }

    public final List getApps() {
        return apps;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppsList)) {
            return false;
        }
        AppsList appsList = (AppsList) other;
        if (!Equality.areEqual(apps, appsList.apps)) {
            return false;
        }
        // Lists are compared first; the sandbox flag decides only when the lists match.
        return isSandbox == appsList.isSandbox;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the list hash times 31, plus 1 in sandbox mode. An empty list hashes
        // to 1, so it gives 32 in sandbox mode and 31 outside it.
        return apps.hashCode() * 31 + (isSandbox ? 1 : 0);
    }

    @Override
    public boolean isSandbox() {
        return isSandbox;
    }

    @Override
    public String toString() {
        return ToStringBooleanHelper.appendLast(new StringBuilder("AppsList(apps=").append(apps)
                .append(", isSandbox="), isSandbox, ')');
    }

    /**
     * One app entry; every field is final, so changes go through copy or copy$default.
     */
    public static final class App {
        public final String title;
        public final String iconUrl;
        public final String packageName;
        public final boolean isAccessible;
        public final String schemaDeeplink;
        public final boolean showDivider;

        public App(String title, String iconUrl, String packageName, boolean isAccessible, String schemaDeeplink,
                boolean showDivider) {
            this.title = title;
            this.iconUrl = iconUrl;
            this.packageName = packageName;
            this.isAccessible = isAccessible;
            this.schemaDeeplink = schemaDeeplink;
            this.showDivider = showDivider;
        }

        // Copy with defaults: each set bit of the mask keeps the current value of that field.
        public static App copy$default(App app, String title, String iconUrl, String packageName,
                boolean isAccessible, String schemaDeeplink, boolean showDivider, int mask, Object marker) {
            // Example: mask 0x21 sets bits 1 and 0x20, so title and showDivider stay as in app
            // while the other four come from the arguments; mask 0x3F reproduces app unchanged,
            // and the marker is not read.
            return app.copy((mask & 1) != 0 ? app.title : title, (mask & 2) != 0 ? app.iconUrl : iconUrl,
                    (mask & 4) != 0 ? app.packageName : packageName,
                    (mask & 8) != 0 ? app.isAccessible : isAccessible,
                    (mask & 0x10) != 0 ? app.schemaDeeplink : schemaDeeplink,
                    (mask & 0x20) != 0 ? app.showDivider : showDivider);
        }

        public final String getPackageName() {
            return packageName;
        }

        public final String getSchemaDeeplink() {
            return schemaDeeplink;
        }

        public final boolean getShowDivider() {
            return showDivider;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object other) {
            // Checks the six fields in declaration order and stops at the first difference.
            if (this == other) {
                return true;
            }
            if (!(other instanceof App)) {
                return false;
            }
            App app = (App) other;
            if (!Equality.areEqual(title, app.title)) {
                return false;
            }
            if (!Equality.areEqual(iconUrl, app.iconUrl)) {
                return false;
            }
            if (!Equality.areEqual(packageName, app.packageName)) {
                return false;
            }
            if (isAccessible != app.isAccessible) {
                return false;
            }
            if (!Equality.areEqual(schemaDeeplink, app.schemaDeeplink)) {
                return false;
            }
            return showDivider == app.showDivider;
        }

        public final boolean isAccessible() {
            return isAccessible;
        }

        @Override
        public int hashCode() {
            // Same 31-multiplier scheme as the outer hashCode: title is used directly, so a null
            // title throws, and each boolean adds 1 or 0 before the next multiply.
            int result = title.hashCode() * 31;
            result = HashCodeHelper.combine(iconUrl, result, 31);
            result = HashCodeHelper.combine(packageName, result, 31);
            result = (result + (isAccessible ? 1 : 0)) * 31;
            result = HashCodeHelper.combine(schemaDeeplink, result, 31);
            return result + (showDivider ? 1 : 0);
        }

        @Override
        public String toString() {
            // Text form lists all six fields, ending with showDivider and the closing parenthesis,
            // which the helper appends.
            return ToStringBooleanHelper.appendLast(new StringBuilder("App(title=").append(title)
                    .append(", iconUrl=").append(iconUrl).append(", packageName=").append(packageName)
                    .append(", isAccessible=").append(isAccessible).append(", schemaDeeplink=")
                    .append(schemaDeeplink).append(", showDivider="), showDivider, ')');
        }

        public final App copy(String title, String iconUrl, String packageName, boolean isAccessible,
                String schemaDeeplink, boolean showDivider) {
            // Plain six-argument copy; copy$default calls it once the mask has been resolved.
            return new App(title, iconUrl, packageName, isAccessible, schemaDeeplink, showDivider);
        }

        public final String getIconUrl() {
            return iconUrl;
        }
    }

}

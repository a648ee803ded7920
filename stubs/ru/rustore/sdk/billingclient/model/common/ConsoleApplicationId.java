// Stand-in for RuStore billing client ConsoleApplicationId (a Kotlin value class: constructor_impl checks and returns the id).
package ru.rustore.sdk.billingclient.model.common;

public final class ConsoleApplicationId {
    public static String constructor_impl(String value) {
        if (value == null || value.trim().isEmpty())
            throw new IllegalArgumentException("consoleApplicationId is empty");
        return value;
    }
}

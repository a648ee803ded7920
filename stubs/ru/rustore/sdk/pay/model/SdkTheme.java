// Stand-in for RuStore Pay SDK SdkTheme.
package ru.rustore.sdk.pay.model;

public enum SdkTheme { LIGHT, DARK }

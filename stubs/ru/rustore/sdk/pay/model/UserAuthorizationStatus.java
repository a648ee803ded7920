// Stand-in for RuStore Pay SDK UserAuthorizationStatus.
package ru.rustore.sdk.pay.model;

public enum UserAuthorizationStatus { AUTHORIZED, UNAUTHORIZED }

package a.b;

/** Stand-in for the ad SDKs' obfuscated non-null annotation. */
public @interface h0 {}

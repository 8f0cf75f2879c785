package a.b;

/** Stand-in for the ad SDKs' obfuscated nullable annotation. */
public @interface i0 {}

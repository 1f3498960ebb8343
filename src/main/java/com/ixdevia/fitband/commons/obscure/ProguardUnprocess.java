package com.ixdevia.fitband.commons.obscure;

/**
 * Marker for classes that obfuscation must keep by name, such as fragments created by reflection
 * from their class name.
 */
public interface ProguardUnprocess {
}

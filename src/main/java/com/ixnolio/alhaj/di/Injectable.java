package com.ixnolio.alhaj.di;

/**
 * Marker interface for classes that take part in dependency injection.
 */
public interface Injectable {
}

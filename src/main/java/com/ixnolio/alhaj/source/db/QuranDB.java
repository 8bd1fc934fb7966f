/*
 * Declares an empty class with no fields or methods.
 */
package com.ixnolio.alhaj.source.db;

public class QuranDB {
}

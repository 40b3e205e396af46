/*
 * Declares an empty final class with no fields or methods.
 */
package com.selrovel.daily.db;

public final class DbConstants {
}

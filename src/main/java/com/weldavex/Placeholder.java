/*
 * Declares an empty final class with no fields or methods.
 */
package com.weldavex;

public final class Placeholder
{
}

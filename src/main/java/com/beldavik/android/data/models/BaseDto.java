/*
 * Declares an empty abstract class with no members, usable only as a common supertype.
 */
package com.beldavik.android.data.models;

public abstract class BaseDto {
}

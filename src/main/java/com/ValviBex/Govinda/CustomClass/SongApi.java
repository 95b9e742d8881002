/*
 * Declares an empty interface; implementing it adds no methods.
 */
package com.ValviBex.Govinda.CustomClass;

public interface SongApi
{
}

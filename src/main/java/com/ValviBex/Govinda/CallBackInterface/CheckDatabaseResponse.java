/*
 * Single no-argument callback, OnTaskComplete, for signalling that a task has finished.
 */
package com.ValviBex.Govinda.CallBackInterface;

public interface CheckDatabaseResponse { public void OnTaskComplete(); }

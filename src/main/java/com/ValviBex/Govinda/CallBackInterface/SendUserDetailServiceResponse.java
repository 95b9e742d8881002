/*
 * Callback that delivers one String result through OnResultReceive.
 */
package com.ValviBex.Govinda.CallBackInterface;

public interface SendUserDetailServiceResponse { public void OnResultReceive(String result);
}

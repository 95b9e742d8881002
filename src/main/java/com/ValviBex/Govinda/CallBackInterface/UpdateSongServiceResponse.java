/*
 * Result callback that carries the function code, offset and limit; both background updaters
 * switch on that code.
 */
package com.ValviBex.Govinda.CallBackInterface;

public interface UpdateSongServiceResponse {
    public void OnResult(String result, int functioncode,int offset,int limit);
}

/*
 * Callback that hands one int position to UpdateRecyclerView.
 */
package com.ValviBex.Govinda.CallBackInterface;

public interface DeletePhotoInterface
{
    void UpdateRecyclerView(int pos);
}

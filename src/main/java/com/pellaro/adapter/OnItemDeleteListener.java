/*
 * Receives the position of the row whose delete button was tapped in UserAdapter.
 */
package com.pellaro.adapter;

public abstract interface OnItemDeleteListener
{
  public abstract void onItemDelete(int position);
}

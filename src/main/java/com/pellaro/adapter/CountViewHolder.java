/*
 * Caches the text and delete views of one UserAdapter row so a recycled row skips its view
 * lookups.
 */
package com.pellaro.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CountViewHolder
{
  ImageView deleteButton;
  TextView text;
  final UserAdapter adapter;

  CountViewHolder(UserAdapter adapter)
  {
    this.adapter = adapter;
  }
}

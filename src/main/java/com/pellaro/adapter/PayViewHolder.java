/*
 * Caches the icon, container and name views of one PayListAdapter row so recycled rows need no new
 * lookups.
 */
package com.pellaro.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PayViewHolder
{
  ImageView image;
  LinearLayout layout;
  TextView name;
  final PayListAdapter adapter;

  PayViewHolder(PayListAdapter adapter)
  {
    this.adapter = adapter;
  }
}

/*
 * Lists strings as rows, each with a delete button that reports its row position to an
 * OnItemDeleteListener set through setListener. Rows are recycled, with a CountViewHolder kept in
 * each row's tag.
 */
package com.pellaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellaro.config.AppConfig;

import java.util.List;

public class UserAdapter extends BaseAdapter
{
  private Context context;
  /**
   * Each entry is cast to CharSequence for display, so the list must hold text.
   */
  private List items;
  /**
   * Must be set before any delete tap, because the click handler calls it without a null check.
   */
  OnItemDeleteListener listener;

  public UserAdapter(Context context, List items)
  {
    this.context = context;
    this.items = items;
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int position)
  {
    return null;
  }

  public long getItemId(int position)
  {
    return 0L;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    CountViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.context).inflate(AppConfig.getResourceId(this.context, "qytx_itemcountlist", "layout"), null);
      holder = new CountViewHolder(this);
      holder.text = ((TextView)convertView.findViewById(AppConfig.getResourceId(this.context, "TextView", "id")));
      holder.deleteButton = ((ImageView)convertView.findViewById(AppConfig.getResourceId(this.context, "ibcancel", "id")));
      convertView.setTag(holder);
    }
    else
    {
      holder = (CountViewHolder)convertView.getTag();
    }
    holder.text.setText((CharSequence)this.items.get(position));
    // The row position travels in the tag so the listener knows which entry to delete
    holder.deleteButton.setTag(Integer.valueOf(position));
    // A new click handler is attached on every bind, since a recycled button may now serve another
    // row. For row 3, the tag 3 is turned into text and parsed back, which calls onItemDelete(3).
    holder.deleteButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        UserAdapter.this.listener.onItemDelete(Integer.parseInt(v.getTag().toString()));
      }
    });
    return convertView;
  }

  public void setListener(OnItemDeleteListener listener)
  {
    this.listener = listener;
  }
}

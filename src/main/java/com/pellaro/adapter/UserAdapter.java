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
  private List items;
  OnItemDeleteListener listener;

  public UserAdapter(Context paramContext, List paramList)
  {
    this.context = paramContext;
    this.items = paramList;
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int paramInt)
  {
    return null;
  }

  public long getItemId(int paramInt)
  {
    return 0L;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CountViewHolder localCountViewHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(AppConfig.getResourceId(this.context, "qytx_itemcountlist", "layout"), null);
      localCountViewHolder = new CountViewHolder(this);
      localCountViewHolder.text = ((TextView)paramView.findViewById(AppConfig.getResourceId(this.context, "TextView", "id")));
      localCountViewHolder.deleteButton = ((ImageView)paramView.findViewById(AppConfig.getResourceId(this.context, "ibcancel", "id")));
      paramView.setTag(localCountViewHolder);
    }
    else
    {
      localCountViewHolder = (CountViewHolder)paramView.getTag();
    }
    localCountViewHolder.text.setText((CharSequence)this.items.get(paramInt));
    // The row position travels in the tag so the listener knows which entry to delete
    localCountViewHolder.deleteButton.setTag(Integer.valueOf(paramInt));
    localCountViewHolder.deleteButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        UserAdapter.this.listener.onItemDelete(Integer.parseInt(paramAnonymousView.getTag().toString()));
      }
    });
    return paramView;
  }

  public void setListener(OnItemDeleteListener paramOnItemDeleteListener)
  {
    this.listener = paramOnItemDeleteListener;
  }
}

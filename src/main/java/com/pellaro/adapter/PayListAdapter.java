package com.pellaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellaro.config.AppConfig;
import com.pellaro.model.PayChannel;

import java.util.List;

public class PayListAdapter extends BaseAdapter
{
  private Context context;
  private List items;

  public PayListAdapter(Context paramContext, List paramList)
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
    PayViewHolder localPayViewHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(AppConfig.getResourceId(this.context, "qytx_pyitem", "layout"), null);
      localPayViewHolder = new PayViewHolder(this);
      localPayViewHolder.image = ((ImageView)paramView.findViewById(AppConfig.getResourceId(this.context, "payimage", "id")));
      localPayViewHolder.name = ((TextView)paramView.findViewById(AppConfig.getResourceId(this.context, "payname", "id")));
      localPayViewHolder.layout = ((LinearLayout)paramView.findViewById(AppConfig.getResourceId(this.context, "payli", "id")));
      paramView.setTag(localPayViewHolder);
    }
    else
    {
      localPayViewHolder = (PayViewHolder)paramView.getTag();
    }
    PayChannel localPayChannel = (PayChannel)this.items.get(paramInt);
    localPayViewHolder.name.setText(new StringBuilder(String.valueOf(localPayChannel.getPayName())).toString());
    if (localPayChannel.getPayChar().startsWith("alipay"))
    {
      localPayViewHolder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_alipay", "drawable"));
    }
    else if (localPayChannel.getPayChar().startsWith("wechat"))
    {
      localPayViewHolder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_wechat", "drawable"));
    }
    else if (localPayChannel.getPayChar().startsWith("deposit"))
    {
      localPayViewHolder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_deposit", "drawable"));
    }
    else if (localPayChannel.getPayChar().startsWith("union"))
    {
      localPayViewHolder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_deposit", "drawable"));
    }
    else if (localPayChannel.getPayChar().startsWith("credit"))
    {
      localPayViewHolder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_credit", "drawable"));
    }
    else if (localPayChannel.getPayChar().startsWith("platform"))
    {
      localPayViewHolder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_ptb", "drawable"));
    }
    else
    {
      localPayViewHolder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_credit", "drawable"));
    }
    return paramView;
  }
}

/*
 * Lists payment channels, showing each PayChannel's name beside an icon chosen by the start of its
 * pay code. Rows are recycled: a row is inflated only once, and its views are cached in a
 * PayViewHolder kept in the row's tag. Later calls reuse that row and only rebind the text and the
 * icon.
 */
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
  /**
   * Must hold only PayChannel objects, because getView casts each entry. The list reference is
   * kept as given, so changes to it appear after the adapter is told its data changed.
   */
  private List items;

  public PayListAdapter(Context context, List items)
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
    PayViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.context).inflate(AppConfig.getResourceId(this.context, "qytx_pyitem", "layout"), null);
      holder = new PayViewHolder(this);
      holder.image = ((ImageView)convertView.findViewById(AppConfig.getResourceId(this.context, "payimage", "id")));
      holder.name = ((TextView)convertView.findViewById(AppConfig.getResourceId(this.context, "payname", "id")));
      holder.layout = ((LinearLayout)convertView.findViewById(AppConfig.getResourceId(this.context, "payli", "id")));
      convertView.setTag(holder);
    }
    else
    {
      holder = (PayViewHolder)convertView.getTag();
    }
    PayChannel channel = (PayChannel)this.items.get(position);
    holder.name.setText(channel.getPayName());
    // Checks run in order and the first matching prefix wins, so a code such as alipay_h5 gets the
    // alipay icon. union reuses the deposit icon, and any unmatched code, including an empty one,
    // falls back to the credit icon.
    if (channel.getPayChar().startsWith("alipay"))
    {
      holder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_alipay", "drawable"));
    }
    else if (channel.getPayChar().startsWith("wechat"))
    {
      holder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_wechat", "drawable"));
    }
    else if (channel.getPayChar().startsWith("deposit"))
    {
      holder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_deposit", "drawable"));
    }
    else if (channel.getPayChar().startsWith("union"))
    {
      holder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_deposit", "drawable"));
    }
    else if (channel.getPayChar().startsWith("credit"))
    {
      holder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_credit", "drawable"));
    }
    else if (channel.getPayChar().startsWith("platform"))
    {
      holder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_ptb", "drawable"));
    }
    else
    {
      holder.image.setBackgroundResource(AppConfig.getResourceId(this.context, "qytx_credit", "drawable"));
    }
    return convertView;
  }
}

/*
 * Backs a ListView-style list of item names from ItemDetail, shown capitalized through BasicUtils,
 * and reuses row views through a tagged ViewHolder.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.util.List;

public class SupplierNameAdapter extends BaseAdapter {

    private Activity activity;
    private List<ItemDetail> supplierData;
    /**
     * Being static, it is shared by every instance and is fetched again each time a new row view
     * is inflated.
     */
    private static LayoutInflater inflater=null;
    public SupplierNameAdapter(Activity a, List<ItemDetail> b)
    {
        activity = a;
        supplierData=b;
    }

    public int getCount()
    {
        return supplierData.size();
    }

    public ItemDetail getItem(int position)
    {
        return supplierData.get(position);
    }

    public long getItemId(int position)
    {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    public static class ViewHolder
    {
        private TextView  namefilter;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // A null convertView means there is no row to recycle, so one is inflated and a new holder
        // is attached as its tag. Otherwise the holder stored in the tag is reused without another
        // findViewById.
        if(convertView==null)
        {

            inflater = (LayoutInflater)activity. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.namefilter_adapter,parent, false);
            holder=new ViewHolder();
            convertView.setTag(holder);
            holder.namefilter = (TextView)convertView.findViewById(R.id.lv_namefilter);
        }
        else
            holder=(ViewHolder)convertView.getTag();

        String strsuppliername=supplierData.get(position).getItemname();

        // A null or empty name clears the text.
        if (!TextUtils.isEmpty(strsuppliername)){
            holder.namefilter.setText(BasicUtils.capitalize(strsuppliername));
        } else {
            holder.namefilter.setText("");
        }



        return convertView;
    }

}

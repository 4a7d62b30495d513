/*
 * Supplies views for a scrolling list of announcements, one for each AnnouncementData entry. Each
 * view paints the message with a vertical two-colour gradient. Tapping a product announcement that
 * has a product code opens Item_based_Activity for that product. The context must be an Activity,
 * because views are inflated through its layout inflater.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.Item_based_Activity;
import com.melmenex.appyhome.oriens.model.AnnouncementData;

import java.util.List;

public class ScrollAdapter extends BaseAdapter
{

    private Context context;
    List<AnnouncementData> announcementDataList;

    public ScrollAdapter(Context context, List<AnnouncementData> announcementData)
    {
        this.context = context;
        this.announcementDataList = announcementData;
    }

    @Override
    public int getCount()
    {
        return announcementDataList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A new view is inflated on every call; the convertView passed in is not reused.
        View convertView_ = ((Activity)context).getLayoutInflater().inflate(R.layout.scroll_child_new,null);
        final TextView textView = (TextView)(convertView_.findViewById(R.id.txtData));
        // The gradient runs from the top of the text down one text-size height, from colorPrimary
        // to custom_green; CLAMP keeps the end colour below that height.
        Shader textShader=new LinearGradient(0, 0, 0, textView.getTextSize(),context.getResources().getColor(R.color.colorPrimary),context.getResources().getColor(R.color.custom_green),
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
        // A null message leaves the layout's own text in place.
        if(announcementDataList.get(position).getMessage()!=null){
            textView.setText(""+announcementDataList.get(position).getMessage());
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(announcementDataList.get(position).getAnnouncement_type().equalsIgnoreCase("product")) {
                    if(announcementDataList.get(position).getProduct_code()!=null && !TextUtils.isEmpty(announcementDataList.get(position).getProduct_code())){
                        Intent intent=new Intent(context, Item_based_Activity.class);
                        // The product code is sent under the "productid" extra, and the activity
                        // is started in a new task.
                        intent.putExtra("productid",announcementDataList.get(position).getProduct_code());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                }
            }
        });

        return convertView_;
    }
}

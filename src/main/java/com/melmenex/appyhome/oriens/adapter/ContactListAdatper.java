/*
 * Lists contacts with name, phone number and a round avatar made from letters of the name. Each
 * row has a close icon that asks for confirmation before deleting. The adapter removes no rows
 * itself: on YES it passes the row position to the PassContactsData callback given to the
 * constructor. The owner can then change its list and call updateAdapter, which replaces the list
 * and rebinds every row.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.ContactsData;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.TextDrawable;

import java.util.ArrayList;

public class ContactListAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<ContactsData> contactsDataArrayList = new ArrayList<>();
    PassContactsData passContactsData;
    public ContactListAdatper(Context mctx, ArrayList<ContactsData> countrylistdetailsArrayList,PassContactsData contactsData) {
        super();
        this.context = mctx;
        this.contactsDataArrayList = countrylistdetailsArrayList;
        this.passContactsData = contactsData;

    }

    public void updateAdapter(ArrayList<ContactsData> countrylistdetailsArrayListNew) {
        this.contactsDataArrayList = countrylistdetailsArrayListNew;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(context).inflate(R.layout.contactlist_adapter_layout, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        try {
            // Joining to "" shows "null" for a missing name or number instead of throwing.
            viewHolder.txt_name.setText(""+contactsDataArrayList.get(position).getName());
            viewHolder.txt_mobile.setText(""+contactsDataArrayList.get(position).getPhone_number());
            // Round avatar with the first two letters of the name
            String letterName = contactsDataArrayList.get(position).getName().substring(0, Math.min(2, contactsDataArrayList.get(position).getName().length()));
            int color1 = context.getResources().getColor(R.color.colorPrimary);
            // White SANS_SERIF text at size 40 on a circle filled with colorPrimary.
            TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(context.getResources().getColor(R.color.white)).useFont(Typeface.SANS_SERIF).fontSize(40.0F).toUpperCase().endConfig().buildRound(letterName, color1);
            if (drawable != null) {
                // The TextDrawable is drawn into a bitmap, which is then set on the ImageView.
                Bitmap b = BasicUtils.drawableToBitmap(drawable);
                viewHolder.img_name.setImageBitmap(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ViewHolder) holder).img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A new dialog is created on each tap. YES hands the position captured at bind
                // time to passData and then dismisses the dialog.
                CustomDialog confirmDialog = new CustomDialog(context);
                confirmDialog.showSimpleDialog(context, "Alert", "Do you want to delete this contact ?", "YES",
                        "NO", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                passContactsData.passData(position);
                                confirmDialog.dismiss();
                            }
                        });
            }
        });

    }



    @Override
    public int getItemCount() {
        return contactsDataArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_name,img_close;
        public TextView txt_name,txt_mobile;

        public ViewHolder(View v) {
            super(v);

            img_name = (ImageView) v.findViewById(R.id.img_name);
            img_close = (ImageView) v.findViewById(R.id.img_close);
            txt_name = (TextView) v.findViewById(R.id.txt_name);
            txt_mobile = (TextView) v.findViewById(R.id.txt_mobile);
        }

    }
    /**
     * Callback to the adapter's owner, given the adapter position of the contact whose deletion
     * was confirmed.
     */
    public interface PassContactsData{
          void passData(int position);
    }
}

/*
 * Shows support tickets as rows with a date, a display id, an issue name and an attachment image
 * decoded from a string by BasicUtils.StringToBitMap. When the attachment string is non-empty,
 * tapping the image opens CustomDialog's attachment dialog with that string. updateAdapter swaps
 * in a new list and redraws.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.TicketDetail;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.util.ArrayList;
import java.util.List;

public class Ticket_Adapter extends RecyclerView.Adapter<Ticket_Adapter.ViewHolder> {

    private List<TicketDetail> lstTicket;
    private LayoutInflater inflate;
    private Context context;


    public Ticket_Adapter(Context _context, ArrayList<TicketDetail> _lstTicket) {
        this.context = _context;
        this.lstTicket = _lstTicket;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ist_ticket_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TicketDetail data = getItem(position);
        final String mTicketImgUrl = data.getAttachment();
        // Decoded on every bind, on the UI thread, before any text is set.
        Bitmap decodedBitmap = BasicUtils.StringToBitMap(mTicketImgUrl);

        holder.Date.setText(String.valueOf(data.getTicket_date()));
        // The shown ticket number is the stored id plus 10000, so id 25 appears as 10025.
        holder.TicketId.setText(String.valueOf(data.getTicket_id() + 10000));
        holder.Description.setText(String.valueOf(data.getIssue_name()));
        holder.ImgAttachment.setImageBitmap(decodedBitmap);


        // The listener is set or cleared on every bind so a recycled row never keeps a previous
        // ticket's tap action.
        if (!TextUtils.isEmpty(mTicketImgUrl)) {
            holder.ImgAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog customDialog = new CustomDialog();
                    customDialog.setCancelable(true);
                    // The dialog gets the raw attachment string, not the decoded bitmap.
                    CustomDialog.showAttachmentImageDialog(context, mTicketImgUrl);
                }
            });
        } else {
            holder.ImgAttachment.setOnClickListener(null);
        }
    }

    /**
     * Returns null for a null or empty list. RecyclerView binds only positions below getItemCount,
     * so an empty list never reaches this.
     */
    private TicketDetail getItem(int position) {
        if (lstTicket != null && lstTicket.size() > 0) {
            return lstTicket.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return lstTicket.size();
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void updateAdapter(ArrayList<TicketDetail> _lstTicket) {

        this.lstTicket = _lstTicket;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView Date, TicketId, Description;
        ImageView ImgAttachment;

        public ViewHolder(View itemView) {
            super(itemView);

            Date = itemView.findViewById(R.id.ticket_date);
            TicketId = itemView.findViewById(R.id.ticket_id);
            Description = itemView.findViewById(R.id.description);
            ImgAttachment = itemView.findViewById(R.id.img_attach);


        }
    }


}
